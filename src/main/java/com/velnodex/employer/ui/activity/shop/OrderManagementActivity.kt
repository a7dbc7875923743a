/*
 * Shows the shop orders in five tabs, each an OrderFragment for one order type, paged by a
 * ViewPager and labelled by a TabLayout. initView sets the layout, sizes the spacer view to the
 * status bar height and sets the tab text colours. initData then builds the title list and the
 * fragment list in matching order, hands both to the nested adapter, attaches it and jumps to the
 * page given by the "currentPage" extra. The adapter reads both lists by position, so they must
 * stay the same length and in the same order.
 */
package com.velnodex.employer.ui.activity.shop

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View

import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.data.Constants
import com.velnodex.employer.ui.activity.shop.fragment.OrderFragment
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_order_management.*

/**
 * 订单管理
 */
class OrderManagementActivity : BaseActivity() {
    // Index of the tab to open first, read from the "currentPage" intent extra; without the extra
    // it is 0, the "全部" tab.
    private var currentPage = 0
    private  var tabTitleList = ArrayList<String>()
    private var tabFragments = ArrayList<Fragment>()
    private lateinit var contentAdapter: ContentPagerAdapter
    override fun initView() {
        setContentView(R.layout.activity_order_management)
        // Sets the spacer view's height to the status bar height so the title bar sits below the
        // status bar.
        v_title_bar_height.layoutParams.height =  ImmersionBar.getStatusBarHeight(this)
        tablayout.setTabTextColors(resources.getColor(R.color.gray_text),resources.getColor(R.color.new_year_red))
    }

    override fun initData() {
        tv_title_middle.text = "订单管理"
        currentPage = intent.getIntExtra("currentPage",0)
        tabTitleList.add("全部")
        tabTitleList.add("待付款")
        tabTitleList.add("待发货")
        tabTitleList.add("待收货")
        tabTitleList.add("待评价")
        // Fragments are added in the same order as the titles above, because the adapter pairs a
        // title with a fragment by index.
        tabFragments.add(OrderFragment.newInstance(Constants.ORDER_TYPE.ORDER_ALL))
        tabFragments.add(OrderFragment.newInstance(Constants.ORDER_TYPE.ORDER_OBLIGATION))
        tabFragments.add(OrderFragment.newInstance(Constants.ORDER_TYPE.ORDER_WAIT_DELIVER))
        tabFragments.add(OrderFragment.newInstance(Constants.ORDER_TYPE.ORDER_GET_DELIVER))
        tabFragments.add(OrderFragment.newInstance(Constants.ORDER_TYPE.ORDER_GET_EVALUATE))

        tablayout.setupWithViewPager(viewpager)
        // The limit equals the tab count (5), so all five pages are kept alive instead of being
        // torn down when the user leaves them.
        viewpager.offscreenPageLimit = tabTitleList.size
        contentAdapter = ContentPagerAdapter(supportFragmentManager)
        contentAdapter.tabTitleList = tabTitleList
        contentAdapter.tabFragments = tabFragments
        viewpager.adapter = contentAdapter
        // Passing false jumps straight to the requested tab without the scroll animation.
        viewpager.setCurrentItem(currentPage,false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setListener() {
        ll_title_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
    }
    class ContentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Both lists are lateinit, so initData assigns them before the adapter is given to the
         * ViewPager; getCount and getItem read them.
         */
        lateinit var tabTitleList : ArrayList<String>
        lateinit var tabFragments : java.util.ArrayList<Fragment>
        override fun getItem(position: Int): Fragment {
            return tabFragments[position]
        }

        override fun getCount(): Int {
            return tabFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitleList[position]
        }

    }
}
