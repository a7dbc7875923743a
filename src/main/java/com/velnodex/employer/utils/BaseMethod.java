package com.velnodex.employer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseMethod {
    /** RSA public key (X.509, Base64) for the phone number sent with GET_CODE. */
    public static String GY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+c272U8j9Dg+bUwzjBuvZ5YAikkZ9hKNGyahQiaic9n95VUiIU7W6fS9raQQUurn092NqhYYlN70OZI31fp2YgP9HXT5fS56/uWw4JDWh3ehzJApP7d0g3/Nzv8361APr1mFrzWToZ6bnkj2ixFCpVCj2O7meq/FwiZHQyBoSLwIDAQAB";

    /** Epoch milliseconds (as text) to "yyyy-MM-dd"; "" if not a number. */
    public static String getStrTime2(String millis) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
        } catch (RuntimeException e) {
            return "";
        }
    }
}
