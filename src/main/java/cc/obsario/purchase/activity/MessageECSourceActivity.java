/*
 * Lists the supplier messages filtered by the code string "2020", page by page, using the hooks
 * BaseMessageListActivity calls for title, rows, adapter and bulk mark-read. Listing and mark-read
 * both use "2020", so they act on the same set. Tapping a row first flags that single message read
 * through setECSupplierRead. It then starts the activity OSUtil resolves from the row's operation
 * code, with the message key as the "key" extra.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MessageECSupplierAdapter;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MessageECSupplier;
import cc.obsario.purchase.util.OSUtil;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageECSourceActivity extends BaseMessageListActivity<MessageECSupplier> {
    private MessageECSupplierAdapter messageECAdapter;
    @Override
    protected void setListener() {
        super.setListener();
        // Works only after getAdapter has stored the adapter in messageECAdapter; before that the
        // field is null.
        messageECAdapter.setOnItemClickListener(new MessageECSupplierAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String key, String operationCode) {
                MessageDaoService.getInstance().setECSupplierRead(key);
                Intent intent = new Intent(MessageECSourceActivity.this, OSUtil.getActivity(operationCode));
                intent.putExtra("key", key);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getMyTitle() {
        return getString(R.string.message_title_source_result);
    }

    @Override
    public ArrayList<MessageECSupplier> getList(int page) {
        return (ArrayList<MessageECSupplier>) MessageDaoService.getInstance().ecSupplierList(page, 10, "2020");
    }

    @Override
    public easyRegularAdapter getAdapter() {
        messageECAdapter = new MessageECSupplierAdapter();
        return messageECAdapter;
    }

    @Override
    public void markRead() {
        MessageDaoService.getInstance().ecSupplierMarkRead("2020");
    }
}
