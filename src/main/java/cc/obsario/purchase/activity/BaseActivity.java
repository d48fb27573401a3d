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
 * 各界面的基类: 布局, 绑定和初始化见 BaseFragmentActivity; 这里加上加载框, 订阅的释放和页面统计.
 * TAG 是统计用的页面名, 子类可以在 init() 里改成自己的标题.
 */
public abstract class BaseActivity extends BaseFragmentActivity {
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 令牌失效 (ErrorSubscriber), 有新版本, 店铺未开通付费服务 (UserService)
        registerReceiver(new String[]{"obsario.cc.token.BROADCAST", "obsario.cc.update_app.BROADCAST",
                "obsario.cc.pay.BROADCAST"});
    }

    /**
     * 令牌失效或未付费: 强制下线页面 (说明原因); 有新版本: 更新页面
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
     * @param cancelable 返回键能否关掉加载框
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
     * 取消还在进行的请求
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
