/*
 * Shows a full-screen welcome pager with three pages and, on first launch, a terms dialog that
 * cannot be cancelled. onCreate sets the window flags and inflates the layout. initView fills the
 * XBanner with three inflated page views and installs its listeners. initData reads the
 * "isFirstxy" preference to decide whether the dialog appears. Tapping the banner works only while
 * the last page is showing, and a tap there opens MainActivity and closes this screen.
 */
package com.velnodex.employer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseLoadingActivity;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.utils.DialogUtilsXieyi;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.LocalViewInfo;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class GuidepageActivity extends BaseLoadingActivity {

    private XBanner mXBanner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        // Called before setContentView, because a window feature request must come before the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guidepage);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏店显示
        initView();
        initData();
    }

    private void initData() {
        // Defaults to true when the key has never been stored, so a fresh install shows the
        // dialog.
        boolean isFirstxy = HelpUtils.getConfigBooleanPreference(this, "isFirstxy", true);
        if (isFirstxy) {
            showAuntStatus();
        }

    }


    private void initView() {
        mXBanner = (XBanner) findViewById(R.id.xbanner);

        //创建要显示的viewList
        List<LocalViewInfo> views = new ArrayList<>();
        // Each page layout is inflated once with no parent, and the adapter below places these
        // same View instances.
        views.add(new LocalViewInfo(View.inflate(this, R.layout.welcome_page_one, null)));
        views.add(new LocalViewInfo(View.inflate(this, R.layout.welcome_page_two, null)));
        views.add(new LocalViewInfo(View.inflate(this, R.layout.welcome_page_three, null)));

        //为了让自己的xml有xbanner的宽度和高度，将自己的xml作为每个item的layout
        mXBanner.setBannerData(R.layout.item_welcome, views);
        // For each item, empties the item's root container and then adds that page's prebuilt view
        // stretched to fill it, so each item shows exactly one page.
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                LinearLayout flBack = (LinearLayout) view.findViewById(R.id.ll_welcome_root);
                flBack.removeAllViews();
                LocalViewInfo localViewInfo = (LocalViewInfo) model;
                //设置自己的xml显示的layoutparams
                localViewInfo.getView().setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                //加入自己的xml
                flBack.addView(localViewInfo.getView());
            }
        });
        mXBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //只在最后一个页面开启点击事件
                if(position == mXBanner.getRealCount() - 1) {
                    mXBanner.setEnabled(true);
                } else {
                    mXBanner.setEnabled(false);
                }
            }
        });

        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Fixed index of the third page, matching the three views added above. Adding or
                // removing a page means changing this number too.
                if (position == 2){
                    startActivity(new Intent(GuidepageActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
    }

    /**
     * 显示服务条款确认对话框
     */
    private void showAuntStatus() {
        //显示确认取消按钮
        new DialogUtilsXieyi(GuidepageActivity.this)
                .builder()
                .setCancelable(false)
                .setCancleButton("暂不使用", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining stores nothing, so the dialog is shown again on the next
                        // launch.
                        ToastUtils.show(GuidepageActivity.this, "请同意条款后使用雇吧服务");
                    }
                })
                .setMakesureButton("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Writes false to both flags. "isFirstxy" is the one initData checks, so
                        // after agreeing the dialog is skipped on later launches.
                        HelpUtils.saveConfigBooleanPreference(GuidepageActivity.this, "isFirst", false);
                        HelpUtils.saveConfigBooleanPreference(GuidepageActivity.this, "isFirstxy", false);
                    }
                })
                .show();
    }
}
