/*
 * Screen for letting a vehicle in: it shows the plate photo and plate number passed in the
 * launching Intent, plus any duty driver details, and collects extra photos from the phone camera
 * grid and one snapshot from a connected camera. On confirm, initOrder runs each image through
 * updateImage, which compresses and watermarks it, queues it as base64 in UploadDBMessage and
 * returns a relative server path. It then builds one of two request beans depending on is_linshi,
 * hands it to ApplyComeOutCarPresenter and starts UploadSerice. The presenter's success callback
 * deletes the local files, stores the extra paths under the returned order id and closes with
 * result code 10032. bossConfig.camera decides which photo sections appear and whether an extra
 * image is required.
 */
package com.calrevo.hyj.module.apply.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.mylhyl.superdialog.SuperDialog;
import com.calrevo.hyj.R;
import com.calrevo.hyj.adapter.GridViewAddImgesAdpter;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.bleconnet.activity.ShowCameraActivity;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.apply.bean.req.GetInitOrder;
import com.calrevo.hyj.module.apply.bean.req.GetInitOrderByUnregistered;
import com.calrevo.hyj.module.apply.bean.rsp.BossConfig;
import com.calrevo.hyj.module.apply.bean.rsp.DutyDriver;
import com.calrevo.hyj.module.apply.bean.rsp.InOrder;
import com.calrevo.hyj.module.apply.dateutils.Dates;
import com.calrevo.hyj.module.apply.presenter.ApplyComeOutCarPresenter;
import com.calrevo.hyj.module.offline.manager.UploadDBMessage;
import com.calrevo.hyj.module.offline.service.UploadSerice;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.ImageViewTool;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.zxy.tiny.Tiny;

import quarono.base.QuaroNoInstances;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import per.sue.gear2.cache.GearDataStorageCache;
import per.sue.gear2.controll.AbsGearImageSelector;
import per.sue.gear2.controll.GearImageDefaultSelector;
import per.sue.gear2.utils.BitmapUtils;
import per.sue.gear2.utils.SingleClick;

public class OfficialCar extends HYJActivity {
    //车牌图片路径
    public String path;
    /**
     * Read from the "number" extra; shown on screen and sent as plateNumber in both request types.
     */
    public String plateNumber;
    /**
     * JSON of a DutyDriver. It is parsed twice: once in onInitialize for display, and again in
     * initOrder for the request ids.
     */
    public String driverInfo;
    //水印
    public String projectTitle;
    // 路径
    public String savePaht;

    /**
     * Sent as dumpCompany in both request types.
     */
    public String dumper_company;
    /**
     * Defaults to 0 when the launching Intent lacks "projectId".
     */
    public int projectId;
    /**
     * The value 1 selects the unregistered-vehicle request and hides the driver rows; any other
     * value takes the registered path.
     */
    public int is_linshi;
    /**
     * Taken from the Dates singleton. onInitialize reads its camera fields without a check, so it
     * must already be set when this screen opens.
     */
    private BossConfig bossConfig;
    @Bind(R.id.btn_print_dis)
    Button mBtnPrintDis;
    @Bind(R.id.iv_plate_number)
    ImageView ivPlateNumber;
    @Bind(R.id.tv_car_number)
    TextView tvCarNumber;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_cars_boss)
    TextView tvCarsBoss;
    @Bind(R.id.tv_driver)
    TextView tvDriver;
    @Bind(R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @Bind(R.id.ll_car_boss)
    LinearLayout llCarBoss;
    @Bind(R.id.ll_car_driver)
    LinearLayout llCarDriver;
    @Bind(R.id.ll_car_mobile)
    LinearLayout llCarMobile;
    @Bind(R.id.gv_image)
    GridView gvImage;
    /**
     * Relative server paths of the extra images from the latest initOrder. It is assigned only
     * when at least one path was produced, and the success callback stores it against the order
     * id.
     */
    public String[] extraImgPath;
    /**
     * Each entry maps "path" to a local photo file. The grid adapter holds this same list
     * instance, so after carHopperPicture it must be changed in place rather than reassigned.
     */
    private List<Map<String, Object>> datas;
    GearImageDefaultSelector gearImageDefaultSelector;
    public ApplyComeOutCarPresenter comeOutCarPresenter;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    @Bind(R.id.iv_camera_img)
    ImageView ivCameraImg;
    @Bind(R.id.tv_connect_status)
    TextView tvConnectStatus;
    @Bind(R.id.btn_crame)
    Button btnCrame;
    /**
     * Camera identifier from the Intent; used to query connection status and to launch
     * ShowCameraActivity.
     */
    public String uid;
    /**
     * Local file path returned by ShowCameraActivity. It is uploaded as one more extra image and
     * deleted after success.
     */
    String snapshot;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout mRlBack;
    /**
     * Read once in onInitialize; both the camera button and cameraDialog decide from this stored
     * value.
     */
    public boolean cameraStatus;
    public GearDataStorageCache gearDataStorageCache;
    @Bind(R.id.ll_camera)
    LinearLayout ll_camera;
    @Bind(R.id.ll_hi_camera)
    LinearLayout ll_hi_camera;
    @Bind(R.id.rl_right_text)
    RelativeLayout rl_right_text;
    @Bind(R.id.tv_right_txt)
    TextView mtvRightTxt;

    /**
     * Reads every Intent extra first, because the view setup, the driver parsing and the camera
     * checks that follow all depend on them.
     */
    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        gearDataStorageCache = GearDataStorageCache.instance();
        comeOutCarPresenter = new ApplyComeOutCarPresenter();
        driverInfo = getIntent().getStringExtra("driverInfo");
        plateNumber = getIntent().getStringExtra("number");
        path = getIntent().getStringExtra("path");
        savePaht = getIntent().getStringExtra("savepath");
        projectTitle = getIntent().getStringExtra("projectTitle");
        dumper_company = getIntent().getStringExtra("dumper_company");
        projectId = getIntent().getIntExtra("projectId", 0);
        is_linshi = getIntent().getIntExtra("is_linshi", 0);
        bossConfig = Dates.getInstance().getBossConfig();
        uid = getIntent().getStringExtra("uid");
        mtvRightTxt.setText("取消");
        mtvRightTxt.setTextColor(getResources().getColor(R.color.blue));
        // The back button is hidden, so the right-hand text, whose handler only calls finish, is
        // the way to leave without placing an order.
        mRlBack.setVisibility(View.GONE);
        rl_right_text.setVisibility(View.VISIBLE);
        // The label turns green only when the camera already reports as connected; otherwise the
        // layout's default text stays.
        cameraStatus = QuaroNoInstances.getInstance().getCameraStatus(uid);
        if (cameraStatus) {
            tvConnectStatus.setText("摄像头已经连接");
            tvConnectStatus.setTextColor(getResources().getColor(R.color.greenDark));
        }
        tvCarNumber.setText(plateNumber);
        // This list is replaced again in carHopperPicture before any photo can be added.
        datas = new ArrayList<>();
        Glide.with(getApplicationContext()).load(path)
                .into(ivPlateNumber);
        mTvTitle.setText(projectTitle);
        tvUserName.setText(AccountDataRepository.instance().getApplyTokenBean().user_name);
        // Temporary vehicles have no duty driver, so the captain, driver and phone rows are hidden
        // and driverInfo is not read.
        if (is_linshi == 1) {
            llCarBoss.setVisibility(View.GONE);
            llCarDriver.setVisibility(View.GONE);
            llCarMobile.setVisibility(View.GONE);
        } else {
            if (!StringUtil.isEmpty(driverInfo)) {
                // Every part of the parsed driver may be absent, so each part is checked before
                // its text is set.
                DutyDriver dutyDriver = GsonUtil.GsonToBean(driverInfo, DutyDriver.class);
                if (dutyDriver != null) {
                    if (dutyDriver.captain != null) {
                        tvCarsBoss.setText(dutyDriver.captain.username);
                    }
                    if (dutyDriver.user != null) {
                        tvDriver.setText(dutyDriver.user.username);
                        tvDriverPhone.setText(dutyDriver.user.mobile);
                    }
                    if (dutyDriver.car != null && is_linshi != 1) {
                        // The plate label gains the hopper volume in parentheses with "m³", with
                        // the number formatted by StringUtil.getBigDecimal.
                        tvCarNumber.setText(plateNumber + "(" + StringUtil.getBigDecimal(String.valueOf(dutyDriver.car.carhopper)) + "m³)");
                    }
                }
            }
        }

        mBtnPrintDis.setOnClickListener(new View.OnClickListener() {

            @Override
            @SingleClick
            public void onClick(View view) {
                initOrder();
            }


        });
        comeOutCarPresenter.setInitCallBack(new ApplyComeOutCarPresenter.InitOrderCallBack() {
            @Override
            public void onSuccess(String initOrder) {
                dismissProgressDialog();
                // Local files are deleted first. extraImgPath holds server paths rather than those
                // files, so the store below still has what it needs.
                deleteImage(); //释放图片
                //存入数据
                if (extraImgPath != null && extraImgPath.length > 0) {
                    // The response JSON is parsed only to obtain orderId, which becomes the cache
                    // key.
                    InOrder inOrder = GsonUtil.GsonToBean(initOrder, InOrder.class);
                    if (gearDataStorageCache != null) {
                        // For example, an order id of 57 stores the paths under the key "57",
                        // joined by StringUtil.convertArrayToString.
                        gearDataStorageCache.storeString(String.valueOf(inOrder.orderId), StringUtil.convertArrayToString(extraImgPath));
                    }
                }
                resultSite();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog closes and the error message is toasted. The screen stays
                // open, so the user can press confirm again.
                dismissProgressDialog();
                ToastUtil.show(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
            }
        });
        rl_right_text.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // A value of 0 or 3 hides the phone photo grid and 1 or 4 shows it. Any other value, such
        // as 2, keeps the layout's default visibility. camera_setting controls the snapshot
        // section below in the same way.
        if (bossConfig.camera.extra_picture_setting == 0 || bossConfig.camera.extra_picture_setting == 3) {
            ll_camera.setVisibility(View.GONE);
        } else if (bossConfig.camera.extra_picture_setting == 1 || bossConfig.camera.extra_picture_setting == 4) {
            ll_camera.setVisibility(View.VISIBLE);
        }
        if (bossConfig.camera.camera_setting == 0 || bossConfig.camera.camera_setting == 3) {
            ll_hi_camera.setVisibility(View.GONE);
        } else if (bossConfig.camera.camera_setting == 1 || bossConfig.camera.camera_setting == 4) {
            ll_hi_camera.setVisibility(View.VISIBLE);
        }
        // Runs last, because it wires the grid and camera button to views and fields set above.
        carHopperPicture();
    }
    /**
     * 初始化订单
     */

    public void initOrder() {
        // The progress dialog opens before the images are processed, because updateImage
        // compresses each one synchronously on this thread.
        showProgressDialog("进场放行中。。。");
        if (is_linshi == 1) {
            GetInitOrderByUnregistered getInitOrder = new GetInitOrderByUnregistered();
            getInitOrder.projectId = projectId;
            getInitOrder.dumpCompany = dumper_company;
            getInitOrder.username = AccountDataRepository.instance().getApplyTokenBean().user_name;
            getInitOrder.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
            getInitOrder.plateNumber = plateNumber;
            getInitOrder.projectTitle = projectTitle;
            getInitOrder.isLinshi = 1;
            //车牌
            getInitOrder.imgPath = updateImage(savePaht, false);
            ArrayList<String> stringList = new ArrayList<>();
            //相机拍摄的图片
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    Map<String, Object> map = datas.get(i);
                    if (map != null) {
                        String filePath = (String) map.get("path");
                        if (!StringUtil.isEmpty(filePath)) {
                            Log.d("pathxxxx", filePath);
                            // Each stored photo becomes one uploaded path, and the return value of
                            // updateImage is added as it is.
                            stringList.add(updateImage(filePath, true));
                        }
                    }
                }
            }
            // The snapshot is added only when updateImage produced a path for it.
            if (!StringUtil.isEmpty(snapshot)) {
                String snapshotUrl = updateImage(snapshot, true);
                if (!StringUtil.isEmpty(snapshotUrl)) {
                    stringList.add(snapshotUrl);
                }
            }
            // If no image produced a path, extraImgPath keeps whatever value it already held.
            if (stringList.size() > 0) {
                extraImgPath = stringList.toArray(new String[stringList.size()]);
            }
            // A value of 2 in either setting makes an extra image required. For example, with
            // camera_setting 2 and no photos, extraImgPath stays null, the dialog closes,
            // cameraDialog prompts the user and no request is sent. The plate image has already
            // been queued by this point.
            if (bossConfig != null && (bossConfig.camera.extra_picture_setting == 2 || bossConfig.camera.camera_setting == 2)) {
                if (extraImgPath == null) {
                    dismissProgressDialog();
                    cameraDialog();
                    return;
                }
                if (extraImgPath.length <= 0) {
                    dismissProgressDialog();
                    cameraDialog();
                    return;
                }
            }
            // The request carries only relative paths. UploadSerice then sends the images queued
            // in UploadDBMessage.
            comeOutCarPresenter.getInitOrderLinShi(getInitOrder);
            //上传图片
            startService(new Intent(getApplicationContext(), UploadSerice.class));
            // Returns so the registered-vehicle request below is not also sent.
            return;
        }
        // Registered path: same image handling, but the request also carries captain, car company,
        // hopper and driver ids taken from driverInfo.
        GetInitOrder getInitOrder = new GetInitOrder();
        getInitOrder.projectId = projectId;
        getInitOrder.projectTitle = projectTitle;
        getInitOrder.dumpCompany = dumper_company;
        getInitOrder.username = AccountDataRepository.instance().getApplyTokenBean().user_name;
        getInitOrder.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
        getInitOrder.plateNumber = plateNumber;
        ArrayList<String> stringList = new ArrayList<>();
        //车牌
        getInitOrder.imgPath = updateImage(savePaht, false);
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                Map<String, Object> map = datas.get(i);
                if (map != null) {
                    String filePath = (String) map.get("path");
                    if (!StringUtil.isEmpty(filePath)) {
                        Log.d("pathxxxx", "压缩前:" + filePath);
                        stringList.add(updateImage(filePath, true));
                    }
                }
            }
        }
        if (!StringUtil.isEmpty(snapshot)) {
            String snapshotUrl = updateImage(snapshot, true);
            if (!StringUtil.isEmpty(snapshotUrl)) {
                stringList.add(snapshotUrl);
            }

        }

        if (!StringUtil.isEmpty(driverInfo)) {
            DutyDriver dutyDriver = GsonUtil.GsonToBean(driverInfo, DutyDriver.class);
            if (dutyDriver != null) {
                if (dutyDriver.captain != null) {
                    getInitOrder.captainId = dutyDriver.captain.id;
                    getInitOrder.captainName = dutyDriver.captain.username;
                }
                if (dutyDriver.car != null) {
                    getInitOrder.carCompanyId = dutyDriver.car.company_id_FK;
                    getInitOrder.carCompanyTitle = dutyDriver.car.company;
                    getInitOrder.carhopper = dutyDriver.car.carhopper;
                }
                if (dutyDriver.user != null) {
                    getInitOrder.driverId = dutyDriver.user.id;
                    getInitOrder.driverName = dutyDriver.user.username;
                }
                // carId is read from the top-level car_id_FK, so it is set even when the nested
                // car object is absent.
                getInitOrder.carId = dutyDriver.car_id_FK;
            }
        }
        if (stringList.size() > 0) {
            extraImgPath = stringList.toArray(new String[stringList.size()]);
        }
        // Same rule as the unregistered path: when either setting is 2, no extra image means no
        // request.
        if (bossConfig != null && (bossConfig.camera.extra_picture_setting == 2 || bossConfig.camera.camera_setting == 2)) {
            if (extraImgPath == null) {
                dismissProgressDialog();
                cameraDialog();
                return;
            }
            if (extraImgPath.length <= 0) {
                dismissProgressDialog();
                cameraDialog();
                return;
            }

        }
        comeOutCarPresenter.GetInitOrder(getInitOrder);
        //上传图片
        startService(new Intent(getApplicationContext(), UploadSerice.class));
    }

    /**
     * The phone camera result arrives here: each new file path is added to datas as a "path" map,
     * and the grid is refreshed.
     */
    private void initImageSelector() {
        gearImageDefaultSelector.imageSelectListener(new AbsGearImageSelector.OnImageSelectListener() {
            @Override
            public void onSuccessGetImage(String filePath) {
                super.onSuccessGetImage(filePath);
                Map<String, Object> stringMap = new HashMap<>();
                stringMap.put("path", filePath);
                datas.add(stringMap);
                gridViewAddImgesAdpter.notifyDataSetChanged();
            }

            @Override
            public void onSuccessUploadImage(String serverPath) {
            }
        });
    }

    public void carHopperPicture() {
        // The selector must exist before initImageSelector registers its listener on it, and datas
        // must exist before the adapter is given it.
        datas = new ArrayList<>();
        gearImageDefaultSelector = new GearImageDefaultSelector(getActivity());
        initImageSelector();
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, getContext());
        gvImage.setAdapter(gridViewAddImgesAdpter);
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any grid cell opens the phone camera; the clicked position is ignored.
                gearImageDefaultSelector.toCamera();
            }
        });
        btnCrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cameraStatus && uid != null) {
                    // The request code 10041 is the one onActivityResult checks for to accept the
                    // snapshot.
                    startActivityForResult(ShowCameraActivity.startIntent(getActivity(), uid), 10041);
                } else {
                    ToastUtil.show(getApplicationContext(), "请先配置摄像头", Toast.LENGTH_SHORT);
                }
            }
        });


    }

    /**
     * Builds the upload name, compresses and watermarks the bitmap, then queues it as base64 in
     * UploadDBMessage and returns the relative path. If any step throws, the exception is printed,
     * nothing is queued and null is returned.
     */
    public String updateImage(String filePath, boolean hasWeek) {
        try {
            String time = "";
            String week = "";
            String nowDate = "";
            String waterTitle = projectTitle;
            Date date = new Date();
            String imageName = "";
            time = DateUtils.dateFormat(date, "yyyyMMdd");
            nowDate = DateUtils.dateFormat(date, "yyyy-MM-dd HH:mm:ss");
            if (hasWeek) {
                // EEEE yields the full weekday name, which is appended after three spaces to the
                // project title in the watermark.
                week = DateUtils.dateFormat(date, "EEEE");
                waterTitle = projectTitle + "   " + week;
            }
            // Dashes are removed from the UUID, leaving 32 hex characters, and the first 13 are
            // kept, giving for instance "uploader/<yyyyMMdd>/<13 hex chars>.png".
            imageName = UUID.randomUUID().toString().replace("-", "").substring(0, 13) + ".png";
            String relativePath = "uploader/" + time + "/" + imageName;
            Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
            // compressSync runs on the calling thread with default Tiny options, so initOrder
            // waits for each image in turn.
            Bitmap bitmap = Tiny.getInstance().source(filePath).asBitmap().withOptions(options).compressSync().bitmap;
            // The watermark carries the title text and the current date-time; the bitmap keeps its
            // compressed width and height.
            bitmap = ImageViewTool.addWatermarkBitmap2(bitmap, waterTitle, bitmap.getWidth(), bitmap.getHeight(), nowDate);
            //base64
            String base64 = BitmapUtils.bitmapToBase64(bitmap);
            ImageData data = new ImageData();
            data.path = relativePath;
            data.pic = "data:image/jpeg;base64," + base64;
            data.userId = "135";
            data.token = AccountDataRepository.instance().getApplyTokenBean().access_token_apply;
            try {
                data.inTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only queued here; the actual sending is done by UploadSerice, which initOrder starts
            // after the request.
            UploadDBMessage.getInstance().insertImageData(data);
            return relativePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes the grid photos, the snapshot, the plate upload file and the displayed plate image.
     * Any exception is swallowed, so a failure partway silently skips the files that remain.
     */
    public void deleteImage() {
        try {
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    Map<String, Object> map = datas.get(i);
                    if (map != null) {
                        String filePath = (String) map.get("path");
                        if (!StringUtil.isEmpty(filePath)) {
                            File file = new File(filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
            }
            if (!StringUtil.isEmpty(snapshot)) {
                File file = new File(snapshot);
                if (file.exists()) {
                    file.delete();
                }
            }

            //车牌
            if (!StringUtil.isEmpty(savePaht)) {
                File file = new File(savePaht);
                if (file.exists()) {
                    file.delete();
                }
            }
            if (!StringUtil.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The positive button prefers the connected camera when camera_setting is non-zero and falls
     * back to the phone camera when extra_picture_setting is non-zero. If both are 0, it does
     * nothing. Exceptions are swallowed.
     */
    private void cameraDialog() {
        new SuperDialog.Builder(OfficialCar.this)
                .setMessage("请添加车辆图片",getResources().getColor(R.color.redDark))
                .setPositiveButton("确认",getResources().getColor(R.color.blueDark), new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (cameraStatus && bossConfig.camera.camera_setting != 0) {
                                if (cameraStatus && uid != null) {
                                    startActivityForResult(ShowCameraActivity.startIntent(getActivity(), uid), 10041);
                                } else {
                                    ToastUtil.show(getApplicationContext(), "请先配置摄像头", Toast.LENGTH_SHORT);
                                }
                            } else if (bossConfig.camera.extra_picture_setting != 0) {

                                gearImageDefaultSelector.toCamera();
                            }
                        } catch (Exception e) {

                        }
                    }
                }).build();
    }

    /**
     * The result code 10032 is what the launching screen receives after a successful order.
     */
    public void resultSite() {
        setResult(10032);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with both request and result code 10041 is treated as a camera snapshot,
        // and data is read without a check in that case. Anything else is passed to the phone
        // image selector.
        if (10041 == requestCode && 10041 == resultCode) {
            snapshot = data.getStringExtra("snapshot");
            Glide.with(getApplicationContext()).load(snapshot)
                    .into(ivCameraImg);
        } else {
            if (gearImageDefaultSelector != null)
                gearImageDefaultSelector.onActivityResult(requestCode, resultCode, data);
        }

        // The superclass still sees every result after this screen has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public int getLayoutResId() {
        // Layout whose ids the generated ViewBinder looks up.
        return R.layout.activity_official_car;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
