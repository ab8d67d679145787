/*
 * A shared loader that shows a url's image in an ImageView through Glide. The placeholder resource
 * stands in while loading, on failure and for an empty url. A null context or view is ignored.
 */
package util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images with Glide; an empty url shows the placeholder.
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void load(Context context, String url, int placeholderRes, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(placeholderRes).into(imageView);
        } else {
            Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
        }
    }
}
