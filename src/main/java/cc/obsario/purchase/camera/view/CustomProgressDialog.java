package cc.obsario.purchase.camera.view;

import android.content.Context;

import cc.obsario.purchase.view.LoadingDialog;

/**
 * 生成 PDF 时的进度框
 */
public class CustomProgressDialog extends LoadingDialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }
}
