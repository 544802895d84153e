package com.fenmetor.discoverfocusnews.ui.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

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
        // Drawable ids, one page each. The last page shows the enter button. An empty list gives
        // no pages.
        List<Integer> integers = new ArrayList<>();

        viewPager.setAdapter(new ImageAdapter(getSupportFragmentManager(), integers));
    }


}
