/*
 * onCreateView finds the views and click targets; onViewCreated then fills tabFragments, attaches
 * ContentPagerAdapter and links the TabLayout, whose labels come from tabTitles at the same index.
 * Every click on this screen goes through onClick, dispatched by view id.
 */
package com.velnodex.employer.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.ui.fragment.CouponExpireFragment;
import com.velnodex.employer.ui.fragment.CouponUnUseFragment;
import com.velnodex.employer.ui.fragment.CouponUseFragment;
import com.velnodex.employer.view.DuihuanCodeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券: the unused, used and expired coupon lists as tabs (child fragments, so
 * CouponUnUseFragment can start screens through this one), and a redeem-code dialog that
 * reloads the unused list after a successful redeem.
 */
public class MineYouhuiquanFragment extends BaseFragment implements View.OnClickListener {
    private TabLayout tablayout;
    private ViewPager viewpager;

    /**
     * The order must match tabFragments: index 0 unused, 1 used, 2 expired; getPageTitle reads
     * this by position, so more pages than titles would throw.
     */
    private String[] tabTitles = {"未使用", "已使用", "已过期"};
    /**
     * Filled in onViewCreated; the pager adapter reads it for both its count and its pages.
     */
    private List<Fragment> tabFragments = new ArrayList<>();

    public static MineYouhuiquanFragment newInstance() {
        Bundle args = new Bundle();
        MineYouhuiquanFragment fragment = new MineYouhuiquanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_youhuiquan, container, false);
        tablayout = view.findViewById(R.id.tablayout);
        viewpager = view.findViewById(R.id.viewpager);
        ((TextView) view.findViewById(R.id.title_text)).setText("我的优惠券");
        view.findViewById(R.id.title_back).setOnClickListener(this);
        view.findViewById(R.id.tv_duihuan_code).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without the clear, a recreated view would append three more fragments, giving six pages
        // but only three titles.
        tabFragments.clear();
        tabFragments.add(CouponUnUseFragment.newInstance());
        tabFragments.add(CouponUseFragment.newInstance());
        tabFragments.add(CouponExpireFragment.newInstance());
        // A limit equal to the page count keeps every tab's fragment attached while swiping, so no
        // tab's view is destroyed when the user moves away from it.
        viewpager.setOffscreenPageLimit(tabFragments.size());
        // The child FragmentManager nests the tab fragments under this one; FragmentPagerAdapter
        // calls getItem only for positions that have no fragment yet.
        viewpager.setAdapter(new ContentPagerAdapter(getChildFragmentManager()));
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            _mActivity.onBackPressed();
        } else if (id == R.id.tv_duihuan_code) {
            // A new dialog is created on each tap.
            DuihuanCodeDialog dialog = new DuihuanCodeDialog(mContext);
            dialog.setmItemsOnClick(new DuihuanCodeDialog.ItemsOnClick() {
                @Override
                public void itemsOnClick(int type) {
                    // A redeemed code lands in the unused list (the pager may hold a restored
                    // instance, so it is looked up among the children).
                    CouponUnUseFragment unUseFragment = findChildFragment(CouponUnUseFragment.class);
                    // findChildFragment gives null if the tab is not yet among the children; the
                    // type value is never read, so any dialog callback leads here.
                    if (unUseFragment != null) {
                        unUseFragment.refresh();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * An inner, non-static class, so it reads this fragment's tabFragments and tabTitles directly.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TabLayout.setupWithViewPager takes each tab's label from here.
            return tabTitles[position];
        }
    }
}
