/*
 * Shows a full-width popup with a day image and a night image, and passes a tap on either one to
 * an outside listener. A touch that reaches the root view itself closes the popup.
 */
package com.calrevo.hyj.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calrevo.hyj.R;

/**
 * @function: 近期还想工作
 */
public class WorkPopupWindow extends PopupWindow implements View.OnClickListener {

    private View mPopView;
    private OnItemClickListener mListener;
    private ImageView mIvDay;
    private ImageView mIvNight;

    public WorkPopupWindow(Context context) {
        super(context);
        init(context);
        setPopupWindow();
        // Both images share onClick; the listener tells them apart by the ImageView it receives.
        mIvDay.setOnClickListener(this);
        mIvNight.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pup_work_type, null);
        mIvDay = mPopView.findViewById(R.id.iv_day);
        mIvNight = mPopView.findViewById(R.id.iv_night);
    }

    /**
     * 配置popupwindow
     */
    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // The window background is a partly transparent black colour.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // 触摸内容区域即关闭popupwindow
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that no child consumes, even a down event, dismisses at once and is
                // consumed.
                dismiss();
                return true;
            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set the tap is ignored, and the popup stays open because onClick never
        // dismisses it.
        if (mListener != null) {
            mListener.setOnItemClick(view);
        }
    }

    /**
     * popupWindow中的控件点击事件需要在外部调用，需要监听器
     */
    public interface OnItemClickListener {
        void setOnItemClick(View view);
    }
}
