/*
 * IntentService runs onHandleIntent on its own worker thread, one intent at a time, and each
 * intent sends a single favorite-removal request for the given product id.
 */
package cc.obsario.purchase.service;

import android.app.IntentService;
import android.content.Intent;

import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;

import rx.Subscriber;

/**
 * Removes a product from favorites in the background. The int extra "key" is the product id. The
 * list has already removed the row locally; this only tells the server.
 */
public class CancelProductCollectionService extends IntentService {

    public CancelProductCollectionService() {
        super("CancelProductCollectionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra yields -1.
        int productId = intent.getIntExtra("key", -1);
        // An empty subclass, so the outcome is handled however ErrorSubscriber handles it.
        Subscriber<Object> subscriber = new ErrorSubscriber<Object>() {
        };
        HttpManager.getInstance().productUpdateCollect(subscriber, productId, false);
    }
}
