/*
 * Returns a photo to the calling screen, either by running the system camera itself or by handing
 * plate recognition to the SDK screen. In take-picture mode the steps run in this order:
 * openCamera picks a file and gets a FileProvider URI for it. It asks for CAMERA when the launch
 * is refused, and retries once the permission is granted. onActivityResult then checks that the
 * camera wrote something. A background thread runs shrinkUpright, and returnPicture finishes on
 * the UI thread. photoPath is the only state carried between these steps, and it is saved across
 * recreation, so a result that arrives after the activity is recreated still finds its file.
 */
package com.calrevo.hyj.camera;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.kernal.plateid.CoreSetup;
import com.kernal.plateid.activity.PlateidCameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 拍照界面。Extras: "coreSetup" (CoreSetup), "arg" (passed back unchanged), "source" (6 means the
 * picture goes to OCR).
 * <p>
 * In take-picture mode (coreSetup.takePicMode) it takes a photo with the system camera into the
 * app's pictures folder, shrinks it to at most 1920 px and turns it upright, then finishes with
 * result code 1 and the path as "IMG_PATH" (and "afterCuttingPath" for source 6). Cancelling
 * finishes with RESULT_CANCELED and no data. Plate-recognition mode is handed to the plate-ID SDK
 * screen, whose result goes straight back to the caller.
 */
public class MyPlateidCameraActivity extends Activity {

    private static final String TAG = "MyPlateidCamera";
    private static final String AUTHORITY = "com.calrevo.hyj.provider";
    private static final String STATE_PATH = "photoPath";
    /**
     * Request code for the camera launch. onActivityResult ignores every other code.
     */
    private static final int REQUEST_CAPTURE = 1;
    /**
     * Request code for the CAMERA permission prompt. onRequestPermissionsResult ignores every
     * other code.
     */
    private static final int REQUEST_PERMISSION = 2;
    /** Result code the callers read as "picture taken". */
    public static final int RESULT_PICTURE = 1;
    /**
     * Longest side, in pixels, of the picture handed back to the caller.
     */
    private static final int MAX_SIDE = 1920;

    /**
     * The file the camera was told to write. It is set just before the camera starts and restored
     * from saved state.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreSetup coreSetup = (CoreSetup) getIntent().getSerializableExtra("coreSetup");
        // A missing CoreSetup is treated the same as take-picture mode.
        if (coreSetup != null && !coreSetup.takePicMode) {
            // 车牌识别模式：交给车牌识别SDK界面，其结果直接返回给调用者
            Intent intent = new Intent(getIntent());
            // The copied intent keeps every extra the caller sent. FLAG_ACTIVITY_FORWARD_RESULT
            // makes the SDK screen's result go to this screen's caller, and finish takes this
            // screen out of the way.
            intent.setClass(this, PlateidCameraActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
            return;
        }
        // When the activity is recreated, the camera must not be started a second time. Only the
        // expected file path is restored.
        if (savedInstanceState != null) {
            // The camera is already open; its result still comes to this screen.
            photoPath = savedInstanceState.getString(STATE_PATH);
        } else {
            openCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PATH, photoPath);
    }

    private void openCamera() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable. A folder that is
        // missing and cannot be created counts as unavailable too.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            cancel("存储不可用");
            return;
        }
        // The millisecond timestamp gives each capture its own file name.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside the folders
            // configured for this authority. The grant flags let the camera app write through the
            // URI.
            Uri uri = FileProvider.getUriForFile(this, AUTHORITY, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The path is recorded before the launch, so onSaveInstanceState can store it if the
            // activity is destroyed while the camera is open.
            photoPath = file.getAbsolutePath();
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (SecurityException e) {
            // The app declares CAMERA, so the camera app may be started only once it is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Log.e(TAG, "cannot open camera: " + e);
            cancel("无法打开相机");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        // An empty grantResults means the prompt was interrupted. That case is treated as a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            cancel("没有相机权限");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        final File file = photoPath == null ? null : new File(photoPath);
        // A cancelled capture or an empty file means there is no picture. Any file left behind is
        // deleted, and the caller gets RESULT_CANCELED with no message.
        if (resultCode != RESULT_OK || file == null || file.length() == 0) {
            if (file != null) {
                file.delete();
            }
            cancel(null);
            return;
        }
        // Decoding and re-encoding a full-size photo is slow, so it runs off the UI thread. The
        // result is delivered back on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                shrinkUpright(file);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        returnPicture(file.getAbsolutePath());
                    }
                });
            }
        }).start();
    }

    private void returnPicture(String path) {
        Intent result = new Intent();
        result.putExtra("IMG_PATH", path);
        // "arg" and "source" are returned exactly as the caller sent them.
        result.putExtra("arg", getIntent().getStringExtra("arg"));
        int source = getIntent().getIntExtra("source", 0);
        result.putExtra("source", source);
        if (source == 6) {
            // 整张照片即识别区域
            result.putExtra("afterCuttingPath", path);
        }
        // RESULT_PICTURE is 1, the same value as Activity.RESULT_FIRST_USER.
        setResult(RESULT_PICTURE, result);
        finish();
    }

    private void cancel(String message) {
        if (message != null) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Rewrites the photo at most MAX_SIDE px on its longest side and rotated as its EXIF
     * orientation says; on failure the camera's file is kept as it is.
     */
    private static void shrinkUpright(File file) {
        try {
            int rotation = 0;
            // Only the three plain rotations are handled. Mirrored or transposed orientations, and
            // a missing tag, fall to the default case and leave rotation at 0.
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only the width and height are read and no pixels are
            // loaded.
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int longest = Math.max(options.outWidth, options.outHeight);
            // A size of 0 or less means the file could not be decoded. A picture that is already
            // small enough and upright is left untouched.
            if (longest <= 0 || (longest <= MAX_SIDE && rotation == 0)) {
                return;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // inSampleSize doubles while the sampled side would still be at least MAX_SIDE. For
            // example, with longest side 4000 the loop stops at 2, since 4000/4 = 1000 < 1920.
            // With longest side 3000 it stays at 1.
            while (longest / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                return;
            }
            // The exact scale finishes what sampling left over and never enlarges the image. For
            // example, a 2000 px decode gets 1920/2000 = 0.96, and a 3000 px decode gets 0.64.
            // Rotating afterwards does not change the longest side.
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(rotation);
            // createBitmap can return the source bitmap itself when the matrix changes nothing.
            // That is why the two bitmaps are compared before one is recycled.
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The file is overwritten in place as JPEG at quality 90. The new file carries no EXIF
            // orientation, which is why the rotation is built into the pixels.
            try (OutputStream out = new FileOutputStream(file)) {
                upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            if (upright != bitmap) {
                upright.recycle();
            }
            bitmap.recycle();
        } catch (IOException | OutOfMemoryError e) {
            Log.e(TAG, "cannot shrink " + file + ": " + e);
        }
    }
}
