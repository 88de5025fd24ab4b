/*
 * Turns the gallery picker's result for request code REQUEST_PICK into file paths.
 * onActivityResult gathers the picked URIs, capped by maxSelectableCount, and hands them to the
 * inherited copyToFiles. Its callback converts the copied files to absolute paths for the
 * inherited listener. The host must forward its onActivityResult here for anything to happen.
 */
package per.sue.gear2.controll;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Takes up to {@link #maxSelectableCount(int)} images picked in the gallery for its request
 * (extra images are dropped). The listener gets onSuccessGetImage(List) with the paths of copies
 * of the images in the app's files. The current screens no longer open the picker.
 */
public class GearImageMatisseSelector extends AbsGearImageSelector {

    /**
     * Marks results that belong to this selector; any other request code passed to
     * onActivityResult is dropped.
     */
    private static final int REQUEST_PICK = 7303;

    /**
     * With the default of 1, only the first picked image is kept.
     */
    private int maxSelectableCount = 1;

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

    /**
     * Takes the images picked for this selector's request; other results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // Several picks arrive in ClipData, while a single pick may only set getData, so both are
        // read. The loop stops once the cap is reached; e.g. five picks with a cap of 3 keep the
        // first three.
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
        // With nothing to copy, the listener is not called.
        if (uris.isEmpty()) {
            return;
        }
        copyToFiles(uris, new Action1<List<File>>() {
            @Override
            public void call(List<File> files) {
                // The listener is read when the copy callback runs, not when the result arrived,
                // so a null listener at that point drops the paths.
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
