/*
 * Lazily builds the sign-in API from the server.login system property and exposes sign-in calls
 * that report to an RxJava Subscriber. Each public method first makes sure the Retrofit instance
 * exists, then runs the request on io threads and delivers results on the main thread. Most
 * replies pass through HttpResultFunc, which turns a non-200 status into an APIException for
 * ErrorSubscriber.
 */
package cc.obsario.purchase.api;

import android.content.Context;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.model.HttpResult;
import cc.obsario.purchase.model.LoginScan;
import cc.obsario.purchase.model.SmsLogin;
import cc.obsario.purchase.model.SmsUser;
import cc.obsario.purchase.model.Token;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络访问管理器
 */
public class HttpManager3 {
    /**
     * Null until first use and after setRetrofit. getRetrofit rebuilds it and recreates
     * mLoginService from it.
     */
    private Retrofit mRetrofit;

    private LoginService mLoginService;

    private HttpManager3() {
    }

    private static class SingletonHolder {
        private static final HttpManager3 INSTANCE = new HttpManager3();
    }

    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            // Locks on Retrofit.class, the same lock HttpManager4 takes. If Retrofit.Builder
            // rejects the base URL, a toast shows and the field stays null.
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
                            .baseUrl(System.getProperty("server.login", "https://api.example"))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(FastJsonConverterFactory.create())
                            .client(client)
                            .build();

                    // mLoginService depends on the new Retrofit, so it is created only after build
                    // succeeds.
                    initServices();

                } catch (IllegalArgumentException e) {
                    ToastUtil.showLong(context, R.string.invalid_server_address);
                }
            }
        }
        return mRetrofit;
    }

    private void initServices() {
        mLoginService = mRetrofit.create(LoginService.class);
    }

    public static HttpManager3 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 重置Retrofit
     */
    public void setRetrofit() {
        // Only the reference is dropped. The next call reads server.login again and rebuilds both
        // the client and the service.
        mRetrofit = null;
    }

    /**
     * 检查服务器地址
     */
    private boolean checkServer(Subscriber subscriber) {
        // A null Retrofit means the base URL was rejected, so the subscriber gets an error at once
        // and no request is made.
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
        // Work and unsubscription run on io threads, while onNext, onError and onCompleted arrive
        // on the Android main thread, so UI code can run in them.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    // ---------------------------------------- 分割线 ----------------------------------------

    public void login(Subscriber<User> subscriber, String userName, String password) {
        // Runs two requests in sequence. The login Token is unwrapped and both of its tokens are
        // saved in App, then personal is called with the obsario token and its User is unwrapped.
        // A failure in either step ends in onError.
        if (checkServer(subscriber)) {
            toSubscribe(
                mLoginService.login(userName, password)
                        .map(new HttpResultFunc<Token>())
                        .flatMap(new Func1<Token, Observable<HttpResult<User>>>() {
                            @Override
                            public Observable<HttpResult<User>> call(Token token) {
                                App.getInstance().setCookies(token.getEcToken());
                                App.getInstance().setCRRCToken(token.getObsarioToken());

                                return mLoginService.personal(token.getObsarioToken());
                            }
                        })
                        .map(new HttpResultFunc<User>())
                , subscriber);
        }
    }

    public void personal(Subscriber<User> subscriber) {
        if (checkServer(subscriber)) {
            // Sends the value that App returns from getCookies, which login stores from the
            // token's ec token.
            toSubscribe(
                mLoginService.personal(App.getInstance().getCookies())
                        .map(new HttpResultFunc<User>())
            , subscriber);
        }
    }

    /**
     * Requests an SMS code. The server's reply is handed back as it is (the screen reads msg and
     * status).
     */
    public void getSmsMessage(Subscriber<HttpResult> subscriber, String phone) {
        if (checkServer(subscriber)) {
            // No HttpResultFunc is applied here, so a non-200 status still reaches onNext and the
            // subscriber must check it.
            toSubscribe(mLoginService.getSmsMessage(phone), subscriber);
        }
    }

    /**
     * Signs in with an SMS code, giving the two tokens.
     */
    public void smsLogin(Subscriber<SmsLogin> subscriber, String phone, String code) {
        if (checkServer(subscriber)) {
            // The Token is wrapped in a new SmsLogin. Unlike login, nothing is stored in App and
            // no user is fetched.
            toSubscribe(
                mLoginService.smsLogin(phone, code)
                        .map(new HttpResultFunc<Token>())
                        .map(new Func1<Token, SmsLogin>() {
                            @Override
                            public SmsLogin call(Token token) {
                                SmsLogin smsLogin = new SmsLogin();
                                smsLogin.setData(token);
                                return smsLogin;
                            }
                        })
                , subscriber);
        }
    }

    /**
     * After an SMS sign-in, fetches the user with the token.
     */
    public void personalInfo(Subscriber<SmsUser> subscriber, String token) {
        if (checkServer(subscriber)) {
            // The token is passed as given rather than read from App, and the unwrapped data is
            // wrapped in a new SmsUser.
            toSubscribe(
                mLoginService.personalInfo(token)
                        .map(new HttpResultFunc<SmsUser.Data>())
                        .map(new Func1<SmsUser.Data, SmsUser>() {
                            @Override
                            public SmsUser call(SmsUser.Data data) {
                                SmsUser smsUser = new SmsUser();
                                smsUser.setData(data);
                                return smsUser;
                            }
                        })
                , subscriber);
        }
    }

    /**
     * Web sign-in by QR code: type 1 confirms, 2 cancels. The reply is handed back as it is (the
     * screen reads status and msg).
     */
    public void loginScan(Subscriber<LoginScan> subscriber, String uuid, String token, String type) {
        if (checkServer(subscriber)) {
            toSubscribe(mLoginService.loginScan(uuid, token, type), subscriber);
        }
    }

    /**
     * Tells the server that the QR code was scanned.
     */
    public void scanSuccess(Subscriber<LoginScan> subscriber, String uuid) {
        if (checkServer(subscriber)) {
            toSubscribe(mLoginService.scanSuccess(uuid), subscriber);
        }
    }

    //用于回调过滤后置
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        @Override
        public T call(HttpResult<T> httpResult) {
            if (httpResult == null) {
                // A null reply becomes code 0x22b8 with an empty message, so the toast shows
                // APIException's fallback text.
                throw new APIException(0x22b8, "");//8888
            }

            // Any status other than 200 fails the chain. For example, 300 is raised with the
            // server msg and is broadcast by ErrorSubscriber instead of toasted.
            if (httpResult.getStatus() != 200) {
                throw new APIException(httpResult.getStatus(), httpResult.getMsg());
            }

            return httpResult.getData();
        }
    }

}
