package cc.obsario.purchase.service;

import android.app.IntentService;
import android.content.Intent;

import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;

import rx.Subscriber;

/**
 * 后台取消收藏产品: 启动参数 int "key" 是产品id. 列表已先在本地删掉该行, 这里只通知服务器.
 */
public class CancelProductCollectionService extends IntentService {

    public CancelProductCollectionService() {
        super("CancelProductCollectionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int productId = intent.getIntExtra("key", -1);
        Subscriber<Object> subscriber = new ErrorSubscriber<Object>() {
        };
        HttpManager.getInstance().productUpdateCollect(subscriber, productId, false);
    }
}
