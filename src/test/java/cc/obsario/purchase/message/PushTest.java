/*
 * Exercises push handling through the receiver service as the push SDK would call it, checking
 * what ends up in the message store, in the notification shade and in started screens. Each test
 * signs in one buyer, builds the receiver, feeds it envelopes made by payload, then reads results
 * back through the message store, the shadowed NotificationManager and the activities and services
 * Robolectric records as started. The offline case instead hands the envelope to StartActivity as
 * a launch extra. It then starts the service that StartActivity asked for, by hand.
 */
package cc.obsario.purchase.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.activity.MainActivity;
import cc.obsario.purchase.activity.MessageActivity;
import cc.obsario.purchase.activity.MessageSystemActivity;
import cc.obsario.purchase.activity.OrderDetailActivity;
import cc.obsario.purchase.activity.ProductDetailActivity;
import cc.obsario.purchase.activity.StartActivity;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.Message;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.push.IntentService;
import cc.obsario.purchase.push.OfflinePushService;
import cc.obsario.purchase.util.PushNotificationManager;
import cc.obsario.purchase.util.SharedPreferencesUtil;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: a payload handed to the receiver is stored, counted, shown as a notification that opens
 * its screen; an offline push opens the main screen and then the pushed item.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Created fresh in setUp and shut down in tearDown, so no test sees another's backend.
     */
    private Backend backend;
    private IntentService receiver;

    @Before
    public void setUp() throws Exception {
        // The signed-in user below has id 7 and the buyer role; every push in these tests is
        // handled while this user is the app's current user.
        backend = Host.backend();
        User user = new User();
        user.setId(7);
        user.setUsername("buyer01");
        user.setRole("CRRCPUR_BUYER");
        user.setPassword("secret");
        App.getInstance().setUser(user);
        // create() runs the service's onCreate, so the receiver is ready before any test calls
        // onReceiveMessageData on it directly.
        receiver = Robolectric.buildService(IntentService.class).create().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** The envelope the push cloud sends: type, title, message and the record as a JSON string. */
    static String payload(String type, String title, String data) {
        // data is put as a string, not as a nested object, so the envelope carries the record as
        // escaped JSON text inside the outer JSON.
        JSONObject push = new JSONObject();
        push.put("type", type);
        push.put("title", title);
        // The message field is the title plus a fixed suffix; the notification's content text is
        // expected to be exactly this, e.g. "新产品推荐，请查看".
        push.put("message", title + "，请查看");
        push.put("data", data);
        return push.toJSONString();
    }

    private void push(String type, String title, String data) {
        // Encoded as UTF-8 because titles and records hold Chinese text; the receiver is passed as
        // its own context argument.
        receiver.onReceiveMessageData(receiver, new GTTransmitMessage(payload(type, title, data).getBytes(StandardCharsets.UTF_8)));
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads whatever notifications the shadowed manager currently holds; a notification
        // cancelled by the app no longer appears here.
        return shadowOf(manager).getAllNotifications();
    }

    private static Notification notification(String title) {
        // Returns the first notification whose title matches, or null when none does, in which
        // case a caller that dereferences it fails with a NullPointerException rather than an
        // assertion message.
        for (Notification n : notifications()) {
            if (title.equals(shadowOf(n).getContentTitle().toString())) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void eachKindIsStoredAndCountedInItsCategory() {
        // One timestamp shared by every record, so all of them carry the same date.
        long now = System.currentTimeMillis();
        push("1", "系统公告", "{\"title\":\"公告\",\"content\":\"系统今晚维护\",\"date\":" + now + "}");
        push("2", "询价单已报价", "{\"inquiryNumber\":\"XJ-1\",\"content\":\"已报价\",\"date\":" + now + "}");
        push("3", "采购单消息", "{\"purchaseId\":3,\"productId\":12,\"purchaseNumber\":\"CG-77\",\"content\":\"新报价\",\"date\":" + now + "}");
        push("4", "新产品推荐", "{\"productId\":42,\"content\":\"新品螺栓\",\"date\":" + now + "}");
        push("7", "待发货", "{\"orderNo\":\"PO-1\",\"content\":\"订单待发货\",\"date\":" + now + "}");
        push("9", "资质过期提醒", "{\"qualificationId\":31,\"name\":\"许可证\",\"expireDay\":3,\"date\":" + now + "}");
        push("11", "邮件", "{\"noticeId\":88,\"receiverId\":5,\"sender\":\"张工\",\"mailContent\":\"图纸\",\"date\":" + now + "}");
        push("0000", "合同消息", "{\"billId\":\"E-1\",\"billType\":\"20\",\"content\":\"待审批\",\"date\":" + now + "}");
        push("13", "合同到货提醒", "{\"invoiceId\":\"INV-1\",\"orderNo\":\"PO-1\",\"content\":\"到货\",\"date\":" + now + "}");
        // Two pushes of type 0033 with different billIds: the expected rows fold them into one
        // 0033 row with count 2.
        push("0033", "采购申请已通过", "{\"billId\":\"R-2\",\"billType\":\"0033\",\"stockType\":\"1\",\"type\":\"001\",\"content\":\"已通过\",\"date\":" + now + "}");
        push("0033", "采购申请已通过", "{\"billId\":\"R-3\",\"billType\":\"0033\",\"stockType\":\"1\",\"type\":\"001\",\"content\":\"已通过\",\"date\":" + now + "}");
        // An unknown type and then a body that is not JSON: no row is expected for either, so both
        // must be dropped without throwing.
        push("99", "未知", "{}");
        receiver.onReceiveMessageData(receiver, new GTTransmitMessage("not json".getBytes(StandardCharsets.UTF_8)));

        List<String> rows = new ArrayList<>();
        for (Message m : MessageDaoService.getInstance().getMessageList()) {
            rows.add(m.getType() + ":" + m.getCount());
        }
        // Pins both the categories and their listing order, which is not arrival order: type 13
        // was pushed before the 0033 pair but is expected after it.
        assertEquals("[1:1, 2:1, 3:1, 4:1, 7:1, 9:1, 11:1, 0000:1, 0033:2, 13:1]", rows.toString());
        // 11 is nine categories at count 1 plus the 0033 row at count 2.
        assertEquals(11, MessageDaoService.getInstance().hasUnreadMessageCount());
    }

    @Test
    public void theNotificationOpensItsScreenAndAnOpenCentreReloads() throws Exception {
        // The centre is already open when the push arrives; the assertion below expects its list
        // to show the new item.
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        push("4", "新产品推荐", "{\"productId\":42,\"content\":\"新品螺栓\"}");
        MessageCentreTest.list(centre);
        assertTrue(Host.text(centre).contains("新品螺栓"));

        Notification n = notification("新产品推荐");
        assertEquals("新产品推荐，请查看", shadowOf(n).getContentText().toString());
        // The pending intent's saved intent is the screen the notification would open; the product
        // id 42 travels as the int extra "key".
        Intent product = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(42, product.getIntExtra("key", -1));
        // a second push to the same screen leaves the first notification its own item
        Thread.sleep(5);
        push("4", "新产品上架", "{\"productId\":43,\"content\":\"新品垫圈\"}");
        assertEquals(42, shadowOf(notification("新产品推荐").contentIntent).getSavedIntent().getIntExtra("key", -1));
        assertEquals(43, shadowOf(notification("新产品上架").contentIntent).getSavedIntent().getIntExtra("key", -1));

        // a system message's notification opens the list; back then goes to the main screen
        push("1", "系统公告", "{\"title\":\"公告\",\"content\":\"系统今晚维护\"}");
        Intent list = shadowOf(notification("系统公告").contentIntent).getSavedIntent();
        // Opens the list screen with exactly the intent the notification holds; after that, no
        // notifications are expected to remain.
        MessageSystemActivity screen = Robolectric.buildActivity(MessageSystemActivity.class, list).setup().get();
        assertTrue(notifications().isEmpty());
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNotificationsOffThePushIsStillStoredAndAnnounced() {
        // With notifications switched off, the test expects nothing in the shade, yet the message
        // stored as unread and the NEW_MESSAGE broadcast still sent.
        PushNotificationManager.getInstance(App.getInstance()).setReceiveNotification(App.getInstance(), false);
        push("7", "待发货", "{\"orderNo\":\"PO-1\",\"content\":\"订单待发货\"}");
        assertTrue(notifications().isEmpty());
        assertEquals(1, MessageDaoService.getInstance().hasUnreadMessageCount());
        boolean announced = false;
        for (Intent i : shadowOf(App.getInstance()).getBroadcastIntents()) {
            announced |= "cc.obsario.purchase.NEW_MESSAGE".equals(i.getAction());
        }
        assertTrue(announced);
    }

    @Test
    public void anOfflinePushOpensTheMainScreenThenTheItem() {
        // Not first run and already logged in: with these flags the test expects StartActivity to
        // go to the main screen.
        SharedPreferencesUtil.saveDataSync(App.getInstance(), "is_first", false);
        SharedPreferencesUtil.saveDataSync(App.getInstance(), "is_login", true);
        // The "param" extra carries the same envelope format a live push uses, here type 8 for
        // order PO-9.
        Intent launch = new Intent().putExtra("param", payload("8", "待收货", "{\"orderNo\":\"PO-9\",\"content\":\"请收货\"}"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Host.wait(1000);
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is expected to be opened with key 1.
        assertEquals(1, main.getIntExtra("key", -1));
        Intent service = shadowOf(start).getNextStartedService();
        assertEquals(OfflinePushService.class.getName(), service.getComponent().getClassName());

        // Starts the service with the very intent StartActivity sent (flags 0, start id 1); the
        // service is then expected to open the order itself.
        OfflinePushService offline = Robolectric.buildService(OfflinePushService.class, service).create().startCommand(0, 1).get();
        // Read from the application's shadow because the service, not an activity, starts the
        // order screen.
        Intent order = shadowOf(offline.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("PO-9", order.getStringExtra("string_key"));
        // The offline push is stored as one unread message but never posted as a notification.
        assertEquals(1, MessageDaoService.getInstance().hasUnreadMessageCount());
        assertTrue(notifications().isEmpty());
    }
}
