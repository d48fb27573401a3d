/*
 * Receives pass-through push payloads from the push SDK, turns each one into a stored message, and
 * shows a matching system notification. onReceiveMessageData decodes the bytes and hands them to
 * handleMessage, which parses a MessagePush and switches on its type string to one handler. Each
 * handler parses the push's data field into its own message model, stamps it with the userId
 * captured at construction, and inserts it through MessageDaoService. It then builds a
 * PendingIntent to a detail screen with extras and calls notification. notification refreshes the
 * launcher badge, posts the notification if the user allows it, and always sends the new-message
 * broadcast.
 */
package cc.obsario.purchase.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AptitudeExpiresDetailActivity;
import cc.obsario.purchase.activity.ArrivedGoodsActivity;
import cc.obsario.purchase.activity.InquirySheetDetailActivity;
import cc.obsario.purchase.activity.MailDetailActivity;
import cc.obsario.purchase.activity.MessageBuyerPurchaseActivity;
import cc.obsario.purchase.activity.MessageSystemActivity;
import cc.obsario.purchase.activity.NotDeliverDetailActivity;
import cc.obsario.purchase.activity.OrderDetailActivity;
import cc.obsario.purchase.activity.ProductDetailActivity;
import cc.obsario.purchase.activity.SupNotDeliverGoodsActivity;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.MessageAptitudeExpires;
import cc.obsario.purchase.model.MessageBargainor;
import cc.obsario.purchase.model.MessageBuyerPurchase;
import cc.obsario.purchase.model.MessageDeliver;
import cc.obsario.purchase.model.MessageEC;
import cc.obsario.purchase.model.MessageECSupplier;
import cc.obsario.purchase.model.MessageInquiry;
import cc.obsario.purchase.model.MessageMail;
import cc.obsario.purchase.model.MessageNewProduct;
import cc.obsario.purchase.model.MessageOrder;
import cc.obsario.purchase.model.MessagePush;
import cc.obsario.purchase.model.MessageSystem;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.ronglian.storage.IMessageSqlManager;
import cc.obsario.purchase.util.BadgeUtil;
import cc.obsario.purchase.util.MyLog;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.PushNotificationManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class IntentService extends GTIntentService {

    /**
     * Tag used only for the raw payload trace in onReceiveMessageData; the other log calls pass
     * their own tags.
     */
    private final String TAG = "Push";
    /**
     * Set by handleMessage on every payload that parses; the switch reads its type, while the
     * handlers work on the parameter they are passed.
     */
    private MessagePush push = null;
    /**
     * Copied once from the user held by App when this service instance is created, and stamped
     * onto every stored message; it stays 0 if no user was present then.
     */
    private int userId;
    /**
     * True only when the user's role string equals the buyer role constant; orderNotification
     * turns it into 2 for buyers and 0 otherwise.
     */
    private boolean isBuyer;
    /**
     * Reads the user once; nothing else in this class writes userId or isBuyer, so a later login
     * on the same instance is not reflected.
     */
    public IntentService() {
        User user = App.getInstance().getUser_2();
        if (user != null) {
            userId = user.getId();
            isBuyer = "CRRCPUR_BUYER".equals(user.getRole());
        }
    }
    /**
     * Command results are ignored; only pass-through data from onReceiveMessageData is stored or
     * shown.
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    /**
     * Notification-type messages from the SDK are neither stored nor shown by this service.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // The payload bytes are decoded with the platform default charset, once for the log and
        // again for parsing.
        MyLog.i(TAG, "onReceiveMessageData -> " + new String(gtTransmitMessage.getPayload()));

        handleMessage(context, new String(gtTransmitMessage.getPayload()));
    }

    @Override
    public void onReceiveClientId(Context context, String s) {

        // On each new client id, the logged-in user's username is bound as the alias so pushes can
        // be addressed by account; with no user, nothing is bound.
        User user = App.getInstance().getUser_2();
        if (user != null) {
            PushManager.getInstance().bindAlias(getApplicationContext(),  user.getUsername());
        }
        Log.e("======================",s);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    //消息处理
    private void handleMessage(Context context, String strMessage){
        // Null here means the payload is dropped: nothing is stored, badged or broadcast for it.
        MessagePush strPush;
        Log.e("======message======",strMessage);
        try {
            // Any fastjson parse failure is caught and turned into null, so malformed JSON never
            // reaches the switch.
            strPush = JSON.parseObject(strMessage,MessagePush.class);
        } catch (Exception e) {
            strPush = null;
        }
        if (strPush != null) {
            push = strPush;
            //消息标签
            switch (push.getType()){
                case "1": //系统公告消息
                    systemNotification(context,strPush);
                    break;
                case "2":    //已报价询价单消息
                case "5":    //已失效询价单消息
                    inquiryNotification(context,strPush);
                    break;
                case "3":    //采购单消息
                    purchaseNotification(context,strPush);
                    break;
                case "4":    //新产品推荐消息
                    newProductNotification(context,strPush);
                    break;
                case "7":    //待发货消息
                case "8":    //待收货消息
                    orderNotification(context,strPush);
                    break;
                case "9": //资质过期提醒
                case "10": //资质审核不通过
                    aptitudeNotification(context,strPush);
                    break;
                case "11": //已审核邮件消息
                case "12": //待审核邮件消息
                    mailNotification(context,strPush);
                    break;
                case "0000":  //合同消息
                    ECNotification(context,strPush);
                    break;
                case "13": //合同到货提醒
                case "14": //合同延期发货提醒
                case "15": //合同回执到货提醒
                case "16": //回执延期发货提醒
                    // The push type is passed on so deliverNotification can store it and pick the
                    // target screen and extras from it.
                    deliverNotification(context,strPush,push.getType());
                    break;
                case "0021": //询价单生成通知
                case "0022": //供应商报价时间到期提醒
                case "0023": //询价单流标提醒
                case "0024": //重新报价被拒提醒
                    // The third argument becomes the stored message's type, for example "2018" for
                    // 0021 to 0024. The push type itself is stored as the bill type.
                    inquiryNotification(context,strPush,"2018");
                    break;
                case "0025": //询价单接收报价提醒
                case "0026": //公告
                case "0027": //挂网定时提醒
                case "0028": //采购异议处理提醒
                case "0029": //定向邀请询价提醒
                case "0030": //验收结果提醒
                    inquiryNotification(context,strPush,"2019");
                    break;
                case "0031": //验收结果提醒
                    inquiryNotification(context,strPush,"2020");
                    break;
                case "0032": //比价完成提醒
                    inquiryNotification(context,strPush,"2021");
                    break;
                case "0033": //供应商冻结通知
                case "0034": //供应商解冻通知
                case "0035": //供应商禁用通知
                case "0036": //供应商回复通知
                case "0037": //合同生成通知
                case "0038": //合同发货通知
                case "0039": //合同到货通知
                case "0040": //合同延期未到货通知
                case "0041": //回执未回复通知
                case "0042": //回执未到货通知
                case "0043": //回执延期未到货通知
                case "0044": //开票提醒通知
                case "0045": //开票延期提醒通知
                case "0046": //采购到货提醒通知
                case "0047": //采购延期提醒通知
                case "0048": //3个月未刷新在售产品的提醒通知
                case "0049": //直约议价申请提醒
                case "0050": //发放佣金提醒
                case "0051": //进销差价待开票
                case "0052": //已显示在前台首页的产品临近到期提醒
                case "0053": //采购网站上召集到货、回执到货、合同到货、调拨单到货
                    // All of 0033 to 0053 share one handler, which picks its screen from the type
                    // inside the data rather than from the push type.
                    bargainorNotification(context,strPush);
                    break;
            }
        }
    }

    //系统消息
    public void systemNotification(Context context,MessagePush push){
        // This intent is built before the data is parsed; if parsing yields null, the
        // PendingIntent is discarded and nothing is posted.
        Intent resultIntent = new Intent(this,MessageSystemActivity.class);
        resultIntent.putExtra("key",true);
        // Every handler takes the clock as its request code, as the notification takes it as its
        // ID, so each notification keeps its own extras and opens its own target.
        PendingIntent resultPendingIntent
                = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        MessageSystem messageSystem = JSON.parseObject(push.getData(),MessageSystem.class);
        if (messageSystem == null){
            return;
        }else{
            messageSystem.setUserId(userId);
        }
        // The insert happens before notification runs, so the unread count computed there for the
        // badge can include this message.
        MessageDaoService.getInstance().systemInsert(messageSystem);
        notification(context,push,resultPendingIntent);
    }

    //询价单消息
    private void inquiryNotification(Context context,MessagePush push){
        // The inquiry number is added under "key" only after the data parses, since it comes from
        // the parsed model.
        Intent resultIntent = new Intent(this,InquirySheetDetailActivity.class);
        resultIntent.putExtra("string_key",true);
        MessageInquiry messageInquiry = JSON.parseObject(push.getData(),MessageInquiry.class);
        if (messageInquiry == null){
            return;
        }else{
            messageInquiry.setUserId(userId);
        }
        MessageDaoService.getInstance().inquiryInsert(messageInquiry);
        resultIntent.putExtra("key",messageInquiry.getInquiryNumber());
        PendingIntent resultPendingIntent
                = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification(context,push,resultPendingIntent);
    }
    //采购单消息
    private void purchaseNotification(Context context,MessagePush push){
        // Only a boolean flag is passed, with no record id, so this opens a screen for the message
        // type rather than one purchase.
        Intent resultIntent = new Intent(this,MessageBuyerPurchaseActivity.class);
        resultIntent.putExtra("key",true);
        MessageBuyerPurchase messageBuyerPurchase = JSON.parseObject(push.getData(),MessageBuyerPurchase.class);
        if (messageBuyerPurchase == null){
            return;
        }else{
            messageBuyerPurchase.setUserId(userId);
        }
        MessageDaoService.getInstance().buyerPurchaseInsert(messageBuyerPurchase);
        PendingIntent resultPendingIntent
                = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification(context,push,resultPendingIntent);
    }
    //新产品推荐消息
    private void newProductNotification(Context context,MessagePush push){
        Intent resultIntent = new Intent(this,ProductDetailActivity.class);
        // The product id from the data goes under "key" so the detail screen can load that
        // product.
        MessageNewProduct messageNewProduct = JSON.parseObject(push.getData(),MessageNewProduct.class);
        if (messageNewProduct == null){
            return;
        }
        messageNewProduct.setUserId(userId);
        MessageDaoService.getInstance().newProductInsert(messageNewProduct);
        resultIntent.putExtra("key",messageNewProduct.getProductId());
        resultIntent.putExtra("string_key",true);      //来自消息中心，再次搜索
        PendingIntent resultPendingIntent
                = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification(context,push,resultPendingIntent);
    }
    //订单消息
    private void orderNotification(Context context,MessagePush push){
        Intent resultIntent = new Intent(this,OrderDetailActivity.class);
        MessageOrder messageOrder = JSON.parseObject(push.getData(),MessageOrder.class);
        if (messageOrder == null){
            return;
        }else{
            messageOrder.setUserId(userId);
        }
        MessageDaoService.getInstance().orderInsert(messageOrder);
        // The order screen gets 2 under "key" for buyers and 0 otherwise, with the order number as
        // a String under "string_key".
        resultIntent.putExtra("key",isBuyer?2:0);
        resultIntent.putExtra("string_key",messageOrder.getOrderNo());
        PendingIntent resultPendingIntent
                = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification(context,push,resultPendingIntent);
    }
    //资质过期提醒
    private void aptitudeNotification(Context context,MessagePush push){
        Intent resultIntent = new Intent(this,AptitudeExpiresDetailActivity.class);
        MessageAptitudeExpires messageAptitudeExpires = JSON.parseObject(push.getData(), MessageAptitudeExpires.class);
        if (messageAptitudeExpires == null){
            return;
        }else{
            messageAptitudeExpires.setUserId(userId);
        }
        MessageDaoService.getInstance().aptitudeInsert(messageAptitudeExpires);
        // The parsed model itself is the extra, which compiles only because MessageAptitudeExpires
        // is Serializable or Parcelable; the screen reads it back rather than a lookup id.
        resultIntent.putExtra("key",messageAptitudeExpires);
        resultIntent.putExtra("string_key",true);
        PendingIntent resultPendingIntent
                = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification(context,push,resultPendingIntent);
    }
    //邮件消息
    private void mailNotification(Context context,MessagePush push){
        Intent resultIntent = new Intent(this,MailDetailActivity.class);
        MessageMail mailNotification = JSON.parseObject(push.getData(), MessageMail.class);
        if (mailNotification == null){
            return;
        }else{
            mailNotification.setUserId(userId);
        }
        MessageDaoService.getInstance().mailInsert(mailNotification);
        // The notice id goes under "key" and the receiver id as a String under "string_key", with
        // two boolean flags, false and true, under the ext keys.
        resultIntent.putExtra("key",mailNotification.getNoticeId());
        resultIntent.putExtra("string_key",String.valueOf(mailNotification.getReceiverId()));
        resultIntent.putExtra("key_ext",false);
        resultIntent.putExtra("string_key_ext",true);
        PendingIntent resultPendingIntent
                = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification(context,push,resultPendingIntent);
    }

    //合同消息
    private void ECNotification(Context context,MessagePush push){
        MessageEC messageEC = JSONObject.parseObject(push.getData(),MessageEC.class);
        if (messageEC == null){
            return;
        }
        // The screen class comes from OSUtil.getActivity with the bill type, except that "20" is
        // looked up as "1". So a "20" bill opens the "1" screen, while "string_key" still carries
        // the original "20".
        Intent resultIntent = new Intent(this,OSUtil.getActivity(messageEC.getBillType().equals("20")?"1":messageEC.getBillType()));
        messageEC.setUserId(userId);
        MessageDaoService.getInstance().eCInsert(messageEC);
        resultIntent.putExtra("key",messageEC.getBillId());
        resultIntent.putExtra("string_key",messageEC.getBillType());
        // "key_ext" is the String "0", not an int, so the screen must read it as a String.
        resultIntent.putExtra("key_ext","0");
        PendingIntent resultPendingIntent
                = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification(context,push,resultPendingIntent);
    }
    //询价单消息
    private void inquiryNotification(Context context,MessagePush push,String type){
        MessageECSupplier messageECSupplier = JSONObject.parseObject(push.getData(),MessageECSupplier.class);
        if (messageECSupplier == null){
            return;
        }
        // For these types the screen is chosen by the push type, such as "0025", and not by
        // anything in the data.
        Intent resultIntent = new Intent(this,OSUtil.getActivity(push.getType()));
        messageECSupplier.setUserId(userId);
        // The stored model records the push type as its bill type, the group argument from the
        // switch as its type, and the push title. So 0026 is saved with bill type "0026" and type
        // "2019".
        messageECSupplier.setBillType(push.getType());
        messageECSupplier.setType(type);
        messageECSupplier.setTitle(push.getTitle());
        MessageDaoService.getInstance().ecSupplierInsert(messageECSupplier);
        resultIntent.putExtra("key",messageECSupplier.getBillId());
        // Only 0029, 0030 and 0025 get an int "string_key_ext" (2, 3 and 0); the other types in
        // this group send no such extra, so the screen falls back to its own default.
        if(push.getType().equals("0029"))
            resultIntent.putExtra("string_key_ext",2);
        else if(push.getType().equals("0030"))
            resultIntent.putExtra("string_key_ext",3);
        else if(push.getType().equals("0025"))
            resultIntent.putExtra("string_key_ext",0);
        PendingIntent resultPendingIntent
                = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification(context,push,resultPendingIntent);
    }
    //议价申请提醒
    private void bargainorNotification(Context context,MessagePush push) {
        MessageBargainor messageBargainor = JSONObject.parseObject(push.getData(), MessageBargainor.class);
        if (messageBargainor == null) {
            return;
        }
        // The screen comes from the data's own type field, so two pushes under the same push type
        // can open different screens.
        Intent resultIntent = new Intent(this, OSUtil.getActivity(messageBargainor.getType()));
        messageBargainor.setUserId(userId);
        messageBargainor.setType(messageBargainor.getType());
        messageBargainor.setTitle(push.getTitle());
        MessageDaoService.getInstance().bargainorInsert(messageBargainor);
        // Bill id, bill type, stock type and type travel as one Bill extra, which compiles only
        // because Bill is Serializable or Parcelable; "param_key" true goes with it.
        resultIntent.putExtra("key", new Bill(messageBargainor.getBillId(),messageBargainor.getBillType(),
                messageBargainor.getStockType(),messageBargainor.getType()));
        resultIntent.putExtra("param_key", true);
        PendingIntent resultPendingIntent
                = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification(context, push, resultPendingIntent);
    }
    //交货通知
    private void deliverNotification(Context context,MessagePush push,String type){
        MessageDeliver messageDeliver = JSON.parseObject(push.getData(), MessageDeliver.class);
        if (messageDeliver == null){
            return;
        }else{
            messageDeliver.setUserId(userId);
        }
        messageDeliver.setType(type);
        MessageDaoService.getInstance().deliverInsert(messageDeliver);
        // These starting values serve type "13": ArrivedGoodsActivity, flag true and 2. The later
        // cases replace them, so "15" opens the same ArrivedGoodsActivity with flag false and 6.
        boolean flag = true;
        int i = 2;
        Class cls = null;
        switch (type){
            case "13":
                cls = ArrivedGoodsActivity.class;
                break;
            case "14":
                cls = SupNotDeliverGoodsActivity.class;
                i = 5;
                break;
            case "15":
                cls = ArrivedGoodsActivity.class;
                flag = false;
                i = 6;
                break;
            case "16":
                cls = NotDeliverDetailActivity.class;
                flag = false;
                i = 7;
                break;
            default:
                flag = false;
                break;
        }
        // cls is set only by the four listed types; handleMessage calls this method with those
        // four.
        Intent resultIntent = new Intent(this,cls);
        resultIntent.putExtra("key",messageDeliver.getInvoiceId());
        resultIntent.putExtra("param_key",flag);
        // The int chosen above goes under "string_key" despite the key's name, so the screen must
        // read it as an int.
        resultIntent.putExtra("string_key",i);
        PendingIntent resultPendingIntent
                = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification(context,push,resultPendingIntent);
    }
    protected void notification(Context context, MessagePush push, PendingIntent resultPendingIntent) {
        // The badge is updated before the user's setting is checked, so it changes even when no
        // notification is posted.
        updateUnreadUnm();
        // Lights are always on; voice adds sound and vibrate adds vibration. With voice off and
        // vibrate on, the result is DEFAULT_LIGHTS with DEFAULT_VIBRATE.
        int defaults = Notification.DEFAULT_LIGHTS;
        // With notifications turned off in these settings, this whole block is skipped, but the
        // message is already stored and the broadcast below still goes out.
        if (PushNotificationManager.getInstance(context).isReceiveNotification()) {
            if (PushNotificationManager.getInstance(context).isNotificationVoice()) {
                defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
            }
            if (PushNotificationManager.getInstance(context).isNotificationVibrate()) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            // The clock in milliseconds, cast to int, is the notification ID. Each post gets a new
            // ID and appears beside earlier ones rather than replacing them.
            final int NOTIFICATION_ID = (int) System.currentTimeMillis();
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(push.getTitle())
                    .setContentText(push.getMessage())
                    .setDefaults(defaults)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true);     //加此句为点击通知之后，通知消失，必须加此行，否则不负责自动移除。

            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotifyMgr =
                    (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            // From Android 8.0 a notification must name a channel or it is not shown, so the
            // channel is created and assigned before notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Android8.0适配
               String CHANNEL_ONE_ID = "my_channel_01";
                mBuilder.setChannelId(CHANNEL_ONE_ID);
                String  CHANNEL_ONE_NAME ="中车购渠道";
                // Creating a channel with an ID that already exists does not change its
                // importance, lights or vibration. So the settings below only take effect the
                // first time on each install.
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                        CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.canBypassDnd();//可否绕过，请勿打扰模式
                notificationChannel.enableLights(true);//闪光
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知
                notificationChannel.setLightColor(Color.RED);//指定闪光是的灯光颜色
                notificationChannel.canShowBadge();//桌面launcher消息角标
                notificationChannel.enableVibration(true);//是否允许震动
                notificationChannel.getAudioAttributes();//获取系统通知响铃声音配置
                notificationChannel.getGroup();//获取通知组
                notificationChannel.setBypassDnd(true);//设置可以绕过请勿打扰模式
                notificationChannel.setVibrationPattern(new long[]{100,100,200});//设置震动模式
                notificationChannel.shouldShowLights();//是否会闪光
                mNotifyMgr.createNotificationChannel(notificationChannel);
            }
            mNotifyMgr.notify(NOTIFICATION_ID, mBuilder.build());
        }
        // Sent after the notification step whatever the settings, so receivers registered for this
        // action learn of the stored message even when nothing was posted.
        context.sendBroadcast(new Intent("cc.obsario.purchase.NEW_MESSAGE"));
    }


    /**
     * Adds the chat sessions' unread count to the stored push messages' unread count and sets the
     * launcher badge to the sum; 3 unread chats plus 2 unread messages gives a badge of 5.
     */
    private void updateUnreadUnm() {
        int unreadUnm = IMessageSqlManager.qureyAllSessionUnreadCount() + MessageDaoService.getInstance().hasUnreadMessageCount();
        BadgeUtil.setBadge(this, unreadUnm);
    }
}
