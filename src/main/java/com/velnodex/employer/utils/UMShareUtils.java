/*
 * Shares a link as a web card through the UMeng ShareAction, either to the SHARE_MEDIA.WEIXIN chat
 * or to the WEIXIN_CIRCLE feed. It can also share through the SMS app, and it reports the outcome
 * with toasts. Chat and feed sharing use one private builder that differs only in the platform.
 * isWeixinAvilible lets callers check for the target app before sharing.
 */
package com.velnodex.employer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** Link sharing: WeChat (UMeng share), SMS and the clipboard. */
public class UMShareUtils {

    /** Whether the WeChat app is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // that case maps to false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void shareWeixinFriends(Activity activity, String title, String desc, String link, String imgUrl) {
        share(activity, SHARE_MEDIA.WEIXIN, title, desc, link, imgUrl);
    }

    public static void shareWeixinQuan(Activity activity, String title, String desc, String link, String imgUrl) {
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, desc, link, imgUrl);
    }

    private static void share(final Activity activity, SHARE_MEDIA platform, String title, String desc, String link,
                              String imgUrl) {
        UMWeb web = new UMWeb(link);
        web.setTitle(title);
        web.setDescription(desc);
        // The thumbnail is set only for a non-empty image url; otherwise the card has none.
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(activity, imgUrl));
        }
        // The callback holds the activity so it can toast the result of the share: success,
        // failure or cancel.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                ToastUtils.show(activity, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                ToastUtils.show(activity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                ToastUtils.show(activity, "分享已取消");
            }
        }).share();
    }

    /** Copies the link to the clipboard. */
    public static void copyMessage(Context context, String link) {
        CopyUtils.copyContent(context, link);
    }

    /** Opens the SMS app with the text and the link. */
    public static void shareMessage(Context context, String desc, String link) {
        // smsto: with no number opens a new message and leaves the choice of recipient to the
        // user.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // Null parts become empty and are joined by one space: a null desc and link "x" give " x".
        intent.putExtra("sms_body", (desc == null ? "" : desc) + " " + (link == null ? "" : link));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no app handles the intent, startActivity throws ActivityNotFoundException,
            // which is a RuntimeException, and a toast is shown instead.
            context.startActivity(intent);
        } catch (RuntimeException e) {
            ToastUtils.show(context, "无法打开短信");
        }
    }
}
