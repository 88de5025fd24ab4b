/*
 * Loads and updates the signed-in user's profile and uploads profile images. The constructor reads
 * the current user id from AccountDataManager once, and getUserInfo uses that id. On success,
 * updateUserInfo copies the returned avatar and name into the cached UserInfo, writes it to shared
 * preferences as JSON and stores the UserBean in AccountDataRepository before telling the view.
 * Image results go through a separately set UpdateImageCallBack instead of the view, and results
 * reach the view only after setView has been called.
 */
package com.calrevo.hyj.module.accont.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.google.gson.Gson;
import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.offline.api.OfflineApplyNetAPI;
import com.calrevo.hyj.module.offline.presenter.AdditionalRecordingPresenter;
import com.calrevo.hyj.project.module.account.api.AccountNetAPI;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.oss.OssManager;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import per.sue.gear2.presenter.AbsPresenter;
import per.sue.gear2.ui.IBaseView;

import rx.Subscriber;

public class AccountUserInfoPresenter extends AbsPresenter {
    private static final String TAG = "LoginPresenter";

    /**
     * onGetUserInfo receives a fetched profile and onSuccessUpdate an updated one after it has
     * been cached; errors and completion arrive through the IBaseView methods.
     */
    public interface View extends IBaseView {
        void onGetUserInfo(UserBean bean);

        void onSuccessUpdate(UserBean bean);
    }

    private AccountNetAPI accountAPI;
    private OfflineApplyNetAPI offlineApplyNetAPI;
    private UserBean userBean;
    private View view;
    /**
     * Null when no UserInfo was cached at construction, and nothing in this class refreshes it
     * later, so a login after construction is not seen.
     */
    private String userId;
    /**
     * Receives image results from both updateDate overloads; while it is null those results are
     * dropped.
     */
    private UpdateImageCallBack updateImageCallBack;

    public UpdateImageCallBack getUpdateImageCallBack() {
        return updateImageCallBack;
    }

    public void setUpdateImageCallBack(UpdateImageCallBack updateImageCallBack) {
        this.updateImageCallBack = updateImageCallBack;
    }

    /**
     * Captures the user id once, turning userInfo.getId() into text with String.valueOf; the field
     * stays null if no UserInfo exists yet.
     */
    public AccountUserInfoPresenter() {
        accountAPI = new AccountNetAPI();
        offlineApplyNetAPI = new OfflineApplyNetAPI();
        UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
        if (userInfo != null)
            userId = String.valueOf(userInfo.getId());
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * 功能：根据用户 id 获取用户信息
     */
    public void getUserInfo() {
        // Failures reach the view with code 0, which lets it tell them apart from update failures,
        // which use 1.
        accountAPI.getUserInfo(userId).subscribe(new Subscriber<UserBean>() {
            @Override
            public void onCompleted() {
                if (view != null) {
                    view.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onError(0, e.getMessage());
                }
            }

            @Override
            public void onNext(UserBean bean) {
                if (view != null) {
                    view.onGetUserInfo(bean);
                }
            }
        });
    }

    /**
     * 功能：更新用户信息
     */
    public void updateUserInfo(UserBean bean) {
        accountAPI.updateUserInfo(bean).subscribe(new Subscriber<UserBean>() {
            @Override
            public void onCompleted() {
                if (view != null) {
                    view.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Code 1 marks an update failure, as opposed to the 0 used by getUserInfo.
                    view.onError(1, e.getMessage());
                }
            }

            @Override
            public void onNext(UserBean b) {
                // All caching sits inside the view check, so an update result is persisted only
                // while a view is attached.
                if (view != null) {
                    if (b != null) {
                        UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
                        // The server's avatar and name overwrite the cached UserInfo before it is
                        // serialised, so the JSON stored under HYJ_USER_INFO reflects the update.
                        userInfo.setAvatar(b.avatar);
                        userInfo.setUsername(b.name);
                        SharedPreferencesUtils.getInstance().set("HYJ_USER_INFO", new Gson().toJson(userInfo));
                        AccountDataManager.getInstance().storeTokenBeans();
                    }
                    // Runs even when b is null, so the repository receives whatever the response
                    // held.
                    AccountDataRepository.instance().storeUserBean(b);
                    view.onSuccessUpdate(b);
                }
            }
        });
    }

    /**
     * Decodes the image at uri and, if decoding gives a bitmap, uploads it through OssManager to
     * the path from StringUtil.getUploadPicPath(), reporting to updateImageCallBack. A null bitmap
     * ends the call without any callback, and FileNotFoundException is thrown when the resolver
     * cannot open uri.
     */
    public void updateDate(Context context, String token, String type, String key, Uri uri) throws FileNotFoundException {
        ImageData imageData = new ImageData();
        imageData.path = token;
        imageData.imagePath = key;
        Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
        if (bitmap != null) {
            // The OSS client is initialised on every call, with the Shenzhen endpoint, before the
            // upload starts.
            OssManager mOssService = OssManager.getInstance().init(context, "oss-cn-shenzhen.aliyuncs.com",
                    "YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET", "");
            // The upload is asynchronous, so updateDate returns before onSuccess or onError fires.
            mOssService.asyncPutImage(StringUtil.getUploadPicPath(), bitmap, new AdditionalRecordingPresenter.ImageDataUploadListener() {
                @Override
                public void onError(Throwable e, ImageData mImageData) {
                    if (updateImageCallBack != null) {
                        updateImageCallBack.onError(e);
                    }
                }

                @Override
                public void onSuccess(String path, ImageData mImageData) {
                    if (updateImageCallBack != null) {
                        updateImageCallBack.onSuccess(path);
                    }
                }
            });
        }

    }

    /**
     * From Android 10 (API 29) on, decodes through the ContentResolver and closes the stream with
     * try-with-resources. Below that, it treats the uri path as a file path, so a content uri
     * whose path is not a real file yields null. It also returns null whenever the data cannot be
     * decoded.
     */
    public Bitmap loadFromUri(Context context, Uri cropUri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try (InputStream inputStream = resolver.openInputStream(cropUri)) {
                return BitmapFactory.decodeStream(inputStream);
            }
        } else {
            return BitmapFactory.decodeFile(cropUri.getPath());
        }
    }

    /**
     * onSuccess receives the uploaded path or the string returned by getImage, and onError
     * receives the failure.
     */
    public interface UpdateImageCallBack {
        void onError(Throwable e);

        void onSuccess(String path);
    }

    /**
     * Requests an image through OfflineApplyNetAPI.getImage, passing type, k and img unchanged,
     * and forwards each emitted string to onSuccess; completion is ignored.
     */
    public void updateDate(int type, String k, String img) {
        offlineApplyNetAPI.getImage(type, k, img).subscribe(new Subscriber<String>() {
            @Override
            public void onError(Throwable e) {
                if (updateImageCallBack != null) {
                    updateImageCallBack.onError(e);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(String s) {
                if (updateImageCallBack != null) {
                    updateImageCallBack.onSuccess(s);
                }
            }
        });
    }
}
