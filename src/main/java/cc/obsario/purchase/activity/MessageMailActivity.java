/*
 * Lists mail messages by page through the BaseMessageListActivity hooks; mailMarkRead clears them
 * all at once. The title depends on the logged-in user's role. A tap opens MailDetailActivity with
 * three extras: the integer key, the type converted to a String, and a false flag.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MessageMailAdapter;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MessageMail;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageMailActivity extends BaseMessageListActivity<MessageMail> {
    private MessageMailAdapter messageMailAdapter;

    @Override
    protected void setListener() {
        super.setListener();
        messageMailAdapter.setOnItemClickListener(new MessageMailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int key, int type) {
                Intent intent = new Intent(MessageMailActivity.this, MailDetailActivity.class);
                intent.putExtra("key", key);
                // The adapter reports type as an int, but it is sent as text under string_key, so
                // the receiver must read it as a String.
                intent.putExtra("string_key", String.valueOf(type));
                intent.putExtra("key_ext", false);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getMyTitle() {
        // Users whose role equals the buyer role code get the purchase-mail title; every other
        // role, including a null role, gets the supplier-mail title.
        String roleCode = App.getInstance().getUser_2().getRole();
        return getString("CRRCPUR_BUYER".equals(roleCode) ? R.string.message_title_purchase_mail : R.string.message_title_supplier_mail);
    }

    @Override
    public ArrayList<MessageMail> getList(int page) {
        return (ArrayList<MessageMail>) MessageDaoService.getInstance().mailList(page, 10);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        messageMailAdapter = new MessageMailAdapter();
        return messageMailAdapter;
    }

    @Override
    public void markRead() {
        MessageDaoService.getInstance().mailMarkRead();
    }

}
