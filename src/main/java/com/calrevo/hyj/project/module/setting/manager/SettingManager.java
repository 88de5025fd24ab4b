/*
 * Manages app and web-package updates, the web-environment switch and log upload, all through one
 * lazily created shared instance. APK updates go from a version dialog to the browser or the app
 * store. Web packages are downloaded with FileDownloader, unpacked into two rotating folders and
 * recorded as JSON in SharedPreferences under "webLoadUrl" and "webVersionInfo". getLocUrl later
 * reads those records to choose which page a WebView opens. The dialog, progress bar and last
 * downloaded file name are kept in fields, so dialogShowUpdate and startDownLoad must run before
 * update and copyZip can use them.
 */
package com.calrevo.hyj.project.module.setting.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.biz.common.util.ZipUtils;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJApplicationLike;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.project.module.publicapi.PublicListener;
import com.calrevo.hyj.project.module.setting.bean.APPVersionInfo;
import com.calrevo.hyj.project.module.setting.bean.Caution;
import com.calrevo.hyj.project.module.setting.bean.LocWebInfo;
import com.calrevo.hyj.project.module.setting.bean.VersionInfo;
import com.calrevo.hyj.project.module.setting.bean.WebVersionInfo;
import com.calrevo.hyj.project.module.setting.bean.WebVersionPreference;
import com.calrevo.hyj.project.oss.OssManager;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.FileUtil;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.camer.SystemUtils;
import com.calrevo.hyj.view.FlikerProgressBar;
import com.zhangke.zlog.ZLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import per.sue.gear2.cache.GearDataStorageCache;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.utils.APPUtils;

public class SettingManager {
    /**
     * Log tag used by every download callback and by copyZip.
     */
    private static final String TAG = SettingManager.class.getName();

    /**
     * Created on first call to getInstance and then returned to every caller.
     */
    private static SettingManager instance;

    /**
     * Handle of the task started by startDownLoad; it is replaced on each call.
     */
    BaseDownloadTask singleTask;
    /**
     * 避免重复点击时间
     */
    private long mLastClickTime = 0;
    /**
     * Window in milliseconds used with mLastClickTime; only the update button in updateAPPVersion
     * checks it.
     */
    private int TIME_INTERVAL = 2000;
    /**
     * Id returned by start() in startDownLoad; it stays 0 until the first such download.
     */
    public int singleTaskId = 0;
    /**
     * Written in startDownLoad's blockComplete and read by copyZip, so copyZip only names the
     * right file after that callback has run.
     */
    private String fileName;
    /**
     * Bound by dialogShowUpdate and moved by the downloadWeb and startDownLoad callbacks, which
     * check it for null because a download can run with no dialog shown.
     */
    FlikerProgressBar progress;
    /**
     * Set only by dialogShowUpdate and dismissed by update(), which therefore needs that dialog to
     * have been shown; updateAPPVersion and dialogImage use local dialogs and never touch this
     * field.
     */
    Dialog dialog;
    /**
     * Held for callers through the setter and getter; no other method here reads it.
     */
    public APPVersionInfo versionInfo;

    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private SettingManager() {
    }

    /**
     * Checks for null a second time inside the class lock, so two threads that both see null do
     * not each build a manager.
     */
    public static SettingManager getInstance() {
        if (instance == null) {
            synchronized (SettingManager.class) {
                if (instance == null) {
                    instance = new SettingManager();
                }
            }
        }
        return instance;
    }

    /**
     * 下载APK
     *
     * @param context
     * @param downloadUrl
     */
    public void downloadAPK(final Context context, String downloadUrl) {
        // Always downloads again into the DOWNLOAD_PATH directory, where the library picks the
        // file name, reports progress up to 300 times and refreshes the speed every 400 ms.
        FileDownloader.getImpl().create(downloadUrl)
                .setPath(Contants.LoadURL.DOWNLOAD_PATH, true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setForceReDownload(true)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The logged percent is a fraction, for example 512 of 2048 bytes gives
                        // 0.25; it is only logged and not shown.
                        Log.e(TAG, "----->progress taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes
                                + ",percent:" + ((soFarBytes * 1.0) / (totalBytes * 1.0)) + ",speed:" + task.getSpeed());
                        super.progress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.e(TAG, "----------->blockComplete taskId:" + task.getId() + ",filePath:" + task.getPath()
                                + ",fileName:" + task.getFilename()
                                + ",speed:" + task.getSpeed() + ",isReuse:" + task.reuse());
                        // Read before the super call so the install step below uses the name of
                        // the file that was just written.
                        String filename = task.getFilename();
                        super.blockComplete(task);
                        // Only names containing ".apk" are handed to the installer; any other file
                        // is left in DOWNLOAD_PATH without further action.
                        if (filename.contains(".apk")) {
                            SystemUtils.installAPK(context, Contants.LoadURL.DOWNLOAD_PATH + filename);
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.e(TAG, "---------->completed taskId:" + task.getId() + ",isReuse:" + task.reuse());
                        super.completed(task);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Failures are logged and nothing else happens: no retry and no message to
                        // the user.
                        Log.e(TAG, "--------->error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                        super.error(task, e);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                    }

                }).start();
    }

    public void setVersionInfo(APPVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public APPVersionInfo getVersionInfo() {
        return versionInfo;
    }

    /**
     * Saves the tip type with today's date, then shows the update dialog; the update button opens
     * a download URL in the browser or the store page, and the dismiss button is hidden for forced
     * updates.
     */
    public void updateAPPVersion(final Context context, final APPVersionInfo info) {
        //保存更新提示和时间
        saveTipsType(info);

        // The dialog is built empty and its window content is replaced after show(), because the
        // window's content can only be set once the dialog has been shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_app, null);

        TextView tvVersion = (TextView) view.findViewById(R.id.tv_version);
        TextView tvDownloadSize = (TextView) view.findViewById(R.id.tv_download_size);
        TextView tvUpdateDesc = (TextView) view.findViewById(R.id.tv_update_desc);
        RelativeLayout rlUpdate = (RelativeLayout) view.findViewById(R.id.rl_update);
        Button btnUpdate = (Button) view.findViewById(R.id.btn_update);
        Button btnDis = (Button) view.findViewById(R.id.btn_dis);

        tvVersion.setText(info.version);
        tvUpdateDesc.setText(info.update_tips);
        // An empty size leaves whatever text the layout already holds.
        if (!StringUtil.isEmpty(info.size)) {
            tvDownloadSize.setText(info.size);
        }

        Dialog dialog = builder.create();
        dialog.show();

        // Touching outside does not close the dialog, so the user must choose one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(context.getDrawable(R.color.trans));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        // With update_type 1 only the update button remains, and the dialog stays open after it is
        // clicked.
        if (info.update_type == 1) {//强制更新
            btnDis.setVisibility(View.GONE);
        }

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: mLastClickTime starts at 0, so the first click passes; after a click
                // at 1000 ms, one at 2500 ms is ignored (1500 < 2000) and one at 3000 ms is
                // accepted.
                if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {
                    // A forced update keeps the dialog up, so the user can return to it after the
                    // browser or store opens.
                    if (info.update_type != 1) {//非强制更新
                        dialog.dismiss();
                    }
                    String downLoadUrl = null;
                    // package_addr with "http" and ".apk" is used as given; a relative ".apk" path
                    // gets source_host prepended, for example host H and "/a.apk" give "H/a.apk";
                    // anything without ".apk" leaves the URL null.
                    if (info.package_addr.contains("http") && info.package_addr.contains(".apk")) {
                        downLoadUrl = info.package_addr;
                    } else {
                        if (!info.package_addr.contains("http") && info.package_addr.contains(".apk")) {
                            downLoadUrl = info.source_host + info.package_addr;
                        }
                    }

                    if (!StringUtil.isEmpty(downLoadUrl)) {
                        // The APK is fetched through the browser with the URL_DOWNLOAD prefix, not
                        // through downloadAPK.
                        String openUrl = BaseUrl.APPLY.URL_DOWNLOAD + downLoadUrl;
                        APPUtils.openBrowser(context, openUrl);
                    } else {
                        // With no usable APK URL, the store page for this app's own package opens
                        // instead.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK lets startActivity work when context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    // Only accepted clicks move the timestamp, so ignored clicks do not extend the
                    // wait.
                    mLastClickTime = System.currentTimeMillis();
                }
            }
        });
        btnDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the local dialog created above; for forced updates this button is hidden.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * 保存更新提示和时间
     *
     * @param info
     */
    public void saveTipsType(APPVersionInfo info) {
        // Stores a Caution JSON, with today's date as yyyy-MM-dd and the tips type, under
        // "caution_update"; if formatting the date fails, the trace is printed and nothing is
        // stored.
        try {
            Caution cautionInfo = new Caution();
            cautionInfo.dateTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd");
            cautionInfo.type = info.update_tips_type;
            GearDataStorageCache.instance().storeString("caution_update", GsonUtil.GsonString(cautionInfo));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //弹窗 提示版本更新
    public void dialogShowUpdate(final Context context, final VersionInfo versionInfo) {
        // Unlike updateAPPVersion, this keeps the dialog and its progress bar in fields so that
        // update() and the download callbacks can reach them.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_apply, null);

        TextView tvVersion = (TextView) view.findViewById(R.id.tv_version);
        TextView tvDownloadSize = (TextView) view.findViewById(R.id.tv_download_size);
        TextView tvUpdateDesc = (TextView) view.findViewById(R.id.tv_update_desc);
        ImageView ivClear = (ImageView) view.findViewById(R.id.iv_clear);
        progress = (FlikerProgressBar) view.findViewById(R.id.pgsBar);
        RelativeLayout rlUpdate = (RelativeLayout) view.findViewById(R.id.rl_update);
        LinearLayout llDownload = (LinearLayout) view.findViewById(R.id.ll_download);
        Button btnUpdate = (Button) view.findViewById(R.id.btn_update);
        Button btnDis = (Button) view.findViewById(R.id.btn_dis);

        // memory is shown as the download size and remark as the description.
        tvVersion.setText(versionInfo.version);
        tvUpdateDesc.setText(versionInfo.remark);
        tvDownloadSize.setText(versionInfo.memory);

        // Replaces any dialog kept from an earlier call; only the newest one can be dismissed by
        // update().
        dialog = builder.create();
        dialog.show();

        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unpacks an already copied package or, if none exists, only records that a
                // download is wanted.
                update(context, versionInfo);
            }
        });
        btnDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Three outcomes: unpack the package found in PAGER_LOCAL_PATH and log out; do nothing when
     * unpacking returns more than 0; or, with no package file, mark isDownload 1 and save.
     */
    public void update(final Context context, VersionInfo info) {
        File apply = new File(Contants.LoadURL.PAGER_LOCAL_PATH + info.fileName);
        // apply is never null here; the real test is that a regular file named info.fileName
        // exists.
        if (apply != null && apply.exists() && apply.isFile()) {
            // Removing the old "dist" folder first picks the branch; both branches then run the
            // same unpack-and-logout steps, differing in which archive path they unzip.
            boolean delete = FileUtil.isDelete(Contants.LoadURL.PAGER_LOCAL_PATH + "dist");
            if (delete) {
                int unzipFolder = ZipUtils.unZipFolder(Contants.LoadURL.DOWNLOAD_PATH + info.fileName
                        , Contants.LoadURL.PAGER_LOCAL_PATH);
                // ZipUtils returns more than 0 on failure; the dialog then stays open and nothing
                // is saved.
                if (unzipFolder > 0) {
                    //解压失败
                } else {
                    if (info != null) {
                        // isUpdate 2 records the package as unpacked, unlike the 1 written by
                        // copyZip, and the whole info is saved as JSON under "webVersionInfo".
                        info.isUpdate = 2;
                        String s = GsonUtil.GsonString(info);
                        SharedPreferencesUtils.getInstance().set("webVersionInfo", s);
                    }
                    //解压成功 退出登录
                    dialog.dismiss();
                    // After unpacking, the user is logged out: account data cleared, the
                    // Authorization header blanked, LoginEvent(1) posted, the logout broadcast
                    // sent, user info cleared and the login screen opened.
                    AccountDataRepository.instance().clearAllData();

                    ApiConnectionFactory.getInstance().addHead("Authorization", "");
                    EventBus.getDefault().post(new LoginEvent(1));
                    context.sendBroadcast(new Intent("com.calrevo.haoyijian.ACTION_LOGIN_OUT"));
                    AccountDataManager.getInstance().clearUserInfo();
                    context.startActivity(UserLoginAct.startUserLoginAct(context));
                }
            } else {
                // Reached when the old "dist" folder could not be removed; it unzips from
                // PAGER_LOCAL_PATH over the existing contents.
                int unzipFolder = ZipUtils.unZipFolder(Contants.LoadURL.PAGER_LOCAL_PATH + info.fileName
                        , Contants.LoadURL.PAGER_LOCAL_PATH);
                if (unzipFolder > 0) {
                    //解压失败
                } else {
                    if (info != null) {
                        info.isUpdate = 2;
                        String s = GsonUtil.GsonString(info);
                        SharedPreferencesUtils.getInstance().set("webVersionInfo", s);
                    }
                    //解压成功 退出登录
                    dialog.dismiss();
                    AccountDataRepository.instance().clearAllData();

                    ApiConnectionFactory.getInstance().addHead("Authorization", "");
                    EventBus.getDefault().post(new LoginEvent(1));
                    context.sendBroadcast(new Intent("com.calrevo.haoyijian.ACTION_LOGIN_OUT"));
                    AccountDataManager.getInstance().clearUserInfo();
                    context.startActivity(UserLoginAct.startUserLoginAct(context));
                }
            }
        } else {
            String s;
            // No download starts here; the flag is only saved for the code that reads
            // "webVersionInfo".
            info.isDownload = 1;
            s = GsonUtil.GsonString(info);
            SharedPreferencesUtils.getInstance().set("webVersionInfo", s);
        }
    }

    /**
     * 下载WEB
     */
    public void downloadWeb(final WebVersionInfo webVersionInfo) {
        // The URL is source_host followed by web_url; the archive lands in DOWNLOAD_PATH, where
        // webUpdateVersion expects it under package_name.
        FileDownloader.getImpl().create(webVersionInfo.source_host + webVersionInfo.web_url)
                .setPath(Contants.LoadURL.DOWNLOAD_PATH, true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setForceReDownload(true)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e(TAG, "----->progress taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes
                                + ",percent:" + ((soFarBytes * 1.0) / (totalBytes * 1.0)) + ",speed:" + task.getSpeed());
                        super.progress(task, soFarBytes, totalBytes);
                        // Integer percent, for example 300 of 1200 bytes gives 300*100/1200 = 25.
                        if (progress != null)
                            progress.setProgress(soFarBytes * 100 / totalBytes);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        // Unpacking is started from blockComplete, which FileDownloader reports
                        // before completed sets the bar to 100; super is not called here.
                        webUpdateVersion(webVersionInfo);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.e(TAG, "---------->completed taskId:" + task.getId() + ",isReuse:" + task.reuse());
                        super.completed(task);
                        if (progress != null)
                            progress.setProgress(100);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e(TAG, "--------->error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                        super.error(task, e);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                    }

                }).start();
    }

    //解压WEB更新包并保存偏好
    public void webUpdateVersion(final WebVersionInfo webVersionInfo) {
        // Two slots are used: WEB_PATH_TWO holds the newest unpacked package and WEB_PATH_ONE the
        // one before it, and savePreference always points at WEB_PATH_TWO.
        File loadFile = new File(Contants.LoadURL.WEB_PATH_TWO + "/dist");
        // True when TWO/dist is missing, as on a first update; the archive then goes straight into
        // TWO with no rotation.
        if (!loadFile.exists() && !loadFile.isDirectory()) {
            //解压zip包
            int i = ZipUtils.unZipFolder(Contants.LoadURL.DOWNLOAD_PATH + webVersionInfo.package_name
                    , Contants.LoadURL.WEB_PATH_TWO);
            // On failure the archive stays in DOWNLOAD_PATH and the saved preference is left as it
            // was.
            if (i > 0) {
                //返回值>0，代表解压失败

            } else {
                //返回值<=0，代表解压成功
                //保存偏好  WEB_PATH2
                savePreference(webVersionInfo);
                //删除zip
                FileUtil.deleteFile(Contants.LoadURL.DOWNLOAD_PATH + webVersionInfo.package_name);
            }
        } else {
            // TWO already holds a package, so ONE must be absent or cleared before updateAddress
            // copies TWO into it.
            File loadOneFile = new File(Contants.LoadURL.WEB_PATH_ONE + "/dist");
            if (!loadOneFile.exists() && !loadOneFile.isDirectory()) {
                updateAddress(webVersionInfo);
            } else {
                //删除设备原数据
                boolean delete = FileUtil.isDelete(Contants.LoadURL.WEB_PATH_ONE);
                // If ONE cannot be deleted, nothing further happens and the downloaded archive
                // remains.
                if (delete) updateAddress(webVersionInfo);
            }
        }

    }

    //更新地址
    public void updateAddress(WebVersionInfo webVersionInfo) {
        // Rotates the slots: copy TWO into ONE, delete TWO, unzip the new archive into TWO, then
        // save; each step runs only if the one before it succeeded, so a failed copy leaves TWO
        // untouched.
        boolean copyFolder = FileUtil.copyFolder(
                Contants.LoadURL.WEB_PATH_TWO, Contants.LoadURL.WEB_PATH_ONE);
        if (copyFolder) {
            boolean delete = FileUtil.isDelete(Contants.LoadURL.WEB_PATH_TWO);
            if (delete) {
                //解压zip包
                int i = ZipUtils.unZipFolder(Contants.LoadURL.DOWNLOAD_PATH + webVersionInfo.package_name
                        , Contants.LoadURL.WEB_PATH_TWO);
                if (i > 0) {
                    //返回值>0，代表解压失败

                } else {
                    //返回值<=0，代表解压成功
                    //保存偏好
                    savePreference(webVersionInfo);
                    //删除zip
                    FileUtil.deleteFile(Contants.LoadURL.DOWNLOAD_PATH + webVersionInfo.package_name);
                }
            }
        }
    }

    //保存偏好
    public void savePreference(WebVersionInfo webVersionInfo) {
        // The saved entry always points at WEB_PATH_TWO/dist/index.html, the file getLocUrl checks
        // for before loading.
        WebVersionPreference webVersionPreference = new WebVersionPreference();
        webVersionPreference.webLocal = Contants.LoadURL.WEB_PATH_TWO + "/dist/index.html";
        webVersionPreference.titleAddress = Contants.LoadURL.WEB_PATH_TWO;
        webVersionPreference.webVersion = webVersionInfo.web_version;
        // Records the app version at save time together with the web version.
        webVersionPreference.appVersion = APPUtils.getAPPVersion(HYJApplicationLike.getContext());
        webVersionPreference.webVersionInfo = webVersionInfo;

        // getLocUrl, getWebInfo and envCut all read this "webLoadUrl" entry.
        SharedPreferencesUtils.getInstance().set("webLoadUrl", GsonUtil.GsonString(webVersionPreference));

        // A plain String event; subscribers must listen for String events to learn that the update
        // finished.
        EventBus.getDefault().post("updateComplete");
    }

    /**
     * 环境切换
     *
     * @param envInfo
     */
    public void envCut(int envInfo) {
        // Chooses the source copied into the environment folder: the bundled assets when no web
        // package is saved, or else the folder in titleAddress.
        String webLoadUrl = (String) SharedPreferencesUtils.getInstance()
                .get("webLoadUrl", "");
        if (StringUtil.isEmpty(webLoadUrl)) {
            //1、 删除 WEB_PATH_ENV
            FileUtil.isDelete(Contants.LoadURL.WEB_PATH_ENV);
            //2、从assets目录下将 BaseUrl.LOC_WEB_VERSION 拷贝到 WEB_PATH_ENV 目录下
            //sourceFile - assets下的目录       targetFile - 目标目录路径
            boolean copyAssets = FileUtil.copyAssetsFolder(BaseUrl.LOC_WEB_VERSION, Contants.LoadURL.WEB_PATH_ENV + "/" + BaseUrl.LOC_WEB_VERSION);
            //3、 替换baseConfig.js
            //4、 存到偏好环境loc地址
            if (copyAssets) switchingEnvironment(envInfo, 1);
        } else {
            // A null parse result or an empty titleAddress ends the method without changes.
            WebVersionPreference webVersionPreference =
                    GsonUtil.GsonToBean(webLoadUrl, WebVersionPreference.class);
            if (webVersionPreference != null) {
                String titleAddress = webVersionPreference.titleAddress;
                if (!StringUtil.isEmpty(titleAddress)) {
                    //1、 从偏好里获取titleAddress  拷贝至ENV的 BaseUrl.LOC_WEB_VERSION 目录下
                    boolean copyFolder = FileUtil.copyFolder(
                            titleAddress, Contants.LoadURL.WEB_PATH_ENV + "/" + BaseUrl.LOC_WEB_VERSION);
                    // Config 2 makes switchingEnvironment use the dist paths under WEB_PATH_ENV.
                    if (copyFolder) switchingEnvironment(envInfo, 2);
                }
            }
        }
    }

    /**
     * @param config 1 用asset环境，  2用文件环境
     */
    public void switchingEnvironment(int envInfo, int config) {

        // Config 1 edits baseConfig.js inside the LOC_WEB_VERSION folder and config 2 the one
        // under dist; each saves the matching index.html as "localEnvUrl", and other values change
        // only "getENVInfo".
        if (config == 1) {
            // Swaps the ENV_TYPE line from 'online_API' to 'beforehand_API'; a file without that
            // exact text is rewritten with its content unchanged.
            alterFile(Contants.LoadURL.WEB_PATH_ENV + "/" + BaseUrl.LOC_WEB_VERSION + "/static/baseConfig.js",
                    "const ENV_TYPE = 'online_API'", "const ENV_TYPE = 'beforehand_API'");
            SharedPreferencesUtils.getInstance().set("localEnvUrl"
                    , Contants.LoadURL.WEB_PATH_ENV + "/" + BaseUrl.LOC_WEB_VERSION + "/index.html");
        } else if (config == 2) {
            alterFile(Contants.LoadURL.WEB_PATH_ENV + "/dist/static/baseConfig.js",
                    "const ENV_TYPE = 'online_API'", "const ENV_TYPE = 'beforehand_API'");
            SharedPreferencesUtils.getInstance().set("localEnvUrl"
                    , Contants.LoadURL.WEB_PATH_ENV + "/dist/index.html");
        }

        // Runs after alterFile, which has just set "getENVInfo" to 2, so the value kept is
        // envInfo.
        SharedPreferencesUtils.getInstance().set("getENVInfo", envInfo);
    }

    //修改js
    public void alterFile(String url, String before, String after) {
        // Reads the whole file, swaps the text and writes it back; the read ends before the write
        // starts, so the same file can be both source and target.
        File file = new File(url);
        try {
            // 从读通道里读出
            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are rejoined with "\n", so a missing final newline is added and "\r\n"
                // endings become "\n".
                sb.append(line);
                sb.append("\n");
            }
            br.close();

            // 替换
            String s = sb.toString();
            // String.replace changes every literal occurrence; before is not a regex.
            s = s.replace(before, after);

            // 写入修改
            FileWriter fw = new FileWriter(file);
            fw.write(s);
            fw.close();
            // Set only after the write succeeds; an IOException prints its trace and leaves the
            // preference as it was.
            SharedPreferencesUtils.getInstance().set("getENVInfo", 2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void startDownLoad(final Context context, final VersionInfo versionInfo) {

        // Downloads versionInfo.package_addr into DOWNLOAD_PATH, always afresh, and keeps the task
        // so its id can be stored.
        singleTask = FileDownloader.getImpl().create(versionInfo.package_addr)
                .setPath(Contants.LoadURL.DOWNLOAD_PATH, true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setForceReDownload(true)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e(TAG, "----->progress taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes
                                + ",percent:" + ((soFarBytes * 1.0) / (totalBytes * 1.0)) + ",speed:" + task.getSpeed());
                        super.progress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.e(TAG, "----------->blockComplete taskId:" + task.getId() + ",filePath:" + task.getPath()
                                + ",fileName:" + task.getFilename()
                                + ",speed:" + task.getSpeed() + ",isReuse:" + task.reuse());
                        // Stored in the field because copyZip reads the name from there, not from
                        // versionInfo.
                        fileName = task.getFilename();
                        super.blockComplete(task);
                        if (progress != null)
                            progress.setProgress(100);
                        versionInfo.fileName = fileName;
                        // isDownload 2 marks the download as finished before copyZip saves the
                        // info.
                        versionInfo.isDownload = 2;
                        // The copy runs here instead of in completed, so the file is in
                        // PAGER_LOCAL_PATH before completed is reported.
                        copyZip(context, versionInfo);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.e(TAG, "---------->completed taskId:" + task.getId() + ",isReuse:" + task.reuse());
                        super.completed(task);
                        if (progress != null)
                            progress.setProgress(100);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e(TAG, "--------->error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                        super.error(task, e);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                    }

                });
        singleTaskId = singleTask.start();
    }

    /**
     * Copies DOWNLOAD_PATH/fileName into PAGER_LOCAL_PATH, deleting an earlier copy first; on
     * success it sets isUpdate 1, saves the info under "webVersionInfo" and returns true.
     */
    public boolean copyZip(Context context, VersionInfo versionInfo) {
        boolean isTrue = false;
        File file = new File(Contants.LoadURL.PAGER_LOCAL_PATH + fileName);
        // file is never null; only existence as a regular file decides whether an old copy must be
        // removed.
        if (file != null && file.exists() && file.isFile()) {
            boolean delete = file.delete();
            // If the old copy cannot be deleted, nothing is copied and false is returned.
            if (delete) {
                isTrue = FileUtil.copyFile(context, Contants.LoadURL.DOWNLOAD_PATH + fileName, Contants.LoadURL.PAGER_LOCAL_PATH);
                if (isTrue) {
                    String s;
                    versionInfo.isUpdate = 1;
                    s = GsonUtil.GsonString(versionInfo);
                    SharedPreferencesUtils.getInstance().set("webVersionInfo", s);
                } else {
                    // A failed copy is only logged; versionInfo is neither changed nor saved.
                    ZLog.d("aaa", "拷贝失败");
                }
            } else {
                Log.d(TAG, "copyZip: " + Contants.LoadURL.PAGER_LOCAL_PATH);
            }
        } else {
            isTrue = FileUtil.copyFile(context, Contants.LoadURL.DOWNLOAD_PATH + fileName, Contants.LoadURL.PAGER_LOCAL_PATH);
            if (isTrue) {
                String s;
                versionInfo.isUpdate = 1;
                s = GsonUtil.GsonString(versionInfo);
                SharedPreferencesUtils.getInstance().set("webVersionInfo", s);
            } else {
                ZLog.d("aaa", "拷贝失败");
            }
        }
        return isTrue;
    }

    //loc加载目录
    public String getLocUrl(Context context) {
        int getENVInfo = (int) SharedPreferencesUtils.getInstance().get("getENVInfo", 0);
        String localEnvUrl = (String) SharedPreferencesUtils.getInstance().get("localEnvUrl", "");
        // The override applies only when "getENVInfo" is non-zero and "localEnvUrl" is set.
        if (getENVInfo == 0 || StringUtil.isEmpty(localEnvUrl)) {

            String webLoadUrl = (String) SharedPreferencesUtils.getInstance().get("webLoadUrl", "");
            WebVersionPreference webVersionPreference = null;
            if (!StringUtil.isEmpty(webLoadUrl)) {
                webVersionPreference = GsonUtil.GsonToBean(webLoadUrl, WebVersionPreference.class);
            }

            // No saved package, or one without webLocal, falls back to the bundled page.
            if (webVersionPreference == null
                    || StringUtil.isEmpty(webVersionPreference.webLocal)) {
                //无更新包 显示loc
                return BaseUrl.HYJ_APPLY;
            } else {
                //检查文件是否存在
                File locfile = new File(webVersionPreference.webLocal);
                if (locfile != null && locfile.exists() && locfile.isFile()) {
                    // Reads app.txt from the same source getWebInfo chooses; with no app.txt or no
                    // range, the package is used without a version check.
                    String webINfo = getWebInfo(context);
                    if (!StringUtil.isEmpty(webINfo)) {
                        LocWebInfo locWebInfo = GsonUtil.GsonToBean(webINfo, LocWebInfo.class);
                        if (locWebInfo != null) {
                            String insideVersionMin = locWebInfo.insideVersionMin;
                            String insideVersionMax = locWebInfo.insideVersionMax;
                            if (!StringUtil.isEmpty(insideVersionMin)
                                    && !StringUtil.isEmpty(insideVersionMax)) {
                                // Both bounds must be decimal integers; Integer.parseInt throws
                                // NumberFormatException for anything else.
                                int min = Integer.parseInt(insideVersionMin);
                                int max = Integer.parseInt(insideVersionMax);
                                int version = APPUtils.getAPPVersion(context);
                                Log.d("qqq", "min:" + min + "--max:" + max + "--app:" + version);
                                //区间内 使用
                                if (version >= min && version <= max) {

                                } else {
                                    SharedPreferencesUtils.getInstance().set("webLoadUrl", "");
                                    return BaseUrl.HYJ_APPLY;
                                }
                            }
                        }
                    }
                    // Above API 29 the stored path is used as is; otherwise its first 20
                    // characters are replaced by the sdcard prefix, so a 25-character path keeps
                    // its last 5.
                    if (Build.VERSION.SDK_INT > 29) {
                        return toWebViewUrl("file://" + webVersionPreference.webLocal);
                    } else {
                        int length = webVersionPreference.webLocal.length();
                        if (length > 20) {
                            String url = "file:///mnt/sdcard/" + webVersionPreference.webLocal.substring(20);
                            return toWebViewUrl(url);
                        } else {
                            // Paths of 20 characters or fewer cannot be cut and fall back to the
                            // bundled page.
                            return BaseUrl.HYJ_APPLY;
                        }
                    }
                } else {
                    //下载已成功，现文件不存在
                    if (StringUtil.isEmpty(webVersionPreference.blackWebVersion)) {
                        SharedPreferencesUtils.getInstance().set("webLoadUrl", "");
                    }
                    return BaseUrl.HYJ_APPLY;
                }
            }
        } else {
            // The override is still passed through toWebViewUrl, so file paths become local HTTP
            // URLs.
            return toWebViewUrl(localEnvUrl);
        }
    }

    /**
     * 文件URL转换为WebView可访问的URL
     *
     * @param originalUrl 原始URL
     * @return 转换后的URL
     */
    public String toWebViewUrl(String originalUrl) {
        if (StringUtil.isEmpty(originalUrl)) {
            return originalUrl;
        }

        // 已经是http/https URL，直接返回
        if (originalUrl.startsWith("http://") || originalUrl.startsWith("https://")) {
            return originalUrl;
        }

        // 如果已经是/android_asset/开头的，直接返回
        if (originalUrl.startsWith("/android_asset/")) {
            return originalUrl;
        }

        // 转换绝对路径格式
        if (originalUrl.startsWith("file:///")) {
            // file:///path/to/file -> http://localhost:9183/path/to/file
            return "http://localhost:9183/" + originalUrl.substring(8);
        }

        if (originalUrl.startsWith("file://")) {
            // file://path/to/file -> http://localhost:9183/path/to/file
            String path = originalUrl.substring(7);
            return "http://localhost:9183/" + (path.startsWith("/") ? path.substring(1) : path);
        }

        if (originalUrl.startsWith("/")) {
            // /path/to/file -> http://localhost:9183/path/to/file
            return "http://localhost:9183/" + originalUrl.substring(1);
        }

        // 相对路径或其他格式，保持原样
        return originalUrl;
    }

    //获取app.txt信息
    public String getWebInfo(Context context) {
        // Follows the same choice as getLocUrl: the package's titleAddress/dist/app.txt when its
        // index file exists, otherwise the bundled app.txt in assets.
        String webLoadUrl = (String) SharedPreferencesUtils.getInstance().get("webLoadUrl", "");
        WebVersionPreference webVersionPreference = null;
        if (!StringUtil.isEmpty(webLoadUrl)) {
            webVersionPreference = GsonUtil.GsonToBean(webLoadUrl, WebVersionPreference.class);
        }
        String readString = null;
        if (webVersionPreference == null
                || StringUtil.isEmpty(webVersionPreference.webLocal)) {
            //无更新包  读取assets的app.txt
            readString = FileUtil.readStringFromAssets(context, BaseUrl.LOC_WEB_VERSION + "/app.txt");
        } else {
            //更新包已下载
            //检查文件是否存在
            File locfile = new File(webVersionPreference.webLocal);
            if (locfile != null && locfile.exists() && locfile.isFile()) {
                //去相应地址下读取app.txt
                readString = FileUtil.readString(webVersionPreference.titleAddress + "/dist/app.txt", "UTF-8");
            } else {
                //下载已成功，现文件不存在  读取assets的app.txt
                readString = FileUtil.readStringFromAssets(context, BaseUrl.LOC_WEB_VERSION + "/app.txt");
            }
        }
        return readString;
    }

    //获取2的app.txt信息
    public String getWebTWOInfo() {
        // Unlike getWebONEInfo, there is no assets fallback; a missing file gives null.
        File twofile = new File(Contants.LoadURL.WEB_PATH_TWO + "/dist/app.txt");
        if (twofile != null && twofile.exists() && twofile.isFile()) {
            return FileUtil.readString(Contants.LoadURL.WEB_PATH_TWO + "/dist/app.txt", "UTF-8");
        }
        return null;
    }

    //获取1的app.txt信息
    public String getWebONEInfo(Context context) {
        // Falls back to the bundled app.txt when slot ONE holds no package.
        File onefile = new File(Contants.LoadURL.WEB_PATH_ONE + "/dist/app.txt");
        if (onefile != null && onefile.exists() && onefile.isFile()) {
            return FileUtil.readString(Contants.LoadURL.WEB_PATH_ONE + "/dist/app.txt", "UTF-8");
        }
        return FileUtil.readStringFromAssets(context, BaseUrl.LOC_WEB_VERSION + "/app.txt");
    }

    //图片加载弹窗
    public void dialogImage(Context context, String address) {
        // Shows the image at address full-size; tapping it, or going back because the dialog is
        // cancelable, closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.imagedialogview, null);

        ImageView ivHead = view.findViewById(R.id.imageview_head_big);
        // Glide loads the image into the view asynchronously, so the dialog can open before the
        // image appears.
        Glide.with(context).load(address).into(ivHead);
        Dialog dialog = builder.create();
        dialog.show();

        dialog.setCancelable(true);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(context.getDrawable(R.color.trans));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });
    }

    public void uploadFileLog(Context context, PublicListener listener) {
        // Zips the DCIM/log folder into DOCUMENTS as a timestamp-named archive, then uploads it to
        // applog/<mobile>/<timestamp>.zip.
        String path = context.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() +
                "/log/";

        String zipPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        String dateFormat = null;
        try {
            dateFormat = DateUtils.dateFormat(new Date(), "yyyyMMddHHmmss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Nothing is uploaded and the listener is not called when zipping fails.
        boolean zipFolder = FileUtil.ZipFolder(path, zipPath, dateFormat);
        if (zipFolder) {
            // Without a logged-in user the method returns silently; the zip stays on disk and the
            // listener is never called.
            if (AccountDataManager.getInstance().getUserInfo() == null) {
                return;
            }
            String filepath = "applog" + "/" + AccountDataManager.getInstance().getUserInfo().getMobile() + "/" +
                    dateFormat + ".zip";
            Log.d("xxx", "path:" + filepath);
            String uploadZip = zipPath + "/" +
                    dateFormat + ".zip";
            // OssManager is initialised on every call, just before asyncPutZIP.
            OssManager.getInstance().init(context.getApplicationContext(),
                    "oss-cn-shenzhen.aliyuncs.com",
                    "YOUR_OSS_ACCESS_KEY_ID",
                    "YOUR_OSS_ACCESS_KEY_SECRET",
                    ""
            ).asyncPutZIP(
                    filepath
                    , uploadZip, new PublicListener() {
                        @Override
                        public void onSuccess(String data) {
                            // The local zip is removed only after a successful upload; on error it
                            // stays and the error goes to the listener.
                            FileUtil.deleteFile(uploadZip);
                            if (listener != null) {
                                listener.onSuccess(data);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (listener != null) {
                                listener.onError(throwable);
                            }
                        }
                    });
        }
    }
}
