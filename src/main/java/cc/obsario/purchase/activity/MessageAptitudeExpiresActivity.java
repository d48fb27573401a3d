/*
 * Lists expiring-qualification messages ten per page from MessageDaoService and opens a detail
 * screen for a tapped record. getAdapter creates and keeps the adapter that setListener later
 * uses, so it must be called first. Unlike its sibling lists, setListener does not call super. It
 * wires the back button itself, so the base class's own listeners are not installed here. markRead
 * marks every aptitude message read through the DAO.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.view.View;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MessageAptitudeExpiresAdapter;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MessageAptitudeExpires;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageAptitudeExpiresActivity extends BaseMessageListActivity<MessageAptitudeExpires> {
    private MessageAptitudeExpiresAdapter mMessageAptitudeExpiresAdapter;

    @Override
    protected void setListener() {
        mMessageAptitudeExpiresAdapter.setOnItemClickListener(new MessageAptitudeExpiresAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageAptitudeExpires messageAptitudeExpires) {
                Intent i = new Intent(MessageAptitudeExpiresActivity.this, AptitudeExpiresDetailActivity.class);
                // The whole record travels as the "key" extra, so MessageAptitudeExpires must be
                // Serializable or Parcelable for this call to compile.
                i.putExtra("key", messageAptitudeExpires);
                startActivity(i);
            }
        });

        // Because super.setListener is skipped, the back button would do nothing without this
        // handler.
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getMyTitle() {
        return getString(R.string.message_title_aptitude_expires);
    }

    @Override
    public ArrayList<MessageAptitudeExpires> getList(int pageIndex) {
        // Page size is fixed at 10. The cast requires aptitudeList to return an ArrayList.
        return (ArrayList<MessageAptitudeExpires>) MessageDaoService.getInstance().aptitudeList(pageIndex, 10);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        mMessageAptitudeExpiresAdapter = new MessageAptitudeExpiresAdapter();
        return mMessageAptitudeExpiresAdapter;
    }

    @Override
    public void markRead() {
        // This acts on all aptitude messages at once, not only the page shown.
        MessageDaoService.getInstance().aptitudeMarkRead();
    }
}
