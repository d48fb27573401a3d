/*
 * Lists purchase-contract messages ten per page, using the fixed type code "2021" for both loading
 * and bulk mark-read. A tap marks the message read locally, then opens the screen
 * OSUtil.getActivity picks for its type, with only the id as "key". getAdapter must run before
 * setListener, since the click handler is attached to the adapter field it sets.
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

/**
 * 采购合同提醒列表
 */

public class MessageECContractActivity extends BaseMessageListActivity<MessageECSupplier> {

    private MessageECSupplierAdapter messageECAdapter;

    @Override
    protected void setListener() {
        super.setListener();
        messageECAdapter.setOnItemClickListener(new MessageECSupplierAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id, String type) {
                // 本地标记已读
                MessageDaoService.getInstance().setECSupplierRead(id);

                // 跳转到详情
                Intent i = new Intent(MessageECContractActivity.this, OSUtil.getActivity(type));
                i.putExtra("key", id);
                startActivity(i);
            }
        });
    }

    @Override
    public String getMyTitle() {
        return getString(R.string.message_title_purchase_contract);
    }

    @Override
    public ArrayList<MessageECSupplier> getList(int pageIndex) {
        // The code "2021" must match the one in markRead, so that both act on the same set of
        // records.
        return (ArrayList<MessageECSupplier>) MessageDaoService.getInstance().ecSupplierList(pageIndex,10, "2021");
    }

    @Override
    public easyRegularAdapter getAdapter() {
        messageECAdapter = new MessageECSupplierAdapter();
        return messageECAdapter;
    }

    @Override
    public void markRead() {
        // Marks every message stored under "2021" read, not only the loaded pages.
        MessageDaoService.getInstance().ecSupplierMarkRead("2021");
    }

}
