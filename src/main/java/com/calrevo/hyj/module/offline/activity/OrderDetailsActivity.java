/*
 * Shows one stored offline order, looked up by the numeric id passed in the launch intent.
 * `startOrderDetailsActivity` writes that id under the key "id", and `onInitialize` reads it back,
 * fetches the order from the offline data manager, and hands off to `initUI`. `initUI` fills
 * labelled text rows and optional rows from the order's fields, then decodes a saved image into
 * both plate image views. If no order is found, every view keeps its layout defaults.
 */
package com.calrevo.hyj.module.offline.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.offline.bean.OrderBean;
import com.calrevo.hyj.module.offline.manager.OfflinDateManager;
import com.calrevo.hyj.utils.FileUtil;
import com.calrevo.hyj.utils.ImageViewTool;
import com.calrevo.hyj.utils.StringUtil;

/**
 * 离线订单详情
 */
public class OrderDetailsActivity extends HYJActivity {

    @Bind(R.id.rl_back)
    RelativeLayout mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_site_name)
    TextView mTvSiteName;
    @Bind(R.id.tv_soil_name)
    TextView mTvSoilName;
    @Bind(R.id.tv_plate)
    TextView mTvPlate;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_soil_type)
    TextView mTvSoilType;
    @Bind(R.id.tv_soil_way)
    TextView mTvSoilWay;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_datatime)
    TextView mTvDataTime;
    @Bind(R.id.iv_in_plate)
    ImageView mIvInPlate;
    @Bind(R.id.iv_out_plate)
    ImageView mIvOutPlate;
    @Bind(R.id.tv_in_time)
    TextView mTvInTime;
    @Bind(R.id.tv_out_time)
    TextView mTvOutTime;

    @Bind(R.id.tv_driver_name)
    TextView mTvDriverName;
    @Bind(R.id.ll_cap_car)
    LinearLayout mLlCapCar;
    @Bind(R.id.tv_caption)
    TextView mTvCaption;
    @Bind(R.id.tv_CarCompanys)
    TextView mTvCarCompanys;
    @Bind(R.id.ll_driver)
    LinearLayout mLLDriver;

    /**
     * Set once in `onInitialize`. It stays null if the manager has no order for the id.
     */
    private OrderBean mOrder;

    public static void startOrderDetailsActivity(Activity activity, long id) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        // The key "id" must match the one read in `onInitialize`. The value is stored as a long,
        // so it is read back with `getLongExtra`.
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @OnClick(R.id.rl_back)
    public void backOnclick() {
        finish();
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        mTitle.setText("订单详情");
        // If the intent carries no "id", this yields 0 and that value is still passed to the
        // manager.
        long id = getIntent().getLongExtra("id", 0);
        mOrder = OfflinDateManager.getInstance().getOrderBean(id);
        initUI();
    }

    private void initUI() {
        // Every row below depends on the order, so nothing is filled when the lookup returned
        // null.
        if (mOrder != null) {
            mTvSiteName.setText("工地名称:" + mOrder.projectName);
            mTvSoilName.setText("土方单位:" + mOrder.soilUnits);
            // The plate line appends the `carhopper` value in parentheses with a cubic-metre unit.
            mTvPlate.setText("车牌号:" + mOrder.plateNumber + "（" + mOrder.carhopper + "m³）");
            // The driver row is made visible only when a driver name is present. Otherwise its
            // visibility stays as the layout sets it.
            if (!StringUtil.isEmpty(mOrder.driverName)) {
                mLLDriver.setVisibility(View.VISIBLE);
                mTvDriverName.setText("驾驶员:" + mOrder.driverName);
            }
            // Only status 0 and 1 have labels. Any other value leaves the status text as the
            // layout sets it.
            if (mOrder.status == 0) {
                mTvStatus.setText("订单状态:未上传");
            } else if (mOrder.status == 1) {
                mTvStatus.setText("订单状态:已上传");
            }
            mTvSoilType.setText("渣土类型:" + mOrder.mucktype);
            mTvSoilWay.setText("倒土方式:" + mOrder.muckPlace);
            mTvMoney.setText("价格:" + mOrder.price + "元/车");
            // Expects `finishTime` to hold a date and a time separated by a space. Both `arrs[0]`
            // and `arrs[1]` are read unconditionally. For a value "D T", the date row shows D and
            // both time rows show T.
            String[] arrs = mOrder.finishTime.split(" ");
            mTvDataTime.setText("日期:" + arrs[0]);
            // The in and out rows always show the same time. When an admin name exists, it is
            // joined directly in front of the time with no separator.
            if (!StringUtil.isEmpty(mOrder.adminName)) {
                mTvInTime.setText("进场:" + mOrder.adminName + arrs[1]);
                mTvOutTime.setText("出场:" + mOrder.adminName + arrs[1]);
            } else {
                mTvInTime.setText("进场:" + arrs[1]);
                mTvOutTime.setText("出场:" + arrs[1]);
            }
            if (mOrder != null) {
                if (!StringUtil.isEmpty(mOrder.captionName))
                    mTvCaption.setText("所属车队:" + mOrder.captionName);
                if (!StringUtil.isEmpty(mOrder.carCompanyTitle))
                    mTvCarCompanys.setText("所属公司:" + mOrder.carCompanyTitle);
            }
            // The same decoded bitmap is shown in both the entry and exit plate image views.
            if (!StringUtil.isEmpty(mOrder.saveImgDate)) {
                Bitmap bitmap = null;
                // short values are file paths holding Base64 image data, long values are the Base64 data itself
                if (mOrder.saveImgDate.length() < 100) {
                    // The file bytes are turned into a string in the platform charset and then
                    // Base64-decoded with the default flags. For example, a 40-character path
                    // takes this branch, while a value of 100 or more characters goes to
                    // `ImageViewTool`.
                    byte[] data = FileUtil.readBytes(mOrder.saveImgDate);
                    byte[] incodedByte = Base64.decode(new String(data), 0);
                    bitmap = BitmapFactory.decodeByteArray(incodedByte, 0,
                            incodedByte.length);
                } else {
                    bitmap = ImageViewTool.base64ToBitmap(mOrder.saveImgDate);
                }
                // `BitmapFactory.decodeByteArray` returns null for undecodable bytes. In that case
                // both image views keep their current content.
                if (bitmap != null) {
                    mIvInPlate.setImageBitmap(bitmap);
                    mIvOutPlate.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_details;
    }

}
