// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto.app), not served here. The camera writes into a
// new MediaStore image entry (a content Uri the camera app may write; a file Uri would be refused from
// API 24), which is deleted once read. The gallery is asked with ACTION_PICK. The image is then turned
// upright (EXIF, API 24+), centre-cropped to outputX:outputY, scaled to that size and written as JPEG to
// the output Uri.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.CropOptions;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 0x7101;
    private static final int REQUEST_GALLERY = 0x7102;
    private static final String KEY_OUTPUT = "takephoto.output";
    private static final String KEY_CAPTURE = "takephoto.capture";
    private static final String KEY_OUTPUT_X = "takephoto.outputX";
    private static final String KEY_OUTPUT_Y = "takephoto.outputY";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outputUri;
    private Uri captureUri;
    private int outputX;
    private int outputY;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        remember(outPutUri, options);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "capture_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (captureUri == null) {
                listener.takeFail("无法创建拍照文件");
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (SecurityException | ActivityNotFoundException e) {
            deleteCapture();
            listener.takeFail("无法打开相机");
        }
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        remember(outPutUri, options);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            listener.takeFail("无法打开相册");
        }
    }

    private void remember(Uri outPutUri, CropOptions options) {
        outputUri = outPutUri;
        outputX = options.getOutputX();
        outputY = options.getOutputY();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable(KEY_OUTPUT);
            captureUri = savedInstanceState.getParcelable(KEY_CAPTURE);
            outputX = savedInstanceState.getInt(KEY_OUTPUT_X);
            outputY = savedInstanceState.getInt(KEY_OUTPUT_Y);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT, outputUri);
        outState.putParcelable(KEY_CAPTURE, captureUri);
        outState.putInt(KEY_OUTPUT_X, outputX);
        outState.putInt(KEY_OUTPUT_Y, outputY);
    }

    /** Ignores request codes that are not its own. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        boolean capture = requestCode == REQUEST_CAPTURE;
        Uri source = capture ? captureUri : (data == null ? null : data.getData());
        if (resultCode != Activity.RESULT_OK) {
            if (capture) {
                deleteCapture();
            }
            listener.takeCancel();
            return;
        }
        String error = null;
        try {
            if (source == null || outputUri == null) {
                error = "没有获取到图片";
            } else {
                crop(source);
            }
        } catch (IOException | RuntimeException e) {
            error = "图片处理失败：" + e.getMessage();
        } finally {
            if (capture) {
                deleteCapture();
            }
        }
        if (error != null) {
            listener.takeFail(error);
        } else {
            // TakePhoto's takeSuccess receives a TResult that describes the image. In this stub it
            // gets a String instead: the output path when the output Uri is a file Uri, or the
            // whole Uri string otherwise.
            listener.takeSuccess(ContentResolver.SCHEME_FILE.equals(outputUri.getScheme())
                    ? outputUri.getPath() : outputUri.toString());
        }
    }

    private void deleteCapture() {
        if (captureUri != null) {
            activity.getContentResolver().delete(captureUri, null, null);
            captureUri = null;
        }
    }

    /**
     * TakePhoto shows a crop screen, either its own or the system's as chosen by withOwnCrop,
     * where the user picks the area. This stub has no crop screen: it always takes the centred
     * region that has the target's aspect ratio.
     */
    private void crop(Uri source) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(resolver, source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("不是图片");
        }
        int rotation = 0;
        if (Build.VERSION.SDK_INT >= 24) {
            try (InputStream in = open(resolver, source)) {
                int orientation = new ExifInterface(in).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                rotation = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            }
        }
        boolean turned = rotation == 90 || rotation == 270;
        int width = turned ? bounds.outHeight : bounds.outWidth;
        int height = turned ? bounds.outWidth : bounds.outHeight;
        int targetX = outputX > 0 ? outputX : width;
        int targetY = outputY > 0 ? outputY : height;

        // The largest part of the image with the target's aspect ratio, centred (upright coordinates).
        float scale = Math.min(width / (float) targetX, height / (float) targetY);
        int cropW = Math.round(targetX * scale), cropH = Math.round(targetY * scale);

        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (cropW / (decode.inSampleSize * 2) >= targetX && cropH / (decode.inSampleSize * 2) >= targetY) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(resolver, source)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) {
            throw new IOException("不是图片");
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        float sampled = bitmap.getWidth() / (float) width;
        int w = Math.min(bitmap.getWidth(), Math.round(cropW * sampled));
        int h = Math.min(bitmap.getHeight(), Math.round(cropH * sampled));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        Bitmap result = Bitmap.createScaledBitmap(cropped, targetX, targetY, true);
        try (OutputStream out = ContentResolver.SCHEME_FILE.equals(outputUri.getScheme())
                ? new FileOutputStream(outputUri.getPath()) : resolver.openOutputStream(outputUri)) {
            if (out == null || !result.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("无法写入 " + outputUri);
            }
        }
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("无法读取 " + uri);
        }
        return in;
    }
}
