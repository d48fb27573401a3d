/*
 * Lets the user pick one approver from an ApprovalNode passed in the intent and returns the chosen
 * ApprovalLevel. init fills the adapter from the node's users, and the item click listener looks
 * the clicked id up in that same list before finishing with RESULT_OK. setListener uses mAdapter,
 * which is created in init, so init must run first.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.SelectApprovalAdapter;
import cc.obsario.purchase.model.ApprovalLevel;
import cc.obsario.purchase.model.ApprovalNode;

import java.util.ArrayList;

/**
 * Select an approver: lists the candidate approvers of the approval node ("key") and returns the
 * chosen one as "key" (itemId is the user id, text is the name).
 */
public class SelectOfficerActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.list)
    RecyclerView mListRV;

    private SelectApprovalAdapter mAdapter;
    private ArrayList<ApprovalLevel> users;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_select_officer;
    }

    @Override
    protected void init() {
        ApprovalNode node = getIntent().getParcelableExtra("key");
        TAG = getString(R.string.select_officer);
        // A missing node or node name falls back to the screen title; a missing user list becomes
        // an empty list, so the click loop never iterates over null.
        mTitleTV.setText(node != null && node.getNodename() != null ? node.getNodename() : TAG);
        users = node == null || node.getUsers() == null ? new ArrayList<ApprovalLevel>() : node.getUsers();
        mListRV.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectApprovalAdapter();
        mListRV.setAdapter(mAdapter);
        mAdapter.setData(users);
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new SelectApprovalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String itemId) {
                // The first user whose itemId equals the clicked id is returned; a null id or an
                // id with no match leaves the screen open.
                for (ApprovalLevel user : users) {
                    if (itemId != null && itemId.equals(user.getItemId())) {
                        Intent intent = new Intent();
                        intent.putExtra("key", user);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                }
            }
        });
    }
}
