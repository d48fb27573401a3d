/*
 * Lists system messages by page and clears them with systemMarkRead. It keeps no adapter reference
 * and adds no click listener, so rows only display.
 */
package cc.obsario.purchase.activity;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MessageSystemAdapter;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MessageSystem;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageSystemActivity extends BaseMessageListActivity<MessageSystem> {
    @Override
    public String getMyTitle() {
        return getResources().getString(R.string.message_title_system);
    }

    @Override
    public ArrayList<MessageSystem> getList(int page) {
        return (ArrayList<MessageSystem>) MessageDaoService.getInstance().systemList(page, 10);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        // A fresh adapter is returned each call and not stored, since nothing here needs to reach
        // it again.
        return new MessageSystemAdapter();
    }

    @Override
    public void markRead() {
        MessageDaoService.getInstance().systemMarkRead();
    }
}
