/*
 * Shows a bottom popup with a button for each map app found installed, plus a clear button, and
 * passes every button click to an outside listener. On construction it inflates the layout and
 * configures the window. hideBtnMap then checks three package names against the list from
 * AndroidUtil.getApkList and reveals the matching buttons.
 */
package com.calrevo.hyj.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.calrevo.hyj.R;
import com.calrevo.hyj.utils.AndroidUtil;

import java.util.List;

public class ShopDetailsMap extends PopupWindow implements View.OnClickListener {

    private View mPopView;
    /**
     * Typed as the CustomPopupWindow listener rather than the interface nested here, so
     * setOnItemClickListener takes that type.
     */
    private CustomPopupWindow.OnItemClickListener mListener;
    private Button btn_baidu_map,btn_gaode_map,btn_tx_map,btn_clear;

    public ShopDetailsMap(Context context) {
        super(context);
        // If any step throws, the remaining setup, including the click listeners, is skipped and
        // the exception is swallowed.
        try {
            init(context);
            setPopupWindow();
            hideBtnMap(context);
            btn_baidu_map.setOnClickListener(this);
            btn_gaode_map.setOnClickListener(this);
            btn_tx_map.setOnClickListener(this);
            btn_clear.setOnClickListener(this);
        } catch (Exception e) {

        }

    }

    /**
     * 初始化
     */
    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popupwindow_map, null);
        btn_baidu_map= (Button) mPopView.findViewById(R.id.btn_baidu_map);
        btn_gaode_map= (Button) mPopView.findViewById(R.id.btn_gaode_map);
        btn_tx_map= (Button) mPopView.findViewById(R.id.btn_tx_map);
        btn_clear= (Button) mPopView.findViewById(R.id.btn_clear);
    }

    /**
     * 配置popupwindow
     */
    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // 抬起位置低于ll_pop_layout顶部时关闭popupwindow
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // For example, if getTop() gives 300, an ACTION_UP at y 420 dismisses; every event
                // is consumed either way.
                int height = mPopView.findViewById(R.id.ll_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }


    public void setOnItemClickListener(CustomPopupWindow.OnItemClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.setOnItemClick(view);
        }
    }


    /**
     * popupWindow中的控件点击事件需要在外部调用，需要监听器
     */
    public interface OnItemClickListener {
        void setOnItemClick(View view);//设置点击事件
    }


    /**
     * 只显示已安装的地图按钮
     */
    public  int hideBtnMap(Context context) {
        // Only ever sets buttons VISIBLE, so a button whose package is missing keeps the
        // visibility its layout gives it. Returns 1 when at least one of the three packages is
        // found, else 0. For example, a list holding only the second package shows just
        // btn_gaode_map and returns 1.
        int hasMap = 0;
        List<String> apkList = AndroidUtil.getApkList(context);
        if (apkList.contains("com.baidu.BaiduMap")) {
            btn_baidu_map.setVisibility(View.VISIBLE);
            hasMap=1;
        }

        if (apkList.contains("com.autonavi.minimap")) {
            btn_gaode_map.setVisibility(View.VISIBLE);
            hasMap=1;
        }

        if (apkList.contains("com.tencent.map")) {
            btn_tx_map.setVisibility(View.VISIBLE);
            hasMap=1;
        }
        return hasMap;
    }
}
