/*
 * Builds the service-order tab screen. onCreateView finds the ViewPager and TabLayout, and
 * onViewCreated creates the six list fragments, hands them to a FragmentPagerAdapter over the
 * child fragment manager, and links the tabs to the pager. tabTitles and tabFragments are matched
 * by index, so the title at position i labels the fragment added i-th.
 */
package com.velnodex.employer.ui.service.fragment;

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

import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseMainFragment;
import com.velnodex.employer.ui.fragment.ServiceAbnormalFragment;
import com.velnodex.employer.ui.fragment.ServiceAllFragment;
import com.velnodex.employer.ui.fragment.ServiceIsdoneFragment;
import com.velnodex.employer.ui.fragment.ServiceMyNeedsFragment;
import com.velnodex.employer.ui.fragment.ServiceTobeconfirmedFragment;
import com.velnodex.employer.ui.fragment.ServiceingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务订单 tab. The six order lists are child fragments of this one, so their
 * getParentFragment().getParentFragment() is MainFragment. Page 0 is "my needs"
 * (MainFragment.setMyNeedPage).
 */
public class TempServiceFragment extends BaseMainFragment {
    public ViewPager viewpager;
    private TabLayout tablayout;

    /**
     * There are six titles for six fragments, and getPageTitle indexes this array by pager
     * position, so both lists must keep the same length and order.
     */
    private String[] tabTitles = {"我的需求", "全部", "待确认", "服务中", "已完成", "异常"};
    /**
     * Refilled on each onViewCreated; the adapter reads it by position for both getItem and
     * getCount.
     */
    private List<Fragment> tabFragments = new ArrayList<>();

    public static TempServiceFragment newInstance() {
        Bundle args = new Bundle();
        TempServiceFragment fragment = new TempServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temp_service, container, false);
        viewpager = view.findViewById(R.id.viewpager);
        tablayout = view.findViewById(R.id.tablayout);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing first keeps the list at six entries when the view is created again, for example
        // after this fragment returns from the back stack.
        tabFragments.clear();
        tabFragments.add(ServiceMyNeedsFragment.newInstance());
        tabFragments.add(ServiceAllFragment.newInstance());
        tabFragments.add(ServiceTobeconfirmedFragment.newInstance());
        tabFragments.add(ServiceingFragment.newInstance());
        tabFragments.add(ServiceIsdoneFragment.newInstance());
        tabFragments.add(ServiceAbnormalFragment.newInstance());
        // Lists keep their pages while the user switches tabs; each reloads in onSupportVisible.
        viewpager.setOffscreenPageLimit(tabFragments.size());
        // The adapter is created after the list is filled, so getCount already returns six when
        // the pager first asks for pages.
        viewpager.setAdapter(new ContentPagerAdapter(getChildFragmentManager()));
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager creates one tab per adapter page and takes each label from
        // getPageTitle, keeping tab taps and swipes in step.
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * An inner, non-static class, so it reads the enclosing fragment's current tabFragments and
     * tabTitles.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already in the list; FragmentPagerAdapter calls getItem only
            // when its fragment manager holds no fragment for that position yet.
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
