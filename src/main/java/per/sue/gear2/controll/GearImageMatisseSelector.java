package per.sue.gear2.controll;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import per.sue.gear2.utils.ToastUtils;
import rx.functions.Action1;

/**
 * Picks up to {@link #maxSelectableCount(int)} images from the gallery at once, through the
 * system photo picker (Android 13 and later, which enforces the limit) or a multiple-choice
 * image chooser (earlier, where extra images are dropped). The listener gets
 * onSuccessGetImage(List) with the paths of copies of the images in the app's files.
 */
public class GearImageMatisseSelector extends AbsGearImageSelector {

    private static final int REQUEST_PICK = 7303;

    private int maxSelectableCount = 1;

    public GearImageMatisseSelector(Activity activity) {
        super(activity);
    }

    public GearImageMatisseSelector(Fragment fragment) {
        super(fragment);
    }

    /**
     * The most images the user may pick; at least 1.
     */
    public GearImageMatisseSelector maxSelectableCount(int maxSelectableCount) {
        this.maxSelectableCount = Math.max(1, maxSelectableCount);
        return this;
    }

    @Override
    public void selectorImage() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            // The picker takes a limit only above 1 and up to its own maximum.
            int max = Math.min(maxSelectableCount, MediaStore.getPickImagesMaxLimit());
            if (max > 1) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, max);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectableCount > 1);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showError("没有可用的相册", getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount() && uris.size() < maxSelectableCount; i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            return;
        }
        copyToFiles(uris, new Action1<List<File>>() {
            @Override
            public void call(List<File> files) {
                if (onImageSelectListener == null) {
                    return;
                }
                List<String> paths = new ArrayList<>();
                for (File file : files) {
                    paths.add(file.getAbsolutePath());
                }
                onImageSelectListener.onSuccessGetImage(paths);
            }
        });
    }
}
