/*
 * Shows one admin's offline orders for a project, as either the not-uploaded or the uploaded list,
 * chosen by a radio group. It also starts plate recognition and shows whether the Bluetooth
 * printer is connected. Each reload runs cutQueryOrder on a worker thread, then sends message 1 to
 * the main-thread handler, which fills the adapter and clears isUpdate. Later radio toggles only
 * swap the cached lists until onPause or onResume set isUpdate again. A recognised plate is
 * forwarded, with the chosen shift (work) and the print-price flag, to
 * VehiclesReleaseUploadActivity. The printer label is driven by handler messages 4 and 5, EventBus
 * strings, and the result of the Bluetooth search screen.
 */
package com.calrevo.hyj.module.offline.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.kernal.plateid.CoreSetup;
import com.kernal.plateid.activity.PlateidCameraActivity;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.btprint.BtManager;
import com.calrevo.hyj.btprint.NewSearchBluetoothActivity;
import com.calrevo.hyj.module.offline.bean.AdminBean;
import com.calrevo.hyj.module.offline.bean.OrderBean;
import com.calrevo.hyj.module.offline.bean.ProjectSetting;
import com.calrevo.hyj.module.offline.manager.OfflinDateManager;
import com.calrevo.hyj.module.offline.presenter.AdditionalRecordingPresenter;
import com.calrevo.hyj.utils.FileUtil;
import com.calrevo.hyj.utils.ImageViewTool;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.view.popup.WorkPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SiteManagerActivity extends HYJActivity {

    @Bind(R.id.rv_project_list)
    RecyclerView mProjectList;
    @Bind(R.id.rl_back)
    RelativeLayout mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.ll_scan_plate)
    LinearLayout mScanPlate;
    @Bind(R.id.tv_booth_connect)
    TextView mTvBoothConnect;
    @Bind(R.id.rb_upload_no)
    RadioButton mRbUploadNo;
    @Bind(R.id.rb_upload_ok)
    RadioButton mRbUploadOk;
    @Bind(R.id.rg_isUpload)
    RadioGroup mRgIsUpload;
    @Bind(R.id.tv_select_work)
    TextView mTvSelectWork;

    private LinearLayoutManager mLinearLayoutManager;
    private BaseQuickAdapter<OrderBean, BaseViewHolder> mSiteManagerAdapter;
    private AdditionalRecordingPresenter mAdditionalRecordingPresenter;
    /**
     * Holds -1 when the intent carries no projectId extra.
     */
    int projectId;
    private String title;
    private List<OrderBean> mOrderBeans;
    private List<OrderBean> mOrderBeanUpload;
    private AdminBean admin;
    /**
     * -1 means no shift chosen yet; 3 is the day shift and 4 the night shift (both set from the
     * popup); 10 is used when the project has no shift selection. The value is sent on as the
     * "work" extra.
     */
    private int work= -1;
    private int isPrintPrice=1;
    /**
     * Sends no extras, so on this path title and admin are null and projectId is -1.
     */
    public static void startSelectSiteActivity(Activity activity) {
        Intent intent = new Intent(activity, SiteManagerActivity.class);
        activity.startActivity(intent);
    }

    /**
     * initDate must run before initUI and before any reload, because it creates the adapter that
     * the handler fills. The progress dialog shown here is dismissed only by handler message 1.
     */
    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        projectId = getIntent().getIntExtra("projectId", -1);
        admin = (AdminBean) getIntent().getSerializableExtra("admin");
        EventBus.getDefault().register(this);
        mTitle.setText(title);
        mAdditionalRecordingPresenter = new AdditionalRecordingPresenter();
        showProgressDialog("加载中...");
        initDate();
        initUI();
        // Asks for the printer state off the main thread; the answer comes back to the UI as
        // handler message 4 or 5.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        queryBoothStatus();
                    }
                }
        ).start();

    }
    /**
     * When work_type_setting is 1, work stays -1, so the first scan tap opens the shift popup. Any
     * other setting, or no setting at all, fixes work at 10 and hides the shift selector.
     * isPrintPrice is 1 when there is no setting.
     */
    private void initUI() {
        ProjectSetting setting= OfflinDateManager.getInstance().getSetting(projectId);
        if (setting!=null){
            //显示班次选择
            if (setting.work_type_setting==1){
                mTvSelectWork.setVisibility(View.VISIBLE);
            }else{
                work=10;
                //隐藏班次选择
                mTvSelectWork.setVisibility(View.GONE);
            }
            isPrintPrice=setting.print_price_setting;
        }else{
            isPrintPrice=1;
            work=10;

            //隐藏班次选择
            mTvSelectWork.setVisibility(View.GONE);
        }
        // onScanClick calls mWork, so this popup must exist before any click can arrive.
        mWork = new WorkPopupWindow(getApplicationContext());
        mWork.setOnItemClickListener(new WorkPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                switch (v.getId()){
                    //白班
                    case R.id.iv_day:
                        work=3;
                        mWork.dismiss();
                        mTvSelectWork.setText("选择班次: 白班");
                        break;
                    //晚班
                    case R.id.iv_night:
                        work=4;
                        mWork.dismiss();
                        mTvSelectWork.setText("选择班次: 晚班");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * true forces the next queryData to reload from the database; handler message 1 sets it back
     * to false.
     */
    public boolean isUpdate=true;
    @Override
    protected void onResume() {
        super.onResume();
        //获取该管理员的所有订单
        isUpdate=true;
        queryData();
        // Background cleanup: if more than 40 orders are stored, or if counting them throws,
        // deleteDBDate is called.
        new Thread( new Runnable() {
            @Override
            public void run() {
                try{
                    if(OfflinDateManager.getInstance().getOrderBeanALL()
                            .size()>40) {
                        OfflinDateManager.getInstance().deleteDBDate();
                    }
                }catch (Exception e){
                    OfflinDateManager.getInstance().deleteDBDate();
                }
            }
        }).start();

    }

    //数据更新通知
    public void queryData(){
        // The reload path reads both lists on a worker thread. The else path just re-shows the
        // cached list that matches the checked radio button.
        if(isUpdate){
            new Thread( new Runnable() {
                @Override
                public void run() {
                    //获取该管理员的所有订单
                    cutQueryOrder();
                    // Message 1 hands the freshly read lists back to the main thread; the adapter
                    // is only touched there.
                    Message msg=new Message();
                    msg.what=1;
                    handler.sendMessage(msg);
                }
            }).start();
        }else{
            if(mSiteManagerAdapter!=null) {
                if (mRbUploadNo.isChecked()) {
                    mSiteManagerAdapter.getDataSetChanged(mOrderBeans);
                } else {
                  mSiteManagerAdapter.getDataSetChanged(mOrderBeanUpload);
                }
            }
        }
    }

    @OnClick({R.id.rl_back, R.id.ll_scan_plate, R.id.tv_booth_connect,R.id.tv_select_work})
    public void onScanClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_scan_plate:
                // With work still -1, tapping scan opens the shift popup instead of the camera.
                // Choosing day or night sets work to 3 or 4, so the next tap goes on to the
                // camera.
                if (work==-1){
                    mWork.showAtLocation(mTvSelectWork, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }else{
                    // lastClickTime is updated on every tap, accepted or not. So taps at 0, 1500
                    // and 3000 ms open the camera only at 0, because each gap is 1500 ms, below
                    // 2000.
                    long currentTime = System.currentTimeMillis();
                    //Prevent double click
                    if (currentTime - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                        platePermissionForLocation();
                    }
                    lastClickTime = currentTime;
                }
                break;
            case R.id.tv_booth_connect:
                Intent intent0 = new Intent(getActivity(), NewSearchBluetoothActivity.class);
                intent0.putExtra("back", "result");
                // onActivityResult matches request code 10012 and expects the same value back as
                // the result code.
                startActivityForResult(intent0, 10012);
                break;
            case R.id.tv_select_work:
                mWork.showAtLocation(mTvSelectWork, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }

    }
    private static final int FAST_CLICK_DELAY_TIME = 2000;  // 快速点击间隔
    /**
     * Being static, the last tap time is shared by every instance of this activity.
     */
    private static long lastClickTime;
    final int READ_PHONE_STATE=10125;//车牌识别
    String[] PlatePermission=new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA};//车牌识别
    /**
     * 10125 equals READ_PHONE_STATE, so EasyPermissions calls this method again once both
     * phone-state and camera permissions are granted.
     */
    @AfterPermissionGranted(10125)
    public void platePermissionForLocation() {
        if (EasyPermissions.hasPermissions(getActivity(), PlatePermission)) {
            //车牌识别
            CoreSetup coreSetup = new CoreSetup();
            Intent intent=new Intent(getActivity(),PlateidCameraActivity.class);
            // takePicMode is set to false before the setup object is put in the intent. The camera
            // reports back with result code 1007.
            coreSetup.takePicMode = false;
            intent.putExtra("coreSetup",coreSetup);
            startActivityForResult(intent,1007);
        } else {
            EasyPermissions.requestPermissions(this, "车牌识别权限",
                    READ_PHONE_STATE, PlatePermission);
        }
    }


    /**
     * Runs on a worker thread. admin.userId must parse as an int, or parseInt throws. The last
     * argument picks the list: 0 for orders not yet uploaded, 1 for uploaded ones. With a null
     * admin, both lists keep their previous values.
     */
    public void cutQueryOrder() {
        if (admin!=null) {
            int AdminId = Integer.parseInt(admin.userId);
            mOrderBeans = OfflinDateManager.getInstance()
                    .getAdminProjectUploadOrderBean(AdminId, projectId,0);
            mOrderBeanUpload = OfflinDateManager.getInstance()
                    .getAdminProjectUploadOrderBean(AdminId, projectId,1);
        }
    }

    public WorkPopupWindow mWork;

    public void initDate() {
        mProjectList.setHasFixedSize(true);
        mProjectList.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this));
        // The adapter is built from whatever mOrderBeans holds at this point; later data arrives
        // through getDataSetChanged from queryData or the handler.
        mProjectList.setAdapter(mSiteManagerAdapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_site_manager, mOrderBeans) {
            @Override
            protected void convert(BaseViewHolder helper, final OrderBean item) {
                // For example, plate A123 with carhopper 12 renders as "临时车  A123(12m³)".
                helper.setText(R.id.tv_boss_plate, "临时车" + "  " + item.plateNumber + "(" +item.carhopper+"m³)");
                helper.setText(R.id.tv_out_time, item.getFinishTime() );


                if(!StringUtil.isEmpty(item.saveImgDate)) {
                    Bitmap bitmap = null;
                    // A value shorter than 100 characters is treated as a file path whose contents
                    // are base64 text. A longer value is treated as the base64 image itself.
                    if(item.saveImgDate.length()<100){
                        byte[] base64Data =   FileUtil.readBytes(item.saveImgDate);
                        byte[] binaryData = Base64.decode(new String(base64Data), Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
                    }else{
                        bitmap = ImageViewTool.base64ToBitmap(item.saveImgDate);
                    }
                    // When decoding yields null, the image view is left untouched.
                    if(bitmap!=null) {
                        helper.setImageBitmap(R.id.iv_plate, bitmap);
                    }

                }

                helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen for the tapped order by its id.
                        OrderDetailsActivity.startOrderDetailsActivity(SiteManagerActivity.this, item.id);
                    }
                });
            }
        });
        // Each branch explicitly unchecks the other button, then calls queryData. After the first
        // load isUpdate is false, so this only swaps between the two cached lists.
        mRgIsUpload.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_upload_no:
                        mRbUploadOk.setChecked(false);
                        queryData();
                        break;
                    case R.id.rb_upload_ok:
                        mRbUploadNo.setChecked(false);
                        queryData();
                        break;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The plate camera returns result code 1007, matching the request code. Its path, number
        // and savepath extras are passed straight on.
        if (requestCode == 1007 && resultCode == 1007) {
            carPlateNumberOut(data.getStringExtra("path"),
                    data.getStringExtra("number"),data.getStringExtra("savepath"));
        }else if(requestCode == 10012 && resultCode == 10012) {
            // The state defaults to 3 when the extra is missing. Only 1 turns the label to
            // connected; any other value leaves it as it was.
            int state =data.getIntExtra("state", 3);
            if(state ==1){
                mTvBoothConnect.setTextColor(getResources().getColor(R.color.booth_connect_true));
                mTvBoothConnect.setText("已连接");
                mTvBoothConnect.setClickable(false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the data stale so that returning to this screen, for example from an upload,
        // reloads the orders.
        isUpdate=true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInitialize.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Forwards the recognised plate together with this screen's title, project, admin, shift and
     * print-price flag.
     */
    public void  carPlateNumberOut(String path,String number,String savepath){
        Intent mIntent = new Intent(this, VehiclesReleaseUploadActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("path",path);
        mIntent.putExtra("number",number);
        mIntent.putExtra("projectId",projectId);
        mIntent.putExtra("savepath",savepath);
        mIntent.putExtra("admin",admin);
        mIntent.putExtra("work",work);
        mIntent.putExtra("isPrintPrice",isPrintPrice);
        startActivity(mIntent);
    }
    /**
     * Message codes: 1 means the orders are loaded, 4 means the printer is connected, 5 means it
     * is not. Created as a field, the handler uses the looper of the thread that constructs the
     * activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // progressDialog comes from the base activity and was shown in onInitialize.
                    if(progressDialog.isShowing()){
                        dismissProgressDialog();
                    }
                    // The null checks cover a message that arrives after the views were unbound.
                    if(mSiteManagerAdapter!=null&&mRbUploadNo!=null) {
                        if (mRbUploadNo.isChecked()) {
                            mSiteManagerAdapter.getDataSetChanged(mOrderBeans);
                        } else {
                            mSiteManagerAdapter.getDataSetChanged(mOrderBeanUpload);
                        }
                    }
                    isUpdate=false;
                    break;
                case 4:
                    if(mTvBoothConnect!=null) {
                        mTvBoothConnect.setTextColor(getResources().getColor(R.color.booth_connect_true));
                        mTvBoothConnect.setText("已连接");
                        mTvBoothConnect.setClickable(false);
                    }
                    break;
                case 5:
                    if(mTvBoothConnect!=null) {
                        mTvBoothConnect.setTextColor(getResources().getColor(R.color.booth_connect_false));
                        mTvBoothConnect.setText("未连接(点击配置蓝牙连接)");
                        mTvBoothConnect.setClickable(true);
                    }
                    break;
            }
        }
    };
    public void queryBoothStatus(){
        try{
            // Any exception from the printer manager sends no message, so the label keeps its
            // layout text.
            BtManager.getInstance().setContext(SiteManagerActivity.this);
            if(BtManager.getInstance().getStatus()){
                Message msg = new Message();
                msg.what = 4;
                handler.sendMessage(msg);
            }else{
                Message msg = new Message();
                msg.what = 5;
                handler.sendMessage(msg);
            }
        }catch (Exception e){
        }
    }
    /**
     * "state1" shows the printer as disconnected and clickable, "state" shows it as connected. Any
     * other string is ignored.
     */
    @Subscribe
    public void onEventMainThread(String message) {
        if ("state".equals(message)||"state1".equals(message)) {
            if("state1".equals(message)) {
                if(mTvBoothConnect!=null) {
                    mTvBoothConnect.setTextColor(getResources().getColor(R.color.booth_connect_false));
                    mTvBoothConnect.setText("未连接(点击配置蓝牙连接)");
                    mTvBoothConnect.setClickable(true);
                }
            }else{
                if(mTvBoothConnect!=null) {
                    mTvBoothConnect.setTextColor(getResources().getColor(R.color.booth_connect_true));
                    mTvBoothConnect.setText("已连接");
                    mTvBoothConnect.setClickable(false);
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_site_manager;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

}
