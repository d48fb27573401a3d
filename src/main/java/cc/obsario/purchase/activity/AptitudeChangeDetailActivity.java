/*
 * Sets up a screen titled with the aptitude-change string that shows a vertical list fed by
 * AptitudeChangeAdapter and closes when the back button is pressed. init fills the list with five
 * fixed entries, the strings "0" to "4", so the adapter receives exactly five items here.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AptitudeChangeAdapter;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AptitudeChangeDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.list)
    UltimateRecyclerView mMaterialRV;
    private AptitudeChangeAdapter mAptitudeChangeAdapter;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_aptitude_change_detail;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.aptitude_change);
        mTitleTV.setText(R.string.aptitude_change);
        // False lets the RecyclerView re-measure itself when the adapter's content changes its
        // size.
        mMaterialRV.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mMaterialRV.setLayoutManager(llm);
        mAptitudeChangeAdapter = new AptitudeChangeAdapter();
        // Load-more is turned off because every item is handed over at once below.
        mAptitudeChangeAdapter.enableLoadMore(false);
        mMaterialRV.setAdapter(mAptitudeChangeAdapter);
        // Each loop pass adds its index as text, giving "0", "1", "2", "3" and "4".
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            data.add(String.valueOf(i));
        }
        mAptitudeChangeAdapter.setData(data);
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
