/*
 * Lists bargainor messages ten per page and opens the matching bill screen when one is tapped.
 * setListener keeps the base listeners and adds an item handler. That handler uses the adapter
 * created in getAdapter, so getAdapter must run first. A tap first marks the message read in local
 * storage by bill id, then asks OSUtil.getActivity for the screen that matches the message's type.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MessageBargainorAdapter;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.MessageBargainor;
import cc.obsario.purchase.util.OSUtil;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageBargainorActivity extends BaseMessageListActivity<MessageBargainor> {

    private MessageBargainorAdapter messageBargainorAdapter;

    @Override
    protected void setListener() {
        super.setListener();
        // The read flag is written before the screen opens, so returning to this list already
        // shows the item as read.
        messageBargainorAdapter.setOnItemClickListener(new MessageBargainorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageBargainor messageBargainor) {
                // 本地标记已读
                MessageDaoService.getInstance().setBargainorRead(messageBargainor.getBillId());

                // 跳转到详情
                Intent i = new Intent(MessageBargainorActivity.this, OSUtil.getActivity(messageBargainor.getType()));
                // A Bill is rebuilt from four message fields: bill id, bill type, stock type and
                // type. The same type also chose the target activity above.
                i.putExtra("key", new Bill(messageBargainor.getBillId(), messageBargainor.getBillType(),messageBargainor.getStockType(),messageBargainor.getType()));
                // param_key is always true when a bill is opened from this list.
                i.putExtra("param_key", true);
                startActivity(i);
            }
        });
    }

    @Override
    public String getMyTitle() {
        return getString(R.string.message_title_bargainor_list);
    }

    @Override
    public ArrayList<MessageBargainor> getList(int pageIndex) {
        // Page size is 10. The cast requires bargainorList to return an ArrayList.
        return (ArrayList<MessageBargainor>) MessageDaoService.getInstance().bargainorList(pageIndex, 10);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        messageBargainorAdapter = new MessageBargainorAdapter();
        return messageBargainorAdapter;
    }

    @Override
    public void markRead() {
        // Marks all bargainor messages read, not just the loaded pages.
        MessageDaoService.getInstance().bargainorMarkRead();
    }

}
