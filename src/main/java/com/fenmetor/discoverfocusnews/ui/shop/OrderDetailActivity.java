/*
 * Shows one shop order, looked up by its number: a header with name and address, one list row per
 * goods item, and a footer with order text. onRefresh loads the order into dataBean and the
 * adapter, and row binding reads dataBean's state code to style the last goods row and its two
 * buttons. Button taps go to onItemChildClick, which picks pay, confirm receipt, delete or
 * logistics lookup by state. Payment, receipt confirmation and deletion post an EventBus event and
 * close the screen. getAdapter must run before onRefresh, because the refresh callback writes into
 * the header and footer TextViews it creates.
 */
package com.fenmetor.discoverfocusnews.ui.shop;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.bean.AliPayResultBean;
import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.LogisticsBean;
import com.fenmetor.discoverfocusnews.bean.OrderDetailBean;
import com.fenmetor.discoverfocusnews.bean.PayResultBean;
import com.fenmetor.discoverfocusnews.event.DelOrderSuccessEvent;
import com.fenmetor.discoverfocusnews.event.PaySuccess;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.dialog.BAlterDialog;
import com.fenmetor.discoverfocusnews.ui.dialog.DialogClickListener;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.fenmetor.discoverfocusnews.utils.PayUtils;
import com.leo.sys.photo.AppImageLoader;
import com.leo.sys.utils.LogUtil;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.too_bar)
    CuToolBar tooBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    BaseQuickAdapter baseQuickAdapter;
    /**
     * Read from the launch bundle, sent as a string to the detail request, and printed on the last
     * goods row.
     */
    long orderNumber;
    /**
     * Order from the most recent successful refresh; null until then, and read by row binding and
     * by every action handler.
     */
    OrderDetailBean.DataBean dataBean;
    /**
     * These three point into the header and footer views inflated in getAdapter, and each
     * successful refresh rewrites their text.
     */
    TextView tvName;
    TextView tvAddress;
    TextView tvInfo;
    /**
     * Held in fields so the anonymous click listeners can dismiss the dialog that owns them.
     */
    BAlterDialog checkbAlterDialog, delbAlterDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        super.initBeforeContentView(bundle);
        // Bundle.getLong returns 0 when the key is absent, so a missing number is requested as
        // order "0".
        orderNumber = bundle.getLong("orderNumber");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tooBar.setBarTitle("订单详情").setOnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setEnabled(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getAdapter also inflates the header and footer, which sets tvName, tvAddress and tvInfo
        // before onRefresh can write to them.
        recyclerView.setAdapter(getAdapter());
        // First load runs directly, without a pull gesture.
        onRefresh();
    }

    public BaseQuickAdapter getAdapter() {
        // Built once and reused; later calls return the same adapter.
        if (baseQuickAdapter == null) {
            // Starts with no data; rows appear only after setNewData in onRefresh, so dataBean is
            // set by the time convert runs.
            baseQuickAdapter = new BaseQuickAdapter<OrderDetailBean.DataBean.GoodsBean, BaseViewHolder>(R.layout.item_order_detail, null) {
                @Override
                protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.GoodsBean item) {
                    LogUtil.v(helper.getLayoutPosition() + "===" + getItemCount());
                    // The last goods row (just above the footer) shows the order state and actions
                    if (helper.getLayoutPosition() == getItemCount() - 2) {
                        // In this adapter setGone with true makes view_finish visible and false
                        // makes it gone, so only the last goods row carries the state area; the
                        // else branch resets recycled rows.
                        helper.setGone(R.id.view_finish, true);
                        // Calls the private two-argument initView, not the activity's
                        // initView(Bundle).
                        initView(helper, dataBean.getCurrent_node_code());
                        helper.setText(R.id.tv_time, "订单编号：" + orderNumber);
                    } else {
                        helper.setGone(R.id.view_finish, false);
                    }
                    // Price is stored in hundredths: 1999 / 100f gives 19.99, shown as "￥19.99元".
                    String pay = "￥" + item.getGoods_price() / 100f + "元";
                    String points = "积分:" + item.getGoods_point();
                    helper.setText(R.id.tv_title, item.getGoods_name())
                            .setText(R.id.tv_size, item.getGoods_qty() + "")
                            .setText(R.id.tv_content, points)
                            .setText(R.id.tv_pay, pay);
                    AppImageLoader.displayImage1(mContext, helper.getView(R.id.iv_img), item.getPhoto_url() + "");
                    // Registers both buttons so their taps reach onItemChildClick with this row's
                    // adapter position.
                    helper.addOnClickListener(R.id.tv_wuliu)
                            .addOnClickListener(R.id.tv_buy_again);
                }
            };
            // Ties the adapter to the list before the header and footer are added.
            baseQuickAdapter.bindToRecyclerView(recyclerView);
            baseQuickAdapter.setOnItemChildClickListener(this);
            // Adding these views runs the inflaters, which set the three TextView fields as a side
            // effect.
            baseQuickAdapter.addHeaderView(getAddreHeader());
            baseQuickAdapter.addFooterView(getOderInfoFooterView());

        }
        return baseQuickAdapter;
    }

    @Override
    public void onRefresh() {
        NetUtils.subScribe(NetUtils.getApi().getOrderDetail(TokenManager.getInstance().getAccessToken(),
                orderNumber + ""), new SysCallBack<OrderDetailBean>(null) {
            @Override
            protected void onSuccess(OrderDetailBean bean) {
                // The spinner is stopped on both success and failure.
                refreshLayout.setRefreshing(false);
                dataBean = bean.getData();
                // Replaces all goods rows; the header and footer stay in place.
                baseQuickAdapter.setNewData(bean.getData().getGoods());
                tvAddress.setText(dataBean.getAddressDetail());
                tvName.setText(dataBean.getTitle());
                // The server text holds a backslash followed by n; replace turns each pair into a
                // real line break, so "a\\nb" shows as two lines.
                tvInfo.setText(dataBean.getOrderInfo().replace("\\n", "\n"));
            }

            @Override
            protected void onFail(int code, String msg) {
                refreshLayout.setRefreshing(false);
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Maps the state code to the labels, colors and visibility of the last row's buttons and state
     * text. A code outside these five leaves the views as they were bound before. Every branch
     * sets the visibility of both buttons, which keeps recycled rows from showing stale buttons.
     */
    private void initView(BaseViewHolder helper, String current_node_code) {
        if (current_node_code.equals("FOR_PAY")) {
            // In FOR_PAY tv_wuliu is labelled as delete, matching onItemChildClick, which deletes
            // on tv_wuliu in this state.
            helper.setVisible(R.id.tv_buy_again, true)
                    .setVisible(R.id.tv_wuliu, true)
                    .setText(R.id.tv_buy_again, "去付款")
                    .setText(R.id.tv_wuliu, "删除订单")
                    .setTextColor(R.id.tv_buy_again, getResources()
                            .getColor(R.color.color_shape));
            helper.setText(R.id.tv_state, "去付款").setTextColor(R.id.tv_state, getResources()
                    .getColor(R.color.color_shape));
        } else if (current_node_code.equals("FOR_SEND")) {
            // Both buttons are hidden, so the labels set here are not seen.
            helper.setVisible(R.id.tv_buy_again, false)
                    .setVisible(R.id.tv_wuliu, false)
                    .setText(R.id.tv_buy_again, "待发货")
                    .setTextColor(R.id.tv_buy_again, getResources()
                            .getColor(R.color.color_yellow1))
                    .setBackgroundRes(R.id.tv_buy_again, R.drawable.shape_yellow);
            helper.setText(R.id.tv_state, "待发货").setTextColor(R.id.tv_state, getResources()
                    .getColor(R.color.color_yellow1));
        } else if (current_node_code.equals("FOR_RECV")) {
            // In FOR_RECV tv_buy_again confirms receipt, while tv_wuliu keeps its layout label and
            // fetches logistics.
            helper.setVisible(R.id.tv_buy_again, true)
                    .setVisible(R.id.tv_wuliu, true)
                    .setText(R.id.tv_buy_again, "确认收货")
                    .setBackgroundRes(R.id.tv_buy_again, R.drawable.shape_yellow)
                    .setTextColor(R.id.tv_buy_again, getResources()
                            .getColor(R.color.color_yellow1));
            helper.setText(R.id.tv_state, "已发货").setTextColor(R.id.tv_state, getResources()
                    .getColor(R.color.color_yellow1));
        } else if (current_node_code.equals("FOR_CMT")) {
            helper.setVisible(R.id.tv_buy_again, false)
                    .setVisible(R.id.tv_wuliu, false)
                    .setText(R.id.tv_buy_again, "待评论")
                    .setBackgroundRes(R.id.tv_buy_again, R.drawable.shape_yellow)
                    .setTextColor(R.id.tv_buy_again, getResources()
                            .getColor(R.color.color_yellow1));
            helper.setText(R.id.tv_state, "待评论").setTextColor(R.id.tv_state, getResources()
                    .getColor(R.color.color_yellow1));
        } else if (current_node_code.equals("ORDER_FINISH")) {
            helper.setVisible(R.id.tv_buy_again, false)
                    .setVisible(R.id.tv_wuliu, false)
                    .setText(R.id.tv_buy_again, "删除订单");
            helper.setText(R.id.tv_state, "已完成").setTextColor(R.id.tv_state, getResources()
                    .getColor(R.color.color_yellow1));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // State is read at tap time from the latest loaded order.
        String current_node_code = dataBean.getCurrent_node_code();
        switch (view.getId()) {
            case R.id.tv_buy_again:
                // In any state other than these two, tv_buy_again does nothing.
                if (current_node_code.equals("FOR_PAY")) {
                    toPay(adapter, position);
                } else if (current_node_code.equals("FOR_RECV")) {
                    toCheck();
                }
                break;
            case R.id.tv_wuliu:
                if (current_node_code.equals("FOR_PAY")) {
                    delOrder();
                } else {
                    loadWuliuMsg(dataBean.getOrder_id() + "");
                }
                break;
            // tv_more is matched but has no action, and convert never registers it for clicks.
            case R.id.tv_more:
                break;

        }
    }

    /**
     * 确认收货
     */
    private void toCheck() {
        // Left button only closes the dialog; the right one sends the receipt confirmation.
        checkbAlterDialog = new BAlterDialog(this, "请先确定是否收到货？", new DialogClickListener() {
            @Override
            public void doLeft() {
                checkbAlterDialog.dismiss();
            }

            @Override
            public void doRight() {
                checkbAlterDialog.dismiss();
                showLoadDialog();
                NetUtils.subScribe(NetUtils.getApi().checkOrder(TokenManager.getInstance().getAccessToken(),
                        dataBean.getOrder_id() + ""), new SysCallBack() {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        stopLoadDialog();
                        // Receipt confirmation posts the same event as deletion.
                        EventBus.getDefault().post(new DelOrderSuccessEvent());
                        finish();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        stopLoadDialog();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
        checkbAlterDialog.show();
    }

    private void delOrder() {
        // Unlike receipt confirmation, deletion shows no loading dialog while the request runs.
        delbAlterDialog = new BAlterDialog(this, "是否删除该订单?", new DialogClickListener() {
            @Override
            public void doLeft() {
                delbAlterDialog.dismiss();
            }

            @Override
            public void doRight() {
                delbAlterDialog.dismiss();
                NetUtils.subScribe(NetUtils.getApi().delOrder(TokenManager.getInstance().getAccessToken(), dataBean.getOrder_id()
                        + ""), new SysCallBack() {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        ToastUtil.show("删除成功");
                        EventBus.getDefault().post(new DelOrderSuccessEvent());
                        finish();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
        delbAlterDialog.show();
    }

    /**
     * position is the adapter position of the tapped row and is used only to build the PaySuccess
     * event.
     */
    private void toPay(BaseQuickAdapter adapter, int position) {
        showLoadDialog();
        List<OrderDetailBean.DataBean.GoodsBean> goods = dataBean.getGoods();
        // Goods names are joined without a separator, so "Tea" and "Cup" become "TeaCup"; an empty
        // list leaves "".
        String title = "";
        if (goods != null && goods.size() > 0) {
            for (OrderDetailBean.DataBean.GoodsBean bean : goods) {
                title += bean.getGoods_name();
            }
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("order_id", dataBean.getOrder_id());
        maps.put("subject", title);
        maps.put("body", title);
        // The total is stored in hundredths: 2500 becomes 25.0.
        maps.put("all_price", dataBean.getOrder_price_sum() / 100.00f);
        maps.put("token", TokenManager.getInstance().getAccessToken());
        NetUtils.subScribe(NetUtils.getApi().payOrder(maps), new SysCallBack<PayResultBean>() {
            @Override
            protected void onSuccess(PayResultBean bean) {
                stopLoadDialog();
                // The server-built order string goes to PayUtils.payByAli, whose result arrives as
                // a map in onNext.
                PayUtils.payByAli(OrderDetailActivity.this, bean.getData()
                        .getOrderString(), new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, String> result) {
                        AliPayResultBean aliPayResultBean = new AliPayResultBean(result);
                        // "9000" is handled as success and "6001" as cancellation; any other
                        // status shows the returned memo.
                        if (aliPayResultBean.getResultStatus().equals("9000")) {
                            ToastUtil.show("支付成功");
                            // Subscribers receive the adapter position of the tapped row with the
                            // event.
                            EventBus.getDefault().post(new PaySuccess(position));
                            finish();
                        } else if (aliPayResultBean.getResultStatus().equals("6001")) {
                            ToastUtil.show("支付取消");
                        } else {
                            ToastUtil.show(aliPayResultBean.getMemo());
                        }
                    }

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
            protected void onFail(int code, String msg) {
                stopLoadDialog();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * A loading dialog covers the request and is stopped on both outcomes.
     */
    private void loadWuliuMsg(String orderId) {
        showLoadDialog();
        NetUtils.subScribe(NetUtils.getApi().getLogistics(TokenManager.getInstance()
                .getAccessToken(), orderId), new SysCallBack<LogisticsBean>() {
            @Override
            protected void onSuccess(LogisticsBean bean) {
                stopLoadDialog();
                showWuliuDialog(bean);
            }

            @Override
            protected void onFail(int code, String msg) {
                stopLoadDialog();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Builds a dialog with the delivery code, a copy button and the text of
     * bean.getData().toString() in tv_content.
     */
    private void showWuliuDialog(LogisticsBean bean) {

        Dialog dialog = new Dialog(this);
        // Captured by the copy listener, which needs it to be effectively final.
        String number = bean.getData().getDelivery_code();
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_wuliu, null);
        TextView tvNumber = inflate.findViewById(R.id.tv_delivery_code);
        TextView tvCopy = inflate.findViewById(R.id.tv_copy);
        tvNumber.setText(number);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Places the delivery code on the system clipboard as plain text.
                cm.setText(number);
                Toast.makeText(OrderDetailActivity.this, "复制成功", Toast.LENGTH_LONG).show();
            }
        });
        ((TextView) inflate.findViewById(R.id.tv_content)).setText(bean.getData().toString());
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Called once from getAdapter; tvName and tvAddress then refer to the header shown in the
     * list.
     */
    public View getAddreHeader() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_address, null);
        tvName = inflate.findViewById(R.id.tv_name);
        tvAddress = inflate.findViewById(R.id.tv_address);
        return inflate;
    }

    /**
     * Called once from getAdapter; tvInfo then refers to the footer shown in the list.
     */
    public View getOderInfoFooterView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_order_info, null);
        tvInfo = inflate.findViewById(R.id.tv_info);
        return inflate;
    }
}
