/*
 * Lets a tap on a neighbouring carousel page bring that page to the centre, while all other
 * touches go on to the ViewPager. ACTION_DOWN records x. On ACTION_UP, a horizontal move under 20
 * pixels counts as a tap: the child under the touch is found and the adapter is asked for its
 * index. If that index differs from the current item, the pager jumps there and the event is
 * consumed.
 */
package cc.obsario.purchase.adapter;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

/**
 * 给ViewPager绑定的onTouch监听器
 */
public class MyOnTouchListener implements View.OnTouchListener {

    private ViewPager mViewPager;
    private AdPagerAdapter mAdapter;
    /**
     * x of the last ACTION_DOWN, read by the matching ACTION_UP, so one listener serves one
     * gesture at a time.
     */
    private float x;

    public MyOnTouchListener(ViewPager viewPager, AdPagerAdapter adapter){
        mAdapter = adapter;
        mViewPager = viewPager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //ViewPager与其子view拦截冲突解决，touch不能滚到当前子view时，返回到当前子view
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            x = event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_UP){
            float offset = Math.abs(event.getX()-x);
            // Example: down at x=100 and up at x=112 gives offset 12, a tap. Up at x=130 gives 30
            // and is left to the pager as a swipe.
            if (offset< 20){
                //单击轮播滚动
                View view = viewOfClickOnScreen(mViewPager,event);
                if ( view!= null) {
                    int position = mAdapter.indexView(view);
                    if (position != mViewPager.getCurrentItem()) {
                        mViewPager.setCurrentItem(position);
                        return true;
                    }
                }
            }
        }
        // Reached for all other actions and for taps on the current page or on no child.
        return mViewPager.dispatchTouchEvent(event);
    }


    /**
     * 获得鼠标点击的view
     */
    private View viewOfClickOnScreen(ViewPager viewPager,MotionEvent ev){
        int childCount = viewPager.getChildCount();
        int[] location  = new int[2];
        for(int i=0;i<childCount;i++){
            View slidingButton = viewPager.getChildAt(i);
            // Left and right come from the child's position on screen. Top and bottom are the
            // pager's own bounds, so only the horizontal span tells the children apart.
            slidingButton.getLocationOnScreen(location );
            int left = location[0];
            int top = viewPager.getTop();
            int right = location[0]+slidingButton.getWidth();
            int bottom = viewPager.getBottom();
            float x = ev.getX();
            float y = ev.getY();
            // Strict comparisons, so a touch exactly on an edge matches no child and null is
            // returned.
            if( x >left && x < right &&  y>top && y<bottom){
                return slidingButton;
            }
        }
        return null;
    }
}
