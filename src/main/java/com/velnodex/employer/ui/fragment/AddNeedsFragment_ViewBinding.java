/*
 * Connects an AddNeedsFragment to the views of its inflated layout. The constructor looks up each
 * view in source by id and stores it in the matching fragment field, then attaches a click
 * listener to the back_image view that forwards to the fragment's onViewClicked. unbind reverses
 * this: it nulls every field it set and detaches that listener, so the fragment stops holding the
 * views. The constructor must run on the UI thread against a layout that contains every id listed
 * here. unbind may be called only once afterwards, and a second call throws.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;
import com.velnodex.employer.view.ExpandableTextView;

//添加需求
public class AddNeedsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. The constructor sets it and unbind clears it, so null
     * marks the binding as already released.
     */
    private AddNeedsFragment target;

    /**
     * The back_image view that got a click listener, kept so unbind can remove that listener
     * without looking the view up again.
     */
    private View view2131231726;

    /**
     * Every lookup happens here, up front. A layout that lacks any of these ids, or holds a view
     * of the wrong class, fails here rather than at the first use of the field.
     */
    @UiThread
    public AddNeedsFragment_ViewBinding(final AddNeedsFragment target, View source) {
        this.target = target;

        // Temporary holder for the one view that needs a listener as well as a lookup.
        View view;
        // Each findRequiredViewAsType call finds the id under source and casts it to the given
        // class, throwing IllegalStateException if the view is absent or of another type; the
        // quoted text names the field in that message. The fragment's fields must accept these
        // classes, for example tv_bserdesc is bound as an ExpandableTextView, not a plain
        // TextView.
        target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tv_type_one_title = Utils.findRequiredViewAsType(source, R.id.tv_type_one_title, "field 'tv_type_one_title'", TextView.class);
        target.tv_mandatory = Utils.findRequiredViewAsType(source, R.id.tv_mandatory, "field 'tv_mandatory'", TextView.class);
        target.tv_type_two_title = Utils.findRequiredViewAsType(source, R.id.tv_type_two_title, "field 'tv_type_two_title'", TextView.class);
        target.tv_choose_date_hint = Utils.findRequiredViewAsType(source, R.id.tv_choose_date_hint, "field 'tv_choose_date_hint'", TextView.class);
        target.tv_bsertitle = Utils.findRequiredViewAsType(source, R.id.tv_bsertitle, "field 'tv_bsertitle'", TextView.class);
        target.tv_bserdesc = Utils.findRequiredViewAsType(source, R.id.tv_bserdesc, "field 'tv_bserdesc'", ExpandableTextView.class);
        target.ll_type_two = Utils.findRequiredViewAsType(source, R.id.ll_type_two, "field 'll_type_two'", LinearLayout.class);
        target.ll_salary = Utils.findRequiredViewAsType(source, R.id.ll_salary, "field 'll_salary'", LinearLayout.class);
        target.ll_type_three = Utils.findRequiredViewAsType(source, R.id.ll_type_three, "field 'll_type_three'", LinearLayout.class);
        target.ll_type_four = Utils.findRequiredViewAsType(source, R.id.ll_type_four, "field 'll_type_four'", LinearLayout.class);
        target.ll_type_five = Utils.findRequiredViewAsType(source, R.id.ll_type_five, "field 'll_type_five'", LinearLayout.class);
        target.rv_type_one = Utils.findRequiredViewAsType(source, R.id.rv_type_one, "field 'rv_type_one'", RecyclerView.class);
        target.rv_type_two = Utils.findRequiredViewAsType(source, R.id.rv_type_two, "field 'rv_type_two'", RecyclerView.class);
        target.rv_type_three = Utils.findRequiredViewAsType(source, R.id.rv_type_three, "field 'rv_type_three'", RecyclerView.class);
        target.rv_type_four = Utils.findRequiredViewAsType(source, R.id.rv_type_four, "field 'rv_type_four'", RecyclerView.class);
        target.rv_type_five = Utils.findRequiredViewAsType(source, R.id.rv_type_five, "field 'rv_type_five'", RecyclerView.class);
        target.startgubei_text = Utils.findRequiredViewAsType(source, R.id.startgubei_text, "field 'startgubei_text'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.tv_input_num = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'tv_input_num'", TextView.class);
        target.tv_choose_type = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'tv_choose_type'", TextView.class);
        target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
        target.tv_retry_notwork = Utils.findRequiredViewAsType(source, R.id.tv_retry_notwork, "field 'tv_retry_notwork'", TextView.class);
        target.tv_date_type = Utils.findRequiredViewAsType(source, R.id.tv_date_type, "field 'tv_date_type'", TextView.class);
        target.ll_time_later = Utils.findRequiredViewAsType(source, R.id.ll_time_later, "field 'll_time_later'", LinearLayout.class);
        target.ll_choose_time = Utils.findRequiredViewAsType(source, R.id.ll_choose_time, "field 'll_choose_time'", LinearLayout.class);
        target.ll_choose_date = Utils.findRequiredViewAsType(source, R.id.ll_choose_date, "field 'll_choose_date'", LinearLayout.class);
        target.ll_choose_time_list = Utils.findRequiredViewAsType(source, R.id.ll_choose_time_list, "field 'll_choose_time_list'", LinearLayout.class);
        target.rv_choose_time_list = Utils.findRequiredViewAsType(source, R.id.rv_choose_time_list, "field 'rv_choose_time_list'", RecyclerView.class);
        target.ll_start_location = Utils.findRequiredViewAsType(source, R.id.ll_start_location, "field 'll_start_location'", LinearLayout.class);
        target.rg_hire_time = Utils.findRequiredViewAsType(source, R.id.rg_hire_time, "field 'rg_hire_time'", RadioGroup.class);
        target.tv_choose_time = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tv_choose_time'", TextView.class);
        target.tv_time_title = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tv_time_title'", TextView.class);
        target.tv_choose_date = Utils.findRequiredViewAsType(source, R.id.tv_choose_date, "field 'tv_choose_date'", TextView.class);
        target.et_need_price = Utils.findRequiredViewAsType(source, R.id.et_need_price, "field 'et_need_price'", EditText.class);
        target.iv_price_subtract = Utils.findRequiredViewAsType(source, R.id.iv_price_subtract, "field 'iv_price_subtract'", ImageView.class);
        target.iv_price_add = Utils.findRequiredViewAsType(source, R.id.iv_price_add, "field 'iv_price_add'", ImageView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tv_salary_result = Utils.findRequiredViewAsType(source, R.id.tv_salary_result, "field 'tv_salary_result'", TextView.class);
        target.et_address_detail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'et_address_detail'", EditText.class);
        target.rb_short_time = Utils.findRequiredViewAsType(source, R.id.rb_short_time, "field 'rb_short_time'", RadioButton.class);
        target.rb_long_time = Utils.findRequiredViewAsType(source, R.id.rb_long_time, "field 'rb_long_time'", RadioButton.class);
        // back_image is found with findRequiredView because only its listener is needed, not a
        // fragment field. If the view is missing, the quoted text names the method in the error.
        view = Utils.findRequiredView(source, R.id.back_image, "method 'onViewClicked'");
        view2131231726 = view;
        // DebouncingOnClickListener drops a click that arrives before its previous click's
        // re-enable has run on the main thread. Two quick taps on back_image therefore reach
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked back_image view itself is handed to onViewClicked.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNeedsFragment target = this.target;
        // A null target means unbind already ran, so repeating the call throws rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so any later unbind hits the check above. The local copy
        // still lets the nulling below proceed.
        this.target = null;

        // Each view field set in the constructor is reset to null. Fragment code that reads one of
        // them after unbind gets null instead of a view from the discarded layout.
        target.ll_root_view = null;
        target.titleText = null;
        target.tv_type_one_title = null;
        target.tv_mandatory = null;
        target.tv_type_two_title = null;
        target.tv_choose_date_hint = null;
        target.tv_bsertitle = null;
        target.tv_bserdesc = null;
        target.ll_type_two = null;
        target.ll_salary = null;
        target.ll_type_three = null;
        target.ll_type_four = null;
        target.ll_type_five = null;
        target.rv_type_one = null;
        target.rv_type_two = null;
        target.rv_type_three = null;
        target.rv_type_four = null;
        target.rv_type_five = null;
        target.startgubei_text = null;
        target.et_remark = null;
        target.tv_input_num = null;
        target.tv_choose_type = null;
        target.ll_no_network = null;
        target.tv_retry_notwork = null;
        target.tv_date_type = null;
        target.ll_time_later = null;
        target.ll_choose_time = null;
        target.ll_choose_date = null;
        target.ll_choose_time_list = null;
        target.rv_choose_time_list = null;
        target.ll_start_location = null;
        target.rg_hire_time = null;
        target.tv_choose_time = null;
        target.tv_time_title = null;
        target.tv_choose_date = null;
        target.et_need_price = null;
        target.iv_price_subtract = null;
        target.iv_price_add = null;
        target.tv_location = null;
        target.tv_salary_result = null;
        target.et_address_detail = null;
        target.rb_short_time = null;
        target.rb_long_time = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the fragment even if it outlives this binding.
        view2131231726.setOnClickListener(null);
        view2131231726 = null;
    }
}
