/*
 * Lists the orders stored offline for one user and uploads them one after another, showing each
 * row's progress. onInitialize loads the list from OfflinDateManager, registers this screen as the
 * presenter's upload listener and starts the first pass with uploadOrder. detectionData sends one
 * item per call: the first image whose path field is still empty or, once all are set, the order
 * data. The presenter reports through onSuccess or onError. Both then call selectUpload, which
 * moves the shared index field forward until the list ends.
 */
package com.calrevo.hyj.module.offline.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.bean.ApplyTokenBean;
import com.calrevo.hyj.module.offline.bean.OrderBean;
import com.calrevo.hyj.module.offline.bean.UPloadSuccessBean;
import com.calrevo.hyj.module.offline.manager.OfflinDateManager;
import com.calrevo.hyj.module.offline.presenter.AdditionalRecordingPresenter;
import com.calrevo.hyj.utils.FileUtil;
import com.calrevo.hyj.utils.ImageViewTool;
import com.calrevo.hyj.utils.StringUtil;

import java.util.List;

public class AdditionalRecordingActivity extends HYJActivity implements AdditionalRecordingPresenter.UploadListener {

    @Bind(R.id.rl_back)
    RelativeLayout mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.btn_upload)
    Button mBtnUpload;
    @Bind(R.id.rl_uploading)
    RelativeLayout mRlUploading;
    @Bind(R.id.rl_upload_succeed)
    RelativeLayout mRlUploadSucced;
    @Bind(R.id.rv_project_offline_list)
    RecyclerView mRvProjetOfflineList;

    private LinearLayoutManager mLinearLayoutManager;
    private BaseQuickAdapter<OrderBean, BaseViewHolder> mOrderBeanAdapter;
    private AdditionalRecordingPresenter mAdditionalRecordingPresenter;
    private List<OrderBean> orderBeans;
    /**
     * Position of the order being handled. selectUpload moves it forward and sets it back to 0
     * after the last row.
     */
    private int index = 0;
    /**
     * Read from the intent extra "userId", or -1 when the extra is missing. It picks whose saved
     * orders are loaded, both at start and when checking for leftovers.
     */
    private int userId;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_additional_recording;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        mTitle.setText("补录流水");
        userId = getIntent().getIntExtra("userId", -1);
        orderBeans = OfflinDateManager.getInstance().getAdminUploadOrderBean(userId);
        mAdditionalRecordingPresenter = new AdditionalRecordingPresenter();
        mAdditionalRecordingPresenter.setmUploadListener(this);
        init();
        uploadOrder();
    }


    void init() {

        mRvProjetOfflineList.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRvProjetOfflineList.setLayoutManager(mLinearLayoutManager);
        // The adapter draws the same list object as orderBeans, so the in-place edits made later
        // only need notifyItemChanged to show.
        mOrderBeanAdapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_additional_recording, orderBeans) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, OrderBean orderBean) {
                baseViewHolder.setText(R.id.tv_boss_plate, orderBean.plateNumber + "(" + orderBean.carhopper + "m³)");
                baseViewHolder.setText(R.id.tv_out_time, orderBean.finishTime);

                if (!StringUtil.isEmpty(orderBean.saveImgDate)) {//图片不为空加载图片
                    Bitmap bitmap = null;
                    if (orderBean.saveImgDate.length() < 100) {//短于100视为文件路径，从文件读取Base64内容
                        byte[] bytes = FileUtil.readBytes(orderBean.saveImgDate);
                        // The file holds Base64 text, so its bytes become a string that is then
                        // decoded into image bytes.
                        String base64Str = new String(bytes);
                        byte[] decode = Base64.decode(base64Str, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    } else {
                        //转换Bitmap
                        bitmap = ImageViewTool.base64ToBitmap(orderBean.saveImgDate);
                    }
                    // A null bitmap leaves the row's image view as it was.
                    if (bitmap != null) {
                        baseViewHolder.setImageBitmap(R.id.iv_plate, bitmap);//加载图片
                    }
                }
                // status 1 overrides isloading: an uploaded row shows the success icon and no
                // spinner, whatever its isloading value.
                if (orderBean.status == 1) { //已上传
                    baseViewHolder.setVisible(R.id.pb_uploading, false);//不显示加载框
                    baseViewHolder.setVisible(R.id.iv_sucess, true);
                } else {
                    // isloading codes: 4 hides both views, 0 shows the spinner, 1 the success
                    // image, 2 the error image. Any other value leaves the views unchanged.
                    if (orderBean.isloading == 4) {//不显示loading和状态图标
                        baseViewHolder.setVisible(R.id.pb_uploading, false);//无需显示加载
                        baseViewHolder.setVisible(R.id.iv_sucess, false);
                    } else if (orderBean.isloading == 0) {//等待显示进度
                        baseViewHolder.setVisible(R.id.pb_uploading, true);
                        baseViewHolder.setVisible(R.id.iv_sucess, false);
                    } else if (orderBean.isloading == 1) {//上传成功显示成功
                        baseViewHolder.setVisible(R.id.pb_uploading, false);
                        baseViewHolder.setVisible(R.id.iv_sucess, true);
                        baseViewHolder.setImageResource(R.id.iv_sucess, R.mipmap.item_bg_sucess);
                    } else if (orderBean.isloading == 2) {//上传失败，显示失败
                        baseViewHolder.setVisible(R.id.pb_uploading, false);
                        baseViewHolder.setVisible(R.id.iv_sucess, true);
                        baseViewHolder.setImageResource(R.id.iv_sucess, R.mipmap.item_upload_error);
                    }
                }


            }
        };
        mRvProjetOfflineList.setAdapter(mOrderBeanAdapter);

    }

    /**
     * Back and the success button close the screen. The upload button starts a new pass from
     * index, which selectUpload set back to 0 at the end of the previous pass.
     */
    @OnClick({R.id.rl_back, R.id.btn_upload,R.id.btn_succeed})
    public void upload(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_upload:
                uploadOrder();
                break;
            case R.id.btn_succeed:
                finish();
                break;
        }
    }

    //上传订单方法
    public void uploadOrder() {
        // The button stays grey and disabled for the whole pass. Only selectUpload enables it
        // again, and only when saved orders remain after the pass.
        if (orderBeans.size() > 0) {
            mBtnUpload.setBackgroundColor(Color.GRAY);
            mBtnUpload.setEnabled(false);
            // The row is marked as in progress (isloading 0) before any network call, so its
            // spinner shows at once.
            OrderBean orderBean = orderBeans.get(index);
            orderBean.isloading = 0;
            orderBeans.set(index, orderBean);
            mOrderBeanAdapter.notifyItemChanged(index);
            // Without a stored apply token bean, no upload starts. An order already uploaded is
            // skipped by moving straight on to the next one.
            if (OfflinDateManager.getInstance().getApplyBean() != null) {
                if (orderBean.status == 1) {
                    selectUpload();
                } else {
                    detectionData(orderBean);
                }
            }
        }
    }

    //刷新UI方法
    private void refreshUI(final int index, int status) {
        // Sets the row's isloading code and redraws only that row. onError passes 2 here to show
        // the error image.
        OrderBean orderBean = orderBeans.get(index);
        orderBean.isloading = status;
        orderBeans.set(index, orderBean);
        mOrderBeanAdapter.notifyItemChanged(index);
    }

    /**
     * A failure does not stop the pass: the row shows the error image and the next order is tried.
     * The order keeps status 0, so the next pass picks it up again.
     */
    @Override
    public void onError(int index, Throwable e) {
        refreshUI(index, 2);
        selectUpload();
    }

    //上传成功
    @Override
    public void onSuccess(int index, UPloadSuccessBean uPloadSuccessBean) {
        // Marks the order as uploaded (status 1, isloading 1) in place, redraws its row and
        // continues with the next order.
        OrderBean orderBean = orderBeans.get(index);
        orderBean.setStatus(1);
        orderBean.isloading = 1;
        orderBeans.set(index, orderBean);
        mOrderBeanAdapter.notifyItemChanged(index);
        selectUpload();

    }

    /**
     * Moves index forward, starts an order with status 0, and recurses past orders with status 1.
     * Any other status starts nothing. Example: statuses 1,1,0 with index 0 lead from uploadOrder
     * to index 1, which is skipped, then index 2, which is uploaded.
     */
    private void selectUpload() {
        index++;
        if (index < orderBeans.size()) {
            OrderBean orderBean1 = orderBeans.get(index);
            if (orderBean1.status == 0) {
                detectionData(orderBean1);
            } else if (orderBean1.status == 1) {
                selectUpload();
            }
        } else {
            //判断还保存的订单 如果没有同步到完成
            List<OrderBean> orderBeans = OfflinDateManager.getInstance().getAdminUploadOrderBean(userId);
            if (orderBeans.size() > 0) {
                //还有订单继续
                mBtnUpload.setBackground(getResources().getDrawable(R.mipmap.btn__bg_upload));
                mBtnUpload.setEnabled(true);
            } else {
                //同步完成
                mRlUploading.setVisibility(View.GONE);
                mRlUploadSucced.setVisibility(View.VISIBLE);
            }
            // Set back so the next press of the upload button starts from the first row.
            index = 0;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener set in onInitialize. The null check covers a presenter that was
        // never created.
        if (mAdditionalRecordingPresenter != null) {
            mAdditionalRecordingPresenter.removemUploadListener();
        }
    }

    //先上传图片，图片都已上传后再上传订单数据
    public void detectionData(OrderBean orderBean) {
        // Images are checked in order: the plate image if outImgPath is empty, then camera image
        // one, then camera image two, each judged by its own path field. The last argument is 1, 2
        // or 3 to match the image. The order data goes up only when no image is waiting.
        if (orderBean.status == 0) {
            ApplyTokenBean applyTokenBean = OfflinDateManager.getInstance().getApplyBean();
            if ((orderBean.saveImgDate != null) && StringUtil.isEmpty(orderBean.outImgPath)) {
                // Same 100-character rule as the adapter: a shorter value is a file path, and the
                // file's content is sent as the Base64 string.
                if (orderBean.saveImgDate.length() < 100) {
                    byte[] bytes = FileUtil.readBytes(orderBean.saveImgDate);
                    String base64Str = new String(bytes);
                    mAdditionalRecordingPresenter.uploadImgOrder(applyTokenBean.user_id, applyTokenBean.access_token_apply, base64Str, orderBean, index, 1);
                } else {
                    mAdditionalRecordingPresenter.uploadImgOrder(applyTokenBean.user_id, applyTokenBean.access_token_apply, orderBean.saveImgDate, orderBean, index, 1);
                }
            } else if ((orderBean.cameraimageone != null) && StringUtil.isEmpty(orderBean.cameriImageonepath)) {
                //上传第一张相机图片
                mAdditionalRecordingPresenter.uploadImgOrder(applyTokenBean.user_id, applyTokenBean.access_token_apply, orderBean.cameraimageone, orderBean, index, 2);
            } else if ((orderBean.cameraimagetwo != null) && StringUtil.isEmpty(orderBean.cameraimagetwopath)) {
                //上传第二张相机图片
                mAdditionalRecordingPresenter.uploadImgOrder(applyTokenBean.user_id, applyTokenBean.access_token_apply, orderBean.cameraimagetwo, orderBean, index, 3);
            } else {
                //筛选条件满足才上传订单数据
                mAdditionalRecordingPresenter.uploadOrderData(index, orderBean);
                // After the data is handed to the presenter, the row is set to in progress so its
                // spinner shows until a callback arrives.
                orderBean.isloading = 0;
                orderBeans.set(index, orderBean);
                mOrderBeanAdapter.notifyItemChanged(index);
            }
        }
    }
}
