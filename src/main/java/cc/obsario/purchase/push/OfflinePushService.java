/*
 * Handles an app start from an offline push by turning the param extra back into a pass-through
 * message and handing it to the inherited message handling. The notification step is replaced by
 * firing the pending intent and broadcasting a new-message signal.
 */
package cc.obsario.purchase.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cc.obsario.purchase.model.MessagePush;
import cc.obsario.purchase.util.MyLog;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Handles the "param" extra passed when an offline push starts the app: the same content as a
 * pass-through message (type, title, content, data). Saves the message like a pass-through message,
 * then opens the screen it points to directly (the notification was already tapped, so none is
 * posted).
 */
public class OfflinePushService extends IntentService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without the extra there is nothing to handle, and the service just stops.
        if (intent != null && intent.hasExtra("param")) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra("param").getBytes()));
        }
        // Stops only for this start request; START_NOT_STICKY keeps the system from restarting the
        // service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    protected void notification(Context context, MessagePush push, PendingIntent resultPendingIntent) {
        try {
            // Opens the target screen at once; if the intent was cancelled the error is logged and
            // the broadcast below still goes out.
            resultPendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            MyLog.e("OfflinePushService", e.getMessage());
        }
        context.sendBroadcast(new Intent("cc.obsario.purchase.NEW_MESSAGE"));
    }
}
