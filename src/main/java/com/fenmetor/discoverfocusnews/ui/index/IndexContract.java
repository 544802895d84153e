/*
 * Pairs view callbacks for load outcome and for loading and empty states with a presenter whose
 * loadData drives them, typed on the view it is bound to.
 */
package com.fenmetor.discoverfocusnews.ui.index;

import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

public class IndexContract {
    public interface View extends BaseView {


        void loadSuccess();

        void loadFail(String code);

        void showLoadingView();

        void showEmptyView();


    }

    public interface Presenter<V extends View> extends BasePresenter<V> {

        void loadData();

    }

}
