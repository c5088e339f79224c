// Stands for donkingliang ImageSelector (com.donkingliang.imageselector, not served). Picking is the system's:
// ImageSelectorActivity opens the gallery (with the camera offered beside it) or the camera, and returns the
// picked files' paths under "select_result". The system picker has its own preview, and no crop is offered.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.io.File;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    /** Deletes the copies of picked and taken images. */
    public static void clearCache(Context context) {
        File[] files = ImageSelectorActivity.cacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) file.delete();
        }
    }

    public static class ImageSelectorBuilder {
        private boolean useCamera = true;
        private boolean onlyTakePhoto;
        private boolean single;
        private int maxSelectCount;

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public ImageSelectorBuilder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** At most this many images; 0 or less means no limit. */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public ImageSelectorBuilder setViewImage(boolean viewImage) {
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        public ImageSelectorBuilder setCrop(boolean crop) {
            return this;
        }

        public ImageSelectorBuilder setCropRatio(float ratio) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }

        public void start(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent(fragment.getContext()), requestCode);
        }

        private Intent intent(Context context) {
            return new Intent(context, ImageSelectorActivity.class)
                    .putExtra(ImageSelectorActivity.USE_CAMERA, useCamera)
                    .putExtra(ImageSelectorActivity.ONLY_TAKE_PHOTO, onlyTakePhoto)
                    .putExtra(ImageSelectorActivity.MAX_COUNT, single ? 1 : maxSelectCount);
        }
    }
}
