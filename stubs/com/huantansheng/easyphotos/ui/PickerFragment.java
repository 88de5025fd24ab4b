// Stand-in for EasyPhotos (not served by any registry): an invisible fragment that runs the system picker for the album and returns its result.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Added to the caller's child fragments, it opens the system picker, copies the chosen pictures
 * into cache/easyphotos (the previous session's copies are deleted first) and calls the caller's
 * onActivityResult with the original request code, then removes itself.
 */
public class PickerFragment extends Fragment {

    private static final String TAG = "EasyPhotos";
    private static final String ARG_REQUEST_CODE = "requestCode";
    private static final String ARG_COUNT = "count";
    private static final String DIR_NAME = "easyphotos";

    /** Opens the picker for host; the result goes to host.onActivityResult(requestCode, ...). */
    public static void start(Fragment host, int requestCode, int count) {
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putInt(ARG_COUNT, count);
        PickerFragment picker = new PickerFragment();
        picker.setArguments(args);
        host.getChildFragmentManager().beginTransaction()
                .add(picker, TAG + requestCode)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the picker is already open and its result still comes here.
        if (savedInstanceState == null) {
            openPicker();
        }
    }

    private void openPicker() {
        int requestCode = requireArguments().getInt(ARG_REQUEST_CODE);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, requireArguments().getInt(ARG_COUNT) > 1);
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            try {
                startActivityForResult(pick, requestCode);
            } catch (ActivityNotFoundException e2) {
                Log.w(TAG, "no picture picker on this device");
                deliver(Activity.RESULT_CANCELED, null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            deliver(Activity.RESULT_CANCELED, null);
            return;
        }
        final List<Uri> uris = pickedUris(data, requireArguments().getInt(ARG_COUNT));
        final Context context = requireContext().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Photo> photos = copyToCache(context, uris);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent result = new Intent();
                        result.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
                        deliver(Activity.RESULT_OK, result);
                    }
                });
            }
        }).start();
    }

    /** The picked Uris, at most count of them. */
    private static List<Uri> pickedUris(Intent data, int count) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < count; i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Copies each picture into cache/easyphotos; pictures that cannot be read are left out. */
    private static ArrayList<Photo> copyToCache(Context context, List<Uri> uris) {
        // Unlike EasyPhotos, whose paths point at the pictures where they lie, these paths are
        // copies that the next pick deletes.
        File dir = new File(context.getCacheDir(), DIR_NAME);
        File[] old = dir.listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        dir.mkdirs();
        ContentResolver resolver = context.getContentResolver();
        ArrayList<Photo> photos = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            File file = new File(dir, now + "_" + i + "." + (ext == null ? "jpg" : ext));
            try (InputStream in = resolver.openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("no stream for " + uri);
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                photos.add(new Photo(file.getAbsolutePath()));
            } catch (IOException | SecurityException e) {
                Log.w(TAG, "cannot copy " + uri + ": " + e);
                file.delete();
            }
        }
        return photos;
    }

    /** Hands the result to the fragment that opened the album and removes this one. */
    private void deliver(int resultCode, @Nullable Intent result) {
        if (!isAdded()) {
            return;
        }
        Fragment host = getParentFragment();
        if (host != null) {
            host.onActivityResult(requireArguments().getInt(ARG_REQUEST_CODE), resultCode, result);
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
