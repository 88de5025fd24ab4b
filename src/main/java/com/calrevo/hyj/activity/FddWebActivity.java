/*
 * Hosts a WebView that loads the address from the launching intent's "URL" extra and hands control
 * back to the caller, with result code 2000 and the matched address, once the page navigates to a
 * notify path. File inputs in the page open a bottom dialog offering a camera photo, a gallery
 * pick or a video capture. The page's pending callback is kept in one of two fields until
 * onActivityResult or clearMessage answers it and sets it back to null. The touchOutSide flag
 * links the dialog's buttons to its dismiss listener: when a picker is launched, the callback
 * stays pending, while cancel or an outside tap answers it with null.
 */
package com.calrevo.hyj.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.calrevo.hyj.R;

import java.io.File;

public class FddWebActivity extends AppCompatActivity {

    /**
     * Absolute path given to the camera as its output target. onActivityResult reads it back when
     * a capture result carries no data URI, so takePhoto must set it before request code 1
     * returns.
     */
    private String cameraFilePath;
    /**
     * True means a dismiss of the chooser dialog should answer the page with null. Buttons that
     * start another activity set it to false first, so the dismiss that follows keeps the callback
     * pending.
     */
    private Boolean touchOutSide = true;
    /**
     * Each of the two callbacks is set to null right after this class answers it in clearMessage
     * or onActivityResult. Later code uses that null to tell whether a chooser request is still
     * waiting.
     */
    private ValueCallback<Uri> uploadMessage = null;
    /**
     * Pending callback from onShowFileChooser. It is answered with an array that may be empty or
     * hold one or more URIs.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fdd);
        WebView webView = findViewById(R.id.webview);
        String url = getIntent().getStringExtra("URL");

        // The cache is cleared before the first load, so each launch fetches the page again.
        webView.clearCache(true);
        webView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webView.getSettings().setJavaScriptEnabled(true); // 支持与js交互
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                // A navigation whose address contains the notify path ends the activity. The full
                // address goes back under the "url" extra with result code 2000, and returning
                // true keeps the WebView from loading it.
                if (url1.contains("api/user/notifyFaDaDaUrl")) {
                    Intent intent = new Intent();
                    intent.putExtra("url", url1);
                    setResult(2000, intent);
                    finish();
                    return true;
                } else {
                    view.loadUrl(url1);
                    return false;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                sslErrorHandler.cancel();//拒绝证书无效的页面
            }
        });
        // Handles both file-chooser entry points, and grants page permission requests only to the
        // origin of the launching URL.
        webView.setWebChromeClient(new WebChromeClient() {
            //For Android 4.1
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                valueCallback.onReceiveValue(null);
                uploadMessage = valueCallback;
                showBottomDialog();
            }

            //For Android 5.0+
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Storing the callback and returning true tells the WebView that this code will
                // answer later, from onActivityResult or clearMessage.
                uploadMessageAboveL = filePathCallback;
                showBottomDialog();
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // The request is answered only on API levels above 21. A grant needs a non-null
                // host on the launching URL and an origin whose host and scheme both match it,
                // ignoring case. The same host reached over a different scheme is therefore
                // denied.
                if (Build.VERSION.SDK_INT > 21) {
                    Uri origin = request.getOrigin();
                    Uri allowed = url == null ? null : Uri.parse(url);
                    if (origin != null && allowed != null && allowed.getHost() != null
                            && allowed.getHost().equalsIgnoreCase(origin.getHost())
                            && String.valueOf(allowed.getScheme()).equalsIgnoreCase(origin.getScheme())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        });

        // When the "URL" extra is null, allowed above stays null and every permission request is
        // denied.
        webView.loadUrl(url);
    }

    /**
     * Shows the choice sheet full width at the bottom of the window. Each option clears
     * touchOutSide before its dismiss, so the pending callback survives until the picker's result
     * arrives. The cancel button sets the flag back to true, so its dismiss answers the page with
     * null.
     */
    private void showBottomDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.fdd_dialog, null);

        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        //设置窗口宽度铺满、高度为包裹内容
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //显示dialog
        dialog.show();

        // The flag is set before dismiss is called, because the dismiss listener reads it at that
        // point.
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            touchOutSide = false;
            takePhoto();
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_select_pic).setOnClickListener(v -> {
            touchOutSide = false;
            selectPic();
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_take_video).setOnClickListener(v -> {
            touchOutSide = false;
            takeVideo();
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            touchOutSide = true;
            dialog.dismiss();
        });
        // A back press or an outside tap fires cancel, which always clears the callbacks. The
        // dismiss listener that follows then finds both fields null, and clearMessage does nothing
        // on a second call.
        dialog.setOnCancelListener(dialog1 -> clearMessage());
        dialog.setOnDismissListener(dialog12 -> {
            if (touchOutSide) {
                clearMessage();
            }
        });
    }

    /**
     * Request code 1. The output file goes in the app's external pictures directory and is named
     * with the current milliseconds so repeated shots get distinct names.
     */
    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String imageName = System.currentTimeMillis() + "upload.jpg";
        cameraFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .toString() + imageName;
        // FileProvider turns the file into a content URI under the app's provider authority, which
        // is what the camera app receives to write into.
        Uri fileUri = FileProvider.getUriForFile(this, "com.calrevo.hyj.provider", new File(cameraFilePath));
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(takePictureIntent, 1);
    }

    /**
     * Request code 2: any openable image, chosen through the system chooser.
     */
    private void selectPic() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        startActivityForResult(chooserIntent, 2);
    }

    /**
     * Request code 3: video capture with quality extra 1, which MediaStore treats as high quality,
     * and a duration limit of 10 seconds.
     */
    private void takeVideo() {
        Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(i, 3);
    }

    /**
     * Ends the page's file request with no file, for whichever callback is pending, and clears the
     * field so a later chooser request can be stored.
     */
    private void clearMessage() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result that arrives with no pending callback is ignored, for example after the
        // dialog's cancel has already answered the page.
        if (uploadMessage == null && uploadMessageAboveL == null) {
            return;
        }
        // Any result other than OK, such as backing out of the camera, answers the page with null
        // so its file input is released.
        if (resultCode != RESULT_OK) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            return;
        }
        // Gallery pick: the newer callback goes through onActivityResultAboveL, while the older
        // one gets the single data URI.
        if (requestCode == 2) {
            Uri result = intent == null ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == 1 || requestCode == 3) {
            // Camera and video prefer the returned data URI. When the capture app returned none,
            // the code falls back to the content URI built from cameraFilePath.
            Uri result = intent != null && intent.getData() != null ? intent.getData() : null;
            if (result == null) {
                File file = new File(cameraFilePath);
                result = FileProvider.getUriForFile(this, "com.calrevo.hyj.provider", file);
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                uploadMessageAboveL = null;
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Builds the array for the newer callback. A multi-select result fills it from ClipData, but a
     * non-null data string replaces that with a one-element array. With no intent, the page gets
     * an empty array. For example, clip data with three items plus a data string yields one URI.
     */
    private void onActivityResultAboveL(Intent intent) {

        Uri[] results = new Uri[]{};
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    results[i] = uri;
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }
}
