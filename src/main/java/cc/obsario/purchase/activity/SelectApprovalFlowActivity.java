/*
 * Lets the user choose an approval flow for the form whose id arrives as the intent extra "key",
 * pick an approver for each node of that flow, and submit the choices. Levels load into a
 * horizontal list, and the first one is selected automatically. Selecting a level loads its
 * approver nodes into a second list and drops earlier picks. Tapping a node opens
 * SelectOfficerActivity for a result, and the chosen approver is stored in sparseArray under the
 * node's position. Confirm sends the request only when every node has an entry. On success the
 * activity returns RESULT_OK and finishes.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.ApproverAdapter;
import cc.obsario.purchase.adapter.SelectApprovalAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.ApprovalLevel;
import cc.obsario.purchase.model.ApprovalNode;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.Node;
import cc.obsario.purchase.util.ToastUtil;

import com.alibaba.fastjson.JSON;

import java.util.List;

import rx.Subscriber;

public class SelectApprovalFlowActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_flow)
    RecyclerView mFlowList;
    @BindView(R.id.list_user)
    RecyclerView mUserList;
    @BindView(R.id.refuse)
    TextView mRefuseTV;
    @BindView(R.id.pass)
    TextView mPassTV;
    @BindView(R.id.footer)
    LinearLayout mFooterLL;
    private SelectApprovalAdapter mAdapter;
    private ApproverAdapter mUserAdapter;
    private Subscriber<BaseResult<List<ApprovalLevel>>> mSubscriber;
    private Subscriber<BaseResult<List<ApprovalNode>>> mUserSubscriber;
    private Subscriber<String> mSubmitSubscriber;
    /**
     * Request code for the SelectOfficerActivity round trip, checked in onActivityResult.
     */
    private int REQUEST_CODE = 1;
    private String projectId;
    /**
     * Position of the node whose approver is being chosen. It stays -1 until a node is tapped.
     */
    private int mSelectPosition = -1;
    /**
     * Chosen approvers keyed by node position. Re-picking the same node overwrites its entry, so
     * the size equals the number of distinct nodes with an approver.
     */
    private android.util.SparseArray<Node> sparseArray = new SparseArray<>(0);

    @Override
    protected void init() {
        super.init();
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        projectId = this.getIntent().getStringExtra("key");

        mFooterLL.setVisibility(View.VISIBLE);
        mPassTV.setText(R.string.confirm);
        mRefuseTV.setText(R.string.cancel);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFlowList.setLayoutManager(linearLayoutManager);
        mAdapter = new SelectApprovalAdapter();
        mFlowList.setAdapter(mAdapter);

        mUserAdapter = new ApproverAdapter();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this.getApplicationContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserList.setLayoutManager(linearLayoutManager1);
        mUserAdapter = new ApproverAdapter();
        mUserList.setAdapter(mUserAdapter);

        // Posting defers the first request until after the current UI message, so init returns
        // before loading starts.
        mFlowList.post(new Runnable() {
            @Override
            public void run() {
                getApprovalFlow();
            }
        });
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new SelectApprovalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String itemId) {
                getApprovalUser(itemId);
                // Approvers picked earlier belong to the previous level's nodes, so they are
                // discarded.
                sparseArray.clear();
            }
        });
        mUserAdapter.setOnItemClickListener(new ApproverAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ApprovalNode item) {
                mSelectPosition = position;
                Intent intent = new Intent(SelectApprovalFlowActivity.this, SelectOfficerActivity.class);
                intent.putExtra("key", item);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        mPassTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(projectId);
            }
        });
        mRefuseTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or different result leaves the node list and sparseArray unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            ApprovalLevel level = data.getParcelableExtra("key");
            if (level != null) {
                // The chosen level's text becomes the node's displayed name, and its item id
                // becomes the node's user id.
                mUserAdapter.getList().get(mSelectPosition).setNodename(level.getText());
                mUserAdapter.getList().get(mSelectPosition).setUserid(level.getItemId());
                mUserAdapter.notifyItemChanged(mSelectPosition);
                ApprovalNode node = mUserAdapter.getList().get(mSelectPosition);
                // Records the node after it has been updated, so the stored pair holds the newly
                // chosen user id.
                sparseArray.put(mSelectPosition, new Node(node.getNodeid(), node.getUserid()));
            }
        }
    }

    /**
     * Builds "[{nodeid:userid},...]" by looking up keys 0 to size-1. It only reads every entry
     * when the keys are contiguous from 0, which submit guarantees by requiring one entry per
     * node. Nodes A and B with users u1 and u2 give "[{A:u1},{B:u2}]". The final toJSONString
     * turns that text into a quoted JSON string literal.
     */
    private String getUserJson() {
        StringBuilder builder = new StringBuilder().append("[");
        if (sparseArray.size() > 0) {
            for (int i = 0; i < sparseArray.size(); i++) {
                Node node = sparseArray.get(i);
                builder.append("{").append(node.getNodeid()).append(":").append(node.getUserid()).append("}");
                if (i != sparseArray.size() - 1) builder.append(",");
            }
        }
        builder.append("]");
        return JSON.toJSONString(builder.toString());
    }

    private void getApprovalFlow() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        mSubscriber = new CommonSubscriber<BaseResult<List<ApprovalLevel>>>(this, true, true) {
            @Override
            public void onNext(BaseResult<List<ApprovalLevel>> result) {
                super.onNext(result);
                if (result != null) {
                    mAdapter.setData(result.getList());
                    // Auto-selects the first level only when no node has been picked yet in this
                    // screen.
                    if (mSelectPosition == -1 && result.getList() != null && !result.getList().isEmpty()) {
                        mAdapter.setChecked(0);
                        getApprovalUser(result.getList().get(0).getItemId());
                    }
                } else {
                    // A null result closes the screen.
                    finish();
                }
            }
        };
        String code = App.getInstance().getCookies();
        String userCode = App.getInstance().getUsersId();
        HttpManager2.getInstance().getApprovalFlow(mSubscriber, code, userCode, projectId);
    }

    private void getApprovalUser(String levelId) {
        if (mUserSubscriber != null && mUserSubscriber.isUnsubscribed()) mUserSubscriber.unsubscribe();
        mUserSubscriber = new CommonSubscriber<BaseResult<List<ApprovalNode>>>(this, true, true) {
            @Override
            public void onNext(BaseResult<List<ApprovalNode>> result) {
                super.onNext(result);
                if (result != null) {
                    mUserAdapter.setData(result.getList());
                } else {
                    finish();
                }
            }
        };
        String code = App.getInstance().getCookies();
        String userCode = App.getInstance().getUsersId();
        HttpManager2.getInstance().getApprovalUser(mUserSubscriber, code, userCode, projectId, levelId);
    }

    private void submit(String formId) {
        if (mSubmitSubscriber != null && mSubmitSubscriber.isUnsubscribed()) mSubmitSubscriber.unsubscribe();
        mSubmitSubscriber = new CommonSubscriber<String>(this, true, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                ToastUtil.showShort(SelectApprovalFlowActivity.this, R.string.operate_success, Gravity.CENTER);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                SelectApprovalFlowActivity.this.finish();
            }
        };
        String code = App.getInstance().getCookies();
        String userCode = App.getInstance().getUsersId();
        // Number of approver nodes in the currently selected level.
        int size = mUserAdapter.getList().size();
        // Every approval node needs a chosen approver before submitting
        if (size != 0 && sparseArray.size() == 0) {
            ToastUtil.showShort(this, R.string.select_approvel_tip, Gravity.CENTER);
        } else if (size > sparseArray.size()) {
            for (int i = 0; i < size; i++) {
                if (sparseArray.get(i) == null) {
                    ToastUtil.showShort(this, getString(R.string.select_approver_tip, mUserAdapter.getList().get(i).getNodename()), Gravity.CENTER);
                    break;
                }
            }
        }
        // Submits when the level has no nodes or every node position has an entry. Otherwise the
        // tip above was shown and no request is made.
        if (size == 0 || size == sparseArray.size()) {
            HttpManager2.getInstance().submitApproval(mSubmitSubscriber, code, userCode, formId, getUserJson());
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_select_approval_flow;
    }
}
