/*
 * Help center screen that sets its title and closes when the back button is tapped.
 */
package cc.obsario.purchase.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;

public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.help_center);
        mTitleTV.setText(R.string.help_center);
    }

    @Override
    protected void setListener() {
        // The back button only finishes this screen; it passes no result.
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
