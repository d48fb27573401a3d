/*
 * Shows a two-button confirm dialog used while browsing images, and reports which side was pressed
 * to an OnCloseListener. onCreate wires both buttons to onClick, and onClick calls leftClick or
 * rightClick.
 */
package cc.obsario.purchase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cc.obsario.purchase.R;

/**
 * Delete confirm dialog while browsing images: cancel on the left, delete on the right.
 */
public class ImageBrowserDialog extends Dialog implements View.OnClickListener {

    private OnCloseListener listener;

    public ImageBrowserDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_browser);
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener the buttons do nothing, and the dialog stays open because it never
        // dismisses itself.
        if (listener == null) return;
        // Only the right button counts as delete; every other clicked view is treated as left.
        if (v.getId() == R.id.right) {
            listener.rightClick(this);
        } else {
            listener.leftClick(this);
        }
    }

    public interface OnCloseListener {
        void leftClick(Dialog dialog);

        void rightClick(Dialog dialog);
    }
}
