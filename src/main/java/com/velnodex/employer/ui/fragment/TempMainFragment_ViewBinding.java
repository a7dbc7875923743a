/*
 * Binds the views of an inflated TempMainFragment layout to the fragment's fields and sends clicks
 * on fifteen views to the fragment's single onViewClicked handler. unbind later undoes all of
 * this. The constructor looks up each view by id under source, casts it to the field's type and
 * assigns it. For each clickable view it also keeps its own reference and attaches a debouncing
 * listener. After the one allowed unbind call, every fragment view field set here is null and
 * every attached listener is removed.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;
import com.velnodex.employer.view.RoundAngleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xmarqueeview.XMarqueeView;

public class TempMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private TempMainFragment target;

  /**
   * Each of these fields holds a view that was given a click listener. Four of those views
   * (ll_start_add_need, lLay_dt, iv_close_add_need_hint, iv_quick_add_need) have no fragment
   * field. unbind also nulls the fragment's fields before it removes listeners. So these saved
   * references are the only way to reach the views afterwards.
   */
  private View view2131231362;

  private View view2131231661;

  private View view2131230845;

  private View view2131230849;

  private View view2131230802;

  private View view2131231736;

  private View view2131231639;

  private View view2131231263;

  private View view2131231990;

  private View view2131231387;

  private View view2131231365;

  private View view2131231325;

  private View view2131231180;

  private View view2131231105;

  private View view2131231166;

  /**
   * Must run on the UI thread, with source being the root already inflated for target. Every
   * lookup is required, so a layout that lacks any listed id, or has a view of another class
   * there, makes this constructor throw. Fields assigned before that point stay set on target.
   */
  @UiThread
  public TempMainFragment_ViewBinding(final TempMainFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view: the view is found once, cast into
    // the fragment field, then saved and given a listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. The quoted text only names
    // the field in the error raised when the id is absent or the view has the wrong class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'cityText'", TextView.class);
    target.tv_city_weather = Utils.findRequiredViewAsType(source, R.id.tv_city_weather, "field 'tv_city_weather'", TextView.class);
    // For a view that is both a field and a click target, the untyped view is fetched first. The
    // same instance can then be cast for the field and also kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.location_linear, "field 'locationLinear' and method 'onViewClicked'");
    target.locationLinear = Utils.castView(view, R.id.location_linear, "field 'locationLinear'", LinearLayout.class);
    view2131231362 = view;
    // The listener passes the clicked view itself to onViewClicked, so that one handler has to
    // tell all fifteen sources apart from the view it receives. The debouncing base class drops a
    // second tap that arrives in quick succession instead of handling it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same find, cast, save and listen sequence as above, here with the target cast to TextView
    // instead of LinearLayout.
    view = Utils.findRequiredView(source, R.id.start_text, "field 'startText' and method 'onViewClicked'");
    target.startText = Utils.castView(view, R.id.start_text, "field 'startText'", TextView.class);
    view2131231661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceTablayout = Utils.findRequiredViewAsType(source, R.id.service_tablayout, "field 'serviceTablayout'", TabLayout.class);
    target.serviceViewpager = Utils.findRequiredViewAsType(source, R.id.service_viewpager, "field 'serviceViewpager'", ViewPager.class);
    target.buttonOneText = Utils.findRequiredViewAsType(source, R.id.button_one_text, "field 'buttonOneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_one_linear, "field 'buttonOneLinear' and method 'onViewClicked'");
    target.buttonOneLinear = Utils.castView(view, R.id.button_one_linear, "field 'buttonOneLinear'", LinearLayout.class);
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buttonTwoText = Utils.findRequiredViewAsType(source, R.id.button_two_text, "field 'buttonTwoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_two_linear, "field 'buttonTwoLinear' and method 'onViewClicked'");
    target.buttonTwoLinear = Utils.castView(view, R.id.button_two_linear, "field 'buttonTwoLinear'", LinearLayout.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are only looked up and stored; no reference to them is kept in
    // this binding.
    target.quickHireBaiLinear = Utils.findRequiredViewAsType(source, R.id.quick_hire_bai_linear, "field 'quickHireBaiLinear'", LinearLayout.class);
    target.serviceLinear = Utils.findRequiredViewAsType(source, R.id.service_linear, "field 'serviceLinear'", LinearLayout.class);
    target.cateRecycleview = Utils.findRequiredViewAsType(source, R.id.cate_recycleview, "field 'cateRecycleview'", RecyclerView.class);
    target.tvTopData = Utils.findRequiredViewAsType(source, R.id.tv_top_data, "field 'tvTopData'", TextView.class);
    // bj, tj and sh follow the same pattern as the linear layouts above, but each must be a Button
    // in the layout or the cast fails.
    view = Utils.findRequiredView(source, R.id.bj, "field 'bj' and method 'onViewClicked'");
    target.bj = Utils.castView(view, R.id.bj, "field 'bj'", Button.class);
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tj, "field 'tj' and method 'onViewClicked'");
    target.tj = Utils.castView(view, R.id.tj, "field 'tj'", Button.class);
    view2131231736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sh, "field 'sh' and method 'onViewClicked'");
    target.sh = Utils.castView(view, R.id.sh, "field 'sh'", Button.class);
    view2131231639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
    target.lLayTop = Utils.findRequiredViewAsType(source, R.id.lLay_top, "field 'lLayTop'", LinearLayout.class);
    target.lLaySBg = Utils.findRequiredViewAsType(source, R.id.lLay_s_bg, "field 'lLaySBg'", LinearLayout.class);
    target.rv_main_aunt = Utils.findRequiredViewAsType(source, R.id.rv_main_aunt, "field 'rv_main_aunt'", RecyclerView.class);
    target.rv_main_service = Utils.findRequiredViewAsType(source, R.id.rv_main_service, "field 'rv_main_service'", RecyclerView.class);
    // These three ad views are typed as the project's RoundAngleImageView, so the layout must use
    // that class at these ids and not a plain ImageView.
    target.iv_bottom_ad_one = Utils.findRequiredViewAsType(source, R.id.iv_bottom_ad_one, "field 'iv_bottom_ad_one'", RoundAngleImageView.class);
    target.iv_bottom_ad_two = Utils.findRequiredViewAsType(source, R.id.iv_bottom_ad_two, "field 'iv_bottom_ad_two'", RoundAngleImageView.class);
    target.iv_bottom_ad_three = Utils.findRequiredViewAsType(source, R.id.iv_bottom_ad_three, "field 'iv_bottom_ad_three'", RoundAngleImageView.class);
    target.tv_ad_one_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_one_title, "field 'tv_ad_one_title'", TextView.class);
    // upview2 must be an XMarqueeView at this id; the cast is checked here, not when the field is
    // first used.
    target.upview2 = Utils.findRequiredViewAsType(source, R.id.upview2, "field 'upview2'", XMarqueeView.class);
    target.tv_ad_two_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_two_title, "field 'tv_ad_two_title'", TextView.class);
    target.tv_main_service_title = Utils.findRequiredViewAsType(source, R.id.tv_main_service_title, "field 'tv_main_service_title'", TextView.class);
    target.ll_add_need_hint = Utils.findRequiredViewAsType(source, R.id.ll_add_need_hint, "field 'll_add_need_hint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_look_more_aunt, "field 'll_look_more_aunt' and method 'onViewClicked'");
    target.ll_look_more_aunt = Utils.castView(view, R.id.ll_look_more_aunt, "field 'll_look_more_aunt'", LinearLayout.class);
    view2131231263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_main_aunt_category = Utils.findRequiredViewAsType(source, R.id.rv_main_aunt_category, "field 'rv_main_aunt_category'", RecyclerView.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry_notwork, "field 'tv_retry_notwork' and method 'onViewClicked'");
    target.tv_retry_notwork = Utils.castView(view, R.id.tv_retry_notwork, "field 'tv_retry_notwork'", TextView.class);
    view2131231990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceIsnullLinear = Utils.findRequiredViewAsType(source, R.id.service_isnull_linear, "field 'serviceIsnullLinear'", LinearLayout.class);
    // The refresh container must be a SmartRefreshLayout at this id.
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.message_image, "field 'messageImage' and method 'onViewClicked'");
    target.messageImage = Utils.castView(view, R.id.message_image, "field 'messageImage'", ImageView.class);
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adOneImage = Utils.findRequiredViewAsType(source, R.id.ad_one_image, "field 'adOneImage'", ImageView.class);
    target.adTwoImage = Utils.findRequiredViewAsType(source, R.id.ad_two_image, "field 'adTwoImage'", ImageView.class);
    target.adThreeImage = Utils.findRequiredViewAsType(source, R.id.ad_three_image, "field 'adThreeImage'", ImageView.class);
    target.adFourImage = Utils.findRequiredViewAsType(source, R.id.ad_four_image, "field 'adFourImage'", ImageView.class);
    // v_start_add_need is fetched without a cast, so any View subclass at that id satisfies it.
    target.v_start_add_need = Utils.findRequiredView(source, R.id.v_start_add_need, "field 'v_start_add_need'");
    view = Utils.findRequiredView(source, R.id.login_linear, "field 'loginLinear' and method 'onViewClicked'");
    target.loginLinear = Utils.castView(view, R.id.login_linear, "field 'loginLinear'", LinearLayout.class);
    view2131231365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginNotLinear = Utils.findRequiredViewAsType(source, R.id.login_not_linear, "field 'loginNotLinear'", LinearLayout.class);
    target.messageDot = Utils.findRequiredViewAsType(source, R.id.message_dot, "field 'messageDot'", ImageView.class);
    // messageDot must be an ImageView and fl_message_dot a FrameLayout; each id is checked against
    // its own class.
    target.fl_message_dot = Utils.findRequiredViewAsType(source, R.id.fl_message_dot, "field 'fl_message_dot'", FrameLayout.class);
    target.ll_main_ad_one = Utils.findRequiredViewAsType(source, R.id.ll_main_ad_one, "field 'll_main_ad_one'", LinearLayout.class);
    target.ll_main_ad_two = Utils.findRequiredViewAsType(source, R.id.ll_main_ad_two, "field 'll_main_ad_two'", LinearLayout.class);
    // ll_main_service is cast to RelativeLayout, unlike the LinearLayout fields around it, so the
    // layout must use a RelativeLayout at that id.
    target.ll_main_service = Utils.findRequiredViewAsType(source, R.id.ll_main_service, "field 'll_main_service'", RelativeLayout.class);
    target.ll_main_aunt = Utils.findRequiredViewAsType(source, R.id.ll_main_aunt, "field 'll_main_aunt'", LinearLayout.class);
    // The last four click targets bind only the method, not a field. The saved view field is the
    // only reference this binding keeps to them, and unbind needs it to detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_start_add_need, "method 'onViewClicked'");
    view2131231325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same method-only binding as the view above, for lLay_dt.
    view = Utils.findRequiredView(source, R.id.lLay_dt, "method 'onViewClicked'");
    view2131231180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_add_need_hint, "method 'onViewClicked'");
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quick_add_need, "method 'onViewClicked'");
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor bound. It is annotated CallSuper, so an override in a
   * subclass must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    TempMainFragment target = this.target;
    // A second call throws instead of quietly doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding holds no reference to the fragment from here on; the local
    // copy is used to null the fragment's fields.
    this.target = null;

    // Every view field set in the constructor is nulled, in the same order, so the fragment no
    // longer refers to views from this layout.
    target.banner = null;
    target.cityText = null;
    target.tv_city_weather = null;
    target.locationLinear = null;
    target.startText = null;
    target.serviceTablayout = null;
    target.serviceViewpager = null;
    target.buttonOneText = null;
    target.buttonOneLinear = null;
    target.buttonTwoText = null;
    target.buttonTwoLinear = null;
    target.quickHireBaiLinear = null;
    target.serviceLinear = null;
    target.cateRecycleview = null;
    target.tvTopData = null;
    target.bj = null;
    target.tj = null;
    target.sh = null;
    target.imgLocation = null;
    target.lLayTop = null;
    target.lLaySBg = null;
    target.rv_main_aunt = null;
    target.rv_main_service = null;
    target.iv_bottom_ad_one = null;
    target.iv_bottom_ad_two = null;
    target.iv_bottom_ad_three = null;
    target.tv_ad_one_title = null;
    target.upview2 = null;
    target.tv_ad_two_title = null;
    target.tv_main_service_title = null;
    target.ll_add_need_hint = null;
    target.ll_look_more_aunt = null;
    target.rv_main_aunt_category = null;
    target.ll_no_net = null;
    target.rl_root = null;
    target.tv_retry_notwork = null;
    target.serviceIsnullLinear = null;
    target.smartrefreshlayout = null;
    target.messageImage = null;
    target.adOneImage = null;
    target.adTwoImage = null;
    target.adThreeImage = null;
    target.adFourImage = null;
    target.v_start_add_need = null;
    target.loginLinear = null;
    target.loginNotLinear = null;
    target.messageDot = null;
    target.fl_message_dot = null;
    target.ll_main_ad_one = null;
    target.ll_main_ad_two = null;
    target.ll_main_service = null;
    target.ll_main_aunt = null;

    // Each listener is detached before its saved reference is dropped, so the views no longer hold
    // listeners that capture the fragment. This has to go through the saved fields because the
    // fragment's own fields were nulled above, and four of the views have no fragment field at
    // all.
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231661.setOnClickListener(null);
    view2131231661 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131231736.setOnClickListener(null);
    view2131231736 = null;
    view2131231639.setOnClickListener(null);
    view2131231639 = null;
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
    view2131231990.setOnClickListener(null);
    view2131231990 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
    view2131231365.setOnClickListener(null);
    view2131231365 = null;
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    // The order of these pairs does not matter; each pair touches only its own view.
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
  }
}
