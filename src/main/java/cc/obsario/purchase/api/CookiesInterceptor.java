/*
 * An OkHttp interceptor that adds the given token as a Cookie header on every outgoing request, or
 * passes requests through untouched when the token is null or empty.
 */
package cc.obsario.purchase.api;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the login token cookie to every request.
 */
public class CookiesInterceptor implements Interceptor {
    private final String token;

    public CookiesInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        // addHeader appends rather than replaces, so any Cookie header already on the request is
        // kept alongside this one.
        return chain.proceed(request.newBuilder().addHeader("Cookie", "OBSARIO_TOKEN=" + token).build());
    }
}
