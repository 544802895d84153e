/*
 * Supplies the shared ApiService and a file download pipeline. getApi builds the service once and
 * reuses it. downloadAPK builds its own service wired with a progress listener, then streams the
 * response into a file off the main thread. The observer receives the result on the main thread.
 */
package com.fenmetor.discoverfocusnews.net;

import com.leo.sys.net.RetroFitUtil;
import com.leo.sys.net.loadInterceptor.ProgressListener;
import com.leo.sys.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class NetUtils {

    /**
     * Built on the first getApi call, so a later change to news.api.url does not reach it.
     */
    static ApiService apiService;

    /**
     * The backend's address: the system property news.api.url, else the production address.
     */
    public static String apiUrl() {
        return System.getProperty("news.api.url", "http://news-api.example/");
    }

    public static ApiService getApi() {
        synchronized (NetUtils.class) {
            if (apiService == null) {
                // The check sits wholly inside the lock, so concurrent first callers cannot build
                // two services.
                apiService = RetroFitUtil.createService(apiUrl()).create(ApiService.class);
            }
        }
        return apiService;
    }

    public static void subScribe(Observable observable, Observer observer) {
        RetroFitUtil.subScribe(observable, observer);
    }

    /**
     * 下载文件
     */
    public static void downloadAPK(@NonNull String url,  File file, ProgressListener progressListener, Observer observer) {
        // A fresh service per call carries this call's progress listener. The file is written on
        // the computation scheduler before the observer gets the stream on the main thread.
        RetroFitUtil.getDownLoad(apiUrl(), progressListener).create(ApiService.class)
                .downLoad(url).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@NonNull ResponseBody responseBody) throws Exception {
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(@NonNull InputStream inputStream) throws Exception {
                        //保存文件
                        FileUtils.writeFileFromIS(file, inputStream, false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
