/*
 * Lists order messages by page through the BaseMessageListActivity hooks, with orderList and
 * orderMarkRead. getMyTitle also records whether the current user has the buyer role. The tap
 * handler later uses that flag to choose the detail mode, so the title must be requested before
 * any row can be clicked. A tap marks the order message read and opens OrderDetailActivity.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MessageOrderConfirmAdapter;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MessageOrder;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageOrderConfirmActivity extends BaseMessageListActivity<MessageOrder> {

    private MessageOrderConfirmAdapter mMessageOrderConfirmAdapter;
    /**
     * Set only inside getMyTitle; stays false until that runs.
     */
    private boolean isBuyer;

    @Override
    protected void setListener() {
        super.setListener();
        mMessageOrderConfirmAdapter.setOnItemClickListener(new MessageOrderConfirmAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String key) {
                MessageDaoService.getInstance().setOrderRead(key);
                Intent intent = new Intent(MessageOrderConfirmActivity.this, OrderDetailActivity.class);
                // The extras are swapped relative to the other lists: the int mode goes under
                // "key" (2 for a buyer, 0 otherwise) and the order key goes under "string_key".
                intent.putExtra("key", isBuyer ? 2 : 0);
                intent.putExtra("string_key", key);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getMyTitle() {
        String roleCode = App.getInstance().getUser_2().getRole();
        isBuyer = "CRRCPUR_BUYER".equals(roleCode);
        return getString(isBuyer ? R.string.message_title_purchase_order : R.string.message_title_supplier_order);
    }

    @Override
    public ArrayList<MessageOrder> getList(int page) {
        return (ArrayList<MessageOrder>) MessageDaoService.getInstance().orderList(page, 10);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        mMessageOrderConfirmAdapter = new MessageOrderConfirmAdapter();
        return mMessageOrderConfirmAdapter;
    }

    @Override
    public void markRead() {
        MessageDaoService.getInstance().orderMarkRead();
    }
}
