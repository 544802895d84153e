// Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes.photoview), not served here.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap position relative to the shown photo, each from 0 to 1. */
    void onPhotoTap(ImageView view, float x, float y);
}
