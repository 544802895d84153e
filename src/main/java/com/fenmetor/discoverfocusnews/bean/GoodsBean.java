package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

/**
 * One page of a goods category (goods/goodsList).
 */
public class GoodsBean extends BaseListBean {

    private List<GoodBean> data;

    public List<GoodBean> getData() {
        return data;
    }
}
