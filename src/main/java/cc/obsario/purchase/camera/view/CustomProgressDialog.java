/*
 * A LoadingDialog built with the given theme, with nothing added.
 */
package cc.obsario.purchase.camera.view;

import android.content.Context;

import cc.obsario.purchase.view.LoadingDialog;

/**
 * Progress dialog shown while the PDF is generated.
 */
public class CustomProgressDialog extends LoadingDialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }
}
