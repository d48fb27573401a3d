package cc.obsario.purchase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cc.obsario.purchase.R;

/**
 * 通用确认框：一段提示文字，取消、确定两个按钮，点击结果交给 OnCloseListener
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.content)).setText(content);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(this, v.getId() == R.id.confirm);
        }
    }

    public interface OnCloseListener {
        /**
         * @param confirm true 为点了确定，false 为取消
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
