/*
 * Builds the address popup and shows it as a drop-down under an anchor view. The activity window
 * is dimmed while it is open and restored to full opacity when it is dismissed.
 */
package com.calrevo.hyj.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calrevo.hyj.R;

/**
 * 弹窗的工具方法
 */
public class PopHelper {

    private Context mContext;
    /**
     * 地址选择器
     */
    private PopupWindow pw;

    public PopHelper(Context mContext) {
        this.mContext = mContext;
    }

    public void showAddressPop(View view, Activity activity, View.OnClickListener listener) {
        LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.pop_address, null);

        // Each call replaces pw with a new popup inflated from pop_address, with matching width
        // and wrapping height.
        pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        colsePopupwindow();

        //设置popwindow背景颜色
        pw.setBackgroundDrawable(new ColorDrawable(0));
        //设置点击外部可以取消
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);

        //设置背景颜色变暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();//控制手动改变透明度
        // Alpha 0.7 makes the whole activity window 70% opaque until the dismiss listener sets it
        // back to 1.
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //背景颜色变回正常
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        pw.showAsDropDown(view);

    }

    public void colsePopupwindow() {
        // Dismisses and clears pw only when it is showing; a popup that is not showing stays
        // referenced.
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
            pw = null;
        }
    }


}
