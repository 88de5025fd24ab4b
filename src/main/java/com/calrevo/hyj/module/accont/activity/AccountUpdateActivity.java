/*
 * Profile screen that loads the current user, lets the user edit the name and email, and saves
 * them through AccountUserInfoPresenter. onInitialize shows a loading state and requests the user.
 * onGetUserInfo then caches a UserBean, which the save flow, verify and the image callbacks all
 * read and mutate. Taps on the image views pass through a permission method that records
 * imageSelectorId before opening the shared image selector. onActivityResult feeds the selector,
 * whose upload listener updates the avatar. Logout clears stored account data, blanks the
 * Authorization header, notifies through EventBus and a broadcast, then opens the login screen.
 */
package com.calrevo.hyj.module.accont.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calrevo.hyj.R;
import com.calrevo.hyj.api.OtherNetAPI;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.ApplyTokenBean;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.accont.presenter.AccountUserInfoPresenter;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.sue.gear2.controll.AbsGearImageSelector;
import per.sue.gear2.controll.GearImageDefaultSelector;
import per.sue.gear2.controll.GearImageLoad;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.utils.BitmapUtils;
import per.sue.gear2.utils.ToastUtils;
import per.sue.gear2.utils.VerifyUtils;
import per.sue.gear2.widget.CircleImageView;
import per.sue.gear2.widget.PageStatusLayout;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AccountUpdateActivity extends HYJActivity implements AccountUserInfoPresenter.View {
    final int                       RC_CAMERA_PERM_0 = 0;
    final int                       RC_CAMERA_PERM_1 = 1;
    final int                       RC_CAMERA_PERM_2 = 2;
    @Bind(R.id.nameET) EditText                     nameET;
    @Bind(R.id.mobileET) EditText                   mobileET;
    @Bind(R.id.avatarIV) CircleImageView            avatarIV;
    @Bind(R.id.emailET) EditText                    emailET;
    @Bind(R.id.identityIV) ImageView                identityIV;
    @Bind(R.id.licenseIV) ImageView                 licenseIV;
    @Bind(R.id.rootPageStatusLL) PageStatusLayout   rootPageStatusLL;
    protected String outString;
    /**
     * Null until onGetUserInfo runs. verify returns false while it is null, so pressing save
     * before loading finishes does nothing.
     */
    private   UserBean                   userBean;
    private   GearImageDefaultSelector   gearImageSelector;
    /**
     * Holds the id of the image view that started the current selection. The upload listener acts
     * only when it equals R.id.avatarIV.
     */
    private   int                        imageSelectorId;
    private   AccountUserInfoPresenter   userInfoPresenter;

    public static Intent startIntent(Context context) {
        return new Intent(context, AccountUpdateActivity.class);
    }


    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        // The view is attached before getUserInfo so the presenter can call onGetUserInfo or
        // onError.
        userInfoPresenter = new AccountUserInfoPresenter();
        userInfoPresenter.setView(this);

        String userId = "";
        if (AccountDataRepository.instance().getTokenBean() != null) {
            userId = AccountDataRepository.instance().getTokenBean().userId;
        }
        // The loading state stays until onGetUserInfo shows content or onError with type 0 shows
        // the failure page.
        rootPageStatusLL.showLoading();
        userInfoPresenter.getUserInfo();

        userInfoPresenter.setUpdateImageCallBack(new AccountUserInfoPresenter.UpdateImageCallBack() {
            @Override
            public void onSuccess(String avatar) {
                // Skips the update if the user has not loaded yet. The onError branch below is
                // empty, so a failed image update is not reported here.
                if (userBean != null) {
                    userBean.avatar = avatar;
                    GearImageLoad.getSingleton(getContext()).load(avatar, avatarIV);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        avatarIV.setUseDefaultStyle(false);
        initHeadBarViews();
        initImageSelector();
    }

    private void initHeadBarViews() {
        getGearBaseToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_save) {
                    // verify has already copied the edited name and email into userBean. A new
                    // bean is built so that only userId, email, name and avatar are sent.
                    if (verify()) {
                        showProgressDialog("正在执行...");
                        UserBean sendUserBean = new UserBean();
                        sendUserBean.userId = userBean.userId;
                        sendUserBean.email = userBean.email;
                        sendUserBean.name = userBean.name;
                        sendUserBean.avatar = userBean.avatar;
                        userInfoPresenter.updateUserInfo(sendUserBean);
                    }
                    // The save item is consumed even when verification fails. The error shown on
                    // the field is the only feedback.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }


    private void initImageSelector() {
        // One selector serves all three image flows. Crop defaults to a 200x200 output, and each
        // permission method resets isCrop before selecting.
        gearImageSelector = new GearImageDefaultSelector(this);
        gearImageSelector.uploadAPI(new OtherNetAPI())
                .isCrop(true)
                .cropOutSize(200, 200)
                .imageSelectListener(new AbsGearImageSelector.OnImageSelectListener() {
                    @Override
                    public void onSuccessUploadImage(String imageKey) {
                        // Only the avatar flow stores the uploaded key. License and identity
                        // selections update nothing here.
                        if (imageSelectorId == R.id.avatarIV) {
                            userBean.avatar = imageKey;
                            GearImageLoad.getSingleton(getActivity()).setErrorResId(R.mipmap.xtx);
                            GearImageLoad.getSingleton(getActivity()).load(imageKey, avatarIV);
                        }
                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets EasyPermissions match the request code and call the
        // @AfterPermissionGranted method when every permission was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @AfterPermissionGranted(RC_CAMERA_PERM_0)
    public void verifyPermissionForAvatar() {
        String[] perms = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // If all three permissions are held, the selector opens at once. Otherwise the request is
        // made with RC_CAMERA_PERM_0, and after a grant EasyPermissions calls this method again,
        // which then takes the first branch.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {

            // Have permission, do the thing!
            imageSelectorId = R.id.avatarIV;
            gearImageSelector.isCrop(true);
            gearImageSelector.selectorImage();
        }
        else {
            // Ask for the permissions
            EasyPermissions.requestPermissions(
                    this,
                    "程序需要打开摄像头权限和访问存储空间权限",
                    RC_CAMERA_PERM_0, perms);
        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_1)
    public void verifyPermissionForLicense() {
        String[] perms = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Have permission, do the thing!
            imageSelectorId = R.id.licenseIV;
            // License images are selected without cropping. isCrop is reset because the avatar
            // flow may have left it true.
            gearImageSelector.isCrop(false);
            gearImageSelector.selectorImage();
        }
        else {
            // Ask for the permissions
            EasyPermissions.requestPermissions(
                    this,
                    "程序需要打开摄像头权限和访问存储空间权限",
                    RC_CAMERA_PERM_1, perms);
        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_2)
    public void verifyPermissionForZM() {
        String[] perms = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Have permission, do the thing!
            imageSelectorId = R.id.identityIV;
            gearImageSelector.isCrop(false);
            gearImageSelector.selectorImage();
        }
        else {
            // Ask for the permissions
            EasyPermissions.requestPermissions(
                    this,
                    "程序需要打开摄像头权限和访问存储空间权限",
                    RC_CAMERA_PERM_2, perms);
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_info_update;
    }

    @OnClick({R.id.avatarIV,
            R.id.licenseIV,
            R.id.identityIV,
            R.id.login_out_btn,
            R.id.toUpdatePassword,
            R.id.toUpdatephome})
    public void onViewClicked(View view) {
        // Each image tap starts its permission flow. The other cases navigate, and logout and
        // phone-update also finish this screen.
        switch (view.getId()) {
            case R.id.avatarIV:
                verifyPermissionForAvatar();
                break;
            case R.id.licenseIV:
                verifyPermissionForLicense();
                break;
            case R.id.identityIV:
                verifyPermissionForZM();
                break;
            case R.id.toUpdatePassword:
                startActivity(AccountPasswordUpdateActivity.startIntent(getActivity()));
                break;
            case R.id.login_out_btn:
                // Stored account data is cleared first, then the Authorization header is blanked
                // so later requests carry no token. Only after that are LoginEvent(1) and the
                // broadcast sent, and finally this screen is closed and the login screen opened.
                AccountDataRepository.instance().clearAllData();
                ApiConnectionFactory.getInstance().addHead("Authorization", "");

                EventBus.getDefault().post(new LoginEvent(1));
                sendBroadcast(new Intent("com.calrevo.haoyijian.ACTION_LOGIN_OUT"));
                finish();
                startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                break;
            case R.id.toUpdatephome:
                // Without a login, the user is sent to the login screen instead of the phone
                // update. This screen finishes in both cases.
                if (!AccountDataRepository.instance().isLogin()) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                } else {
                    startActivity(AccountUpdatePhoneActivity.startIntent(getActivity()));
                }
                finish();
        }
    }


    @Override
    public void onError(int type, String error) {
        super.onError(type, error);
        // Only type 0 errors replace the page with a failure state. The null check covers a
        // callback arriving after the views were unbound.
        if (type == 0 && rootPageStatusLL != null) {
            rootPageStatusLL.showFailed(error, null);
        }
    }

    @Override
    public void onGetUserInfo(UserBean userBean) {
        // Returns early if the views are already unbound. Otherwise the received bean becomes the
        // cached userBean used by save and verify.
        if (rootPageStatusLL == null) {
            return;
        }
        rootPageStatusLL.showContent();
        this.userBean = userBean;
        // Text fields are filled only for non-empty values, while the avatar load is always
        // issued.
        if (!TextUtils.isEmpty(this.userBean.name)) {
            nameET.setText(this.userBean.name);
        }
        if (!TextUtils.isEmpty(this.userBean.mobile)) {
            mobileET.setText(this.userBean.mobile);
        }
        if (!TextUtils.isEmpty(this.userBean.email)) {
            emailET.setText(this.userBean.email);
        }
        GearImageLoad.getSingleton(getContext()).load(userBean.avatar, avatarIV);
    }


    @Override
    public void onSuccessUpdate(UserBean userBean) {
        dismissProgressDialog();
        ToastUtils.showError("更新成功", getApplication());
        // Subscribers are told through LoginEvent(0) before the screen closes.
        EventBus.getDefault().post(new LoginEvent(0));
        finish();

    }


    /**
     * Returns true only for a loaded user, a non-empty name that StringUtil.stringFilter leaves
     * unchanged, and a non-empty, well-formed email. The name is checked first, so an email error
     * appears only for a valid name. For example, if the filter turned "Tom!" into "Tom", the
     * strings would differ and the name error would show.
     */
    private boolean verify() {
        if (userBean == null) {
            return false;
        }

        // The edited text is written into the cached bean before any check, so the bean holds the
        // edits even when verification fails.
        userBean.name = nameET.getText().toString();
        userBean.email = emailET.getText().toString();

        boolean isVerify = false;
        String newNamestr = StringUtil.stringFilter(userBean.name);
        if (!TextUtils.isEmpty(nameET.getText()) && userBean.name.equals(newNamestr)) {
            if (TextUtils.isEmpty(emailET.getText())) {
                emailET.setError("邮箱不能为空!");
                emailET.requestFocus();
            }
            else if (!VerifyUtils.isEmail(emailET.getText().toString())) {
                emailET.setError("邮箱格式不对!");
                emailET.requestFocus();
            }
            else {
                isVerify = true;
            }
        }
        else {
            nameET.setError("姓名不可包含特殊符号!");
            nameET.requestFocus();
        }


        return isVerify;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, gallery and crop results are handed to the selector so it can finish selection
        // and upload.
        gearImageSelector.onActivityResult(requestCode, resultCode, data);
    }

    public void result(String outString) {
        // Expects an image file path. An empty path shows a toast and stops.
        if (StringUtil.isEmpty(outString)) {
            ToastUtil.show(this, "请重新选择图片!", 0);
            return;
        }
        if (userInfoPresenter != null) {
            // The decoded file is sent Base64-encoded with the stored apply-token credentials.
            // Nothing is sent if decoding fails or no apply token is stored.
            Bitmap bitmap = BitmapFactory.decodeFile(outString);
            if (bitmap != null) {
                String base64 = BitmapUtils.bitmapToBase64(bitmap);
                if (AccountDataRepository.instance() != null && AccountDataRepository.instance().getApplyTokenBean() != null) {
                    ApplyTokenBean bean = AccountDataRepository.instance().getApplyTokenBean();
                    userInfoPresenter.updateDate(bean.user_id, bean.access_token_apply, base64);
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // Closes this screen when a received LoginEvent reports a logout.
        if (event.isLoginOut()) {
            finish();
        }
    }

}
