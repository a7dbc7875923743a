/*
 * Connects about sixty views of the employee detail layout to fields on EmployeesDetailFragment,
 * and attaches click listeners to fourteen of them. All fourteen listeners forward to the
 * fragment's single onViewClicked. The constructor finds each view by id, casts it to the field's
 * declared type and assigns it. Clickable views are also kept in this object's own fields, and
 * unbind uses them to null every fragment field and detach every listener. Binding must come after
 * the layout is inflated, and unbind may run only once.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;
import com.velnodex.employer.view.CircularImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EmployeesDetailFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null while the bindings are live. unbind sets it to null, and a repeated unbind call
   * uses that null to detect the mistake.
   */
  private EmployeesDetailFragment target;

  /**
   * Each viewNNNN field holds one of the fourteen views that got a click listener. Views bound
   * only to a fragment field are not kept here because they have no listener to remove.
   */
  private View view2131231726;

  private View view2131230993;

  private View view2131231078;

  private View view2131230897;

  private View view2131230896;

  private View view2131230899;

  private View view2131230941;

  private View view2131231371;

  private View view2131230942;

  private View view2131231727;

  private View view2131232120;

  private View view2131231730;

  private View view2131231731;

  private View view2131231521;

  /**
   * Must run on the main thread. If any required view is missing or has the wrong type, the call
   * throws at that point, and the fields and listeners assigned before it stay in place.
   */
  @UiThread
  public EmployeesDetailFragment_ViewBinding(final EmployeesDetailFragment target, View source) {
    this.target = target;

    // This single local is reused for every clickable view: it is found once, cast for the field,
    // stored for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // finished being handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClicked is the one place that
        // decides what each of the fourteen clicks does.
        target.onViewClicked(p0);
      }
    });
    // Views that are only fields use findRequiredViewAsType, which finds and casts in one call. It
    // throws with the field name if the view is absent or is of another class.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleText2 = Utils.findRequiredViewAsType(source, R.id.title_text2, "field 'titleText2'", TextView.class);
    // CircularImage is this app's own view class, so the layout must use exactly that class (or a
    // subclass) here, or the cast check fails.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", CircularImage.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'sexText'", TextView.class);
    // sexLine, ageLine and provinceLine are bound as plain View with no type check, so any view
    // class in the layout is accepted for them.
    target.sexLine = Utils.findRequiredView(source, R.id.sex_line, "field 'sexLine'");
    target.ageText = Utils.findRequiredViewAsType(source, R.id.age_text, "field 'ageText'", TextView.class);
    target.ageLine = Utils.findRequiredView(source, R.id.age_line, "field 'ageLine'");
    target.provinceText = Utils.findRequiredViewAsType(source, R.id.province_text, "field 'provinceText'", TextView.class);
    target.provinceLine = Utils.findRequiredView(source, R.id.province_line, "field 'provinceLine'");
    target.experienceText = Utils.findRequiredViewAsType(source, R.id.experience_text, "field 'experienceText'", TextView.class);
    target.attitudeText = Utils.findRequiredViewAsType(source, R.id.attitude_text, "field 'attitudeText'", TextView.class);
    target.mentalityText = Utils.findRequiredViewAsType(source, R.id.mentality_text, "field 'mentalityText'", TextView.class);
    target.healthText = Utils.findRequiredViewAsType(source, R.id.health_text, "field 'healthText'", TextView.class);
    target.contextText = Utils.findRequiredViewAsType(source, R.id.context_text, "field 'contextText'", TextView.class);
    target.countryRecycleview = Utils.findRequiredViewAsType(source, R.id.country_recycleview, "field 'countryRecycleview'", RecyclerView.class);
    target.trainCertificateRecycleview = Utils.findRequiredViewAsType(source, R.id.train_certificate_recycleview, "field 'trainCertificateRecycleview'", RecyclerView.class);
    // evaluationText is both a field and a click target, so it goes through findRequiredView and
    // then castView. The description names both uses so a failure points at the right binding.
    view = Utils.findRequiredView(source, R.id.evaluation_text, "field 'evaluationText' and method 'onViewClicked'");
    target.evaluationText = Utils.castView(view, R.id.evaluation_text, "field 'evaluationText'", TextView.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.impression_text, "field 'impressionText' and method 'onViewClicked'");
    target.impressionText = Utils.castView(view, R.id.impression_text, "field 'impressionText'", TextView.class);
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The high, centre and low comment views each get their own listener, but all three reach the
    // same handler, which can tell them apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.comments_high_text, "field 'commentsHighText' and method 'onViewClicked'");
    target.commentsHighText = Utils.castView(view, R.id.comments_high_text, "field 'commentsHighText'", TextView.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comments_centre_text, "field 'commentsCentreText' and method 'onViewClicked'");
    target.commentsCentreText = Utils.castView(view, R.id.comments_centre_text, "field 'commentsCentreText'", TextView.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comments_low_text, "field 'commentsLowText' and method 'onViewClicked'");
    target.commentsLowText = Utils.castView(view, R.id.comments_low_text, "field 'commentsLowText'", TextView.class);
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The following views are bound without listeners. Changing any of them to clickable means
    // adding a stored view field and a matching detach in unbind.
    target.countryNumText = Utils.findRequiredViewAsType(source, R.id.country_num_text, "field 'countryNumText'", TextView.class);
    target.trainNumText = Utils.findRequiredViewAsType(source, R.id.train_num_text, "field 'trainNumText'", TextView.class);
    target.countryLeftImage = Utils.findRequiredViewAsType(source, R.id.country_left_image, "field 'countryLeftImage'", ImageView.class);
    target.countryRightImage = Utils.findRequiredViewAsType(source, R.id.country_right_image, "field 'countryRightImage'", ImageView.class);
    target.countryListLinear = Utils.findRequiredViewAsType(source, R.id.country_list_linear, "field 'countryListLinear'", LinearLayout.class);
    target.trainLeftImage = Utils.findRequiredViewAsType(source, R.id.train_left_image, "field 'trainLeftImage'", ImageView.class);
    target.trainRightImage = Utils.findRequiredViewAsType(source, R.id.train_right_image, "field 'trainRightImage'", ImageView.class);
    target.trainListLinear = Utils.findRequiredViewAsType(source, R.id.train_list_linear, "field 'trainListLinear'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // The refresh layout and the RecyclerView above it come from libraries, so the declared field
    // types must match those library classes exactly for the cast to pass.
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.commentsLinear = Utils.findRequiredViewAsType(source, R.id.comments_linear, "field 'commentsLinear'", LinearLayout.class);
    target.certificateLinear = Utils.findRequiredViewAsType(source, R.id.certificate_linear, "field 'certificateLinear'", LinearLayout.class);
    // The field name impressionYagflowlayout is used as written. The description string must match
    // it so that error messages name the real field.
    target.impressionYagflowlayout = Utils.findRequiredViewAsType(source, R.id.impression_yagflowlayout, "field 'impressionYagflowlayout'", TagFlowLayout.class);
    target.impressionLinear = Utils.findRequiredViewAsType(source, R.id.impression_linear, "field 'impressionLinear'", LinearLayout.class);
    // The level image and the level text below both receive listeners, so a tap on either reaches
    // onViewClicked with a different view.
    view = Utils.findRequiredView(source, R.id.dengji_image, "field 'dengjiImage' and method 'onViewClicked'");
    target.dengjiImage = Utils.castView(view, R.id.dengji_image, "field 'dengjiImage'", ImageView.class);
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id make_sure_linear and the field makesureLinear are spelled differently. The id
    // locates the view, and only the description carries the field name.
    view = Utils.findRequiredView(source, R.id.make_sure_linear, "field 'makesureLinear' and method 'onViewClicked'");
    target.makesureLinear = Utils.castView(view, R.id.make_sure_linear, "field 'makesureLinear'", LinearLayout.class);
    view2131231371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dengji_text, "field 'dengjiText' and method 'onViewClicked'");
    target.dengjiText = Utils.castView(view, R.id.dengji_text, "field 'dengjiText'", TextView.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countryLinear = Utils.findRequiredViewAsType(source, R.id.country_linear, "field 'countryLinear'", LinearLayout.class);
    target.trainLinear = Utils.findRequiredViewAsType(source, R.id.train_linear, "field 'trainLinear'", LinearLayout.class);
    target.myIntroduceLinear = Utils.findRequiredViewAsType(source, R.id.my_introduce_linear, "field 'myIntroduceLinear'", LinearLayout.class);
    target.myIntroduceTxt = Utils.findRequiredViewAsType(source, R.id.my_introduce_txt, "field 'myIntroduceTxt'", TextView.class);
    // view_head, evaluationView and impressionView are typed as plain View, so the fragment can
    // only use View methods on them without its own cast.
    target.view_head = Utils.findRequiredView(source, R.id.view_head, "field 'view_head'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    target.evaluationView = Utils.findRequiredView(source, R.id.evaluation_view, "field 'evaluationView'");
    target.impressionView = Utils.findRequiredView(source, R.id.impression_view, "field 'impressionView'");
    target.ivHeadRenzhengFlag = Utils.findRequiredViewAsType(source, R.id.iv_head_renzheng_flag, "field 'ivHeadRenzhengFlag'", ImageView.class);
    target.renzhengTagRecycleview = Utils.findRequiredViewAsType(source, R.id.renzheng_tag_recycleview, "field 'renzhengTagRecycleview'", RecyclerView.class);
    target.iv_dj_level = Utils.findRequiredViewAsType(source, R.id.iv_dj_level, "field 'iv_dj_level'", ImageView.class);
    target.iv_dj_level_ct = Utils.findRequiredViewAsType(source, R.id.iv_dj_level_ct, "field 'iv_dj_level_ct'", ImageView.class);
    // A second back icon, titleBack2, is bound with its own listener. It shares the handler with
    // titleBack, so both reach onViewClicked with different views.
    view = Utils.findRequiredView(source, R.id.title_back_2, "field 'titleBack2' and method 'onViewClicked'");
    target.titleBack2 = Utils.castView(view, R.id.title_back_2, "field 'titleBack2'", ImageView.class);
    view2131231727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // videoImage is clickable, while its container videoRelative below is bound only as a field.
    view = Utils.findRequiredView(source, R.id.video_image, "field 'videoImage' and method 'onViewClicked'");
    target.videoImage = Utils.castView(view, R.id.video_image, "field 'videoImage'", ImageView.class);
    view2131232120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoRelative = Utils.findRequiredViewAsType(source, R.id.video_relative, "field 'videoRelative'", RelativeLayout.class);
    // titleRightImage is only a field. Clicks in the title's right area are handled through
    // titleRightLinear and titleRightLinear2, which carry the listeners.
    target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right_linear, "field 'titleRightLinear' and method 'onViewClicked'");
    target.titleRightLinear = Utils.castView(view, R.id.title_right_linear, "field 'titleRightLinear'", LinearLayout.class);
    view2131231730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_linear2, "field 'titleRightLinear2' and method 'onViewClicked'");
    target.titleRightLinear2 = Utils.castView(view, R.id.title_right_linear2, "field 'titleRightLinear2'", LinearLayout.class);
    view2131231731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.pictureBanner = Utils.findRequiredViewAsType(source, R.id.picture_banner, "field 'pictureBanner'", XBanner.class);
    target.myIntroducePictureLinear = Utils.findRequiredViewAsType(source, R.id.my_introduce_picture_linear, "field 'myIntroducePictureLinear'", LinearLayout.class);
    // The last clickable view bound. Its stored field is the final one detached in unbind.
    view = Utils.findRequiredView(source, R.id.rl_head_see_big_img, "field 'rlHeadSeeBigImg' and method 'onViewClicked'");
    target.rlHeadSeeBigImg = Utils.castView(view, R.id.rl_head_see_big_img, "field 'rlHeadSeeBigImg'", RelativeLayout.class);
    view2131231521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineGray and lineRed are looked up by a literal number instead of an R.id constant. The
    // lookup and the failure message behave the same way, but these bindings do not follow the
    // constant if the layout ids change.
    target.lineGray = Utils.findRequiredView(source, 2131231195, "field 'lineGray'");
    target.lineRed = Utils.findRequiredView(source, 2131231196, "field 'lineRed'");
    target.pictureRelative = Utils.findRequiredViewAsType(source, R.id.picture_relative, "field 'pictureRelative'", RelativeLayout.class);
    // makesureText is bound without a listener, while its container makesureLinear has one.
    target.makesureText = Utils.findRequiredViewAsType(source, R.id.makesure_text, "field 'makesureText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the fields below can still be nulled
    // through it.
    EmployeesDetailFragment target = this.target;
    // Throwing on a second call exposes a double unbind instead of silently nulling fields that a
    // new binding may have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field bound in the constructor drops the fragment's references to the old view
    // tree. Fragment code that touches these fields after unbind will see null.
    target.titleBack = null;
    target.titleText = null;
    target.titleText2 = null;
    target.headImage = null;
    target.nameText = null;
    target.priceText = null;
    target.sexText = null;
    target.sexLine = null;
    target.ageText = null;
    target.ageLine = null;
    target.provinceText = null;
    target.provinceLine = null;
    target.experienceText = null;
    target.attitudeText = null;
    target.mentalityText = null;
    target.healthText = null;
    target.contextText = null;
    target.countryRecycleview = null;
    target.trainCertificateRecycleview = null;
    target.evaluationText = null;
    target.impressionText = null;
    target.commentsHighText = null;
    target.commentsCentreText = null;
    target.commentsLowText = null;
    target.countryNumText = null;
    target.trainNumText = null;
    target.countryLeftImage = null;
    target.countryRightImage = null;
    target.countryListLinear = null;
    target.trainLeftImage = null;
    target.trainRightImage = null;
    target.trainListLinear = null;
    target.recycleview = null;
    target.smartrefreshlayout = null;
    target.commentsLinear = null;
    target.certificateLinear = null;
    target.impressionYagflowlayout = null;
    target.impressionLinear = null;
    target.dengjiImage = null;
    target.makesureLinear = null;
    target.dengjiText = null;
    target.countryLinear = null;
    target.trainLinear = null;
    target.myIntroduceLinear = null;
    target.myIntroduceTxt = null;
    target.view_head = null;
    target.scrollView = null;
    target.evaluationView = null;
    target.impressionView = null;
    target.ivHeadRenzhengFlag = null;
    target.renzhengTagRecycleview = null;
    target.iv_dj_level = null;
    target.iv_dj_level_ct = null;
    target.titleBack2 = null;
    target.videoImage = null;
    target.videoRelative = null;
    target.titleRightImage = null;
    target.titleRightLinear = null;
    target.titleRightLinear2 = null;
    target.iv_share = null;
    target.pictureBanner = null;
    target.myIntroducePictureLinear = null;
    target.rlHeadSeeBigImg = null;
    target.lineGray = null;
    target.lineRed = null;
    target.pictureRelative = null;
    target.makesureText = null;

    // Removing each listener releases the anonymous listener's reference to target. The stored
    // view is then nulled so this binding object holds no views either.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131231727.setOnClickListener(null);
    view2131231727 = null;
    // These removals have no order dependency on each other or on the field nulling above. Each
    // stored view is simply cleared after its own listener.
    view2131232120.setOnClickListener(null);
    view2131232120 = null;
    view2131231730.setOnClickListener(null);
    view2131231730 = null;
    view2131231731.setOnClickListener(null);
    view2131231731 = null;
    // This is the last of the fourteen stored views. After this line the binding holds neither the
    // fragment nor any view.
    view2131231521.setOnClickListener(null);
    view2131231521 = null;
  }
}
