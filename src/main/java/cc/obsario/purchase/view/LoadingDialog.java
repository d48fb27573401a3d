/*
 * Dialog that shows the dialog_loading layout with a theme chosen by the caller. Only outside taps
 * are disabled, so the back key can still cancel it.
 */
package cc.obsario.purchase.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import cc.obsario.purchase.R;

/**
 * Loading dialog shown while a request is running.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
