/*
 * Shows a confirm dialog with a message and cancel and confirm buttons, and passes the user's
 * choice to an OnCloseListener. The constructor stores the message and listener, onCreate builds
 * the view from them, and onClick routes both buttons through one callback.
 */
package cc.obsario.purchase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cc.obsario.purchase.R;

/**
 * Common confirm dialog: a message with cancel and confirm buttons. The choice goes to
 * OnCloseListener.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private String content;
    private OnCloseListener listener;

    public CommonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature cannot be requested any more.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        // Only outside touches are blocked; the back key can still cancel the dialog, and that
        // path never reaches the listener.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.content)).setText(content);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog never dismisses itself, so the listener has to call dismiss; with no listener
        // the buttons do nothing.
        if (listener != null) {
            // Any click that is not on confirm, including cancel, is reported as false.
            listener.onClick(this, v.getId() == R.id.confirm);
        }
    }

    public interface OnCloseListener {
        /**
         * @param confirm true when confirm was clicked, false for cancel
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
