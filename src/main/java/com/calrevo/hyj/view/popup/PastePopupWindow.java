/*
 * Shows a small popup with one paste button, whose click goes to an outside listener. The popup
 * closes on any key event, or when a touch is lifted past the measured top of ll_pop_layout.
 */
package com.calrevo.hyj.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.calrevo.hyj.R;

public class PastePopupWindow extends PopupWindow implements View.OnClickListener {

    private View mPopView;
    private OnItemClickListener mListener;
    private Button tv_paste;

    public PastePopupWindow(Context context) {
        super(context);
        init(context);
        setPopupWindow();
        tv_paste.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popupwindow_paste, null);
        tv_paste = (Button) mPopView.findViewById(R.id.tv_paste);
    }

    /**
     * 配置popupwindow
     */
    private void setPopupWindow() {
        this.setContentView(mPopView);
        // The popup wraps its content in both directions instead of spanning the screen width.
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // The root view is made focusable, in touch mode as well, so that its key listener can
        // receive key events.
        mPopView.setFocusableInTouchMode(true);
        mPopView.setFocusable(true);
        mPopView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Every key event, down or up and for any key, closes a showing popup and is
                // consumed.
                if (mPopView != null && isShowing()) {
                    dismiss();
                }
                return true;
            }
        });

        // 抬起位置低于ll_pop_layout顶部时关闭popupwindow
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                int height = mPopView.findViewById(R.id.ll_pop_layout).getTop();
                int y = (int) event.getY();
                // For example, if getTop() gives 300, lifting at y 420 dismisses. Lifting at 250,
                // or any down or move event, is only consumed.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public void onClick(View view) {
        // Clicks are dropped while no listener is set; a set listener receives the paste button
        // itself.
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
