/*
 * Shows one image in a zoomable PhotoView and closes the hosting activity when the photo is
 * tapped. The URL comes from the fragment arguments under IMG_URL, so whoever creates the fragment
 * must set that argument.
 */
package com.fenmetor.discoverfocusnews.ui.bigImage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseFragment;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.leo.sys.photo.AppImageLoader;

public class BigImageFragment extends BaseFragment {
    /**
     * Argument key under which the creator stores the image URL.
     */
    public static final String IMG_URL = "imgUrl";

    @BindView(R.id.pv_pic)
    PhotoView mIvPic;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_big_image;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        Bundle argument = getArguments();
        // getArguments() must be non-null here, or this line throws.
        String imgUrl = argument.getString(IMG_URL);
        mIvPic.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // A tap anywhere on the photo finishes the whole activity, not only this fragment.
                getActivity().finish();
            }
        });
        AppImageLoader.displayImage(getActivity(), mIvPic, imgUrl);
    }
}
