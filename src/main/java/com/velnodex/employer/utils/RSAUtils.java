package com.velnodex.employer.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA (PKCS#1 v1.5) encryption with an X.509 public key given as Base64. */
public class RSAUtils {

    public static PublicKey keyStrToPublicKey(String publicKey) {
        try {
            byte[] bytes = Base64.decode(publicKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
        } catch (Exception e) {
            LogUtils.e("RSAUtils", e.getMessage());
            return null;
        }
    }

    /** Base64 (no line breaks) of the encrypted data, or null on failure. */
    public static String encryptDataByPublicKey(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e("RSAUtils", e.getMessage());
            return null;
        }
    }
}
