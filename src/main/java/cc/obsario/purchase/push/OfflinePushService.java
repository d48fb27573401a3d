package cc.obsario.purchase.push;

import android.content.Intent;
import android.support.annotation.Nullable;

/**
 * 处理离线推送启动应用时带来的参数 ("param")
 */
public class OfflinePushService extends android.app.IntentService {

    public OfflinePushService() {
        super("OfflinePushService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
    }
}
