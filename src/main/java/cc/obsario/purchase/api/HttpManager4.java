/*
 * Uses the same lazy Retrofit setup as HttpManager3, but reads the server.im property and serves
 * only the chat-history call. The reply is a Base whose statusCode 0 means success. HttpResultFunc
 * unwraps its list or raises an APIException, and results reach the subscriber on the main thread.
 */
package cc.obsario.purchase.api;

import android.content.Context;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.ronglian.pojo.Base;
import cc.obsario.purchase.ronglian.pojo.Chat;
import cc.obsario.purchase.util.ToastUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpManager4 {
    /**
     * Null until first use and after setRetrofit. Rebuilding it also recreates mChatService.
     */
    private Retrofit mRetrofit;
    private ChatService mChatService;

    private HttpManager4() {
    }

    private static class SingletonHolder {
        private static final HttpManager4 INSTANCE = new HttpManager4();
    }

    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            // Takes the same Retrofit.class lock as HttpManager3. If Retrofit.Builder rejects the
            // base URL, a toast shows and the field stays null, which checkServer turns into
            // onError.
            synchronized (Retrofit.class) {
                Context context = App.getInstance().getApplicationContext();
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build();

                try {
                    mRetrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("server.im", "http://203.0.113.10:8881"))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(FastJsonConverterFactory.create())
                            .client(client)
                            .build();

                    initServices();

                } catch (IllegalArgumentException e) {
                    ToastUtil.showLong(context, R.string.invalid_server_address);
                }
            }
        }
        return mRetrofit;
    }

    private void initServices() {
        mChatService = mRetrofit.create(ChatService.class);
    }

    public static HttpManager4 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 重置Retrofit
     */
    public void setRetrofit() {
        // Dropping the reference makes the next call read server.im again and rebuild both the
        // client and the service.
        mRetrofit = null;
    }

    /**
     * 检查服务器地址
     */
    private boolean checkServer(Subscriber subscriber) {
        if (getRetrofit() == null) {
            subscriber.onError(new Throwable("服务器地址格式错误！"));
            return false;
        }
        return true;
    }

    /**
     * 数据处理与机制设定
     */
    private void toSubscribe(Observable o, Subscriber s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    // ---------------------------------------- 分割线 ----------------------------------------

    public void history(Subscriber<List<Chat>> subscriber, RequestBody body) {
        // The body is sent as given. On success the subscriber gets the Chat list, and on a
        // non-zero statusCode it gets an APIException.
        if (checkServer(subscriber)) {
            toSubscribe(
                mChatService.chat(body)
                        .map(new HttpResultFunc<List<Chat>>())
            , subscriber);
        }
    }

    //用于回调过滤后置
    private class HttpResultFunc<T> implements Func1<Base<T>, T> {

        @Override
        public T call(Base<T> base) {
            if (base == null) {
                // A null reply gets code 0x22b8, which APIException gives its fallback text.
                throw new APIException(0x22b8, "");//8888
            }

            if (base.getStatusCode() != 0) {
                // The message is fixed, so an ErrorSubscriber toasts this same text for any
                // statusCode other than -1 or 300. Those two codes are broadcast instead.
                throw new APIException(base.getStatusCode(), "请求异常");
            }

            return base.getList();
        }
    }

}
