/*
 * Lists buyer-purchase messages ten per page and opens the quotes screen for a tapped item.
 * getAdapter must run before setListener, which attaches the click handler to the adapter stored
 * there. markRead delegates to buyerPurchaseMarkRead for the whole category.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MessageBuyerPurchaseAdapter;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MessageBuyerPurchase;
import cc.obsario.purchase.model.PurchaseProduct;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageBuyerPurchaseActivity extends BaseMessageListActivity<MessageBuyerPurchase> {
    private MessageBuyerPurchaseAdapter mMessageBuyerPurchaseAdapter;

    @Override
    protected void setListener() {
        super.setListener();
        // The adapter hands back a PurchaseProduct rather than the message row. That product is
        // what PurchaseViewQuotesActivity receives as "key".
        mMessageBuyerPurchaseAdapter.setOnItemClickListener(new MessageBuyerPurchaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PurchaseProduct purchaseProduct) {
                Intent i = new Intent(MessageBuyerPurchaseActivity.this, PurchaseViewQuotesActivity.class);
                // This putExtra compiles only if PurchaseProduct is Serializable or Parcelable.
                i.putExtra("key", purchaseProduct);
                startActivity(i);
            }
        });
    }

    @Override
    public String getMyTitle() {
        return getString(R.string.message_title_buyer_purchase);
    }

    @Override
    public ArrayList<MessageBuyerPurchase> getList(int pageIndex) {
        // pageIndex comes from the base class, with 10 rows per page. The cast requires
        // buyerPurchaseList to return an ArrayList.
        return (ArrayList<MessageBuyerPurchase>) MessageDaoService.getInstance().buyerPurchaseList(pageIndex, 10);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        mMessageBuyerPurchaseAdapter = new MessageBuyerPurchaseAdapter();
        return mMessageBuyerPurchaseAdapter;
    }

    @Override
    public void markRead() {
        // Unlike the bargainor list, no per-item read flag is set on tap; only this bulk call
        // marks messages read.
        MessageDaoService.getInstance().buyerPurchaseMarkRead();
    }

}
