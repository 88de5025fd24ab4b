/*
 * Shows and edits the signed-in user's account: name, phone, avatar and the FDD verification state
 * for a person and for a company. onInitialize registers with EventBus, asks
 * AccountUserInfoPresenter for the profile (answered in onGetUserInfo) and asks
 * AccountLoginPresenter for the verification flags (showFDDVerifyView). Each bound row's click
 * lands in click, which dispatches by view id. An avatar change runs a permission check, a
 * chooser, the camera or gallery launcher and a UCrop crop, then onActivityResult hands the
 * cropped picture to result for upload. A verification runs fddVerify, a web page in
 * FddWebActivity, then syncFDDVerify, which refreshes the flags; userBean, filled by
 * onGetUserInfo, is the state that the name and save paths edit.
 */
package com.calrevo.hyj.project.module.account.view;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.mylhyl.superdialog.SuperDialog;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.FddVerifyCompanyInfoAct;
import com.calrevo.hyj.activity.FddVerifyInfoAct;
import com.calrevo.hyj.activity.FddWebActivity;
import com.calrevo.hyj.api.OtherNetAPI;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.accont.presenter.AccountUserInfoPresenter;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.project.module.setting.api.SettingApi;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.project.utils.DialogUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.utils.ToastUtils;
import com.yalantis.ucrop.UCrop;
import com.zhangke.zlog.ZLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import per.sue.gear2.controll.AbsGearImageSelector;
import per.sue.gear2.controll.GearImageDefaultSelector;
import per.sue.gear2.controll.GearImageLoad;

public class AccountInfoAct extends HYJActivity implements AccountUserInfoPresenter.View {
    /**
     * Request code checked in onActivityResult next to REQUEST_SELECT_PICTURE; the launchers below
     * report through their own callbacks instead.
     */
    private static final int REQUEST_TAKE_PHOTO = 101;
    protected String outString;
    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * activity is started. TakePicture writes into the Uri passed to launch, so the callback crops
     * currentPhotoUri, which takePhoto sets before launching.
     */
    private final ActivityResultLauncher<Uri> takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean success) {
            if (success) {
                // 在 success 为 true 的情况下，可以通过 currentPhotoUri 获取拍摄后的照片的 Uri
                startCrop(currentPhotoUri);
            }
        }
    });
    /**
     * The view fields below are assigned by AccountInfoAct$$ViewBinder and nulled again on unbind.
     */
    ImageButton mFDD;
    RelativeLayout rv_back;
    RelativeLayout rl_my_info;
    RelativeLayout rl_my_icon;
    RelativeLayout rl_name;
    RelativeLayout rl_update_phone;
    RelativeLayout rl_update_pwd;
    CircleImageView avatarIV;
    TextView tv_user_name;
    TextView tv_iphone;
    TextView tvPerson, tvCompany;
    Button btn_save;
    /**
     * The profile last delivered to onGetUserInfo. It stays null until then, and the name, save
     * and avatar-update paths check it before use.
     */
    private UserBean userBean;
    private AccountUserInfoPresenter userInfoPresenter;
    SettingApi settingApi;
    private static final int REQUEST_SELECT_PICTURE = 100;
    /**
     * Compared with R.id.avatarIV in the upload listener, so an upload result only reaches the
     * avatar when this holds that id.
     */
    private int imageSelectorId;
    private GearImageDefaultSelector gearImageSelector;
    /**
     * Set by takePhoto and read in the TakePicture callback. It is overwritten on each new photo.
     */
    private Uri currentPhotoUri;  // 用于保存拍摄的照片的 Uri
    AccountLoginPresenter presenter;
    /**
     * Gallery result: a picture is cropped only when the picker returned RESULT_OK with a data
     * Uri. A cancelled pick does nothing.
     */
    private final ActivityResultLauncher<Intent> selectPictureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Uri selectedImageUri = result.getData().getData();
            if (selectedImageUri != null) {
                // 裁剪选取的照片
                startCrop(selectedImageUri);
            }
        }
    });

    /**
     * Builds the Intent that callers use to open this screen.
     */
    public static Intent startAccountInfoAct(Context context) {
        return new Intent(context, AccountInfoAct.class);
    }


    /**
     * Created in a field initializer, so this Handler is tied to the looper of the thread that
     * builds the activity. Message what == 1 carries the uploaded picture path in obj, and the
     * avatar is loaded from the media host with that path appended.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String url = (String) msg.obj;
                Glide.with(getContext().getApplicationContext()).load("https://source.media.example/" + url).error(ContextCompat.getDrawable(getActivity(), R.mipmap.xtx)).into(avatarIV);
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.act_account_info;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // EventBus throws when an object registers twice, so registration is skipped if it already
        // happened; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userInfoPresenter = new AccountUserInfoPresenter();
        settingApi = new SettingApi();
        presenter = new AccountLoginPresenter(this);
        // The view is set before getUserInfo so that the presenter has this activity to report the
        // profile to.
        userInfoPresenter.setView(this);
        userInfoPresenter.getUserInfo();
        gearImageSelector = new GearImageDefaultSelector(this);

        // Uploads made through this selector are cropped to 200 by 200. A returned url containing
        // "http" is loaded as is, and any other url is treated as a path on the media host.
        gearImageSelector.uploadAPI(new OtherNetAPI()).isCrop(true).cropOutSize(200, 200).imageSelectListener(new AbsGearImageSelector.OnImageSelectListener() {
            @Override
            public void onSuccessUploadImage(String url) {

                if (imageSelectorId == R.id.avatarIV) {
                    if (url.contains("http")) {
                        Glide.with(getContext().getApplicationContext()).load(url).error(ContextCompat.getDrawable(getActivity(), R.mipmap.xtx)).into(avatarIV);
                    } else {
                        Glide.with(getContext().getApplicationContext()).load("https://source.media.example/" + url).error(ContextCompat.getDrawable(getActivity(), R.mipmap.xtx)).into(avatarIV);
                    }
                }
            }
        });

        userInfoPresenter.setUpdateImageCallBack(new AccountUserInfoPresenter.UpdateImageCallBack() {
            @Override
            public void onSuccess(String picture) {
                // The new picture path is saved into the profile and sent to the server only when
                // a profile has already arrived. The avatar is refreshed through the handler in
                // either case.
                if (userBean != null) {
                    userBean.avatar = picture;
                    userInfoPresenter.updateUserInfo(userBean);
                }
                Message msg = new Message();
                msg.what = 1;
                msg.obj = picture;
                handler.sendMessage(msg);

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // Fills the verification labels and badge as soon as the screen opens.
        showFDDVerifyView();
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.rv_back:
                finish();
                break;
            case R.id.btn_save:

                // verify copies the name shown on screen into userBean and fails when userBean is
                // null. That check keeps the copy below from reading a null profile; only userId,
                // email, name and avatar are sent.
                if (verify()) {
                    showProgressDialog("正在执行...");
                    UserBean bean = new UserBean();
                    bean.userId = userBean.userId;
                    bean.email = userBean.email;
                    bean.name = userBean.name;
                    bean.avatar = userBean.avatar;
                    userInfoPresenter.updateUserInfo(bean);
                }

                break;
            case R.id.rl_my_info:

                // Without stored login data the user is sent to the login screen instead of the
                // account details.
                UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
                if (userInfo == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                } else {
                    startActivity(AccountMsgAct.startAccountMsgAct(getContext()));
                }
                break;
            case R.id.rl_my_icon:
                verifyPermissionForAvatar();

                break;
            case R.id.rl_name:
                showUpdateName();
                break;
            case R.id.rl_update_phone:

                UserInfo userInfo1 = AccountDataManager.getInstance().getUserInfo();
                if (userInfo1 == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                } else {
                    showDialog();
                }
                break;
            case R.id.rl_update_pwd:
                startActivity(AccountPwdUpdateAct.startAccountPwdUpdateAct(getContext()));

                break;
            case R.id.rl_fdd_verify: {
                // The label is compared with the text that showFDDVerifyView writes when the
                // person is verified. A match shows the stored verification info; anything else,
                // including the initial text, starts a new person verification.
                if ("已认证".equals(tvPerson.getText().toString())) {
                    startActivity(new Intent(getContext(), FddVerifyInfoAct.class));
                } else {
                    fddVerify(1, 2);
                }
                break;
            }
            case R.id.rl_fdd_verify_info:
                // Same decision for the company label, starting verification with status 2.
                if ("已认证".equals(tvCompany.getText().toString())) {
                    startActivity(new Intent(getContext(), FddVerifyCompanyInfoAct.class));
                } else {
                    fddVerify(2, 2);
                }
                break;
        }
    }

    /**
     * status is forwarded to presenter.FDDVerify together with the user's id and
     * companyPrincipalType. The click handler passes 1 for the person row and 2 for the company
     * row.
     */
    public void fddVerify(int status, int companyPrincipalType) {


        // The explanation dialog is only built when the camera permission is not granted yet. Both
        // permission callbacks dismiss it, so it never outlives the request.
        final Dialog dialog = !XXPermissions.isGranted(this, Contants.PermissionsUtils.CAMERA) ? DialogUtils.permissionPrompt(getActivity(), "相机权限使用说明", "用于扫描二维码、拍照等场景") : null;
        XXPermissions.with(this).permission(Contants.PermissionsUtils.CAMERA).request(new OnPermissionCallback() {


            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                // A partial grant stops here, so the verification request is only sent once every
                // requested permission is granted.
                if (!allGranted) {
                    return;
                }
                if (presenter != null && AccountDataManager.getInstance().getUserInfo() != null) {

                    int personId = AccountDataManager.getInstance().getUserInfo().getId();
                    //1：个人认证  2：机构认证
                    presenter.FDDVerify(status, personId, companyPrincipalType, new AccountLoginPresenter.OnFDDVerify() {
                        @Override
                        public void onSuccess(String responseBody) {
                            dismissProgressDialog();
                            if (!StringUtil.isEmpty(responseBody)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(responseBody);
                                    // The response's url field is Base64 text. The decoded string
                                    // opens FddWebActivity only when it contains "http"; otherwise
                                    // nothing is opened. A missing url field raises JSONException,
                                    // which is only printed.
                                    String encodedUrl = jsonObject.getString("url");
                                    String url = new String(Base64.decode(encodedUrl, Base64.DEFAULT));
                                    if (!StringUtil.isEmpty(url) && url.contains("http")) {
                                        Intent intent = new Intent(getContext(), FddWebActivity.class);
                                        intent.putExtra("URL", url);
                                        // Request code 1000 is matched in onActivityResult, where
                                        // result code 2000 delivers the return URL.
                                        startActivityForResult(intent, 1000);
                                    }
                                    ZLog.d("sss", url);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            dismissProgressDialog();
                        }
                    });
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                // When the user chose not to be asked again, the only way forward is the settings
                // page, so a dialog offers to open it. Otherwise a toast asks for the permission.
                if (doNotAskAgain) {
                    new SuperDialog.Builder(AccountInfoAct.this)
                            .setRadius(10)
                            .setCancelable(false)
                            .setTitle("权限提醒")
                            .setMessage("没有该定位权限，开启后您將获得相关服务。打开应用设置界面以修改应用权限")
                            .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                                @Override
                                public void onClick(View v) {
                                    XXPermissions.startPermissionActivity(AccountInfoAct.this, permissions);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .build();
                } else {
                    ToastUtils.showToast("为了更好的服务您,请你开启定位权限。");
                }
            }
        });
    }

    /**
     * UCrop.start(this) reports here with UCrop.REQUEST_CROP; those branches need RESULT_OK, so a
     * cancelled crop uploads nothing. FddWebActivity (request 1000) answers 2000 with the
     * verification's return URL, which is handed to syncFDDVerify.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the RESULT_OK block because 2000 is not RESULT_OK, so the verification
        // result never enters the picture branches.
        if (requestCode == 1000 && resultCode == 2000 && data != null) {
            syncFDDVerify(data.getStringExtra("url"));
        }

        if (resultCode == RESULT_OK) {
            Uri selectedImageUri = null;
            // The picker paths carry their picture as the Intent's data. The crop path reads its
            // output through UCrop.getOutput instead.
            if (data != null && data.getData() != null) {
                selectedImageUri = data.getData();
            }

            if (requestCode == REQUEST_SELECT_PICTURE) {
                // 裁剪选取的照片
                if (selectedImageUri != null) {
                    startCrop(selectedImageUri);
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO) {
                // 裁剪拍摄的照片
                if (selectedImageUri != null) {
                    startCrop(selectedImageUri);
                }
            } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
                // This is the file passed as the destination in startCrop.
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    // 上传裁剪后的头像
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        result("", resultUri);
                    } else {
                        result("", resultUri);
                    }
                }
            }
        }
    }

    /**
     * Requests the return URL with a fresh OkHttpClient. enqueue runs the call on OkHttp's own
     * threads and reports there: status 200 reloads the verification flags, any other status is
     * shown in a toast, and a network failure is ignored. The early return keeps the call from
     * running before onInitialize has created settingApi.
     */
    public void syncFDDVerify(String url) {
        if (settingApi == null) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                if (code == 200) {
                    showFDDVerifyView();
                } else {
                    ToastUtils.showToast("code:" + code);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });


    }

    /**
     * Does nothing until a presenter exists and login data is stored.
     */
    public void showFDDVerifyView() {
        if (presenter != null && AccountDataManager.getInstance().getUserInfo() != null) {
            int personId = AccountDataManager.getInstance().getUserInfo().getId();
            presenter.FDDCheckVerify(personId, new AccountLoginPresenter.OnFDDVerify() {
                @Override
                public void onSuccess(String responseBody) {
                    // Bodies of five characters or fewer are skipped, so for example "{}" (2
                    // characters) leaves the labels unchanged. getBoolean throws JSONException
                    // when isPerson or isCompany is missing, which leaves every view as it was.
                    if (!StringUtil.isEmpty(responseBody) && responseBody.length() > 5) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            boolean isPerson = jsonObject.getBoolean("isPerson");//个人是否已经认证
                            boolean isCompany = jsonObject.getBoolean("isCompany");//公司是否已经认证
                            if (tvPerson != null) {
                                if (isPerson) {
                                    tvPerson.setText("已认证");
                                } else {
                                    tvPerson.setText("未认证");
                                }
                            }
                            if (tvCompany != null) {
                                if (isCompany) {
                                    tvCompany.setText("已认证");
                                } else {
                                    tvCompany.setText("未认证");
                                }
                            }
                            // The badge shows the company image when the company is verified, even
                            // if the person is verified too. It shows the person image when only
                            // the person is verified, and it is hidden when neither is.
                            if (mFDD != null) {
                                if (isCompany) {
                                    mFDD.setVisibility(View.VISIBLE);
                                    mFDD.setImageResource(R.mipmap.fdd_verify_company);
                                } else if (isPerson) {
                                    mFDD.setVisibility(View.VISIBLE);
                                    mFDD.setImageResource(R.mipmap.fdd_verify_name);
                                } else {
                                    mFDD.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onError(Throwable t) {

                }
            });
        }
    }

    /**
     * A null Uri ends with a toast asking for a new picture. Otherwise the upload runs only with a
     * presenter and stored login data, sending the upload path, the user's token, the description
     * and the Uri to updateDate. Any exception it throws is swallowed, so a failed upload leaves
     * no trace here.
     */
    public void result(String description, Uri resultUri) {

        if (resultUri == null) {
            ToastUtil.show(getApplicationContext(), "请重新选择图片!", 0);
            return;
        }
        if (userInfoPresenter != null && AccountDataManager.getInstance().getUserInfo() != null) {
            UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
            if (userInfoPresenter != null) {
                try {
                    userInfoPresenter.updateDate(this, StringUtil.getUploadPicPath(), userInfo.getToken(), description, resultUri);
                } catch (Exception e) {

                }

            }
        }
    }


    /**
     * Only the camera permission is requested. onGranted opens the camera/album chooser without
     * checking allGranted, and a permanent denial offers the settings page.
     */
    public void verifyPermissionForAvatar() {
        String[] permissions = {"android.permission.CAMERA"};
        final Dialog dialog = !XXPermissions.isGranted(this, permissions) ? DialogUtils.permissionPrompt(getActivity(), "相机权限使用说明", "用于访问相册、拍照等场景") : null;
        XXPermissions.with(this).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                dialogButtonImage();

            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                if (doNotAskAgain) {
                    new SuperDialog.Builder(AccountInfoAct.this)
                            .setRadius(10)
                            .setCancelable(false)
                            .setTitle("权限提醒")
                            .setMessage("没有该定位权限，开启后您將获得相关服务。打开应用设置界面以修改应用权限")
                            .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                                @Override
                                public void onClick(View v) {
                                    XXPermissions.startPermissionActivity(AccountInfoAct.this, permissions);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .build();
                }
            }
        });


    }

    /**
     * 更新头像
     */
    private void dialogButtonImage() {
        // Positions 0 and 1 are handled in onItemClick; the third item has no action besides
        // closing the list.
        List<String> items = new ArrayList<>();
        items.add("相机");
        items.add("相册");
        items.add("取消");

        new SuperDialog.Builder(this)
                .setRadius(20)
                .setItems(items, new SuperDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            takePhoto();
                        } else if (position == 1) {
                            openGallery();
                        }
                    }
                }).build();
    }

    // 调用系统相册
    private void openGallery() {
        // ACTION_PICK on the external images collection. The result goes to selectPictureLauncher,
        // not to onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        selectPictureLauncher.launch(intent);
    }

    private void takePhoto() {
        // If the file cannot be created, the IOException is printed and the camera is not
        // launched, so currentPhotoUri may still hold an earlier photo.
        try {
            currentPhotoUri = createImageFile();
            takePictureLauncher.launch(currentPhotoUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Uri createImageFile() throws IOException {
        // The name is "JPEG_", a yyyyMMdd_HHmmss timestamp in the default locale and "_";
        // createTempFile adds a unique suffix and ".jpg", so two photos in the same second still
        // get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        // FileProvider only resolves this file when a provider with this authority, covering the
        // app's external pictures directory, is declared for the app. The camera app writes into
        // the returned content Uri.
        return FileProvider.getUriForFile(this, "com.calrevo.hyj.provider", imageFile);
    }

    /**
     * The destination is a file of the app. A 0.01:0.01 ratio is 1:1, so the output is
     * square; the circular dimmed layer only masks the preview.
     */
    private void startCrop(Uri sourceUri) {
        // Each crop targets the same cache file, so a new crop replaces the previous one.
        Uri destinationUri = createCroppedImageUri();
        UCrop.Options options = new UCrop.Options();
        options.setShowCropGrid(false);//裁剪框内部网格线
        options.withAspectRatio(0.01f, 0.01f);
        options.setCircleDimmedLayer(true);
        options.setShowCropFrame(false);
        // Free-style cropping lets the user resize the crop area, while the grid, the frame and
        // the bottom controls stay hidden.
        options.setFreeStyleCropEnabled(true);
        options.setHideBottomControls(true);
        UCrop.of(sourceUri, destinationUri)
                .withOptions(options) // 设置裁剪框为圆形
                .start(this);
    }

    /**
     * "cropped_image.jpg" in the app's cache: ucrop 2.2.0 writes the cropped picture to the
     * destination's path, so the destination is a file Uri.
     */
    private Uri createCroppedImageUri() {
        return Uri.fromFile(new File(getCacheDir(), "cropped_image.jpg"));
    }

    /**
     * Copies a cropped file into the shared image collection. The entry is inserted with
     * IS_PENDING set to 1 so it is hidden while being written, and the finally block sets it back
     * to 0, so it becomes visible even if the copy failed. The Uri has to be a file Uri, such as
     * the one from createCroppedImageUri, because its path is opened as a File.
     */
    private void saveCroppedImageToGallery(Uri croppedImageUri) {
        try {
            ContentResolver contentResolver = getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "cropped_image.jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            Uri contentUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (contentUri != null) {
                try (OutputStream out = contentResolver.openOutputStream(contentUri)) {
                    if (out != null) {
                        copyFileToOutputStream(new File(croppedImageUri.getPath()), out);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    contentResolver.update(contentUri, values, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; for a 2500-byte file it writes 1024, 1024
     * and then 452 bytes. Only the input stream is closed here, and the caller owns out.
     */
    public static void copyFileToOutputStream(File srcFile, OutputStream out) throws IOException {
        try (FileInputStream in = new FileInputStream(srcFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    @Override
    public void onGetUserInfo(UserBean bean) {
        try {
            // The whole body is wrapped in a catch-all, so a null bean or missing views fail
            // silently and leave the screen partly filled.
            userBean = bean;
            // An empty name keeps whatever text the view already had.
            if (!TextUtils.isEmpty(userBean.name)) {
                tv_user_name.setText(userBean.name);
            }

            if (bean.avatar != null) {
                // Avatar paths containing "/picture/" are served by the app host on port 8082 and
                // are loaded into the view by both Glide and GearImageLoad. Any other path is
                // loaded from the media host.
                if ((bean.avatar).contains("/picture/")) {
                    Glide.with(getContext().getApplicationContext()).load("https://www.media.example:8082/app" + bean.avatar).error(ContextCompat.getDrawable(getActivity(), R.mipmap.xtx)).into(avatarIV);
                    GearImageLoad.getSingleton(getActivity()).load("https://www.media.example:8082/app" + bean.avatar, avatarIV);

                } else {
                    Glide.with(getContext().getApplicationContext()).load("https://source.media.example/" + bean.avatar).error(ContextCompat.getDrawable(getActivity(), R.mipmap.xtx)).into(avatarIV);
                }
            }

            tv_iphone.setText(bean.mobile);
        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccessUpdate(UserBean bean) {
        dismissProgressDialog();
        per.sue.gear2.utils.ToastUtils.showError("更新成功", getApplication());
        // Posts LoginEvent(0) so EventBus subscribers elsewhere can react to the changed profile.
        EventBus.getDefault().post(new LoginEvent(0));

    }

    public void showUpdateName() {
        Dialog dialog;
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The field starts with the current name when the profile has arrived, and is empty
        // otherwise.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_et_name, null);
        EditText userName = (EditText) contentView.findViewById(R.id.et_user_name);
        if (userBean != null) {
            userName.setText(userBean.name);
        }

        TextView tvYes = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView tvCloseDialog = (TextView) contentView.findViewById(R.id.tv_clear);
        dialog = builder.create();
        // The dialog is shown before its content view is set, because the window is only set up
        // once show has run.
        dialog.show();
        dialog.getWindow().setContentView(contentView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this custom dialog bring up the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Dialog finalDialog = dialog;
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalDialog != null) {
                    // The dialog closes before validation, so a rejected name is reported by a
                    // toast after the dialog has gone.
                    finalDialog.dismiss();
                }
                if (tv_user_name != null && userName != null && !StringUtil.isEmpty(userName.getText().toString()) && userBean != null) {
                    String tempStr = userName.getText().toString();
                    String name = tempStr;
                    name = StringUtil.stringFilter(name);
                    // A name passes only if stringFilter changes nothing, e.g. an input it strips
                    // characters from is rejected.
                    if (!tempStr.equals(name)) {
                        ToastUtil.show(getContext(), "姓名不可包含特殊符号!", 0);
                    } else {
                        if (!StringUtil.isEmpty(tempStr)) {
                            userBean.name = tempStr;
                            // The name is saved in userBean, sent to the server and copied to the
                            // screen in one step, without waiting for the update to succeed.
                            userInfoPresenter.updateUserInfo(userBean);
                            tv_user_name.setText(userName.getText());
                        } else {
                            ToastUtil.show(getContext(), "姓名不能为空！", 0);
                        }
                    }
                }
            }
        });
        tvCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
            }
        });
    }

    private boolean verify() {
        if (userBean == null)
            return false;

        // The name on screen is written into userBean before it is checked, so a rejected name
        // still stays in userBean.
        userBean.name = tv_user_name.getText().toString();
        boolean isCorrect = true;
        String name = userBean.name;
        name = StringUtil.stringFilter(name);//过滤特殊字符
        // An empty name and a name that stringFilter would change both fail and mark the view with
        // the same error.
        if (TextUtils.isEmpty(tv_user_name.getText()) || !userBean.name.equals(name)) {
            tv_user_name.setError("姓名不可包含特殊符号!");
            tv_user_name.requestFocus();
            isCorrect = false;
        }
        return isCorrect;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without a threadMode, EventBus calls this on the thread that posted the event, whatever the
     * method's name suggests.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if ("updatePhone".equals(event)) {
            //更新手机号码
            if (tv_iphone != null && AccountDataManager.getInstance().getUserInfo() != null) {

                // Adding "" turns whatever getMobile returns into text for the view.
                tv_iphone.setText(AccountDataManager.getInstance().getUserInfo().getMobile() + "");
            }
        }
    }

    public void showDialog() {

        new SuperDialog.Builder(this)
                .setRadius(10)
                .setTitle("修改提示").setMessage("是否修改当前手机号？").setPositiveButton("确定", getActivity().getResources().getColor(R.color.blueDark),
                        new SuperDialog.OnClickPositiveListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), AccountSMSAct.class);
                                // The positive button passes the current mobile number and index 5
                                // to AccountSMSAct, then finishes this screen, so the user does
                                // not come back to it with the old number.
                                intent.putExtra("mobile", "" + AccountDataManager.getInstance().getUserInfo().getMobile());
                                intent.putExtra("index", 5);
                                startActivity(intent);
                                finish();
                            }
                        }).setNegativeButton("取消", getActivity().getResources().getColor(R.color.blueDark),
                        new SuperDialog.OnClickNegativeListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        }).build();
    }


}
