/*
 * Defines the two sides of the shopping screen: the presenter loads categories and per-category
 * goods, and the view receives the category list, the flattened goods list, or a category load
 * failure.
 */
package com.fenmetor.discoverfocusnews.ui.index.shopping;

import com.fenmetor.discoverfocusnews.bean.GoodItemBean;
import com.fenmetor.discoverfocusnews.bean.GoodsTypeBean;
import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

import java.util.List;

public class ShoppingContract {
    interface View extends BaseView {

         void setGoodType(List<GoodsTypeBean.DataBean> dataBeans);

        void showTwoTypeData( List<GoodItemBean> list);

        void loadTypeFail();
    }

    interface Presenter extends BasePresenter<View> {

        void  getGoodsType();

        void getGoodsList(int  goods_category_id);

    }
}
