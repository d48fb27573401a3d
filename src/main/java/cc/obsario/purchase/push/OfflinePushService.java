package cc.obsario.purchase.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cc.obsario.purchase.model.MessagePush;
import cc.obsario.purchase.util.MyLog;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 处理离线推送启动应用时带来的参数 ("param"): 与透传消息相同的内容 (类型, 标题, 内容, 数据).
 * 像透传消息一样保存这条消息, 然后直接打开它指向的界面 (通知栏里的消息已经点过, 不再发通知).
 */
public class OfflinePushService extends IntentService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("param")) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra("param").getBytes()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    protected void notification(Context context, MessagePush push, PendingIntent resultPendingIntent) {
        try {
            resultPendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            MyLog.e("OfflinePushService", e.getMessage());
        }
        context.sendBroadcast(new Intent("cc.obsario.purchase.NEW_MESSAGE"));
    }
}
