// Stand-in for TakePhoto's TakePhoto interface (com.jph.takephoto.app), not served here: take a photo with the
// camera or pick one from the gallery, crop it into an output Uri and report the result to a listener.
// The host activity forwards onCreate, onSaveInstanceState and onActivityResult to it.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.CropOptions;

public interface TakePhoto {

    /** Opens the camera; the photo is cropped into outPutUri. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Opens the gallery; the picked image is cropped into outPutUri. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Restores a pick that was pending when the process was killed; savedInstanceState may be null. */
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        /** path: the file path of the cropped image (the output Uri's path). */
        void takeSuccess(String path);

        void takeFail(String msg);

        void takeCancel();
    }
}
