/*
 * Turns request errors into feedback for the user. Server codes -1 and 300 are broadcast inside
 * the app, other server codes and socket errors become toasts, and everything else is only logged.
 * onNext and onCompleted do nothing, so subclasses override them.
 */
package cc.obsario.purchase.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.util.ToastUtil;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 通用订阅器
 */
public class ErrorSubscriber<T> extends Subscriber<T> {
    private Context context;

    /**
     * Without a context the -1/300 broadcast is skipped, but other toasts still show through the
     * App context.
     */
    protected ErrorSubscriber() {
    }

    protected ErrorSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof APIException) {
            APIException apiException = (APIException) e;
            int code = apiException.getCode();
            if (code == -1 || code == 300) {
                if (context != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key", apiException.getLocalizedMessage());
                    // The broadcast is limited to this app's package and carries the error message
                    // under "key".
                    intent.setAction("obsario.cc.token.BROADCAST");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                }
            }

            if (code != -1 && code != 300) {
                ToastUtil.showShort(App.getInstance().getApplicationContext(), e.getMessage());
            }
        } else if (e instanceof SocketTimeoutException || e instanceof SocketException) {
            ToastUtil.showShort(App.getInstance().getApplicationContext(), R.string.network_error);
        } else {
            // checkServer's plain Throwable for a bad server address ends up here, so that case is
            // logged and not shown to the user.
            Log.e(ErrorSubscriber.class.getSimpleName(), String.valueOf(e.getMessage()), e);
        }

    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
    }
}
