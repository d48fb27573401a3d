/*
 * A footer row for a list, showing a spinner and a loading message while more items load and an
 * end message once nothing is left. Callers flip between the two states through setEnd.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.obsario.purchase.R;

/**
 * Every constructor inflates the layout and finds the spinner and text, so setEnd
 * works on instances built with any of them.
 */
public class LoadMoreView extends RelativeLayout {

    /**
     * The spinner and the message are cached once, so setEnd does no view lookups on each call.
     */
    private ProgressBar mProgressBar;
    private TextView mLadingText;

    public LoadMoreView(Context context) {
        super(context);
        View.inflate(context, R.layout.load_more_default, this);
        mProgressBar = (ProgressBar) this.findViewById(R.id.bottom_progress_bar);
        mLadingText = (TextView) findViewById(R.id.loading);
    }

    public LoadMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.load_more_default, this);
        mProgressBar = (ProgressBar) this.findViewById(R.id.bottom_progress_bar);
        mLadingText = (TextView) findViewById(R.id.loading);
    }

    public LoadMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.load_more_default, this);
        mProgressBar = (ProgressBar) this.findViewById(R.id.bottom_progress_bar);
        mLadingText = (TextView) findViewById(R.id.loading);
    }

    /**
     * When end is true, the spinner is set to GONE, which frees its space, and the text becomes
     * loading_end. When end is false, both are restored, so a view already marked as ended can be
     * reused for a new page.
     */
    public void setEnd(boolean end) {
        mProgressBar.setVisibility(end ? GONE : VISIBLE);
        mLadingText.setText(end ? R.string.loading_end : R.string.loading);
    }
}
