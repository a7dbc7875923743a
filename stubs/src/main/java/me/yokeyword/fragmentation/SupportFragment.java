// Stand-in for the Fragmentation library (not served here): a support Fragment with a stack of started fragments.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * start() adds the new fragment in this fragment's own container and hides the one below;
 * onSupportVisible/onSupportInvisible follow what the user can see (resumed, not hidden, parent
 * visible); onEnterAnimationEnd runs once, right after the view is ready (nothing is animated).
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public FragmentActivity _mActivity;

    private boolean mIsResumed;
    private boolean mSupportVisible;
    private Bundle mSavedState;

    // set on a fragment started with startForResult
    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted one main-loop turn after onActivityCreated, not after a played enter transition
        // as in the library, and skipped if the fragment was removed before the post runs.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !isRemoving()) {
                    onEnterAnimationEnd(mSavedState);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            updateSupportVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final SupportFragment target = mResultTarget;
        if (target != null && isRemoving()) {
            mResultTarget = null;
            final int requestCode = mRequestCode;
            final int resultCode = mResultCode;
            final Bundle data = mResultData;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (target.isAdded()) {
                        target.onFragmentResult(requestCode, resultCode, data);
                    }
                }
            });
        }
    }

    void updateSupportVisible() {
        boolean visible = mIsResumed && isAdded() && !isRemoving() && !isHidden() && getUserVisibleHint()
                && parentVisible();
        if (visible == mSupportVisible || (visible && FragmentStack.isPopping())) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (getHost() != null) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    private boolean parentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return !parent.isHidden() && parent.isResumed();
    }

    private int containerId() {
        return getId();
    }

    // ---- callbacks for subclasses ----

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Returns true when this fragment handled the back press itself. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    // ---- navigation ----

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    /** launchMode: STANDARD or SINGLETASK; any other value acts as STANDARD. */
    public void start(ISupportFragment toFragment, int launchMode) {
        // Only SINGLETASK gets special handling here; the library's SINGLETOP mode, which reuses a
        // fragment of the same class already on top, is simply added as a new fragment, like
        // STANDARD.
        FragmentStack.start(getFragmentManager(), containerId(), (SupportFragment) toFragment, launchMode);
    }

    /** When the started fragment is popped, this fragment's onFragmentResult gets its result. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment to = (SupportFragment) toFragment;
        to.mResultTarget = this;
        to.mRequestCode = requestCode;
        to.mResultCode = RESULT_CANCELED;
        to.mResultData = null;
        start(to, STANDARD);
    }

    /** Pops this fragment, then starts toFragment in its place. */
    public void startWithPop(ISupportFragment toFragment) {
        android.support.v4.app.FragmentManager fm = getFragmentManager();
        int container = containerId();
        FragmentStack.pop(fm);
        FragmentStack.start(fm, container, (SupportFragment) toFragment, STANDARD);
    }

    public void pop() {
        FragmentStack.pop(getFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.popTo(getFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    /** Recorded for the fragment that called startForResult; delivered when this one is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentStack.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows showFragment and hides hideFragment (nothing happens when they are the same). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        SupportFragment show = (SupportFragment) showFragment;
        android.support.v4.app.FragmentTransaction ft = show.getFragmentManager().beginTransaction().show(show);
        if (hideFragment != null) {
            ft.hide((SupportFragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
        FragmentStack.executeNow(show.getFragmentManager());
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getChildFragmentManager(), fragmentClass);
    }

    /** The newest fragment of the stack this fragment is in. */
    public SupportFragment getTopFragment() {
        return FragmentStack.top(getFragmentManager());
    }

    /** The fragment's view; throws when it has none (the support Fragment here lacks this). */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    protected void hideSoftInput() {
        View focus = _mActivity == null ? null : _mActivity.getCurrentFocus();
        View view = focus != null ? focus : getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
