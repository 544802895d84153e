/*
 * Lists the user's balance transactions in a paged list built on BaseListFragment. The base class
 * loads data through getObservable using its current page, takes rows out of each response with
 * getData, and binds each row with initDefaultConvert.
 */
package com.fenmetor.discoverfocusnews.ui.fragment;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseListFragment;
import com.fenmetor.discoverfocusnews.bean.BalanceBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;

import io.reactivex.Observable;

import java.util.List;

public class BalanceFragment extends BaseListFragment<BalanceBean, BalanceBean.DataBean> {
    @Override
    protected List<BalanceBean.DataBean> getData(BalanceBean baseBean) {
        return baseBean.getData();
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

    }

    @Override
    public int getDefaultItemId() {
        return R.layout.item_cash;
    }

    @Override
    public Observable<BalanceBean> getObservable() {
        // The page number comes from the base class; the other arguments are fixed for every
        // request.
        return NetUtils.getApi().getBalanceRecode(TokenManager.getInstance().getAccessToken(), page, 1, "1", "2");
    }

    @Override
    public void initDefaultConvert(BaseViewHolder helper, BalanceBean.DataBean item) {
        // getTrans_type must not be null here, since equals is called on it. A type of "in" gets a
        // plus sign and the primary color, and any other type gets a minus sign and a color parsed
        // from a hex string; for example, an amount of 5 shows as "+5" or "-5".
        boolean incoming = item.getTrans_type().equals("in");

        helper.setText(R.id.tv_title, item.getTrans_remark())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_score, (incoming ? "+" : "-") + item.getTrans_amt());
        helper.setTextColor(R.id.tv_score, incoming ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#259B24"));

    }
}
