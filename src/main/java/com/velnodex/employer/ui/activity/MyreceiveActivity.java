/*
 * Opens from a JPush notification and turns the JSON string in the intent's
 * "cn.jpush.android.EXTRA" extra into a JpushBean. The bean's type decides where it goes. For
 * types "100" and "200", skipMain starts MainActivity with the bean and a notifyClick flag. For
 * any other type, the bean is posted on the default EventBus, and if the app's package is already
 * running, MainActivity is also started with the bean first. If parsing fails at any step, the
 * error is caught and nothing is sent. The back key simply finishes this activity.
 */
package com.velnodex.employer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseActivity;
import com.velnodex.employer.bean.JpushBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyreceiveActivity extends BaseActivity {
    /**
     * Filled only when the intent carries a non-empty push extra; otherwise it stays null.
     */
    private JpushBean jpushBean;
@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cate_fragment);
        try {
            if (null != getIntent()) {
                Bundle bundle = getIntent().getExtras();  //这用这个可以取到上面传过来的JSON
                if (bundle != null) {
                    // If the extra is absent or empty, nothing is parsed and the activity just
                    // shows its layout.
                    String message = bundle.getString("cn.jpush.android.EXTRA");
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject jsonObject = new JSONObject(message);//解析推送附带的JSON
                        jpushBean = new JpushBean();
                        jpushBean.setIsjump(true);
                        jpushBean.setType(jsonObject.optString("type"));
                        // optJSONObject returns null when "parameters" is missing, so this call
                        // throws NullPointerException; the catch below swallows it, and the bean
                        // is neither started nor posted.
                        jpushBean.setId(jsonObject.optJSONObject("parameters").optString("id"));
                        jpushBean.setMsg(jsonObject.optJSONObject("parameters").optString("msg"));
                        jpushBean.setStatus(jsonObject.optJSONObject("parameters").optString("status"));
                        jpushBean.setOrderid(jsonObject.optJSONObject("parameters").optString("orderid"));
                        jpushBean.setOrdertype(jsonObject.optJSONObject("parameters").optString("ordertype"));
                        // superaunt is read as an int; optInt gives 0 when the key is missing or
                        // not numeric.
                        jpushBean.setSuperaunt(jsonObject.optJSONObject("parameters").optInt("superaunt"));
                        jpushBean.setUrl(jsonObject.optJSONObject("parameters").optString("url"));
                        jpushBean.setPic(jsonObject.optJSONObject("parameters").optString("pic"));
                        jpushBean.setTitle(jsonObject.optJSONObject("parameters").optString("title"));
                        jpushBean.setCatename(jsonObject.optJSONObject("parameters").optString("catename"));
                        jpushBean.setCateid(jsonObject.optJSONObject("parameters").optString("cateid"));
                        // Keeps the whole "parameters" object as a string next to the fields
                        // already extracted from it.
                        jpushBean.setJson(jsonObject.optJSONObject("parameters").toString());
                        // Only when the package is already running does this open MainActivity
                        // with the bean, and types "100" and "200" skip that.
                        if (AppUtils.isRunning(this, "com.velnodex.employer")) {
                            // optString returns "" instead of null for a missing "type", so these
                            // equals calls are safe; an empty type counts as "other" and opens
                            // MainActivity when the app is running.
                            if (!jpushBean.getType().equals("200") && !jpushBean.getType().equals("100")) {
                                Intent intent = new Intent(this, MainActivity.class);
                                intent.putExtra("jpushBean", jpushBean);
                                startActivity(intent);
                            }
                        }
                        // The click flag is set before either dispatch below, so the copy passed
                        // to skipMain and the posted bean both carry it.
                        jpushBean.setClick(true);
                        //type 为100或200时跳转主界面，其余通过EventBus分发
                        if (jpushBean.getType().equals("100") || jpushBean.getType().equals("200")) {
                            // Trace: type "100" always goes to skipMain; type "7" starts
                            // MainActivity only if the app is running, and is posted in either
                            // case.
                            skipMain(jpushBean);
                        } else {
                            // EventBus delivers the bean only to subscribers registered at the
                            // moment of posting; if none are registered, it is not kept for later.
                            EventBus.getDefault().post(jpushBean);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }
/**
 * 主界面跳转
 */
private void skipMain(JpushBean jb) {
    // Unlike the start above, this one adds notifyClick=true, so MainActivity can tell a
    // notification tap for types "100" and "200" apart from the other start.
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("notifyClick", true);
    intent.putExtra("jpushBean", jb);
    startActivity(intent);
}
//返回键关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only finishes this screen and consumes the key; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        return true;
    }
        return super.onKeyDown(keyCode, event);
    }
}
