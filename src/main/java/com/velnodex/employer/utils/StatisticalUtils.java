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

    /**
     * The post is asynchronous, so the value returned is whatever an earlier response stored, or
     * null if none has arrived yet.
     */
    public static String getMsgId(Context context,String uid,String token,String pageid){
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
                        // The static field is shared by all callers and is set only when status is
                        // 200 and result is 1.
                        msgidStr=messageBean.getData().getMsgid();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
        return msgidStr;
    }

    /**
     * Posts to the same endpoint as getMsgId, adding the msgid. The result is read but not acted
     * on.
     */
    public static void addLog(Context context,String uid,String token,String pageid,String msgid){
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
