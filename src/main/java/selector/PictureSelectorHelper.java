/*
 * Builds a one-shot picture request. create binds the activity, and camera or gallery stores the
 * config and the source. onResult then launches PictureSelector and forwards its result or cancel
 * to the caller's callback. camera or gallery must be called before onResult, which reads config;
 * when both are called, the later one wins.
 */
package selector;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import picture.PictureConfig;
import result.OnResultCallback;

/**
 * Takes a photo with the device's camera or picks one from the device's gallery (PictureSelector),
 * then hands the result to the callback given to onResult.
 */
public class PictureSelectorHelper {

    private final Activity activity;
    private PictureConfig config;
    /**
     * True opens the camera and false the system gallery; set by camera() or gallery().
     */
    private boolean camera;

    private PictureSelectorHelper(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelectorHelper create(Activity activity) {
        return new PictureSelectorHelper(activity);
    }

    public PictureSelectorHelper camera(PictureConfig config) {
        this.config = config;
        this.camera = true;
        return this;
    }

    public PictureSelectorHelper gallery(PictureConfig config) {
        this.config = config;
        this.camera = false;
        return this;
    }

    /**
     * Opens the camera or the gallery chosen before.
     */
    public void onResult(OnResultCallback<LocalMedia> callback) {
        // Adapts PictureSelector's listener to the app's callback, passing the result list and the
        // cancel through unchanged.
        OnResultCallbackListener<LocalMedia> listener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                callback.onResult(result);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
        if (camera) {
            PictureSelector.create(activity).openCamera(config.chooseMode).forResult(listener);
        } else {
            // Only the gallery path applies config.selectionMode; the camera path uses chooseMode
            // alone.
            PictureSelector.create(activity).openSystemGallery(config.chooseMode)
                    .setSelectionMode(config.selectionMode)
                    .forSystemResult(listener);
        }
    }
}
