/*
 * Alternative screen that binds a LoopRotarySwitchView and tilts it. It implements
 * FoundContract.View, but every setter and stopRefreshing has an empty body, so presenter results
 * leave this screen unchanged.
 */
package com.fenmetor.discoverfocusnews.ui.index.found;

import android.view.View;

import butterknife.BindView;

import com.dalong.library.view.LoopRotarySwitchView;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FoundFragmentNew extends MVPBaseFragment<FoundContract.View, FoundPresenter> implements FoundContract.View, OnRefreshListener {


    @BindView(R.id.mLoopRotarySwitchView)
    LoopRotarySwitchView loopRotarySwitchView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found_new;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // Sets the rotary view's X-axis rotation once, when the widget tree is first set up.
        loopRotarySwitchView.setLoopRotationX(-15);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void stopRefreshing() {

    }

    @Override
    public void setData(List data) {

    }

    @Override
    public void setIvalue(String settleDate, int intervalValue) {

    }

    @Override
    public void setAllPoint(int lastAllPoint) {

    }

    @Override
    public void setLastTime(long countDown) {

    }
}
