/*
 * Shows one category's goods in a two-column grid and pages through a network list call.
 * newInstance passes the category id in through the arguments, initBundle reads it back, and
 * getObservable sends it along with the base class's current page. getData hands each response's
 * items to the base list, and initDefaultConvert fills each grid cell with the title, price, a
 * label and the photo.
 */
package com.fenmetor.discoverfocusnews.ui.shop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseListFragment;
import com.fenmetor.discoverfocusnews.bean.GoodBean;
import com.fenmetor.discoverfocusnews.bean.GoodsBean;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.leo.sys.photo.AppImageLoader;

import io.reactivex.Observable;

import java.util.List;

public class GoodListFragment extends BaseListFragment<GoodsBean, GoodBean> {
    int cid;

    /**
     * Puts cid in the fragment's arguments rather than in a field, so the value comes back when
     * Android recreates the fragment.
     */
    public static GoodListFragment newInstance(int cid) {
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cid);
        GoodListFragment fragment = new GoodListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle mBundle) {
        super.initBundle(mBundle);
        // getInt gives 0 when the key is absent, so a fragment built without newInstance queries
        // category 0.
        cid = mBundle.getInt("cid");
    }

    @Override
    public void initDecoration() {

    }

    @Override
    protected List getData(GoodsBean goodsBean) {
        // When the data is null or empty, this shows the empty layout and returns null in place of
        // a list.
        if (goodsBean.getData() == null||goodsBean.getData().size()==0) {
            baseAdapter.setEmptyView(R.layout.item_empty, recyclerView);
            return null ;
        }
        return goodsBean.getData();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A span count of 2 lays the goods out two per row.
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    public void initDefaultConvert(BaseViewHolder holder, GoodBean item) {
        holder.setText(R.id.tv_title, item.getGoods_name())
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_buyed,"销售：");
        AppImageLoader.displayImage1(getActivity(), holder.getView(R.id.iv_goods), item.getPhoto_url());
    }

    @Override
    public Observable getObservable() {
        // page is kept by the base list, so each call fetches the page the base class is on.
        return NetUtils.getApi().getGoodsList(cid, page);
    }

    @Override
    public int getDefaultItemId() {
        return R.layout.item_goods_item;
    }
}
