// Stands for donkingliang ImageSelector's picking screen (com.donkingliang.imageselector, not served): a screen
// without a view that hands over to the system gallery or camera, copies what comes back into a cache folder
// and returns the paths under "select_result".
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    public static final String USE_CAMERA = "use_camera";
    public static final String ONLY_TAKE_PHOTO = "only_take_photo";
    public static final String MAX_COUNT = "max_select_count";

    public static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "image_selector");
        dir.mkdirs();
        return dir;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        // With no output file given, the system camera returns only a small thumbnail bitmap in
        // the "data" extra, so a photo taken here is thumbnail-sized, unlike the library, which
        // saves the full photo.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(MAX_COUNT, 0) != 1);
        Intent pick = gallery;
        if (getIntent().getBooleanExtra(ONLY_TAKE_PHOTO, false)) {
            pick = camera;
        } else if (getIntent().getBooleanExtra(USE_CAMERA, true)) {
            pick = Intent.createChooser(gallery, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        startActivityForResult(pick, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        int max = getIntent().getIntExtra(MAX_COUNT, 0);
        try {
            if (resultCode == RESULT_OK && data != null) {
                Bitmap photo = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                ClipData clips = data.getClipData();
                if (photo != null) {
                    File file = new File(cacheDir(this), System.currentTimeMillis() + ".jpg");
                    try (OutputStream out = new FileOutputStream(file)) {
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                    paths.add(file.getAbsolutePath());
                } else if (clips != null) {
                    // The system picker does not enforce the limit, so items past max are dropped
                    // silently, unlike the library's own grid, which stops the user from picking
                    // more.
                    for (int i = 0; i < clips.getItemCount() && (max <= 0 || i < max); i++) paths.add(copy(clips.getItemAt(i).getUri()));
                } else if (data.getData() != null) {
                    paths.add(copy(data.getData()));
                }
            }
        } catch (IOException e) {
            paths.clear();
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        }
        finish();
    }

    /** A file address gives its path; any other content is copied into the cache folder. */
    private String copy(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(cacheDir(this), System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file.getAbsolutePath();
    }
}
