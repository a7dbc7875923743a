/*
 * Hosts MessageFragment as the root fragment of index_container.
 */
package com.velnodex.employer.ui.activity

import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.ui.mine.fragment.MessageFragment

/**
 * 加载信息fragment界面
 */
class LoadMessageFragmentActivity : BaseActivity() {
    private lateinit var messageFragment: MessageFragment

    override fun initView() {
        setContentView(R.layout.index_fragment)
        // A new MessageFragment is created and loaded only when findFragment returns null;
        // otherwise messageFragment stays unassigned.
        var findFragment = findFragment(MessageFragment::class.java)
        if (findFragment == null) {
            messageFragment = MessageFragment.newInstance()
            loadRootFragment(R.id.index_container, messageFragment)
        }
    }
}
