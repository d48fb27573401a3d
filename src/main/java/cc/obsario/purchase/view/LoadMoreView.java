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
 * Only the one-argument constructor inflates the layout and finds the spinner and text, so setEnd
 * works only on instances built with it.
 */
public class LoadMoreView extends RelativeLayout {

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
    }

    public LoadMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True hides the spinner and shows the end text. False shows the spinner again with the
     * loading text.
     */
    public void setEnd(boolean end) {
        mProgressBar.setVisibility(end ? GONE : VISIBLE);
        mLadingText.setText(end ? R.string.loading_end : R.string.loading);
    }
}
