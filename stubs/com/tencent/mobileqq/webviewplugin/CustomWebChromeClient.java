// Stand-in for the Tencent WebView plugin engine (not served by any registry): WebChromeClient with the file chooser and load progress.
package com.tencent.mobileqq.webviewplugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.tencent.mobileqq.webviewplugin.util.LogUtil;

import java.io.File;

/**
 * Opens the system picker (request code 10000), or the camera (request code 9999, photo saved at
 * {@link #IMG_PATH}) when the page asks for a capture, for {@code <input type="file">}. The host
 * passes the result on with {@link WebViewPlugin#defaultPluginOnActivityResult}, or answers the
 * callbacks itself. Also feeds the load progress to a {@link CustomWebView}.
 */
public class CustomWebChromeClient extends WebChromeClient {
    private static final String TAG = "CustomWebChromeClient";
    private static final int REQUEST_CHOOSE_FILE = 10000;
    private static final int REQUEST_TAKE_PHOTO = 9999;

    /** Path of the photo of the last camera capture, or null. */
    public String IMG_PATH;

    private final Fragment mFragment;
    private ValueCallback<Uri[]> mUploadMessageAboveL;
    private Uri mPhotoUri;

    public CustomWebChromeClient(WebViewPluginEngine engine, Fragment fragment) {
        this.mFragment = fragment;
        if (engine != null) {
            engine.chromeClient = this;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (view instanceof CustomWebView) {
            ((CustomWebView) view).setLoadProgress(newProgress);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        cancelFilePathCallback();
        mUploadMessageAboveL = filePathCallback;
        if (params.isCaptureEnabled() && acceptsImages(params.getAcceptTypes()) && startCamera()) {
            return true;
        }
        if (start(params.createIntent(), REQUEST_CHOOSE_FILE)) {
            return true;
        }
        mUploadMessageAboveL = null;
        return false;
    }

    public ValueCallback<Uri[]> getUploadMessageAboveL() {
        return mUploadMessageAboveL;
    }

    public void setUploadMessageAboveL(ValueCallback<Uri[]> uploadMessageAboveL) {
        this.mUploadMessageAboveL = uploadMessageAboveL;
    }

    /** Answers a pending chooser with "nothing chosen", so the page can open it again. */
    public void cancelFilePathCallback() {
        if (mUploadMessageAboveL != null) {
            mUploadMessageAboveL.onReceiveValue(null);
            mUploadMessageAboveL = null;
        }
    }

    /**
     * Answers the pending chooser with the result of its request; false when none is pending or
     * for other requests.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mUploadMessageAboveL == null) {
            return false;
        }
        if (requestCode == REQUEST_CHOOSE_FILE) {
            Uri[] uris = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getClipData() != null) {
                    uris = new Uri[data.getClipData().getItemCount()];
                    for (int i = 0; i < uris.length; i++) {
                        uris[i] = data.getClipData().getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    uris = new Uri[]{data.getData()};
                }
            }
            deliver(uris);
            return true;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            boolean taken = resultCode == Activity.RESULT_OK && IMG_PATH != null && new File(IMG_PATH).length() > 0;
            deliver(taken ? new Uri[]{mPhotoUri} : null);
            mPhotoUri = null;
            return true;
        }
        return false;
    }

    private void deliver(Uri[] uris) {
        mUploadMessageAboveL.onReceiveValue(uris);
        mUploadMessageAboveL = null;
    }

    private boolean startCamera() {
        Context context = mFragment != null ? mFragment.getContext() : null;
        if (context == null) {
            return false;
        }
        try {
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File photo = new File(dir, "web_photo_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!start(intent, REQUEST_TAKE_PHOTO)) {
                return false;
            }
            IMG_PATH = photo.getAbsolutePath();
            mPhotoUri = uri;
            return true;
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "camera not available: " + e);
            return false;
        }
    }

    private boolean start(Intent intent, int requestCode) {
        if (mFragment == null || !mFragment.isAdded()) {
            return false;
        }
        try {
            mFragment.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "no activity for " + intent + ": " + e);
            return false;
        }
    }

    private static boolean acceptsImages(String[] acceptTypes) {
        if (acceptTypes == null || acceptTypes.length == 0) {
            return true;
        }
        for (String type : acceptTypes) {
            if (type == null || type.length() == 0 || type.startsWith("image/") || type.endsWith(".jpg")
                    || type.endsWith(".jpeg") || type.endsWith(".png")) {
                return true;
            }
        }
        return false;
    }
}
