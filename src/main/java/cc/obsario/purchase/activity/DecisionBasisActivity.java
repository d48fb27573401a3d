/*
 * Three-column grid of decision-basis entries, with swipe refresh and load-more turned off.
 * Tapping a cell opens the activity mapped to its position and passes on the caller's "key" extra.
 * Positions 4 and 5 also receive a "string_key" value and key_ext "1". The position-to-class map
 * is filled on the first lookup.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.DecisionAdapter;
import cc.obsario.purchase.view.SpacesItemDecoration;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;

// 决策依据
public class DecisionBasisActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.list)
    UltimateRecyclerView listRV;
    private DecisionAdapter mAdapter;
    /**
     * Maps grid position to the activity that position opens; it starts empty and getActivity
     * fills it.
     */
    private SparseArray<Class> sparseArray = new SparseArray<>(0);

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_decision_basis;
    }

    @Override
    protected void init() {
        // TAG and the title both use the localized decision-basis string.
        TAG = getString(R.string.decision_basis);
        titleTV.setText(R.string.decision_basis);

        // getDimension returns pixels as a float and the cast truncates them. At density 3, 0.5
        // dip gives 1.5 px, so the spacing is 1.
        int space = (int) (getResources().getDimension(R.dimen.DIP_0_5));
        listRV.enableDefaultSwipeRefresh(false);
        listRV.disableLoadmore();
        mAdapter = new DecisionAdapter(this);
        // Three columns; the adapter is passed to the grid manager as well as set on the list.
        BasicGridLayoutManager manager = new BasicGridLayoutManager(this, 3, mAdapter);
        listRV.setLayoutManager(manager);
        listRV.addItemDecoration(new SpacesItemDecoration(space));
        listRV.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        backIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter.setOnItemClickLister(new DecisionAdapter.OnItemClickLister() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(DecisionBasisActivity.this, getActivity(position));
                // Every target screen receives the caller's "key" extra unchanged.
                intent.putExtra("key", getIntent().getStringExtra("key"));
                switch (position) {
                    // Position 4 passes the caller's "string_key_ext" on as "string_key", position
                    // 5 passes "string_key" on as is, and both add key_ext "1".
                    case 4: {
                        intent.putExtra("string_key", getIntent().getStringExtra("string_key_ext"));
                        intent.putExtra("key_ext", "1");
                    }
                    break;
                    case 5: {
                        intent.putExtra("string_key", getIntent().getStringExtra("string_key"));
                        intent.putExtra("key_ext", "1");
                    }
                    break;
                }
                startActivity(intent);
            }
        });
    }

    private Class getActivity(int position) {
        // An empty map means this is the first lookup, so positions 0 to 5 are filled before the
        // class is read.
        if (sparseArray.size() <= 0) {
            sparseArray.put(0, BidDetailsActivity.class);
            sparseArray.put(1, BidEvaluationActivity.class);
            sparseArray.put(2, ChangePriceActivity.class);
            sparseArray.put(3, BusinessNegotiationActivity.class);
            sparseArray.put(4, AuditingDetailActivity.class);
            sparseArray.put(5, TenderDetailActivity.class);
        }
        return sparseArray.get(position);
    }
}
