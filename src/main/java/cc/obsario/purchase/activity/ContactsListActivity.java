/*
 * Shows a selectable contact list built from three server requests chained in order: recent
 * contacts, then group members, then all contacts, each appended to the adapter. mHeaderList maps
 * an adapter position to a section title, and each batch records its header at the adapter's size
 * before its own insert, so the chain must stay sequential for the positions to line up. The same
 * map feeds the floating section bars and lets the index bar scroll to a section. Confirm returns
 * the checked contacts under "key", and a result from the search screen is passed back the same
 * way.
 */
package cc.obsario.purchase.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.ContactsAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Contacts;
import cc.obsario.purchase.model.GroupContacts;
import cc.obsario.purchase.util.DisplayUtil;
import cc.obsario.purchase.view.tools.FloatingBarItemDecoration;
import cc.obsario.purchase.view.tools.IndexBar;

import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

import rx.Subscriber;

public class ContactsListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.search) ImageView mSearchIV;
    @BindView(R.id.confirm) TextView mConfirmed;
    @BindView(R.id.list) RecyclerView mListRV;
    @BindView(R.id.index_bar) IndexBar mIndexBar;
    @BindView(R.id.dialog_text) TextView dialogTV;

    /**
     * Request code for the search screen; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private final int REQUEST_SEARCH_CODE = 1;
    /**
     * Adapter position to section title. Insertion order matters: the index bar scans keys in this
     * order and jumps to the first match, so the recent, group and letter headers are checked in
     * that sequence.
     */
    private LinkedHashMap<Integer,String> mHeaderList;
    private ContactsAdapter mAdapter;
    /**
     * One subscriber per request; each field is replaced with a new subscriber whenever its
     * request is made again.
     */
    private Subscriber<ArrayList<Contacts>> mSubscriber;
    private Subscriber<ArrayList<Contacts>> mRecentSubscriber;
    private Subscriber<ArrayList<GroupContacts>> mGroupSubscriber;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_contacts_list;
    }

    @Override
    protected void init() {
        super.init();
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mConfirmed.setText(R.string.confirm);
        mConfirmed.setVisibility(View.VISIBLE);
        mConfirmed.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
        mIndexBar.setTextView(dialogTV);

        mHeaderList = new LinkedHashMap<>();
        mListRV.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRV.setLayoutManager(layoutManager);

        // Dividers are inset 80dp from the left and run to the right edge.
        mListRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_1)
                .margin(DisplayUtil.dp2px(this,80.0F),0)
                .build());
        mAdapter = new ContactsAdapter();
        mListRV.setAdapter(mAdapter);
        // Queued on the list's message queue, so the first request starts after init returns; it
        // begins the recent, group, all-contacts chain.
        mListRV.post(new Runnable() {
            @Override
            public void run() {
                requestRecentData();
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
        mConfirmed.setOnClickListener(this);
        mSearchIV.setOnClickListener(this);
        // The adapter's onRefresh callback redraws every row.
        mAdapter.setOnItemClickLister(new ContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, Contacts contacts) {

            }
            @Override
            public void onRefresh() {
               mAdapter.notifyDataSetChanged();
            }
        });
        mIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String txt) {
                // Scans headers in insertion order. A letter matches a title equal to it, '@'
                // selects the recent header and '$' the group header. Example: touching 'B' with
                // headers {0: recent, 3: group, 7: A, 9: B} scrolls row 9 to the top. A letter
                // with no header leaves the list where it is.
                for (Integer key:mHeaderList.keySet()){
                    if (mHeaderList.get(key).equals(txt)){
                        layoutManager.scrollToPositionWithOffset(key,0);
                        return;
                    }else if (mHeaderList.get(key).equals("最近联系人") && txt.equals("@")){//最近联系人
                        layoutManager.scrollToPositionWithOffset(key,0);
                        return;
                    }else if (mHeaderList.get(key).equals("我的群组") && txt.equals("$")){//我的群组
                        layoutManager.scrollToPositionWithOffset(key,0);
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list under "key" from the search screen becomes this screen's result and the screen
        // closes, so the caller reads the same extra whether the pick came from here or from
        // search.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SEARCH_CODE){
          Intent  i = new Intent();
            i.putParcelableArrayListExtra("key",data.getParcelableArrayListExtra("key"));
            setResult(RESULT_OK,i);
            finish();
        }
    }

    /**
     * Putting at an existing index replaces its title. For example, an empty recent batch puts its
     * header at 0, and the group header, also at 0, then replaces it.
     */
    private void addHeaderToList(int index,String title){
        mHeaderList.put(index,title);
    }

    /**
     * Sorts with Contacts.compareTo and records a header at the first position of each run of
     * equal initials. The first element always opens a header; an empty list adds no headers.
     * Must run before the batch is inserted, so that offset is the batch's first position.
     * Example: 3 recent and 4 group items give offset 7, and initials A, A, B, C get headers at 7,
     * 9 and 10.
     */
    private void setData(ArrayList<Contacts> data){
        Collections.sort(data, new Comparator<Contacts>() {
            @Override
            public int compare(Contacts lhs, Contacts rhs) {
                return lhs.compareTo(rhs);
            }
        });
        int offset = mAdapter.getList().size();
        if (!data.isEmpty()){
            addHeaderToList(offset,data.get(0).getInitial());
        }
        for (int i = 1; i <data.size(); i++) {
            if (!data.get(i-1).getInitial().equalsIgnoreCase(data.get(i).getInitial())){
                addHeaderToList(i+offset,data.get(i).getInitial());
            }
        }
        // Passes the whole header map, including the recent and group headers recorded earlier in
        // the chain.
        mListRV.addItemDecoration(new FloatingBarItemDecoration(this,mHeaderList));
    }

    /**
     * Last step of the chain, run from the group step's onNext. It loads all contacts for the
     * current user and appends them after the group batch, sorted and headed by initial.
     */
    private void requestData() {

        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }

        mSubscriber = new CommonSubscriber<ArrayList<Contacts>>(this,true,false){
            @Override
            public void onNext(ArrayList<Contacts> contactsesl) {
                super.onNext(contactsesl);
                // setData must come before insert because it reads the adapter size as the offset
                // for this batch's headers.
                setData(contactsesl);
                mAdapter.insert(contactsesl);
            }
        };
        int userId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().getContactList(mSubscriber,String.valueOf(userId));

    }

    /**
     * First step of the chain. Every recent contact gets the recent title as its initial, so all
     * of them fall under one header at position 0. This relies on the adapter being empty when the
     * step runs.
     */
    private void requestRecentData(){
        if (mRecentSubscriber != null && mRecentSubscriber.isUnsubscribed()) {
            mRecentSubscriber.unsubscribe();
        }

        mRecentSubscriber = new CommonSubscriber<ArrayList<Contacts>>(this,true,false){
            @Override
            public void onNext(ArrayList<Contacts> contactsesl) {
                super.onNext(contactsesl);
                for (Contacts contacts:contactsesl){
                    contacts.setInitial("最近联系人");
                }
                addHeaderToList(0,"最近联系人");
                mAdapter.insert(contactsesl);
                // The next request starts only after this batch is in the adapter, so the group
                // header lands after it.
                requestGroupData();
            }
        };
        int userId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().getRecentContactList(mRecentSubscriber,String.valueOf(userId));
    }

    /**
     * Second step: flattens each group's members into one list, marks the first member of each
     * group and tags every member with the group title and its own group name.
     */
    private void requestGroupData(){
        if (mGroupSubscriber != null && mGroupSubscriber.isUnsubscribed()) {
            mGroupSubscriber.unsubscribe();
        }

        mGroupSubscriber = new CommonSubscriber<ArrayList<GroupContacts>>(this,true,false){
            @Override
            public void onNext(ArrayList<GroupContacts> groupContactsList) {
                super.onNext(groupContactsList);
                ArrayList<Contacts> contactsArrayList = new ArrayList<>(0);
                for (GroupContacts c:groupContactsList){
                    for (int i = 0;i<c.getList().size();i++){
                        Contacts con = c.getList().get(i);
                        // Only the first member of each group is flagged; for example, groups of 3
                        // and 2 flag positions 0 and 3 of the flattened list.
                        if (i == 0){
                            con.setFirst(true);
                        }
                        con.setInitial("我的群组");
                        con.setGroupName(c.getGroupName());
                        contactsArrayList.add(con);
                    }
                }
                // The header position is the size before the insert; for example, 4 recent
                // contacts put the group header at 4.
                addHeaderToList(mAdapter.getList().size(),"我的群组");
                mAdapter.insert(contactsArrayList);
                requestData();
            }
        };
        int userId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().getGroupContactList(mGroupSubscriber,String.valueOf(userId));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.search:
                Intent intent = new Intent(this,ContactsSearchActivity.class);
                startActivityForResult(intent,REQUEST_SEARCH_CODE);
                break;
            case R.id.confirm:
                // If the adapter code is empty, the user is asked before the screen closes without
                // a choice. Otherwise the checked contacts are returned under "key" with
                // RESULT_OK.
                if (TextUtils.isEmpty(mAdapter.getCode())){
                    showAlertDialg();
                }else {
                    Intent i = new Intent();
                    i.putParcelableArrayListExtra("key", mAdapter.getCheckedContats());
                    setResult(RESULT_OK, i);
                    finish();
                }
                break;
        }
    }

    /**
     * The negative button only dismisses the dialog. The positive button also finishes without
     * calling setResult, so the caller gets RESULT_CANCELED.
     */
    private void showAlertDialg(){
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您尚未选择供应商，确定返回")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }
}
