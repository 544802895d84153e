/*
 * Hosts a GoodListFragment for one category under a toolbar whose left button closes the activity.
 * The category id is read from the launch bundle in initBeforeContentView and later used in
 * initView to build and add the fragment into the frame container.
 */
package com.fenmetor.discoverfocusnews.ui.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.too_bar)
    CuToolBar tooBar;
    int cid;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        super.initBeforeContentView(bundle);
        // getInt gives 0 when the caller passed no cid.
        cid = bundle.getInt("cid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tooBar.setBarTitle("商品列表").setOnLeftOnClickListener(view -> {
            finish();
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Depends on cid having been read by initBeforeContentView before initView runs.
        transaction.add(R.id.frameLayout, GoodListFragment.newInstance(cid));
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

}
