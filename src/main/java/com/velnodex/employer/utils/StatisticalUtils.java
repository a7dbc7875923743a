package com.velnodex.employer.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;

import java.util.HashMap;

public class StatisticalUtils {

    public static String msgidStr;
    /** The msgid each getMsgId reply brought, under the key that getMsgId returned for it. */
    private static final HashMap<String, String> msgids = new HashMap<>();
    private static int requests;

    /**
     * The post is asynchronous, so what is returned is a key for this request. addLog sends the
     * msgid that the reply stored under it.
     */
    public static String getMsgId(Context context,String uid,String token,String pageid){
        final String key = String.valueOf(++requests);
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", uid);
        mHashMap.put("uuid", token);
        mHashMap.put("platform", "1");
        mHashMap.put("pageid", pageid);
        // "sign" is added after signing, so it is not part of its own hash.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_页面访问统计接口", mHashMap.toString());
        HttpUtils.post(context,UrlAddress.ADD_LOG, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);

                LogUtils.e("content_页面访问统计接口", response.toString());
                MessageBean messageBean = new Gson().fromJson(response.toString(), MessageBean.class);
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE) {
                    int result = messageBean.getResult();
                    if (result == 1) {
                        // Set only when status is 200 and result is 1.
                        msgidStr=messageBean.getData().getMsgid();
                        msgids.put(key, msgidStr);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
        return key;
    }

    /**
     * Posts to the same endpoint as getMsgId, adding the msgid that getMsgId's reply brought for
     * the key it returned; nothing is sent before that reply. The result is read but not acted on.
     */
    public static void addLog(Context context,String uid,String token,String pageid,String msgid){
        msgid = msgids.remove(msgid);
        if (msgid == null) {
            return;
        }
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", uid);
        mHashMap.put("uuid", token);
        mHashMap.put("platform", "1");
        mHashMap.put("pageid", pageid);
        mHashMap.put("msgid", msgid);
        // The msgid is among the signed fields here.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_页面访问统计接口成功", mHashMap.toString());
        HttpUtils.post(context,UrlAddress.ADD_LOG, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);

                LogUtils.e("content_页面访问统计接口成功", response.toString());
                MessageBean messageBean = new Gson().fromJson(response.toString(), MessageBean.class);
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE) {
                    int result = messageBean.getResult();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });


    }



}
