/*
 * Declares a list fragment on BaseListFragment, without type arguments, whose getData and
 * getObservable return null, whose item layout id is 0 and whose row binding does nothing.
 */
package com.fenmetor.discoverfocusnews.ui.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.base.BaseListFragment;
import com.fenmetor.discoverfocusnews.bean.BaseListBean;

import io.reactivex.Observable;

import java.util.List;

public class OrderDetailFragment extends BaseListFragment {

    /**
     * The fragment is returned with an empty Bundle set as its arguments, so getArguments() is not
     * null.
     */
    public static OrderDetailFragment newInstance(long orderId) {
        Bundle bundle = new Bundle();
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected List getData(BaseListBean baseListBean) {
        return null;
    }

    @Override
    public int getDefaultItemId() {
        return 0;
    }

    @Override
    public void initDefaultConvert(BaseViewHolder helper, Object item) {

    }

    @Override
    public Observable getObservable() {
        return null;
    }
}
