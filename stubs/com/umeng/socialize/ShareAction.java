// Stand-in for UMeng U-Share (not served by any registry): shares text and links by handing them to the platform's app with a system intent.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * One share. Rule of {@link #share()}: SMS opens the messaging app with the text; any other
 * platform gets an ACTION_SEND text intent aimed at its client app. When the intent starts, the
 * callback gets onResult; when no app takes it (the client is not installed) the callback gets
 * onError with UMeng's "2008" not-installed message. The text is the plain text, or for a web
 * page its title, description and link on separate lines.
 */
public class ShareAction {

    private static final String NOT_INSTALLED = "错误码：2008 错误信息：没有安装应用";

    private final Activity activity;
    private String text;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Platforms offered by {@link #open()}, in this order.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /**
     * Shows the share board. A tap goes to the board listener, or, without one, shares this
     * action to the tapped platform.
     */
    public void open() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final SHARE_MEDIA[] platforms = displayList != null && displayList.length > 0
                ? displayList : SHARE_MEDIA.values();
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].getShowWord();
        }
        // U-Share shows its own icon panel here, while this stub shows a plain AlertDialog list of
        // the display names.
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA media = platforms[which];
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(media), media);
                        } else {
                            setPlatform(media).share();
                        }
                    }
                })
                .show();
    }

    /**
     * Hands the content to the chosen platform; see the class comment for the reported outcome.
     */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        if (platform == null || activity == null) {
            fail(new IllegalStateException("No platform or activity to share with"));
            return;
        }
        String content = content();
        Intent intent;
        if (platform == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", content);
        } else {
            // U-Share shares through the WeChat or QQ SDK; this stub sends a plain text intent
            // instead, so images and thumbnails never reach the platform.
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content);
            if (web != null && !TextUtils.isEmpty(web.getTitle())) {
                intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            }
            intent.setPackage(platform.getPackageName());
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            fail(new Throwable(NOT_INSTALLED, e));
            return;
        }
        // Here onResult means only that an app accepted the intent, not that the user finished
        // sharing, and onCancel is never called, unlike U-Share.
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    private void fail(Throwable t) {
        if (callback != null) {
            callback.onError(platform, t);
        }
    }

    private String content() {
        if (web == null) {
            return text == null ? "" : text;
        }
        StringBuilder sb = new StringBuilder();
        appendLine(sb, web.getTitle());
        appendLine(sb, web.getDescription());
        appendLine(sb, web.toUrl());
        return sb.toString();
    }

    private static void appendLine(StringBuilder sb, String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(line);
    }
}
