/*
 * Reads a JSON string from the "json" intent extra, chooses a fragment by its "type" field, and
 * loads it as the root of index_container. Types come in groups that share a target. 101–105 and
 * 111–115 both open LoadUrlFragment, with different bundles. 106–110 open AddNeedsFragment,
 * 116–120 open CleaningOkServiceFragment, and 121–124 open fixed screens. An unknown type, or any
 * exception thrown while parsing, finishes the activity. A missing push_cateid in the first four
 * groups returns without loading anything or finishing, which leaves the container empty.
 */
package com.velnodex.employer.ui.activity

import android.os.Bundle
import android.text.TextUtils

import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.ui.fragment.AddNeedsFragment
import com.velnodex.employer.ui.fragment.CleaningOkServiceFragment
import com.velnodex.employer.ui.fragment.InviteFriendsFragment
import com.velnodex.employer.ui.fragment.LoadUrlFragment
import com.velnodex.employer.ui.fragment.ServiceCateFragment
import com.velnodex.employer.ui.mine.fragment.MineYouhuiquanFragment

import org.json.JSONObject

class LoadSkipFragActivity : BaseActivity() {
    override fun initView() {
        setContentView(R.layout.index_fragment)
    }

    override fun initData() {
        try {
            val json = intent.getStringExtra("json")
            /**
             * 加载加载hf5的时候，传递给网页的参数，包含自己的key和value
             * 1.cateid 一级二级分类id
             * 2.catename 一级二级分类名称
             */
            val jsonObject = JSONObject(json)
            // optString gives "" for a missing type, and that falls to the else branch, which
            // finishes.
            val type = jsonObject.optString("type")
            when (type) {
                "101", "102", "103", "104", "105" -> {
                    //快捷发单-快速成交
                    val push_cateid = jsonObject.optString("push_cateid")
                    // Returns without calling finish, so the activity stays open with nothing
                    // loaded.
                    if (TextUtils.isEmpty(push_cateid)) {
                        return
                    }
                    val bundle = Bundle()
                    // comefrom is 3 here and 1 in the 111–115 group; it is the only field that
                    // tells the two LoadUrlFragment bundles apart by origin.
                    bundle.putInt("comefrom", 3)
                    // This group uses the fixed SELECT_CATE address and passes the category id and
                    // name as separate keys.
                    bundle.putString("loadurl", UrlAddress.SELECT_CATE)
                    bundle.putString("cateid", push_cateid)
                    bundle.putString("catename", jsonObject.optString("push_catename"))
                    loadRootFragment(R.id.index_container, LoadUrlFragment.newInstance(bundle))
                }
                "106", "107", "108", "109", "110" -> {
                    //快捷发单-发布需求
                    val push_cateid = jsonObject.optString("push_cateid")
                    if (TextUtils.isEmpty(push_cateid)) {
                        return
                    }
                    // The last two arguments are always "0" and "" for this group.
                    loadRootFragment(
                        R.id.index_container, AddNeedsFragment.newInstance(
                            push_cateid,
                            jsonObject.optString("push_catename"),
                            "0",
                            ""
                        )
                    )
                }
                "111", "112", "113", "114", "115" -> {
                    //金刚区
                    //url是接口自带的
                    val push_cateid = jsonObject.optString("push_cateid")
                    if (TextUtils.isEmpty(push_cateid)) {
                        return
                    }
                    val bundle = Bundle()
                    bundle.putInt("comefrom", 1)
                    var push_url = jsonObject.optString("push_url")
                    // The URL is push_url with the id appended: push_url "abc/" and push_cateid
                    // "7" give "abc/7". If push_url is missing, optString yields "" and the URL is
                    // the bare id.
                    bundle.putString("loadurl", push_url + push_cateid)
                    bundle.putString("id", push_cateid)
                    loadRootFragment(R.id.index_container, LoadUrlFragment.newInstance(bundle))
                }
                "116", "117", "118", "119", "120" -> {
                    //保洁服务
                    //url是接口自带的
                    val push_cateid = jsonObject.optString("push_cateid")
                    if (TextUtils.isEmpty(push_cateid)) {
                        return
                    }
                    // push_url is passed unchanged and may be "" when the field is absent.
                    var push_url = jsonObject.optString("push_url")
                    loadRootFragment(
                        R.id.index_container,
                            CleaningOkServiceFragment.newInstance(push_cateid, push_url)
                    )
                }
                "121", "122" -> {
                    //服务分类
                    loadRootFragment(
                        R.id.index_container,
                        ServiceCateFragment.newInstance()
                    )
                }
                "123" -> {
                    //邀请好友
                    loadRootFragment(
                        R.id.index_container,
                        InviteFriendsFragment.newInstance(UrlAddress.INVITE_EMPLOYERS,"")
                    )
                }
                "124" -> {
                    //优惠券
                    loadRootFragment(
                        R.id.index_container,
                        MineYouhuiquanFragment.newInstance()
                    )
                }
                else -> finish()
            }
        } catch (ex: Exception) {
            // Any failure, such as malformed JSON, closes the activity instead of leaving it
            // blank.
            finish()
        }
    }
}
