package com.fenmetor.discoverfocusnews.ui.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.ui.index.IndexActivity;
import com.jaeger.library.StatusBarUtil;
import com.leo.sys.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void initStatusBar() {
        // Lets the guide images draw under a transparent status bar.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Once the guide has been seen (ImageFragment saves isFirstStart as 1), the app goes
        // straight to the main screen.
        if (SharePreferenceUtils.getInt("isFirstStart") == 1) {
            startActivity(IndexActivity.class);
            finish();
            return;
        }
        // Drawable ids, one page each. The last page shows the enter button.
        List<Integer> imageIds = new ArrayList<>();
        imageIds.add(R.drawable.guide_1);
        imageIds.add(R.drawable.guide_2);
        imageIds.add(R.drawable.guide_3);

        viewPager.setAdapter(new ImageAdapter(getSupportFragmentManager(), imageIds));
    }


}
