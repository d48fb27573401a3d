/*
 * Supplies BaseMessageListActivity with a title, pages of inquiry records and a mark-read action
 * for buyer inquiries. getAdapter stores the adapter it creates, and setListener then uses that
 * field, so getAdapter must run first. Records are read ten per page from
 * MessageDaoService.inquiryList.
 */
package cc.obsario.purchase.activity;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MessageAptitudeExpiresAdapter;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MessageAptitudeExpires;
import cc.obsario.purchase.model.MessageInquiry;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageAptitudeChangeActivity extends BaseMessageListActivity<MessageInquiry> {
    private MessageAptitudeExpiresAdapter mMessageAptitudeExpiresAdapter;

    @Override
    protected void setListener() {
        // The base listeners are kept; the item listener is added on top.
        super.setListener();
        mMessageAptitudeExpiresAdapter.setOnItemClickListener(new MessageAptitudeExpiresAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageAptitudeExpires messageAptitudeExpires) {
            }
        });

    }

    @Override
    public String getMyTitle() {
        return getString(R.string.message_title_buyer_inquiry);
    }

    @Override
    public ArrayList<MessageInquiry> getList(int pageIndex) {
        // pageIndex comes from the base class. The cast requires inquiryList to return an
        // ArrayList, or a ClassCastException follows.
        return (ArrayList<MessageInquiry>) MessageDaoService.getInstance().inquiryList(pageIndex, 10);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        // The field is assigned here so setListener can attach the click handler to this same
        // instance.
        mMessageAptitudeExpiresAdapter = new MessageAptitudeExpiresAdapter();
        return mMessageAptitudeExpiresAdapter;
    }

    @Override
    public void markRead() {
        MessageDaoService.getInstance().buyerInquiryMarkRead();
    }
}
