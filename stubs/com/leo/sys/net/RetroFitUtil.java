// Stand-in for com.leo.sys.net.RetroFitUtil (the app maker's utility library, not served here):
// Retrofit over OkHttp with Gson and RxJava2, plus the subscribe helper and a download client that
// reports progress.
package com.leo.sys.net;

import com.leo.sys.net.loadInterceptor.ProgressListener;
import com.leo.sys.net.loadInterceptor.ProgressResponseBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetroFitUtil {

    private RetroFitUtil() {
    }

    public static Retrofit createService(String baseUrl) {
        return build(baseUrl, new OkHttpClient());
    }

    /** Subscribes on the io scheduler and delivers on the main thread. */
    public static <T> void subScribe(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** A Retrofit whose response bodies report their reading progress to the listener. */
    public static Retrofit getDownLoad(String baseUrl, ProgressListener listener) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), listener))
                            .build();
                })
                .build();
        return build(baseUrl, client);
    }

    private static Retrofit build(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
