package cc.obsario.purchase.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.LoadingDialog;

import com.baidu.mobstat.StatService;

import rx.Subscriber;

/**
 * Base class of the screens. Layout, binding and init are in BaseFragmentActivity; this adds the
 * loading dialog, releasing subscriptions and page statistics. TAG is the page name used for
 * statistics; subclasses can set it to their own title in init().
 */
public abstract class BaseActivity extends BaseFragmentActivity {
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Token expired (ErrorSubscriber), new version, shop has no paid service (UserService)
        registerReceiver(new String[]{"obsario.cc.token.BROADCAST", "obsario.cc.update_app.BROADCAST",
                "obsario.cc.pay.BROADCAST"});
    }

    /**
     * Token expired or not paid: the forced logout screen (with the reason). New version: the
     * update screen.
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        switch (intent.getAction()) {
            case "obsario.cc.token.BROADCAST":
                startActivity(new Intent(this, TokenActivity.class).putExtra("key", intent.getStringExtra("key")));
                break;
            case "obsario.cc.pay.BROADCAST":
                startActivity(new Intent(this, TokenActivity.class).putExtra("key", getString(R.string.pay_tip)));
                break;
            case "obsario.cc.update_app.BROADCAST":
                startActivity(new Intent(this, UpdateActivity.class));
                break;
        }
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, TAG);
    }

    public void showDialog() {
        showDialog(false);
    }

    /**
     * @param cancelable whether the back key can close the loading dialog
     */
    public void showDialog(boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, R.style.LoadingDialogStyle);
            mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mLoadingDialog = null;
                }
            });
        }
        mLoadingDialog.setCancelable(cancelable);
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    /**
     * Cancels requests that are still running.
     */
    protected void clearSubscriber(Subscriber... subscribers) {
        for (Subscriber subscriber : subscribers) {
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.unsubscribe();
            }
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
