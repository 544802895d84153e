/*
 * Configures a BaseListFragment whose responses are BaseListBean and whose row items are plain
 * Strings, inflating each row from the same item_rank layout that the rank screen uses.
 */
package com.fenmetor.discoverfocusnews.ui.account;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseListFragment;
import com.fenmetor.discoverfocusnews.bean.BaseListBean;

import io.reactivex.Observable;

import java.util.List;

public class CreditsFragment extends BaseListFragment<BaseListBean, String> {

    @Override
    public int getDefaultItemId() {
        return R.layout.item_rank;
    }

    @Override
    public void initDefaultConvert(BaseViewHolder helper, String item) {

    }

    @Override
    public Observable<BaseListBean> getObservable() {
        return null;
    }

    @Override
    protected List<String> getData(BaseListBean baseListBean) {
        return null;
    }
}
