/*
 * Lists new-product messages by page using the BaseMessageListActivity hooks, with
 * newProductMarkRead clearing them in bulk. Tapping a row opens ProductDetailActivity with the
 * product's integer key. Individual rows are not marked read on tap.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MessageNewProductAdapter;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MessageNewProduct;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageNewProductActivity extends BaseMessageListActivity<MessageNewProduct> {
    private MessageNewProductAdapter mMessageNewProductAdapter;

    @Override
    protected void setListener() {
        super.setListener();
        // Valid only once getAdapter has set mMessageNewProductAdapter.
        mMessageNewProductAdapter.setOnItemClickListener(new MessageNewProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int key) {
                Intent intent = new Intent(MessageNewProductActivity.this, ProductDetailActivity.class);
                intent.putExtra("key", key);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getMyTitle() {
        // Reads the string through getResources(), which returns the same text as getString.
        return getResources().getString(R.string.message_title_new_product);
    }

    @Override
    public ArrayList<MessageNewProduct> getList(int page) {
        return (ArrayList<MessageNewProduct>) MessageDaoService.getInstance().newProductList(page, 10);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        mMessageNewProductAdapter = new MessageNewProductAdapter();
        return mMessageNewProductAdapter;
    }

    @Override
    public void markRead() {
        MessageDaoService.getInstance().newProductMarkRead();
    }
}
