package per.sue.gear2.controll;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Collections;
import java.util.List;

import per.sue.gear2.dialog.GearCustomDialog;
import per.sue.gear2.presenter.GearFileUploadPresenter;
import per.sue.gear2.presenter.GearResultView;
import per.sue.gear2.ui.UIBaseActivity;
import per.sue.gear2.utils.ToastUtils;
import rx.functions.Action1;

/**
 * Gets one image, from the camera ({@link #toCamera()}) or from a choice of camera and gallery
 * ({@link #selectorImage()}); optionally crops it with uCrop and uploads it. The listener gets
 * onSuccessGetImage with the image's file path, then, with an upload API set,
 * onSuccessUploadImage with the server's answer.
 * <p>
 * The camera writes through a FileProvider with the authority "<package>.provider", which must
 * share the app's external files "Pictures" folder; cropping needs uCrop's UCropActivity in the
 * manifest.
 */
public class GearImageDefaultSelector extends AbsGearImageSelector {

    private static final String TAG = "GearImageDefaultSelector";
    private static final int REQUEST_CAMERA = 7301;
    private static final int REQUEST_GALLERY = 7302;

    /**
     * The file the camera writes the photo to; set by each {@link #toCamera()}.
     */
    public File outFile;

    private boolean isCrop;
    private int cropOutWidth;
    private int cropOutHeight;
    private GearFileUploadPresenter.IFileUploadApi uploadAPI;
    /** True while a crop started by this selector is open, so other crops are not taken. */
    private boolean cropping;

    public GearImageDefaultSelector(Activity activity) {
        super(activity);
    }

    public GearImageDefaultSelector(Fragment fragment) {
        super(fragment);
    }

    /**
     * Uploads each image got through the api; null turns uploading off.
     */
    public GearImageDefaultSelector uploadAPI(GearFileUploadPresenter.IFileUploadApi uploadAPI) {
        this.uploadAPI = uploadAPI;
        return this;
    }

    /**
     * True to let the user crop each image before it is reported.
     */
    public GearImageDefaultSelector isCrop(boolean isCrop) {
        this.isCrop = isCrop;
        return this;
    }

    /**
     * The size of the cropped image in pixels; the crop frame keeps this aspect ratio. Without
     * it the crop is free and the image keeps its resolution.
     */
    public GearImageDefaultSelector cropOutSize(int width, int height) {
        this.cropOutWidth = width;
        this.cropOutHeight = height;
        return this;
    }

    /**
     * Asks, in a sheet at the bottom, whether to take a photo or pick one from the gallery.
     */
    public void selectorImage() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        final GearCustomDialog[] dialog = new GearCustomDialog[1];
        dialog[0] = new GearCustomDialog.Builder(activity)
                .addListView(new String[]{"拍照", "从相册选择"}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog[0].dismiss();
                        if (position == 0) {
                            toCamera();
                        } else {
                            toGallery();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .setBottomUp(true)
                .create();
        dialog[0].show();
    }

    /**
     * Opens the camera to take one photo into a new {@link #outFile}.
     */
    public void toCamera() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        outFile = newImageFile(activity, "IMG_", "jpg");
        Uri uri;
        try {
            uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", outFile)
                    : Uri.fromFile(outFile);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "no FileProvider for " + outFile + ": " + e);
            ToastUtils.showError("无法打开相机", activity);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showError("没有可用的相机", activity);
        }
    }

    private void toGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            content.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(content, REQUEST_GALLERY);
            } catch (ActivityNotFoundException e2) {
                ToastUtils.showError("没有可用的相册", getActivity());
            }
        }
    }

    /**
     * Takes the results of the screens this selector opened; other results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK && outFile != null && outFile.length() > 0) {
                afterGetImage(outFile);
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                copyToFiles(Collections.singletonList(data.getData()), new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        afterGetImage(files.get(0));
                    }
                });
            }
        } else if (requestCode == UCrop.REQUEST_CROP && cropping) {
            cropping = false;
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri output = UCrop.getOutput(data);
                if (output != null && output.getPath() != null) {
                    deliver(new File(output.getPath()));
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Log.w(TAG, "crop failed", data == null ? null : UCrop.getError(data));
                ToastUtils.showError("图片裁剪失败", getActivity());
            }
        }
    }

    private void afterGetImage(File file) {
        Activity activity = getActivity();
        if (!isCrop || activity == null) {
            deliver(file);
            return;
        }
        File cropFile = newImageFile(activity, "CROP_", "jpg");
        UCrop uCrop = UCrop.of(Uri.fromFile(file), Uri.fromFile(cropFile));
        if (cropOutWidth > 0 && cropOutHeight > 0) {
            uCrop = uCrop.withAspectRatio(cropOutWidth, cropOutHeight).withMaxResultSize(cropOutWidth, cropOutHeight);
        }
        try {
            startActivityForResult(uCrop.getIntent(activity), UCrop.REQUEST_CROP);
            cropping = true;
        } catch (ActivityNotFoundException e) {
            // Without the crop screen the image is used as it is.
            Log.w(TAG, "UCropActivity is not declared: " + e);
            deliver(file);
        }
    }

    /**
     * Reports the image and, with an upload API, uploads it.
     */
    private void deliver(File file) {
        if (onImageSelectListener != null) {
            onImageSelectListener.onSuccessGetImage(file.getAbsolutePath());
        }
        if (uploadAPI != null) {
            upload(file);
        }
    }

    private void upload(File file) {
        final Activity activity = getActivity();
        if (activity instanceof UIBaseActivity) {
            ((UIBaseActivity) activity).showProgressDialog("正在上传...");
        }
        new GearFileUploadPresenter(uploadAPI, new GearResultView<String>() {
            @Override
            public void onSuccess(String result) {
                if (onImageSelectListener != null) {
                    onImageSelectListener.onSuccessUploadImage(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showError(message, activity);
            }

            @Override
            public void onCompleted() {
                if (activity instanceof UIBaseActivity) {
                    ((UIBaseActivity) activity).dismissProgressDialog();
                }
            }
        }).uploadFile(file, null);
    }
}
