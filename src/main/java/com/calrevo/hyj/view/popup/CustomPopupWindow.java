/*
 * Shows a full-width popup inflated from popupwindow_bottom, whose confirm and cancel buttons both
 * forward their clicks to one OnItemClickListener. Releasing a touch below the top of the
 * ll_pop_layout view dismisses the popup.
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

public class CustomPopupWindow extends PopupWindow implements  View.OnClickListener{

    private View mPopView;
    private Button btn_confirm, btn_call_off;

    public CustomPopupWindow(Context mContext) {
        super(mContext);
        init(mContext);
        setPopupWindow();
        // The buttons exist only after init has run, so their listeners are attached last.
        btn_confirm.setOnClickListener(this);
        btn_call_off.setOnClickListener(this);
    }

    private void init(Context mContext) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mPopView = inflater.inflate(R.layout.popupwindow_bottom, null);

        btn_confirm = (Button) mPopView.findViewById(R.id.btn_confirm);
        btn_call_off = (Button) mPopView.findViewById(R.id.btn_call_off);

    }

    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获得焦点
        this.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置动画
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));// 设置背景颜色
        // 手指在弹出布局顶部以下抬起时关闭弹窗
        mPopView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The top edge is read on every event rather than cached, so it always reflects
                // the current layout.
                int height = mPopView.findViewById(R.id.ll_pop_layout)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only the release is tested: with the top at 300 px, lifting at y = 450
                    // dismisses the popup and lifting at y = 120 keeps it open.
                    if (y > height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view, including the
                // press that comes before the release.
                return true;
            }
        });

    }

    public interface OnItemClickListener {
        void setOnItemClick(View v);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this one listener, and the caller tells them apart by v's id; the
        // popup itself stays open unless the caller dismisses it.
        if (mListener != null) {
            mListener.setOnItemClick(v);
        }
    }
}
