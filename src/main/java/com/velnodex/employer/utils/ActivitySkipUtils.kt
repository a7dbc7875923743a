/*
 * Routes a JSON navigation payload to a screen, chosen by its "type" field. startPage first asks
 * checkLogin whether the type needs a session; if it does and the user is logged out, it shows a
 * LoginTipDialog whose callback re-runs startPage with the same JSON. Otherwise a when on the type
 * opens news detail, returns to a main tab, opens goods detail or a category search, or opens a
 * web page, and any other type goes to LoadSkipFragActivity with the raw JSON. Callers use the
 * shared instance, and every exception is caught and logged.
 */
package com.velnodex.employer.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.velnodex.employer.bean.CurremtItemEvent
import com.velnodex.employer.bean.GetListDataBean
import com.velnodex.employer.ui.MainActivity
import com.velnodex.employer.ui.MainFragment
import com.velnodex.employer.ui.activity.LoadSkipFragActivity
import com.velnodex.employer.ui.activity.NewsDetailActivity
import com.velnodex.employer.ui.activity.WebDetailActivity
import com.velnodex.employer.ui.activity.shop.GoodsDetailActivity
import com.velnodex.employer.ui.activity.shop.SearchGoodsDetailActivity
import com.velnodex.employer.view.LoginTipDialog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.Serializable

/**
 * The private constructor plus Holder leaves instance as the only object of this class.
 */
class ActivitySkipUtils private constructor() {

    private object Holder {
        val holder = ActivitySkipUtils()
    }

    companion object {
        val instance = Holder.holder
    }

    /**
     * 按type跳转页面
     * @param context
     * @param json
     */
    fun startPage(context: Context, json: String) {
        try {
            val jsonObject = JSONObject(json)
            // A missing type falls through to the else branch.
            val type = jsonObject.optString("type")
            //跳转页面前 做登录判断
            if (checkLogin(type) && !HelpUtils.getConfigBooleanPreference(context, "isLogin", false)) {
                val loginTipDialog = LoginTipDialog(context)
                loginTipDialog.show()
                loginTipDialog.setmItemsOnClick(object : LoginTipDialog.ItemsOnClick {
                    override fun itemsOnClick(which: Int) {
                        // The retry re-runs the whole check, so if the user is still logged out
                        // the dialog appears again.
                        startPage(context, json)
                    }
                })
                // Without this return the page would open even though the user is logged out.
                return;
            }
            //根据type处理跳转
            when (type) {
                //资讯详情
                "125" -> {
                    // The whole payload, not a nested field, is parsed into the bean.
                    val dataBean = GsonUtils.getInstance().parseJson(json, GetListDataBean.DataBean::class.java)
                    val intent = Intent(context, NewsDetailActivity::class.java)
                    // The flag is set before the bean is serialized, so NewsDetailActivity
                    // receives it.
                    dataBean.setSkip(true)
                    intent.putExtra("dataBean", dataBean as Serializable)
                    context.startActivity(intent)
                }
                //回到主页 切换到第0项
                "126" -> {
                    // Type 126 and type 127 differ only in the tab index posted in
                    // CurremtItemEvent, 0 versus 1.
                    AtyContainer.getInstance().finishAllActivityFilterMain()
                    MainActivity.mMainFragment.popTo(MainFragment::class.java, false);
                    EventBus.getDefault().post(CurremtItemEvent(0))
                }
                //回到主页 切换到第1项
                "127" -> {
                    AtyContainer.getInstance().finishAllActivityFilterMain()
                    MainActivity.mMainFragment.popTo(MainFragment::class.java, false);
                    EventBus.getDefault().post(CurremtItemEvent(1))
                }
                //商品详情
                "128" -> {
                    val goodsId = jsonObject.optString("push_goodsId")
                    // An absent key makes optString return an empty value, so a push without an id
                    // opens nothing.
                    if (TextUtils.isEmpty(goodsId)) {
                        return
                    }
                    val intent = Intent(context, GoodsDetailActivity::class.java)
                    intent.putExtra("goodsId", goodsId)
                    context.startActivity(intent)
                }
                //按分类搜索商品
                "129" -> {
                    val cateId = jsonObject.optString("push_cateid")
                    if (TextUtils.isEmpty(cateId)) {
                        return
                    }
                    val intent = Intent(context, SearchGoodsDetailActivity::class.java)
                    // The keyword is passed empty, so push_cateid is the only search input
                    // supplied.
                    intent.putExtra("sokey", "")
                    intent.putExtra("from", "ShoppingMallFragment")
                    intent.putExtra("cateId", cateId)
                    context.startActivity(intent)
                }
                //H5页面
                "201" -> {
                    // Unlike optString, getString throws when "url" is absent; the catch below
                    // logs it and nothing opens.
                    var url = jsonObject.getString("url")
                    if (TextUtils.isEmpty(url)) {
                        return
                    }
                    val intent = Intent(context, WebDetailActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", jsonObject.optString("title"))
                    context.startActivity(intent)
                }
                //H5页面
                "202" -> {
                    // Builds the same Intent as type 201.
                    var url = jsonObject.getString("url")
                    if (TextUtils.isEmpty(url)) {
                        return
                    }
                    val intent = Intent(context, WebDetailActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", jsonObject.optString("title"))
                    context.startActivity(intent)
                }
                //H5页面 带分享
                "203" -> {
                    var url = jsonObject.getString("url")
                    if (TextUtils.isEmpty(url)) {
                        return
                    }
                    val intent = Intent(context, WebDetailActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", jsonObject.optString("title"))
                    // Only this type adds the share title, share content and isShare=true.
                    intent.putExtra("sharetitle", jsonObject.optString("sharetitle"))
                    intent.putExtra("sharecon", jsonObject.optString("sharecon"))
                    intent.putExtra("isShare", true)
                    context.startActivity(intent)
                }
                //其他类型
                else -> {
                    //交给LoadSkipFragActivity处理
                    val intent = Intent(context, LoadSkipFragActivity::class.java)
                    // The JSON is forwarded as the original string, not re-serialized.
                    intent.putExtra("json", json)
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // Parse and launch failures both end here, so startPage never throws to its caller.
            LogUtils.e("ActivitySkipUtils", e.message)
        }
    }


    /**
     * 页面跳转前 判断是否登录
     * @param type
     */
    private fun checkLogin(type: String): Boolean {
        // Only these twelve codes require login; no type with its own branch in startPage is among
        // them, so those open without the check.
        return when (type) {
            "106", "107", "108", "109" -> true
            "110", "116", "117", "118" -> true
            "119", "120", "123", "124" -> true
            else -> false
        }
    }
}
