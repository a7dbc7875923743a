/*
 * Once the WebView finishes loading, this sets the viewPos of activity.barList[3] from the
 * laid-out heights of ll_root and ll_guesss_like. It returns early when the activity's layout has
 * no ll_root.
 */
package com.velnodex.employer.ui.activity.shop

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.velnodex.employer.R
import com.velnodex.employer.bean.GoodsDetailBarBean
import com.scwang.smartrefresh.layout.util.DensityUtil

class GoodsDetailWebViewClient(private val activity: GoodsDetailActivity):WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)//页面加载完后延时计算barList[3]的位置
        if(activity.findViewById<LinearLayout>(R.id.ll_root)==null)
            return
        // Waits 500 ms, then posts once more on ll_guesss_like before reading heights. For
        // example, root 3000 px, guess-like 800 px and 75 dp at 150 px give 2050.
        activity.findViewById<LinearLayout>(R.id.ll_root).postDelayed({
            activity.findViewById<LinearLayout>(R.id.ll_guesss_like).post {
                (activity.barList[3] as GoodsDetailBarBean).viewPos = activity.findViewById<LinearLayout>(R.id.ll_root).height -
                        activity.findViewById<LinearLayout>(R.id.ll_guesss_like).height-
                        DensityUtil.dp2px(75f)}
        },500)
    }
}
