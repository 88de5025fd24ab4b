/*
 * Lets the user enter an IP address and port for two cameras, prefilled from a JSON list saved in
 * shared preferences under "getWebIPPort". Tapping OK runs saveCamear. For each filled pair it
 * connects the matching TCP camera client, type 1 through MyTcpCamera and type 2 through
 * OutMyTcpCamera, then overwrites the saved list and closes the screen. showDate and saveCamear
 * use the same CameraBean type codes and key, so the two must stay in step.
 */
package com.calrevo.hyj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bean.CameraBean;
import com.calrevo.hyj.project.wt.newwt.camearin.MyTcpCamera;
import com.calrevo.hyj.project.wt.newwt.camearout2.OutMyTcpCamera;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NetworkSettingActivity extends HYJActivity {

    EditText mIPSP1;
    EditText mIPSP2;
    EditText mPortSP1;
    EditText mPortSP2;
    TextView mOK;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_network_setting;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // Runs before the listener is set, so the fields show the saved values when the screen
        // opens.
        showDate();
        //手动保存ip
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A port that is not a number makes parseInt throw, and the screen then stays
                // open. A first pair connected before the throw stays connected, and nothing is
                // saved.
                try {
                    saveCamear();
                } catch (NumberFormatException e) {
                    return;
                }
                finish();
            }
        });

    }

    public void saveCamear() {
        List<CameraBean> cList = new ArrayList<>();
        String IP1 = null;
        String IP2 = null;
        String Port1 = null;
        String Port2 = null;
        if (mIPSP1 != null) {
            IP1 = mIPSP1.getText().toString();
        }
        if (mIPSP2 != null) {
            IP2 = mIPSP2.getText().toString();

        }
        if (mPortSP1 != null) {
            Port1 = mPortSP1.getText().toString();

        }
        if (mPortSP2 != null) {
            Port2 = mPortSP2.getText().toString();

        }
        // A pair is used only when both its IP and port are non-empty; a half-filled pair is
        // skipped without notice.
        if (!StringUtil.isEmpty(IP1) && !StringUtil.isEmpty(Port1)) {
            CameraBean mCameraBean1 = new CameraBean();
            mCameraBean1.type = 1;
            mCameraBean1.ip = IP1;
            mCameraBean1.port = Port1;
            cList.add(mCameraBean1);
            // A port typed as "8080" becomes 8080 for the connection, while the bean keeps the
            // text form that is saved.
            MyTcpCamera.getInstance().connect(IP1, Integer.parseInt(Port1), "1");
        }

        if (!StringUtil.isEmpty(IP2) && !StringUtil.isEmpty(Port2)) {
            CameraBean mCameraBean2 = new CameraBean();
            mCameraBean2.type = 2;
            mCameraBean2.ip = IP2;
            mCameraBean2.port = Port2;
            cList.add(mCameraBean2);
            OutMyTcpCamera.getInstance().connect(IP2, Integer.parseInt(Port2), "2");
        }
        // Saves only when at least one pair was complete, so clearing both pairs keeps the earlier
        // saved list.
        if (cList.size() > 0) {
            String listJsonString = GsonUtil.GsonString(cList);
            if (SharedPreferencesUtils.getInstance() != null) {
                SharedPreferencesUtils.getInstance().set("getWebIPPort", listJsonString);
            }
        }
    }

    /**
     * Fills each field pair from the saved entry of its type. Entries of other types are ignored,
     * and a later entry of the same type overwrites an earlier one. With nothing saved, the fields
     * keep their layout text.
     */
    public void showDate() {
        String cListJson = null;
        if (SharedPreferencesUtils.getInstance() != null) {
            cListJson = (String) SharedPreferencesUtils.getInstance().get("getWebIPPort", "");
        }
        if (!StringUtil.isEmpty(cListJson)) {
            List<CameraBean> cList = GsonUtil.jsonToList(cListJson, CameraBean.class);
            for (CameraBean item : cList) {
                if (item.type == 1) {
                    mIPSP1.setText(item.ip);
                    mPortSP1.setText(item.port);
                } else if (item.type == 2) {
                    mIPSP2.setText(item.ip);
                    mPortSP2.setText(item.port);
                }
            }
        }
    }
}
