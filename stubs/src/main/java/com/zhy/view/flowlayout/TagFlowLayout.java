// Stand-in for hongyang's FlowLayout (not served here): tags from a TagAdapter, tapped to select (up to max_select).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.Set;
import java.util.TreeSet;

/**
 * Each tag view sits in a checkable frame whose checked state the tag view shares (for
 * state_checked selectors). The XML attribute max_select limits the selection: -1 (default) any
 * number, 0 none, 1 a single tag that moves with the tap.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelected = new TreeSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    mSelectedMax = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setOnChanged(new Runnable() {
            @Override
            public void run() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /** The selected positions, in increasing order (prints like "[0, 2]"). */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(mSelected);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        // Rebuilding clears every selection here and re-checks none, unlike TagFlowLayout, which
        // re-applies the adapter's pre-checked positions.
        mSelected.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView frame = new TagView(getContext());
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            frame.setLayoutParams(lp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tagView.setDuplicateParentStateEnabled(true);
            frame.addView(tagView, new FrameLayout.LayoutParams(
                    lp != null && lp.width == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            final int position = i;
            final View child = tagView;
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(frame, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(child, position, TagFlowLayout.this);
                    }
                }
            });
            addView(frame);
        }
    }

    /**
     * Selecting or unselecting a tag calls no adapter callback here, unlike TagFlowLayout, which
     * calls the adapter's onSelected and unSelected.
     */
    private void toggle(TagView frame, int position) {
        if (frame.isChecked()) {
            frame.setChecked(false);
            mSelected.remove(position);
        } else if (mSelectedMax == 1 && mSelected.size() == 1) {
            int previous = mSelected.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            mSelected.clear();
            frame.setChecked(true);
            mSelected.add(position);
        } else if (mSelectedMax < 0 || mSelected.size() < mSelectedMax) {
            frame.setChecked(true);
            mSelected.add(position);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED);
            }
            return state;
        }
    }
}
