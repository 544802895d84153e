/*
 * Loads shop data for ShoppingContract.View and turns it into the flat list the sectioned grid
 * expects. getGoodsType chains two requests: categories first, handed to the view on the main
 * thread with the first one marked selected, then the sections of that first category.
 * getGoodsList fetches sections for a category the user picked. Both pass results through
 * initGood, which writes header rows followed by each section's goods.
 */
package com.fenmetor.discoverfocusnews.ui.index.shopping;

import com.fenmetor.discoverfocusnews.bean.GoodBean;
import com.fenmetor.discoverfocusnews.bean.GoodItemBean;
import com.fenmetor.discoverfocusnews.bean.GoodsTypeBean;
import com.fenmetor.discoverfocusnews.bean.GoodsTypeTwoBean;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShoppingPresenter extends BasePresenterImpl<ShoppingContract.View> implements ShoppingContract.Presenter {

    /**
     * 获取所有商品分类
     */
    @Override
    public void getGoodsType() {
        NetUtils.getApi().getGoodsType(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bean -> {
                    if (bean.getData().size() > 0) {
                        bean.getData().get(0).setSelect(true);
                    }
                    mView.setGoodType(bean.getData());
                }).observeOn(Schedulers.io())
                .flatMap((Function<GoodsTypeBean, ObservableSource<GoodsTypeTwoBean>>) bean -> {
                    if (bean.getData().size() > 0) {
                        return NetUtils.getApi().getGoodsType2(bean.getData().get(0).getGoods_category_id());
                    }
                    // With no categories an empty bean is emitted so the chain still reaches
                    // onSuccess.
                    return Observable.create(new ObservableOnSubscribe<GoodsTypeTwoBean>() {
                        @Override
                        public void subscribe(ObservableEmitter<GoodsTypeTwoBean> e) throws Exception {
                            e.onNext(new GoodsTypeTwoBean());
                        }
                    });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SysCallBack<GoodsTypeTwoBean>(mDisposables) {
                    @Override
                    protected void onSuccess(GoodsTypeTwoBean bean) {
                        initGood(bean);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // An error in either request ends in the retry view.
                        mView.showMessage(msg);
                        mView.loadTypeFail();
                    }
                });
    }

    private void initGood(GoodsTypeTwoBean bean) {
        List<GoodsTypeTwoBean.DataBean> data = bean.getData();
        List<GoodItemBean> list = new ArrayList<>();
        // Example: sections A with goods g1, g2 and B with null goods give header A, g1, g2,
        // header B; a section with no goods still gets its header.
        for (GoodsTypeTwoBean.DataBean item : data) {
            list.add(new GoodItemBean(true, item.getGoods_category_name(), item.getGoods_category_id()));
            List<GoodBean> goods = item.getGoods();
            if (goods == null) continue;
            for (GoodBean good : goods) {
                list.add(new GoodItemBean(good));
            }
        }
        mView.showTwoTypeData(list);
    }


    @Override
    public void getGoodsList(int goods_category_id) {
        NetUtils.subScribe(NetUtils.getApi().getGoodsType2(goods_category_id), new SysCallBack<GoodsTypeTwoBean>(mDisposables) {
            @Override
            protected void onSuccess(GoodsTypeTwoBean bean) {
                initGood(bean);
            }

            @Override
            protected void onFail(int code, String msg) {
                // Failure only shows the message; the grid stays empty since the fragment cleared
                // it before asking.
                mView.showMessage(msg);
            }
        });
    }

}
