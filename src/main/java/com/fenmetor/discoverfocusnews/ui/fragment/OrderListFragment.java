/*
 * Shows one tab of the user's orders, loaded page by page from the server with the status filter
 * given to newInstance, and handles the buttons on each row. What a row button does depends on the
 * order's current status code: an order waiting for payment can be deleted or paid through Alipay,
 * one waiting for receipt can be confirmed, and others show logistics. Server calls go through
 * NetUtils with the current access token. Deletions and successful payments are posted on
 * EventBus, and each instance of this fragment reacts by reloading now if visible or by setting
 * isNeedRefresh so the reload happens when the tab is next shown.
 */
package com.fenmetor.discoverfocusnews.ui.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.base.BaseListFragment;
import com.fenmetor.discoverfocusnews.bean.AliPayResultBean;
import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.LogisticsBean;
import com.fenmetor.discoverfocusnews.bean.OrderListBean;
import com.fenmetor.discoverfocusnews.bean.PayResultBean;
import com.fenmetor.discoverfocusnews.event.DelOrderSuccessEvent;
import com.fenmetor.discoverfocusnews.event.PaySuccess;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.adapter.OrderAdapter;
import com.fenmetor.discoverfocusnews.ui.dialog.BAlterDialog;
import com.fenmetor.discoverfocusnews.ui.dialog.DialogClickListener;
import com.fenmetor.discoverfocusnews.ui.shop.OrderDetailActivity;
import com.fenmetor.discoverfocusnews.utils.PayUtils;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseListFragment<OrderListBean, OrderListBean.DataBean> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Stores the status filter under "type"; initBundle reads it back and getObservable sends it
     * with every page request.
     */
    public static OrderListFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        OrderListFragment orderListFragment = new OrderListFragment();
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    int type;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        type = bundle.getInt("type");
    }

    @Override
    protected List getData(OrderListBean bean) {
        // A fresh page of data covers any reload queued by the EventBus handlers while the tab was
        // hidden, so the pending flag is cleared here.
        isNeedRefresh = false;
        return bean.getData();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter is built once and reused; load-more starts disabled, while the load-more
        // listener is still attached to recyclerView so paging can be switched on later.
        if (baseAdapter == null) {
            baseAdapter = new OrderAdapter(null);
            baseAdapter.setOnItemChildClickListener(this);
            baseAdapter.setOnItemClickListener(this);
            baseAdapter.setLoadMoreView(getLoadMoreView());
            baseAdapter.setEnableLoadMore(false);
            baseAdapter.setOnLoadMoreListener(this, recyclerView);

        }
        return baseAdapter;
    }

    @Override
    public Observable getObservable() {
        // Each request carries the current token, this tab's type and the page counter.
        return NetUtils.getApi().getMyOrderList(TokenManager.getInstance().getAccessToken(), type, page);
    }

    @Override
    public void initDefaultConvert(BaseViewHolder helper, OrderListBean.DataBean item) {

    }

    @Override
    public int getDefaultItemId() {
        return R.layout.item_order;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final OrderListBean.DataBean item = (OrderListBean.DataBean) adapter.getData().get(position);
        String current_node_code = item.getCurrent_node_code();//订单当前状态

        // tv_buy_again does nothing for statuses other than FOR_PAY and FOR_RECV, and iv_del asks
        // to delete whatever the status.
        switch (view.getId()) {
            case R.id.iv_del:
                delOrder(adapter, position, item);

                break;
            case R.id.tv_wuliu:
                if (current_node_code.equals("FOR_PAY")) {//待支付  实际是删除订单
                    delOrder(adapter, position, item);

                } else {
                    loadWuliuMsg(item.getOrder_id() + "");
                }

                break;
            case R.id.tv_buy_again:
                if (current_node_code.equals("FOR_PAY")) {//待支付 实际是立即支付
                    toPay(position, item);
                } else if (current_node_code.equals("FOR_RECV")) {//待收货 实际是确认收货
                    toCheck(adapter, position, item);
                }
                break;

        }
    }

    /**
     * Kept in a field so the listener, created before the dialog exists, can dismiss it; each
     * confirm click replaces it with a new dialog.
     */
    BAlterDialog checkbAlterDialog;

    /**
     * Asks first, and only the right button sends checkOrder; the left button just closes the
     * dialog.
     */
    private void toCheck(BaseQuickAdapter adapter, int position, OrderListBean.DataBean item) {
        checkbAlterDialog = new BAlterDialog(getActivity(), "请先确定是否收到货？", new DialogClickListener() {
            @Override
            public void doLeft() {
                checkbAlterDialog.dismiss();
            }

            @Override
            public void doRight() {
                checkbAlterDialog.dismiss();
                ((BaseActivity) getActivity()).showLoadDialog();
                NetUtils.subScribe(NetUtils.getApi().checkOrder(TokenManager.getInstance().getAccessToken(), "" + item.getOrder_id()), new SysCallBack() {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        ((BaseActivity) getActivity()).stopLoadDialog();
                        // On success the row is patched locally to FOR_CMT and redrawn instead of
                        // reloading the list, using the position captured when the button was
                        // clicked.
                        OrderListBean.DataBean itemTmp = (OrderListBean.DataBean) adapter.getItem(position);
                        itemTmp.setCurrent_node_code("FOR_CMT");
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        ((BaseActivity) getActivity()).stopLoadDialog();
                        ToastUtil.show(message);
                    }
                });

            }

        });
        checkbAlterDialog.show();
    }

    BAlterDialog delbAlterDialog;


    private void toPay(int position, OrderListBean.DataBean item) {
        ((BaseActivity) getActivity()).showLoadDialog();

        //提示名字
        List<OrderListBean.DataBean.GoodsBean> goods = item.getGoods();
        // Goods names are joined with no separator to form the payment subject and body, e.g.
        // "Tea" and "Cup" give "TeaCup"; with no goods it stays an empty string.
        String tmame = "";
        if (null != goods && goods.size() > 0) {
            for (OrderListBean.DataBean.GoodsBean goodsBean : goods) {
                tmame += goodsBean.getGoods_name();
            }
        }

        Map<String, Object> orderId = new HashMap<>();
        orderId.put("order_id", item.getOrder_id());
        orderId.put("subject", tmame);
        orderId.put("body", tmame);
        // The stored price sum is divided by 100 before sending, e.g. 1999 becomes 19.99f.
        orderId.put("all_price", item.getOrder_price_sum() / 100f);
        orderId.put("token", TokenManager.getInstance().getAccessToken());

        // The server's reply supplies the order string passed to PayUtils.payByAli, and the
        // payment result later arrives as a map in onNext.
        NetUtils.subScribe(NetUtils.getApi().payOrder(orderId), new SysCallBack<PayResultBean>() {
            @Override
            protected void onSuccess(PayResultBean bean) {
                ((BaseActivity) getActivity()).stopLoadDialog();
                PayUtils.payByAli(getActivity(), bean.getData().getOrderString(), new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, String> s) {
                        final AliPayResultBean resultBean = new AliPayResultBean(s);
                        // Status 9000 is shown as success and 6001 as cancelled; any other status
                        // shows the memo text carried in the result.
                        if (resultBean.getResultStatus().equals("9000")) {
                            ToastUtil.show("支付成功");
                            // The PaySuccess event makes each list tab reload now, or mark itself
                            // to reload once shown again.
                            EventBus.getDefault().post(new PaySuccess(position));

                        } else if (resultBean.getResultStatus().equals("6001")) {
                            ToastUtil.show("支付取消");
                        } else {

                            ToastUtil.show(resultBean.getMemo());
                        }
                    }

                    // Payment errors show 支付失败; completion produces no message.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("支付失败");

                    }

                    @Override
                    public void onComplete() {


                    }
                });
            }

            @Override
            protected void onFail(int code, String message) {
                ((BaseActivity) getActivity()).stopLoadDialog();
                ToastUtil.show(message);
            }
        });
    }

    private void delOrder(BaseQuickAdapter adapter, int position, OrderListBean.DataBean item) {
        // Same confirm pattern as toCheck, but no loading dialog is shown while the delete request
        // runs.
        delbAlterDialog = new BAlterDialog(getActivity(), "是否删除该订单?", new DialogClickListener() {
            @Override
            public void doLeft() {
                delbAlterDialog.dismiss();
            }

            @Override
            public void doRight() {
                delbAlterDialog.dismiss();

                NetUtils.subScribe(NetUtils.getApi().delOrder(TokenManager.getInstance().getAccessToken(), "" + item.getOrder_id()), new SysCallBack() {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        ToastUtil.show("删除成功");
                        // The row is removed locally at its click-time position; the event then
                        // lets every subscriber, this class's delOrderEvent included, reload now
                        // or mark itself for later.
                        adapter.remove(position);
                        EventBus.getDefault().post(new DelOrderSuccessEvent());
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        ToastUtil.show(message);

                    }
                });

            }
        });
        delbAlterDialog.show();
    }

    /**
     * The loading dialog is stopped on both outcomes before the logistics dialog or the error
     * toast appears.
     */
    private void loadWuliuMsg(String orderId) {
        ((BaseActivity) getActivity()).showLoadDialog();
        NetUtils.subScribe(NetUtils.getApi().getLogistics(TokenManager.getInstance().getAccessToken(), orderId), new SysCallBack<LogisticsBean>() {
            @Override
            protected void onSuccess(LogisticsBean beanData) {
                ((BaseActivity) getActivity()).stopLoadDialog();
                showWuliuDialog(beanData);
            }

            @Override
            protected void onFail(int code, String message) {
                ((BaseActivity) getActivity()).stopLoadDialog();
                ToastUtil.show(message);

            }
        });
    }

    private void showWuliuDialog(LogisticsBean beanData) {
        final Dialog dialog = new Dialog(getActivity());

        // Held in a final local so the copy click writes the same code the dialog shows.
        final String delivery_code = beanData.getData().getDelivery_code();

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_wuliu, null);
        TextView tv_delivery_code = inflate.findViewById(R.id.tv_delivery_code);
        TextView tv_copy = inflate.findViewById(R.id.tv_copy);
        tv_delivery_code.setText(delivery_code);
        tv_copy.setOnClickListener(v -> {

            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts the delivery code on the system clipboard and confirms with a long toast.
            cmb.setText(delivery_code);
            Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_LONG).show();
        });
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        // The body text is whatever the logistics data's toString returns.
        tv_content.setText(beanData.getData().toString());
        dialog.setContentView(inflate);
        dialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the row body opens the detail screen, passing the order id under the key
        // "orderNumber".
        super.onItemClick(adapter, view, position);
        OrderListBean.DataBean bean = (OrderListBean.DataBean) adapter.getItem(position);
        long orderNumber = bean.getOrder_id();
        Bundle bundle = new Bundle();
        bundle.putLong("orderNumber", orderNumber);
        startActivity(OrderDetailActivity.class, bundle);

    }

    /**
     * Set when a payment or deletion event arrives while this tab is hidden; setUserVisibleHint
     * acts on it and getData clears it.
     */
    boolean isNeedRefresh;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccess success) {
        // The event's position is not used here; the whole list is reloaded.
        if (isVisibleToUser) {
            onRefresh();
        } else {
            isNeedRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delOrderEvent(DelOrderSuccessEvent success) {
        // The order may have changed on the detail screen above this tab, so a visible tab reloads too.
        if (isVisibleToUser) {
            onRefresh();
        } else {
            isNeedRefresh = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pending reload waits until the fragment has finished init, so the views exist; the
        // spinner is switched on by hand because onRefresh is called directly rather than from a
        // pull gesture.
        if (isVisibleToUser && isInitFinish && isNeedRefresh) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    private void payByAli(long orderId) {
    }

}
