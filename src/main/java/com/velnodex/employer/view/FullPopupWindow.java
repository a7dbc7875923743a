/*
 * A focusable, unclipped popup with a translucent dark background that keeps its content clear of
 * the navigation bar. After construction it posts a layout pass that reads the display rotation.
 * That pass gives the view_root child a margin equal to the navigation bar size, on the side where
 * the bar sits. Dismissing restores the activity window alpha to 1. The view passed in must
 * contain a view_root whose parent is a LinearLayout, because its params are cast to
 * LinearLayout.LayoutParams.
 */
package com.velnodex.employer.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velnodex.employer.R;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;

public class FullPopupWindow extends PopupWindow {

    private Activity mActivity;
    private View mPopupView;

    public FullPopupWindow(View view, int width, int height, Activity activity) {
        super(view, width, height);
        mActivity = activity;
        mPopupView = view;
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setClippingEnabled(false);
        // This second background replaces the transparent one set above, so the popup shows
        // 0xb0000000, a mostly opaque black.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setOnDismissListener(()-> backgroundAlpha(1f));
        updatePopupView();
    }

    private void updatePopupView() {
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(mActivity);
        int navigationBarWidth = ImmersionBar.getNavigationBarWidth(mActivity);
        if (mPopupView != null) {
            View rootView = mPopupView.findViewById(R.id.view_root);
            // Posted to the view's message queue so the rotation and layout params are read on a
            // later pass, not during construction.
            mPopupView.post(()->{
                int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
                /**
                 * 是否是横屏，依据旋转角度判断；当旋转角度为0和180度时，为竖屏状态
                 */
                boolean portrait = false;
                boolean rotationRight = false;
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                    portrait = true;
                } else if (rotation == Surface.ROTATION_90) {
                    rotationRight = true;
                }
                LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) rootView.getLayoutParams();
                if (portrait) { //竖屏
                    rl.setMargins(0, 0, 0, navigationBarHeight);
                } else {//横屏
                    // ROTATION_90 puts the margin on the right. ROTATION_270 puts it on the left,
                    // unless OSUtils.isEMUI3_x() is true, in which case the right margin is used
                    // as well.
                    if (rotationRight) {//向右横屏，导航栏在右侧
                        rl.setMargins(0, 0, navigationBarWidth, 0);
                    } else if (OSUtils.isEMUI3_x()) {//huawei 3.x版本比较特殊，导航栏在右侧
                        rl.setMargins(0, 0, navigationBarWidth, 0);
                    } else {//向左横屏，导航栏在左侧
                        rl.setMargins(navigationBarWidth, 0, 0, 0);
                    }
                }
                rootView.setLayoutParams(rl);
            });
        }
    }

    /**
     * Alpha 1 means full opacity. Within this class it is only called with 1f, on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }
}
