/*
 * Opens a social share board offering QQ, Qzone, WeChat and WeChat Moments, then shares a web card
 * to whichever platform the user taps. The one-argument share fills in a fixed app title and
 * description and delegates to the three-argument share. One listener, built per call, reports the
 * outcome through toasts on the given activity and is attached to the second share action started
 * from the board click. The shared link carries the user id only when the account repository holds
 * a token.
 */
package com.calrevo.hyj.third;

import android.app.Activity;

import com.calrevo.hyj.R;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import per.sue.gear2.utils.ToastUtils;

public class UMengHelper {

    /**
     * Shares using the app's built-in title and description text.
     */
    public void share(final Activity activity) {
        share(activity,"工地通","工地通-找工地、找泥车、找挖掘机、找土场、找活。一键发布，工地各类需求都在这。");
    }

    public void share(final Activity activity,String title,String describe) {
        // Built on each call so its toasts target the activity passed in; start and cancel events
        // are deliberately ignored.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.showError("分享成功", activity);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.showError("分享失败", activity);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };

        // This action only opens the panel; its text is not what gets shared, since the real share
        // is a new ShareAction created in the click callback for the chosen platform.
        new ShareAction(activity).withText("分享")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // 收藏按钮不做分享
                        if ("umeng_sharebutton_collect".equals(snsPlatform.mKeyword)) {
                            return;
                        }
                        // SMS gets plain text through the same listener, with no link, title or
                        // thumbnail.
                        if (share_media == SHARE_MEDIA.SMS) {
                            new ShareAction(activity).withText("来自分享面板标题")
                                    .setPlatform(share_media)
                                    .setCallback(umShareListener).share();
                        } else {
                            String url = "https://share.example/wap/#/home";
                            // With no token the link keeps no id query, so a logged-out user
                            // shares the bare home page.
                            if(AccountDataRepository.instance().getTokenBean() != null){
                                url = "https://share.example/wap/#/home?id="+AccountDataRepository.instance().getTokenBean().userId;
                            }
                            // The card is assembled only after a platform is picked, reading title
                            // and description from the captured method parameters.
                            UMWeb web = new UMWeb(url);
                            web.setTitle(title);//标题
                            web.setThumb(new UMImage(activity, R.mipmap.logo_zs));  //缩略图
                            web.setDescription(describe);//描述

                            // Passing the chosen media here sends the card straight to that
                            // platform rather than showing the board again.
                            new ShareAction(activity).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(umShareListener).share();
                        }
                    }
                }).open();
    }

}
