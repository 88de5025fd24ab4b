/*
 * Feedback screen where the user types a message and may attach one image. The image goes through
 * the gear image selector, which uploads it and returns a URL; that URL is kept in imgUrl and
 * later sent with the text. Tapping the image first checks the storage and camera permissions.
 * Submitting with empty text shows an error; otherwise the screen closes on the feedback call's
 * first emitted value.
 */
package com.calrevo.hyj.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrevo.hyj.R;
import com.calrevo.hyj.api.OtherNetAPI;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;

import per.sue.gear2.controll.AbsGearImageSelector;
import per.sue.gear2.controll.GearImageDefaultSelector;
import per.sue.gear2.controll.GearImageLoad;
import per.sue.gear2.utils.ToastUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

public class FeedbackActivity extends HYJActivity {

    /**
     * FeedbackActivity$$ViewBinder fills these in; they are package-private so the binder can
     * assign them.
     */
    TextView imageTipTV;
    EditText feedbackEt;
    ImageView feedbackIV;

    /**
     * 拍照的权限
     */
    final int RC_CAMERA_PERM_1 = 0;

    private GearImageDefaultSelector gearImageSelector;
    private OtherNetAPI otherNetAPI;


    public static Intent startIntent(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }

    /**
     * Address of the uploaded image. It stays null when no image was attached, and is passed to
     * the feedback call unchanged.
     */
    private String imgUrl;

    @Override
    public void onInitialize(Bundle savedInstanceState) {

        otherNetAPI = new OtherNetAPI();
        gearImageSelector = new GearImageDefaultSelector(this);
        // The selector gets its own OtherNetAPI instance for uploads. On success the tip text is
        // hidden and the picture is reloaded from its uploaded URL.
        gearImageSelector.uploadAPI(new OtherNetAPI()).imageSelectListener(new AbsGearImageSelector.OnImageSelectListener() {
            @Override
            public void onSuccessUploadImage(String url) {
                imageTipTV.setVisibility(View.GONE);
                imgUrl = url;
                GearImageLoad.getSingleton(getActivity()).load(url, feedbackIV);
            }
        });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Shows a local preview of the picked picture whenever any activity result arrives,
        // whatever its request or result code. With no result data, the selector's outFile is
        // loaded; otherwise the returned data URI is.
        if (feedbackIV != null) {
            if (data == null) {
                if (gearImageSelector != null)
                    Glide.with(getApplicationContext()).asBitmap().load(gearImageSelector.outFile).into(feedbackIV);
            } else {
                Glide.with(getApplicationContext()).asBitmap().load(data.getData()).into(feedbackIV);
            }
        }
    }

    public void onViewClicked() {

        if (TextUtils.isEmpty(feedbackEt.getText())) {
            ToastUtils.showError("请输入您的宝贵意见", getActivity());
        } else {
            // The user id comes from the account manager's stored user info and is sent in its
            // string form.
            String userId = String.valueOf(AccountDataManager.getInstance().getUserInfo().getId());
            otherNetAPI.feedback(userId, feedbackEt.getText().toString(), imgUrl)
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showError(e.getMessage(), getApplicationContext());
                        }

                        @Override
                        public void onNext(String s) {
                            // Only onNext closes the screen. On an error the typed text stays in
                            // place and the message is shown.
                            ToastUtils.showError("反馈成功", getApplicationContext());
                            finish();
                        }
                    });
        }
    }

    public void onViewClickedFeedbackIV() {
        verifyPermissionForLicense();
    }

    /**
     * EasyPermissions calls methods carrying this annotation when the permissions for request code
     * 0 are granted, so the picker can open without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_1)
    public void verifyPermissionForLicense() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            gearImageSelector.selectorImage();
        } else {
            EasyPermissions.requestPermissions(this, "相机服务未开启,开启后您將获得相机相关服务。", RC_CAMERA_PERM_1,
                    perms);
        }
    }

}
