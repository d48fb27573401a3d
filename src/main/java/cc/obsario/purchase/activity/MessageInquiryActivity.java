/*
 * Shows buyer inquiry messages ten to a page via the BaseMessageListActivity hooks, and
 * inquiryList and buyerInquiryMarkRead take no category string. A tap opens
 * InquirySheetDetailActivity with the inquiry key. This handler does not flag the single message
 * read first, so only the bulk markRead changes read state from this screen.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MessageInquiryAdapter;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MessageInquiry;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageInquiryActivity extends BaseMessageListActivity<MessageInquiry> {
    private MessageInquiryAdapter mMessageInquiryAdapter;

    @Override
    protected void setListener() {
        super.setListener();
        // Depends on getAdapter having already filled mMessageInquiryAdapter.
        mMessageInquiryAdapter.setOnItemClickListener(new MessageInquiryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String key) {
                Intent intent = new Intent(MessageInquiryActivity.this, InquirySheetDetailActivity.class);
                intent.putExtra("key", key);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getMyTitle() {
        return getString(R.string.message_title_buyer_inquiry);
    }

    @Override
    public ArrayList<MessageInquiry> getList(int page) {
        return (ArrayList<MessageInquiry>) MessageDaoService.getInstance().inquiryList(page, 10);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        mMessageInquiryAdapter = new MessageInquiryAdapter();
        return mMessageInquiryAdapter;
    }

    @Override
    public void markRead() {
        MessageDaoService.getInstance().buyerInquiryMarkRead();
    }
}
