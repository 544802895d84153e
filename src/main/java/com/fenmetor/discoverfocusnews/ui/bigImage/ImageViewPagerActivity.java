/*
 * Pages through a list of picture addresses passed in by startActivity and saves the one on
 * screen. initBeforeContentView turns a missing list into an empty one. initView builds a
 * FragmentStatePagerAdapter with one BigImageFragment per address, jumps to the given position and
 * keeps the indicator in step with page changes. savePicture downloads the shown picture on an io
 * thread and writes it into the public Pictures folder. It then has the media scanner index the
 * file and toasts the folder. The one saving disposable blocks overlapping saves and is disposed
 * in onDestroy.
 */
package com.fenmetor.discoverfocusnews.ui.bigImage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.leo.sys.utils.FileUtils;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * An article's pictures, one BigImageFragment page each, with "n/total" above them and a save
 * button that writes the shown picture into the device's pictures folder.
 */
public class ImageViewPagerActivity extends BaseActivity {
    public static final String IMG_URLS = "imgUrls";
    public static final String POSITION = "position";
    /**
     * Matched in onRequestPermissionsResult to resume a save that the permission prompt
     * interrupted.
     */
    private static final int SAVE_PERMISSION_REQUEST = 1;

    @BindView(R.id.vp_pics)
    ViewPager mVpPics;
    @BindView(R.id.tv_indicator)
    TextView mTvIndicator;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    ArrayList<String> imgUrls;
    int position;
    Disposable saving;

    public static void startActivity(Context context, ArrayList<String> imgUrls, int position) {
        Intent intent = new Intent(context, ImageViewPagerActivity.class);
        intent.putStringArrayListExtra(IMG_URLS, imgUrls);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        super.initBeforeContentView(bundle);
        imgUrls = bundle.getStringArrayList(IMG_URLS);
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        // getInt gives 0 when the key is absent, which opens the first picture.
        position = bundle.getInt(POSITION);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_view_pager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mVpPics.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                Bundle args = new Bundle();
                args.putString(BigImageFragment.IMG_URL, imgUrls.get(i));
                BigImageFragment fragment = new BigImageFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return imgUrls.size();
            }
        });
        mVpPics.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showIndicator(i);
            }
        });
        // The pager clamps an out-of-range position, so the indicator reads back the item it
        // actually took instead of using position.
        mVpPics.setCurrentItem(position);
        showIndicator(mVpPics.getCurrentItem());
        mTvSave.setOnClickListener(v -> savePicture());
    }

    private void showIndicator(int i) {
        // i is zero-based, so page 2 of 5 shows "3/5". An empty list shows nothing.
        mTvIndicator.setText(imgUrls.isEmpty() ? "" : (i + 1) + "/" + imgUrls.size());
    }

    /** Android 6 to 9 ask for the storage permission first; later ones write pictures without it. */
    void savePicture() {
        // Returns when there is nothing to save or a save is still running. && binds tighter than
        // ||, so the running check applies only when saving is set.
        if (imgUrls.isEmpty() || saving != null && !saving.isDisposed()) {
            return;
        }
        // Only API 23 to 28 need the runtime grant here; below 23 the permission is granted at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    SAVE_PERMISSION_REQUEST);
            return;
        }
        String url = imgUrls.get(mVpPics.getCurrentItem());
        // The last path segment becomes the file name, so ".../img/a.jpg?x=1" gives "a.jpg". With
        // no segment the name is the current time in ms plus ".jpg". writeFileFromIS is called
        // with append false for a file of that name.
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                name == null || name.isEmpty() ? System.currentTimeMillis() + ".jpg" : name);
        saving = NetUtils.getApi().downLoad(url)
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    // This runs on the io thread. A false result becomes an IOException so that
                    // the error branch shows the failure toast.
                    if (!FileUtils.writeFileFromIS(file, body.byteStream(), false)) {
                        throw new IOException("cannot write " + file);
                    }
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    // The scan makes the new file visible to gallery apps.
                    MediaScannerConnection.scanFile(this, new String[]{saved.getPath()}, null, null);
                    ToastUtil.show("图片已保存到" + saved.getParent());
                }, error -> ToastUtil.show("保存失败"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial leaves the save undone without a message. A grant calls savePicture again, and
        // this time it passes the permission check.
        if (requestCode == SAVE_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            savePicture();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a download still in progress so that its callbacks no longer reach the closed
        // screen.
        if (saving != null) {
            saving.dispose();
        }
        super.onDestroy();
    }
}
