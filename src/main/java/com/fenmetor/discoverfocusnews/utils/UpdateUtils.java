/*
 * Checks for a newer app version and walks the user through installing it. checkIsUpdate asks the
 * server and, for a higher versionCode, calls showDialog. The dialog's "sure" choice starts
 * download, which posts progress to the main thread and calls install once the file is complete.
 * Every step uses the one Context given to the constructor.
 */
package com.fenmetor.discoverfocusnews.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.fenmetor.discoverfocusnews.bean.VersionBean;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.dialog.UpdateDialog;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;

/**
 * Asks the server for the latest version; when its versionCode is above the app's own, offers it
 * in UpdateDialog (forced or not, as the answer says). "Sure" downloads the APK, with its progress
 * in the dialog, and hands it to the system installer.
 */
public class UpdateUtils {
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private final Context mContext;

    public UpdateUtils(Context context) {
        mContext = context;
    }

    public void checkIsUpdate() {
        NetUtils.subScribe(NetUtils.getApi().checkVersion(), new SysCallBack<VersionBean>() {
            @Override
            protected void onSuccess(VersionBean bean) {
                // The server's code must be strictly higher: with 12 from the server and 12
                // installed, no dialog appears.
                if (bean.getData().getVersionCode() > appVersionCode()) {
                    showDialog(bean.getData());
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                // Without an answer the app simply runs on as it is.
            }
        });
    }

    private int appVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is installed while it runs, so the checked exception becomes
            // an unchecked one rather than a made-up version code.
            throw new IllegalStateException(e);
        }
    }

    private void showDialog(VersionBean.DataBean version) {
        UpdateDialog updateDialog = new UpdateDialog(mContext, version.getVersionName(), version.getContent(),
                version.getIsForce() == 1).createDialog();
        updateDialog.setIsUpGradeListener(new UpdateDialog.IsUpGradeListener() {
            @Override
            public void sureUpGrade(UpdateDialog dialog) {
                dialog.showProgressBar();
                download(dialog, version.getDownloadUrl());
            }

            @Override
            public void noUpGrade(UpdateDialog dialog) {
                dialog.dissmiss();
            }
        });
        updateDialog.showDialog();
    }

    private void download(UpdateDialog dialog, String url) {
        // Every update uses the same file in the app's cache directory.
        File apk = new File(mContext.getCacheDir(), "update.apk");
        // Progress is posted to the main looper, so the dialog is only touched from the main
        // thread, whatever thread reports the bytes.
        Handler main = new Handler(Looper.getMainLooper());
        NetUtils.downloadAPK(url, apk, (bytesRead, contentLength, done) -> {
            // An unknown or zero length is skipped, which avoids dividing by zero. Multiplying
            // first in long keeps precision: 3,000,000 of 6,000,000 bytes gives 300,000,000 /
            // 6,000,000 = 50.
            if (contentLength > 0) {
                int progress = (int) (bytesRead * 100 / contentLength);
                main.post(() -> dialog.upDateProgressbar(progress));
            }
        }, new Observer<InputStream>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            // The stream is ignored; install reads the file that was written to apk.
            @Override
            public void onNext(InputStream inputStream) {
            }

            @Override
            public void onError(Throwable e) {
                dialog.dissmiss();
                ToastUtil.show("下载失败");
            }

            @Override
            public void onComplete() {
                // Installing waits for completion, so the installer never sees a partly written
                // file.
                dialog.dissmiss();
                install(apk);
            }
        });
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
        // The content Uri uses the package name plus ".fileprovider" as its authority. The read
        // grant lets the installer open it, and NEW_TASK lets a Context that is not an Activity
        // start it.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, APK_TYPE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
