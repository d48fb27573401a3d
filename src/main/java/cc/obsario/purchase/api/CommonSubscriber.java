/*
 * Adds an optional loading dialog to ErrorSubscriber. The dialog shows when the subscription
 * starts and is dismissed on completion or error, and error feedback stays in the parent.
 */
package cc.obsario.purchase.api;

import android.app.Activity;
import android.content.DialogInterface;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.LoadingDialog;

/**
 * 通用订阅器
 */
public class CommonSubscriber<T> extends ErrorSubscriber<T> {
    private Activity context;
    /**
     * When true, cancelling the loading dialog also finishes the activity, so the screen closes if
     * the user backs out of the wait.
     */
    private boolean isExit = false;
    private LoadingDialog loadingDialog;
    private boolean isShowDialog;

    public CommonSubscriber(Activity context, boolean isShowDialog, boolean isExit) {
        super(context);
        this.context = context;
        this.isExit = isExit;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShowDialog)
            showDialog();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        if (isShowDialog)
            dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);//上边的toast在此处调用，如果需要在网络请求出错后做些什么可在下面加代码
        if (isShowDialog)
            dismissDialog();
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
    }

    public void showDialog() {
        // The dialog and its cancel listener are built once and reused until dismissDialog clears
        // the field.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    if (isExit)
                        context.finish();
                }
            });
        }
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Clearing the field makes the next showDialog build a new dialog. If the dialog is
            // not showing, the field is kept as it is.
            loadingDialog = null;
        }
    }
}
