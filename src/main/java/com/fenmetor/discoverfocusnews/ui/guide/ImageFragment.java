/*
 * Shows one guide page, reading its drawable id and last-page flag from the arguments. On the last
 * page the enter button stores isFirstStart as 1, opens IndexActivity and finishes the hosting
 * activity.
 */
package com.fenmetor.discoverfocusnews.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseFragment;
import com.fenmetor.discoverfocusnews.ui.index.IndexActivity;
import com.leo.sys.utils.SharePreferenceUtils;

public class ImageFragment extends BaseFragment {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.btn_go)
    TextView btnGo;
    boolean isMaxPosition;
    public static ImageFragment newInstance(int imageId,boolean isMax) {
        final Bundle bundle = new Bundle();
        bundle.putInt("imageId", imageId);
        bundle.putBoolean("isMaxPosition", isMax);
        final ImageFragment imageFragment = new ImageFragment();
        imageFragment.setArguments(bundle);
        return imageFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }


    int imageId;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        isMaxPosition = bundle.getBoolean("isMaxPosition");
        imageId  = bundle.getInt("imageId");
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        imageView.setImageResource(imageId);
        // The button is hidden on every page but the last, so the guide can be left only from its
        // final page.
        if(isMaxPosition){
            btnGo.setVisibility(View.VISIBLE);
        }else{
            btnGo.setVisibility(View.GONE);
        }
    }
    @OnClick(R.id.btn_go)
    public void go(){
        startActivity(IndexActivity.class);
        // With this flag saved, GuideActivity skips the guide on later starts and goes straight to
        // IndexActivity.
        SharePreferenceUtils.save("isFirstStart",1);
        getActivity().finish();
    }

}
