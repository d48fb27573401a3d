/*
 * First-run guide made of three inflated pages in a ViewPager. Skip on the first two pages, or
 * Start on the third, records that the guide has been seen and moves on to the login screen.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.GuidePageAdapter;
import cc.obsario.purchase.util.SharedPreferencesUtil;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;
    /**
     * The pages are kept as fields because setListener, which runs after init, looks up their
     * buttons.
     */
    private RelativeLayout guideOneRL, guideTwoRL;
    private FrameLayout guideThreeFL;
    /**
     * Page order in the pager follows insertion order: guide_one, guide_two, guide_thrid.
     */
    private ArrayList<View> list;
    private GuidePageAdapter mAdapter;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init() {
        list = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated with no parent; the pager attaches each page when GuidePageAdapter shows it.
        guideOneRL = (RelativeLayout) inflater.inflate(R.layout.guide_one, null);
        list.add(guideOneRL);

        guideTwoRL = (RelativeLayout) inflater.inflate(R.layout.guide_two, null);
        list.add(guideTwoRL);

        guideThreeFL = (FrameLayout) inflater.inflate(R.layout.guide_thrid, null);
        list.add(guideThreeFL);

        mAdapter = new GuidePageAdapter(list);
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // All three buttons take the same exit path through enterLoginActivity.
        guideOneRL.findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterLoginActivity();
            }
        });
        guideTwoRL.findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterLoginActivity();
            }
        });
        guideThreeFL.findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterLoginActivity();
            }
        });
    }

    /**
     * The flag "is_first" is written synchronously before login starts. finish removes the guide
     * from the back stack, so Back from login does not return here.
     */
    private void enterLoginActivity() {
        SharedPreferencesUtil.saveDataSync(getApplicationContext(), "is_first", false);
        startActivity(new Intent(GuideActivity.this, LoginActivity.class));
        finish();
    }
}
