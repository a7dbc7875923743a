/*
 * Shows a three-page guide in a NoCacheViewPager, with three dot indicators that follow the
 * current page. onCreate builds the page list and the adapter, then keeps the dots in step with
 * the pager through setSeletedPosition. The start button simply finishes the activity.
 */
package com.velnodex.employer.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseActivity;
import com.velnodex.employer.ui.adapter.FragmentAdapter;
import com.velnodex.employer.ui.fragment.Fragment1_new;
import com.velnodex.employer.ui.fragment.Fragment2;
import com.velnodex.employer.ui.fragment.Fragment3;
import com.velnodex.employer.view.NoCacheViewPager;

import java.util.ArrayList;
import java.util.List;

public class AnimsYinDaoActivity extends BaseActivity {
    private NoCacheViewPager viewPagers;
    private ImageView iv_dot_1, iv_dot_2, iv_dot_3, btn_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anims_yin_dao);
        viewPagers = (NoCacheViewPager) findViewById(R.id.viewPager);
        iv_dot_1 = (ImageView) findViewById(R.id.iv_dot_1);
        iv_dot_2 = (ImageView) findViewById(R.id.iv_dot_2);
        iv_dot_3 = (ImageView) findViewById(R.id.iv_dot_3);
        btn_start = (ImageView) findViewById(R.id.btn_start);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whatever started this activity; nothing is stored here.
                finish();
            }
        });
        // The order of this list is the page order, so page 0 is Fragment1_new and matches
        // iv_dot_1.
        List<Fragment> fragments = new ArrayList<Fragment>();
        Fragment1_new fragment1 = new Fragment1_new();
        Fragment2 fragment2 = new Fragment2();
        Fragment3 fragment3 = new Fragment3();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPagers.setAdapter(adapter);
        viewPagers.setCurrentItem(0);
        // Called by hand because the change listener is attached only after setCurrentItem(0), so
        // the first page would otherwise leave its dot unmarked.
        setSeletedPosition(0);
        viewPagers.setOnPageChangeListener(new NoCacheViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setSeletedPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Marks dot i with icon_l_yd_dot_2 and the other two with icon_l_yd_dot_1; for example, i = 1
     * lights only iv_dot_2. Any i outside 0 to 2 leaves all three dots as they were.
     */
    void setSeletedPosition(int i) {
        switch (i) {
            case 0:
                iv_dot_1.setImageResource(R.drawable.icon_l_yd_dot_2);
                iv_dot_2.setImageResource(R.drawable.icon_l_yd_dot_1);
                iv_dot_3.setImageResource(R.drawable.icon_l_yd_dot_1);
                break;
            case 1:
                iv_dot_1.setImageResource(R.drawable.icon_l_yd_dot_1);
                iv_dot_2.setImageResource(R.drawable.icon_l_yd_dot_2);
                iv_dot_3.setImageResource(R.drawable.icon_l_yd_dot_1);
                break;
            case 2:
                iv_dot_1.setImageResource(R.drawable.icon_l_yd_dot_1);
                iv_dot_2.setImageResource(R.drawable.icon_l_yd_dot_1);
                iv_dot_3.setImageResource(R.drawable.icon_l_yd_dot_2);
                break;
        }
    }

}
