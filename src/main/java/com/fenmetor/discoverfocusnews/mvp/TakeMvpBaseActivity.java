package com.fenmetor.discoverfocusnews.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;

/**
 * A presenter screen that can take a photo or pick one from the gallery, cropped: getTakePhoto()
 * starts it, the activity results come back to it, and the cropped file's path arrives in
 * setImagePath.
 */
public abstract class TakeMvpBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends MVPBaseActivity<V, T>
        implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    /** The local path of the picked and cropped image. */
    protected abstract void setImagePath(@NonNull String path);

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(String path) {
        setImagePath(path);
    }

    @Override
    public void takeFail(String msg) {
        showMessage(msg);
    }

    @Override
    public void takeCancel() {
    }
}
