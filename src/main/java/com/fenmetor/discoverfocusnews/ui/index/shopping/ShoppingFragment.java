/*
 * Shows a shop screen with a vertical category list and a two-column grid of sectioned goods,
 * driven by ShoppingPresenter. initWidget sets up both adapters, shows a loading state and asks
 * for categories. The presenter answers with setGoodType, which clears the loading state, then
 * with showTwoTypeData for the first category; on failure it calls loadTypeFail, which shows a
 * retry view. Tapping a category moves the highlight, empties the grid and requests that
 * category's goods. A section header's more button opens GoodsListActivity for that section's
 * category id.
 */
package com.fenmetor.discoverfocusnews.ui.index.shopping;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.GoodItemBean;
import com.fenmetor.discoverfocusnews.bean.GoodsTypeBean;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseFragment;
import com.fenmetor.discoverfocusnews.ui.shop.GoodsListActivity;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.github.nukc.stateview.StateView;
import com.leo.sys.photo.AppImageLoader;
import com.leo.sys.utils.LogUtil;

import java.util.List;

public class ShoppingFragment extends MVPBaseFragment<ShoppingContract.View, ShoppingPresenter> implements ShoppingContract.View {

    /**
     * Filled by ShoppingFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.too_bar)
    CuToolBar tooBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.parent_view)
    View parentView;


    /**
     * Category list; the highlighted row is the bean whose isSelect is true.
     */
    BaseQuickAdapter<GoodsTypeBean.DataBean, BaseViewHolder> baseQuickAdapter;
    /**
     * Goods grid; each GoodItemBean is either a section header or wraps one good in t.
     */
    BaseSectionQuickAdapter<GoodItemBean, BaseViewHolder> goodsAdapter;

    StateView stateView;

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        tooBar.setLeftTvVisible(View.GONE).setBarTitle("积分商城");
        swipeRefreshLayout.setEnabled(false);

        stateView = StateView.inject(parentView);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry restarts the whole chain, which also reloads the first category's goods.
                mPresenter.getGoodsType();
            }
        });
        // Stays until setGoodType shows content or loadTypeFail shows retry.
        stateView.showLoading();


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        baseQuickAdapter = new BaseQuickAdapter<GoodsTypeBean.DataBean, BaseViewHolder>(R.layout.item_comm_type, null) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsTypeBean.DataBean item) {
                helper.setText(R.id.item_tv, item.getGoods_category_name())
                        .setTextColor(R.id.item_tv, item.isSelect() ? getResources().getColor(R.color.color_yellow) : getResources().getColor(R.color.color_gray));

            }
        };

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // selectPosition must index the current list. Example: with row 0 selected,
                // tapping row 3 unmarks and redraws row 0, then marks row 3 and sets
                // selectPosition to 3.
                baseQuickAdapter.getItem(selectPosition).setSelect(false);
                baseQuickAdapter.notifyItemChanged(selectPosition);

                // Empties the grid so the previous category's goods are not shown while the new
                // ones load.
                goodsAdapter.setNewData(null);
                GoodsTypeBean.DataBean bean = baseQuickAdapter.getItem(position);
                bean.setSelect(true);
                selectPosition = position;
                baseQuickAdapter.notifyItemChanged(selectPosition);

                mPresenter.getGoodsList(bean.getGoods_category_id());

            }
        });

        goodsAdapter = new BaseSectionQuickAdapter<GoodItemBean, BaseViewHolder>(R.layout.item_comm, R.layout.item_comm_header, null) {
            @Override
            protected void convertHead(BaseViewHolder helper, GoodItemBean item) {
                helper.setText(R.id.tv_header_title, item.header);
                // Registered so the more button reaches the child click listener below.
                helper.addOnClickListener(R.id.tv_more);
            }

            @Override
            protected void convert(BaseViewHolder helper, GoodItemBean item) {
                helper.setText(R.id.item_tv, item.t.getGoods_name())
                        .setBackgroundColor(R.id.item_parent, getResources().getColor(R.color.color_white));
                AppImageLoader.displayImage(getContext(), helper.getView(R.id.iv_img), item.t.getPhoto_url());
            }
        };
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item taps are only logged.
                LogUtil.v(" position" + position);

            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position counts header rows too; only the header's more button opens the list.
                GoodItemBean item = goodsAdapter.getItem(position);
                if (view.getId() == R.id.tv_more) {
                    Bundle bundle = new Bundle();
                    // The header's category id is passed under the key cid.
                    bundle.putInt("cid", item.getCid());
                    startActivity(GoodsListActivity.class, bundle);

                }

            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView1.setAdapter(goodsAdapter);

        mPresenter.getGoodsType();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    int selectPosition = 0;

    @Override
    public void setGoodType(List<GoodsTypeBean.DataBean> dataBeans) {
        stateView.showContent();
        // Reset to 0 because the presenter marks the first category selected before calling this.
        selectPosition = 0;
        baseQuickAdapter.setNewData(dataBeans);
    }

    @Override
    public void showTwoTypeData(List<GoodItemBean> list) {
        // Replaces the whole grid.
        goodsAdapter.setNewData(list);
    }

    @Override
    public void loadTypeFail() {
        stateView.showRetry();
    }
}
