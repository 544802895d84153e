/*
 * Binds order list entries to one of two row layouts in a RecyclerView, picked by each entry's
 * item type. Type 0 uses the single-goods layout, and any other type uses the layout that shows
 * two goods images. convert fills the shared header fields first. It then calls initView to set
 * the status label and action buttons from the order's current node code. Finally it fills the
 * type-specific views and registers child click listeners, which the hosting screen handles
 * through the library's item-child click callback.
 */
package com.fenmetor.discoverfocusnews.ui.adapter;


import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.OrderListBean;
import com.leo.sys.photo.AppImageLoader;

import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {
    public OrderAdapter(List<OrderListBean.DataBean> data) {
        super(data);
        // Type 0 maps to item_order1 and type 1 to item_order; the item type each DataBean reports
        // decides which layout the library inflates.
        addItemType(0, R.layout.item_order1);
        addItemType(1, R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {
        List<OrderListBean.DataBean.GoodsBean> goods = item.getGoods();
        // The price sum is divided by 100f, so a sum of 1999 becomes "19.99元" and is shown below
        // as "￥19.99元".
        String price=item.getOrder_price_sum()/100f+"元";
        String content="积分:"+item.getOrder_point_sum();
        helper.setText(R.id.tv_order_number,"订单编号："+item.getOrder_id())
                .setText(R.id.tv_size,""+item.getGoods_qty_total())
                .setText(R.id.tv_pay,"￥"+price)
                .setText(R.id.tv_time,"下单时间："+item.getCreate_time());
        // Runs before the type-specific branch, so the multi-goods case can still overwrite
        // tv_size and tv_pay set just above.
        initView(helper,item.getCurrent_node_code());
        switch (item.getItemType()) {
            case 0:
                // Reads only the first goods entry, so the goods list must not be empty for a type
                // 0 row.
                OrderListBean.DataBean.GoodsBean bean = goods.get(0);
                helper.setText(R.id.tv_title, bean.getGoods_name())
                        .setText(R.id.tv_content, content)
                        .setText(R.id.tv_all_content, "共计"+item.getGoods_qty_total()+"件商品 合计："+item.getAllPrice());

                AppImageLoader.displayImage1(mContext, helper.getView(R.id.iv_img), bean.getPhoto_url()+"");

                break;
            default:
                // Reads the first two goods entries, so rows bound here need at least two goods in
                // the order.
                OrderListBean.DataBean.GoodsBean good = goods.get(0);
                OrderListBean.DataBean.GoodsBean good1 = goods.get(1);
                AppImageLoader.displayImage1(mContext, helper.getView(R.id.iv_img), good.getPhoto_url()+"");
                AppImageLoader.displayImage1(mContext, helper.getView(R.id.iv_img1), good1.getPhoto_url()+"");
                // Only this branch registers tv_more as a clickable child.
                helper.addOnClickListener(R.id.tv_more);
                // Clears the count and puts the totals summary into tv_pay, replacing the price
                // text set earlier.
                helper.setText(R.id.tv_size,"");
                helper.setText(R.id.tv_pay,"共计"+item.getGoods_qty_total()+"件商品 合计："+item.getAllPrice());
                break;
        }
        // Registered for every row whatever its status, so the hosting screen receives clicks on
        // both action buttons and the delete icon.
        helper.addOnClickListener(R.id.tv_wuliu)
              .addOnClickListener(R.id.tv_buy_again)
                .addOnClickListener(R.id.iv_del);
    }

    /**
     * Maps the order's node code to the status text and colour, and to the visibility, label and
     * style of the two action buttons. A code that matches none of the branches leaves these views
     * as they were. actionCode must be non-null, since equals is called on it.
     */
    private void initView(BaseViewHolder holder, String actionCode) {
        // Awaiting-payment state: both buttons are shown and relabelled as pay and delete order.
        if(actionCode.equals("FOR_PAY")) {
            holder.setVisible(R.id.tv_buy_again, true)
                    .setVisible(R.id.tv_wuliu, true)
                    .setText(R.id.tv_buy_again, "去付款")
                    .setText(R.id.tv_wuliu, "删除订单")
                    .setTextColor(R.id.tv_buy_again, mContext.getResources().getColor(R.color.color_shape));
            holder.setText(R.id.tv_state, "待付款")
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.color_shape));
        }else if(actionCode.equals("FOR_SEND")) {
            // Both buttons are hidden in this state, leaving only the state label in yellow.
            holder.setVisible(R.id.tv_buy_again, false)
                    .setVisible(R.id.tv_wuliu, false)
                    .setText(R.id.tv_buy_again, "待发货")
                    .setTextColor(R.id.tv_buy_again, mContext.getResources().getColor(R.color.color_yellow1))
                    .setBackgroundRes(R.id.tv_buy_again, R.drawable.shape_yellow);
            holder.setText(R.id.tv_state, "待发货")
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.color_yellow1));
        }else if(actionCode.equals("FOR_RECV")){
            // Shipped state: tv_wuliu becomes the view-logistics button and tv_buy_again the
            // confirm-receipt button.
            holder.setVisible(R.id.tv_buy_again, true)
                    .setVisible(R.id.tv_wuliu, true)
                    .setText(R.id.tv_wuliu, "查看物流")
                    .setText(R.id.tv_buy_again, "确认收货")
                    .setBackgroundRes(R.id.tv_buy_again, R.drawable.shape_yellow)
                    .setTextColor(R.id.tv_buy_again, mContext.getResources().getColor(R.color.color_yellow1));
            holder.setText(R.id.tv_state, "已发货")
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.color_yellow1));
        }else if(actionCode.equals("FOR_CMT")){
            holder.setVisible(R.id.tv_buy_again, false)
                    .setVisible(R.id.tv_wuliu, false)
                    .setText(R.id.tv_buy_again, "待评论")
                    .setBackgroundRes(R.id.tv_buy_again, R.drawable.shape_yellow)
                    .setTextColor(R.id.tv_buy_again, mContext.getResources().getColor(R.color.color_yellow1));
            holder.setText(R.id.tv_state, "待评论")
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.color_yellow1));
        }else if(actionCode.equals("ORDER_FINISH")){
            holder.setVisible(R.id.tv_buy_again, false)
                    .setVisible(R.id.tv_wuliu, false)
                    .setText(R.id.tv_buy_again, "删除订单");
            holder.setText(R.id.tv_state, "已完成")
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.color_yellow1));
        }

    }
}
