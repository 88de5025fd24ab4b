/*
 * Builds a bottom-up share dialog from one inflated panel. Its share rows send a web link through
 * a UMeng ShareAction, and its collect row adds or cancels a collection through
 * InformationCollectOptionPresenter. A constructor inflates the panel and may hide rows. targetUrl
 * and params are then chained to set the link and the item id with its collect state, and
 * share(title, content) shows the dialog and wires every click. Presenter callbacks set
 * collect_status to 0 or 1 and redraw the collect icon, so the icon follows the last successful
 * server result.
 */
package com.calrevo.hyj.third;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrevo.hyj.R;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.information.bean.InformationCollection;
import com.calrevo.hyj.module.information.presenter.InformationCollectOptionPresenter;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.utils.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import per.sue.gear2.dialog.GearCustomDialog;
import per.sue.gear2.utils.ToastUtils;

public class UMengCustomUIHelper {
    Activity activity;
    View panelView;
    private String targetUrl;
    ImageView collectIV;
    LinearLayout mShareCollectLL;
    LinearLayout shareWXLL;
    LinearLayout shareWXCircleLL;
    LinearLayout shareQQLL;
    LinearLayout shareQQZoneLL;
    View v_offlin;
    String image;

    private String id;
    /**
     * 0 means not collected and any other value means collected; refreshCollectView and the
     * collect click both read it.
     */
    private int collect_status = 0;
    InformationCollectOptionPresenter informationCollectOptionPresenter;

    /**
     * Success callbacks set collect_status and redraw the icon; errors only show the message and
     * leave the state unchanged.
     */
    private void initPresenter(){
        informationCollectOptionPresenter = new InformationCollectOptionPresenter(new InformationCollectOptionPresenter.View() {
            @Override
            public void onError(int errorNo, String message) {
                ToastUtils.showError(message, activity);
            }

            @Override
            public void onSuccessCollectAdd(InformationCollection informationCollection) {
                ToastUtils.showError("收藏成功", activity);
                collect_status = 1;
                refreshCollectView();
            }

            @Override
            public void onSuccessCollectCancel(InformationCollection informationCollection) {
                ToastUtils.showError("取消收藏成功", activity);
                collect_status = 0;
                refreshCollectView();
            }
        });
    }
    /**
     * This constructor looks up only collectIV; the other row fields stay null, which share()
     * tolerates because it finds its rows by id on panelView.
     */
    public UMengCustomUIHelper(Activity activity){
        this.activity = activity;
        initPresenter();
        panelView = LayoutInflater.from(activity).inflate(R.layout.dialog_share_panel,null);
        collectIV = panelView.findViewById(R.id.collectIV);
    }
    /**
     * This constructor also hides the collect entry on request.
     */
    public UMengCustomUIHelper(Activity activity, boolean isHideCollect){
        this.activity = activity;
        initPresenter();
        panelView = LayoutInflater.from(activity).inflate(R.layout.dialog_share_panel,null);
        collectIV = panelView.findViewById(R.id.collectIV);
        mShareCollectLL = panelView.findViewById(R.id.shareCollectLL);
        if(isHideCollect){
            mShareCollectLL.setVisibility(View.GONE);
        }
    }
    /**
     * hideIcon entries are matched case-sensitively against WX, WXCircle, QQ, QQZone and Collect;
     * unknown entries are ignored, and a null or empty array hides nothing. When isWXApplet is
     * "1", every row except shareWXLL is then hidden, whatever hideIcon held.
     */
    public UMengCustomUIHelper(Activity activity, String isWXApplet, String[] hideIcon, String image){
        this.activity = activity;
        initPresenter();
        panelView = LayoutInflater.from(activity).inflate(R.layout.dialog_share_panel,null);
        collectIV = panelView.findViewById(R.id.collectIV);
        mShareCollectLL = panelView.findViewById(R.id.shareCollectLL);
        shareWXLL = panelView.findViewById(R.id.shareWXLL);
        shareWXCircleLL = panelView.findViewById(R.id.shareWXCircleLL);
        shareQQLL = panelView.findViewById(R.id.shareQQLL);
        shareQQZoneLL = panelView.findViewById(R.id.shareQQZoneLL);
        v_offlin = panelView.findViewById(R.id.v_offlin);
        this.image = image;
        if(hideIcon!= null && hideIcon.length>0){
            for (String icon:hideIcon){
                if("WX".equals(icon)){
                   shareWXLL.setVisibility(View.GONE);
                } else if("WXCircle".equals(icon)){
                   shareWXCircleLL.setVisibility(View.GONE);
                } else if("QQ".equals(icon)){
                   shareQQLL.setVisibility(View.GONE);
                } else if("QQZone".equals(icon)){
                   shareQQZoneLL.setVisibility(View.GONE);
                } else if("Collect".equals(icon)){
                   // Hiding the collect entry also hides v_offlin along with its row.
                   v_offlin.setVisibility(View.GONE);
                   mShareCollectLL.setVisibility(View.GONE);
                }
            }
        }
        if("1".equals(isWXApplet)){
            mShareCollectLL.setVisibility(View.GONE);
            shareWXCircleLL.setVisibility(View.GONE);
            shareQQLL.setVisibility(View.GONE);
            shareQQZoneLL.setVisibility(View.GONE);
            v_offlin.setVisibility(View.GONE);
        }
    }
    /**
     * Replaces the default link used by the private share; a null or empty value keeps the
     * default.
     */
    public UMengCustomUIHelper targetUrl(String targetUrl){
        this.targetUrl = targetUrl;
        return this;
    }

    /**
     * Sets the item id and collect state and redraws the icon at once, so calling it before
     * share() shows the right state; an empty id makes the collect click do nothing.
     */
    public UMengCustomUIHelper params(String id, int collect_status){
        this.id = id;
        this.collect_status = collect_status;
        refreshCollectView();
        return this;
    }

    /**
     * For example, collect_status 1 shows ic_collect_p and 0 shows ic_collect.
     */
    private void refreshCollectView(){
        if(collect_status == 0){
            collectIV.setImageResource(R.mipmap.ic_collect);
        } else {
            collectIV.setImageResource(R.mipmap.ic_collect_p);
        }
    }

    /**
     * Each call builds a new dialog around the same panelView and rebinds every listener,
     * replacing those set by an earlier call; the listeners capture this call's title and content.
     */
    public void share(String title, String content){
        GearCustomDialog gearCustomDialog =  new GearCustomDialog.Builder(activity)
                .setContentView(panelView)
                .setBottomUp(true)
                .setUseDefult(false)
                .create();
        gearCustomDialog.show();
        // Rows are looked up by id on panelView here, so these listeners are bound whichever
        // constructor ran, including on rows the constructor hid.
        panelView.findViewById(R.id.shareWXLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN, title, content);
            }
        });
        panelView.findViewById(R.id.shareWXCircleLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE, title, content);
            }
        });
        panelView.findViewById(R.id.shareQQLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ, title, content);
            }
        });
        panelView.findViewById(R.id.shareQQZoneLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QZONE, title, content);
            }
        });
        panelView.findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gearCustomDialog!=null) gearCustomDialog.dismiss();
            }
        });
        // Nothing happens when id is empty; otherwise collect_status picks add or cancel, and the
        // icon changes only when the presenter reports success.
        panelView.findViewById(R.id.shareCollectLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(id)){
                    if (collect_status == 0){
                        informationCollectOptionPresenter.addCollect(id);
                    } else {
                        informationCollectOptionPresenter.cancelCollect(id);
                    }
                }
            }
        });
    }

    /**
     * The link falls back to BaseUrl.HYJ_INFO_MATION plus "/wap/#/home?k=1" when no targetUrl was
     * set. With a token present and no "&id" in the link, "&id=" and the user id are appended; for
     * user 42 the default link ends "/wap/#/home?k=1&id=42".
     */
    private void share(SHARE_MEDIA shareMedia, String title, String content){
        String  targetUrl = BaseUrl.HYJ_INFO_MATION+"/wap/#/home?k=1";
        if(!TextUtils.isEmpty(this.targetUrl)){
            targetUrl = this.targetUrl;
        }

        if(AccountDataRepository.instance().getTokenBean()!=null
                && !targetUrl.contains("&id")){
            targetUrl += "&id="+AccountDataRepository.instance().getTokenBean().userId;
        }
        if(!StringUtil.isEmpty(image)){
            // The thumbnail is decoded from the segment between the first and second comma of
            // image. An image with no comma throws ArrayIndexOutOfBoundsException at index 1.
            byte[] decodedString = Base64.decode(image.split(",")[1], Base64.DEFAULT);
            UMWeb  web = new UMWeb(targetUrl);
            web.setTitle(title);
            web.setThumb(new UMImage(activity, decodedString));
            web.setDescription(content);
            new ShareAction(activity)
                    .withMedia(web)
                    .setPlatform(shareMedia)
                    .setCallback(umShareListener)
                    .share();
        }else {
            UMWeb  web = new UMWeb(targetUrl);
            web.setTitle(title);
            web.setThumb(new UMImage(activity, R.mipmap.logo_zs));
            web.setDescription(content);
            new ShareAction(activity)
                    .withMedia(web)
                    .setPlatform(shareMedia)
                    .setCallback(umShareListener)
                    .share();
        }


    }

    /**
     * Success and failure each show a toast; start and cancel are ignored.
     */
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
}
