/*
 * Signs a parameter map: the keys are sorted, joined as key=value pairs with "&", the private key
 * string is appended and the result is MD5-hashed. getInstance hands out one lazily created shared
 * instance.
 */
package com.velnodex.employer.utils;

import android.annotation.SuppressLint;

import com.velnodex.employer.http.UrlAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Description:签名
 */
public class SignUtil {
    private static SignUtil instance;

    private SignUtil() {
    }

    public static SignUtil getInstance() {
        if (null == instance) {
            instance = new SignUtil();
        }
        return instance;
    }


    @SuppressLint("DefaultLocale")
    public String getSign(HashMap<String, String> mHashMap) {
        StringBuilder sb = new StringBuilder();
        List<String> mEntityLists = this.getNameSort(mHashMap);
        for (String s : mEntityLists) {
            // A key mapped to null appends the text "null".
            sb.append(s).append("=").append(mHashMap.get(s)).append("&");
        }
        // Drops the trailing "&", so {b=2, a=1} becomes "a=1&b=2". An empty map gives -1 as the
        // end index here, and substring throws.
        String s = sb.toString().substring(0, sb.toString().length() - 1);
        LogUtils.e("mEntityLists", s);
        LogUtils.e("mEntityLists", MD5Utils.MD5To32(s + UrlAddress.MD5_KEY_PRIVATE));
        return MD5Utils.MD5To32(s + UrlAddress.MD5_KEY_PRIVATE);
    }

    @SuppressLint("DefaultLocale")
    public List<String> getNameSort(HashMap<String, String> mHashMap) {
        List<String> mEntityLists = new ArrayList<>();
        for (String s : mHashMap.keySet()) {
            mEntityLists.add(s);
        }
        // String.compareTo orders keys by char code, so uppercase keys sort before lowercase ones.
        Collections.sort(mEntityLists, new StringComparator());
        LogUtils.e("mEntityLists", mEntityLists.toString());
        return mEntityLists;
    }


    public class StringComparator implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }
    }
}
