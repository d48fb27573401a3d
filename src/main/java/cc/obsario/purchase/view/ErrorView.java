/*
 * Placeholder panel for empty results and network failures, in which a single TextView from
 * view_empty shows an icon above a message. Each set*Image method picks its icon and string from
 * the isEmpty flag: true for the no-data case and false for the network error. Most of them then
 * center the text with layout rules. The two-argument setImage instead centers it with padding
 * computed from the screen size stored in onFinishInflate. Click listeners go to the text view.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.obsario.purchase.R;

public class ErrorView extends RelativeLayout {

    TextView mText;
    private int height;
    private int width;

    public ErrorView(Context context) {
        super(context);
        inflater(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater(context);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater(context);
    }

    /**
     * Shared by all three constructors, so mText is available whichever one created the view.
     */
    private void inflater(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true);
        mText = (TextView) findViewById(R.id.content);
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate runs only when this view is inflated from XML; a view made in code keeps
        // width and height at 0.
        super.onFinishInflate();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
         height = metrics.heightPixels;
         width = metrics.widthPixels;
        // Repeats the lookup from inflater, leaving mText pointing at the same child.
        mText = (TextView) findViewById(R.id.content);
    }

    /**
     * Attaches the listener to the message text rather than to this panel. Null is ignored, so an
     * earlier listener cannot be cleared this way.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        if (l != null)
            mText.setOnClickListener(l);
    }

    /**
     * With isEmpty true this shows the empty icon and no_data; with false it shows the no-network
     * icon and net_work_error. The text spans the full width and is centered in the panel.
     */
    public void setImage(boolean isEmpty){
        Drawable drawable;
        if(isEmpty)
            drawable = getResources().getDrawable(R.drawable.ic_empty);
        else
            drawable = getResources().getDrawable(R.drawable.icon_no_network);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mText.setCompoundDrawables(null, drawable, null, null);
        mText.setText(isEmpty?R.string.no_data:R.string.net_work_error);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mText.setLayoutParams(params);
    }


    /**
     * Gives the same icon, message and centered layout as setImage(boolean).
     */
    public void setTODOImage(boolean isEmpty){
        Drawable drawable;
        if(isEmpty)
            drawable = getResources().getDrawable(R.drawable.ic_empty);
        else
            drawable = getResources().getDrawable(R.drawable.icon_no_network);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mText.setCompoundDrawables(null, drawable, null, null);
        mText.setText(isEmpty?R.string.no_data:R.string.net_work_error);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mText.setLayoutParams(params);
    }


    /**
     * Centers by padding rather than by layout rules. On a 1080 by 1920 screen with a 300 px icon
     * and tabHeight 120, the left padding is (1080-300)/2 = 390 and the top padding is
     * (1920-300-120)/2 = 750. The screen size comes from onFinishInflate, and the layout params
     * are left as they are.
     */
    public void setImage(boolean isEmpty,int tabHeight){
        Drawable drawable;
        if(isEmpty)
            drawable = getResources().getDrawable(R.drawable.ic_empty);
        else
            drawable = getResources().getDrawable(R.drawable.icon_no_network);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mText.setCompoundDrawables(null, drawable, null, null);
        mText.setText(isEmpty?R.string.no_data:R.string.net_work_error);

        mText.setPadding((width - drawable.getMinimumWidth()) / 2, (height - drawable.getMinimumHeight()-tabHeight) / 2, 0, 0);
    }

    /**
     * Search variant: isEmpty true shows the search icon with search_no_data, and false shows the
     * network error.
     */
    public void setSearchImage(boolean isEmpty){
        Drawable drawable;
        if(isEmpty)
            drawable = getResources().getDrawable(R.drawable.icon_search_no);
        else
            drawable = getResources().getDrawable(R.drawable.icon_no_network);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mText.setCompoundDrawables(null, drawable, null, null);
        mText.setText(isEmpty?R.string.search_no_data:R.string.net_work_error);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mText.setLayoutParams(params);
    }

    /**
     * Collection variant: isEmpty true shows the no-collection icon with collect_no_data, and
     * false shows the network error.
     */
    public void setCollectImage(boolean isEmpty){
        Drawable drawable;
        if(isEmpty)
            drawable = getResources().getDrawable(R.drawable.icon_no_collectlion);
        else
            drawable = getResources().getDrawable(R.drawable.icon_no_network);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mText.setCompoundDrawables(null, drawable, null, null);
        mText.setText(isEmpty?R.string.collect_no_data:R.string.net_work_error);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mText.setLayoutParams(params);
    }

}
