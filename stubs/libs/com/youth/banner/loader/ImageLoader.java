// Stands in for com.youth.banner.loader.ImageLoader (Banner library): makes and fills one page's image view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** The view of one page; Banner hands it to displayImage. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /** Shows path (an url, a resource id, ...) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
