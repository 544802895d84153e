package com.fenmetor.discoverfocusnews.utils;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import payment.AlipayStandIn;

public class PayUtils {

    /**
     * Pays the order string from the server through Alipay, off the main thread, and hands the
     * result map ("resultStatus", "result", "memo") to the observer on the main thread.
     */
    public static void payByAli(Activity activity, String orderInfo, Observer<Map<String, String>> observer) {
        Observable.fromCallable(() -> AlipayStandIn.pay(orderInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
