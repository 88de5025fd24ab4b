/*
 * Shows one image in a dialog, taken either from a Bitmap or from a path loaded with Glide, and
 * lets an outside tap cancel it.
 */
package com.calrevo.hyj.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrevo.hyj.R;

public class MyImageDialog extends Dialog {

    private Bitmap bms;
    private Context context;
    private ImageView iv;
    private String path;

    private Window window = null;

    public MyImageDialog(Context context, int themeResId, int width, int height, Bitmap bms) {
        super(context, themeResId);
        // Only this constructor calls windowDeploy, so only dialogs built with a Bitmap get the
        // transparent window background.
        windowDeploy(width, height);
        this.bms = bms;
        this.context = context;
    }

    public MyImageDialog(Context context, String path) {
        super(context);
        this.context = context;
        this.path = path;
    }

    public MyImageDialog(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View mView = LayoutInflater.from(this.getContext()).inflate(R.layout.imagedialogview, null);
        iv = mView.findViewById(R.id.imageview_head_big);
        // A supplied Bitmap comes first; otherwise Glide loads path into the same ImageView.
        if (bms != null) {
            iv.setImageBitmap(bms);
        } else {
            Glide.with(context).load(path).into(iv);
        }
        // The content view is set before super.onCreate runs.
        setContentView(mView);
        super.onCreate(savedInstanceState);

    }

    // 设置窗口显示
    public void windowDeploy(int x, int y) {
        window = getWindow(); // 得到对话框
        // Only the background changes; the attributes are read and written back unmodified.
        window.setBackgroundDrawableResource(R.color.transparent_easy_photos); // 设置窗口背景
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setAttributes(wl);

    }

    @Override
    public void show() {
        // Set on every show, so an outside tap cancels the dialog whichever constructor built it.
        setCanceledOnTouchOutside(true);// 外部点击取消
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
