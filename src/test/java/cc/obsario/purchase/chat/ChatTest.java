/*
 * Robolectric tests for chat. setUp signs in a buyer and registers the account with the messaging
 * SDK, and open starts ChattingActivity through CCPAppManager from a plain caller activity, then
 * builds it from the started intent. Sent and received messages are checked on screen and in
 * IMessageSqlManager's store. That store's unread count rises when a message arrives and drops
 * once its conversation is shown. Further tests cover order cards, voice recording and playback,
 * VoIP calls, and paged history from the backend.
 */
package cc.obsario.purchase.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.OrderDetailActivity;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.ronglian.common.utils.FileAccessor;
import cc.obsario.purchase.ronglian.common.utils.MediaPlayTools;
import cc.obsario.purchase.ronglian.storage.IMessageSqlManager;
import cc.obsario.purchase.ronglian.ui.chatting.ChattingActivity;
import cc.obsario.purchase.ronglian.ui.voip.VoIPCallActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat: opening a conversation from the other screens, text, order cards, voice, calls, history, unread counts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Route the history button requests; historyComesBeforeTheConversation answers it and checks
     * the request.
     */
    private static final String HISTORY = "/2013-12-26/Application/YOUR_APP_ID/IM/GetIMHistoryMsg";
    /**
     * An order card as the order screen passes it. It is kept verbatim as the message's user data
     * and parsed to show order number, amount, signing date and contact phone.
     */
    private static final String ORDER = "{\"orderNo\":\"PO-7\",\"orderAmount\":\"1200\",\"dateSigned\":\"2024-05-06 10:00:00\","
            + "\"txt_orderType\":\"orderType\",\"supplierContact\":\"王五\",\"supplierContactPhone\":\"13800000000\"}";

    private Backend backend;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        App app = App.getInstance();
        User user = new User();
        user.setId(1);
        user.setUsername("buyer01");
        user.setRole("CRRCPUR_BUYER");
        app.setUser(user);
        // as the login does
        ECDevice.initServer(app, CCPAppManager.configure());
        CCPAppManager.saveAccount(app, user);
        // open starts every chat from this plain activity and reads the intent it launched.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // MediaPlayTools is reached through getInstance, so playback is stopped before the next
        // test starts.
        MediaPlayTools.getInstance().stop();
        backend.shutdown();
    }

    /** Opens the chat the way the supplier and order screens do: through the facade. */
    private ChattingActivity open(String id, String name, String order) {
        // With no order, the four-argument overload is used. With an order, its JSON is passed
        // through, and the chat sends it as a card when it opens.
        if (order == null) {
            CCPAppManager.startChattingAction(caller, id, name, true);
        } else {
            CCPAppManager.startChattingAction(caller, id, name, order, true);
        }
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChattingActivity.class, intent).setup().get();
    }

    /**
     * from is the other party and to is the signed-in buyer, so the message belongs to the
     * conversation keyed by from.
     */
    private static ECMessage incoming(ECMessage.Type type, String from) {
        ECMessage msg = ECMessage.createECMessage(type);
        msg.setFrom(from);
        msg.setTo("buyer01");
        msg.setNickName("供应商甲");
        return msg;
    }

    @Test
    public void openChatAndSendText() throws Exception {
        final ChattingActivity chat = open("S001", "供应商甲", null);
        assertTrue(Host.text(chat).contains("供应商甲"));

        // An empty field is refused with a toast before anything is sent.
        chat.findViewById(R.id.chatting_send_btn).performClick();
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());

        ((EditText) chat.findViewById(R.id.chatting_content_et)).setText("你好, 请报价");
        chat.findViewById(R.id.chatting_send_btn).performClick();
        Host.until(() -> Host.text(chat).contains("你好, 请报价"));
        // getForm is the store's accessor for the sender. A sent message is stored once and adds
        // nothing to the unread count.
        List<ECMessage> kept = IMessageSqlManager.queryIMessageList("S001");
        assertEquals(1, kept.size());
        assertEquals("buyer01", kept.get(0).getForm());
        assertEquals(0, IMessageSqlManager.qureyAllSessionUnreadCount());

        // a conversation opened again shows what was said
        chat.finish();
        assertTrue(Host.text(open("S001", "供应商甲", null)).contains("你好, 请报价"));
    }

    @Test
    public void sendWithoutRecipientFailsAndKeepsNothing() {
        // A null id leaves no recipient. Host.wait(100) gives the send time to fail, and nothing
        // may be added to the history list.
        ChattingActivity chat = open(null, "采购员", null);
        ((EditText) chat.findViewById(R.id.chatting_content_et)).setText("在吗");
        chat.findViewById(R.id.chatting_send_btn).performClick();
        Host.wait(100);
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) chat.findViewById(R.id.chatting_history_lv)).getCount());
    }

    @Test
    public void orderScreenSendsTheOrderCard() throws Exception {
        final ChattingActivity chat = open("S001", "供应商甲", ORDER);
        // The card appears without any send tap; passing the order to open is enough. The stored
        // message has SEND direction and the JSON unchanged.
        Host.until(() -> Host.text(chat).contains("订单编号：PO-7"));
        String shown = Host.text(chat);
        assertTrue(shown, shown.contains("订单总金额：1200"));
        assertTrue(shown, shown.contains("订单签订日：2024-05-06"));
        assertTrue(shown, shown.contains("13800000000"));
        ECMessage card = IMessageSqlManager.queryIMessageList("S001").get(0);
        assertEquals(ORDER, card.getUserData());
        assertEquals(ECMessage.Direction.SEND, card.getDirection());
    }

    @Test
    public void receivedOrderCardIsUnreadUntilShownAndOpensTheOrder() throws Exception {
        ECMessage msg = incoming(ECMessage.Type.TXT, "S002");
        msg.setBody(new ECTextMessageBody("订单"));
        msg.setUserData(ORDER);
        ECDevice.getECChatManager().receiveMessage(msg);
        // Receipt alone raises the unread count to one; showing the conversation brings it back to
        // zero.
        Host.until(() -> IMessageSqlManager.qureyAllSessionUnreadCount() == 1);

        final ChattingActivity chat = open("S002", "供应商乙", null);
        Host.until(() -> IMessageSqlManager.qureyAllSessionUnreadCount() == 0);
        ListView list = (ListView) chat.findViewById(R.id.chatting_history_lv);
        // Tapping the card opens OrderDetailActivity with key 0 and the order number as
        // string_key.
        list.getChildAt(0).findViewById(R.id.content_layout).performClick();
        Intent order = shadowOf(chat).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(0, order.getIntExtra("key", -1));
        assertEquals("PO-7", order.getStringExtra("string_key"));

        // the card's phone dials the contact's number
        list.getChildAt(0).findViewById(R.id.phone).performClick();
        // getData is the tel: URI built from the card's supplierContactPhone.
        assertEquals("tel:13800000000", shadowOf(chat).getNextStartedActivity().getData().toString());

        // a message of another conversation does not show here
        ECMessage other = incoming(ECMessage.Type.TXT, "S003");
        other.setBody(new ECTextMessageBody("别的会话"));
        ECDevice.getECChatManager().receiveMessage(other);
        // The other conversation's message raises the total unread count, because it is not shown
        // here, and it stays out of this list.
        Host.until(() -> IMessageSqlManager.qureyAllSessionUnreadCount() == 1);
        assertFalse(Host.text(chat).contains("别的会话"));
    }

    @Test
    public void recordAndSendVoiceThenPlayReceivedOne() throws Exception {
        // Recording needs the audio permission granted before the voice button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        final ChattingActivity chat = open("S001", "供应商甲", null);
        chat.findViewById(R.id.chatting_voice_btn).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The first tap on over starts recording and relabels the button with the send text. The
        // second tap sends the voice message and dismisses the dialog.
        dialog.findViewById(R.id.over).performClick();
        Host.until(() -> "发送".contentEquals(((TextView) dialog.findViewById(R.id.over)).getText()));
        dialog.findViewById(R.id.over).performClick();
        Host.until(() -> !IMessageSqlManager.queryIMessageList("S001").isEmpty());
        assertFalse(dialog.isShowing());
        ECMessage sent = IMessageSqlManager.queryIMessageList("S001").get(0);
        assertEquals(ECMessage.Type.VOICE, sent.getType());
        File recording = new File(((ECVoiceMessageBody) sent.getBody()).getLocalUrl());
        assertTrue(recording.length() > 6);
        // The one-second duration must be shown with a ″ sign.
        Host.until(() -> Host.text(chat).contains("1″"));

        // a received voice message plays when tapped, and stops on a second tap
        File file = new File(FileAccessor.getVoicePathName(), "in.amr");
        // Copying the recording gives the received message a real file in the voice directory.
        // addMediaInfo registers it with the media player shadow as 1000 ms long with no
        // preparation delay, so playback can start.
        java.nio.file.Files.copy(recording.toPath(), file.toPath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ECMessage voice = incoming(ECMessage.Type.VOICE, "S001");
        voice.setBody(new ECVoiceMessageBody(file, 1));
        ECDevice.getECChatManager().receiveMessage(voice);
        final ListView list = (ListView) chat.findViewById(R.id.chatting_history_lv);
        Host.until(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.content_layout).performClick();
        assertTrue(MediaPlayTools.getInstance().isPlaying());
        // mVoicePosition holds the playing row: index 1, after the sent voice at 0. A second tap
        // on the same row stops playback.
        assertEquals(1, chat.getChattingAdapter().mVoicePosition);
        list.getChildAt(1).findViewById(R.id.content_layout).performClick();
        assertFalse(MediaPlayTools.getInstance().isPlaying());
    }

    @Test
    public void callFromTheChatRingsUntilHungUp() {
        ChattingActivity chat = open("S001", "供应商甲", null);
        // The phone button opens VoIPCallActivity. That screen shows call type, name, id and
        // calling state, and sets a VOICE call.
        chat.findViewById(R.id.phone).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(VoIPCallActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VoIPCallActivity> controller = Robolectric.buildActivity(VoIPCallActivity.class, intent).setup();
        VoIPCallActivity call = controller.get();
        String shown = Host.text(call);
        assertTrue(shown, shown.contains("语音通话") && shown.contains("供应商甲") && shown.contains("S001") && shown.contains("正在呼叫…"));
        assertEquals(ECVoIPCallManager.CallType.VOICE, ECDevice.getECVoIPCallManager().getCallType());

        call.findViewById(R.id.call_hang_up).performClick();
        assertTrue(call.isFinishing());
        // After hang-up finishes the screen, the lifecycle is run through to destroy, and then the
        // manager's call type must be null.
        controller.pause().stop().destroy();
        assertNull(ECDevice.getECVoIPCallManager().getCallType());
    }

    @Test
    public void historyComesBeforeTheConversation() throws Exception {
        final ChattingActivity chat = open("S001", "供应商甲", null);
        ((EditText) chat.findViewById(R.id.chatting_content_et)).setText("最新一条");
        chat.findViewById(R.id.chatting_send_btn).performClick();
        Host.until(() -> Host.text(chat).contains("最新一条"));

        // Rows arrive newest first, yet the screen must show them oldest first and all before the
        // message just sent. The msgType 3 row has no text and is shown by its file name.
        JSONArray rows = new JSONArray();
        rows.add(row("m2", 1, "S001", "buyer01", "2024-05-06 10:05:00", "第二条"));
        rows.add(row("m1", 1, "buyer01", "S001", "2024-05-06 10:00:00", "第一条"));
        JSONObject video = row("m0", 3, "S001", "buyer01", "2024-05-06 09:00:00", null);
        video.put("msgFileUrl", "/files/v.mp4");
        video.put("msgFileName", "v.mp4");
        rows.add(video);
        backend.answer(HISTORY, rows);
        chat.findViewById(R.id.history).performClick();
        Host.until(() -> Host.text(chat).contains("第一条"));
        String shown = Host.text(chat);
        assertTrue(shown, shown.indexOf("v.mp4") < shown.indexOf("第一条"));
        assertTrue(shown, shown.indexOf("第一条") < shown.indexOf("第二条") && shown.indexOf("第二条") < shown.indexOf("最新一条"));
        Backend.Request sent = backend.last(HISTORY);
        assertEquals("S001", sent.fields.get("talker"));
        assertEquals("buyer01", sent.fields.get("userName"));
        // The request carries talker and userName form fields and an Authorization header.
        assertEquals("YOUR_AUTHORIZATION", sent.recorded.getHeader("Authorization"));
        // the video's thumbnail is fetched from the file server setting, on this machine
        Host.until(() -> backend.last("/files/v.mp4_thum") != null);

        // An empty page gives the no-earlier-history toast, and a failed request gives the
        // request-error toast. Neither adds rows: the list keeps four entries, the three history
        // rows and the sent message.
        backend.answer(HISTORY, new JSONArray());
        chat.findViewById(R.id.history).performClick();
        Host.until(() -> "没有更早的聊天记录".equals(ShadowToast.getTextOfLatestToast()));

        backend.fail(HISTORY, 112, "");
        chat.findViewById(R.id.history).performClick();
        Host.until(() -> "请求异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, ((ListView) chat.findViewById(R.id.chatting_history_lv)).getCount());
    }

    /**
     * Builds one history row with the server's field names; content may be null.
     */
    private static JSONObject row(String id, int type, String sender, String receiver, String date, String content) {
        JSONObject row = new JSONObject();
        row.put("msgId", id);
        row.put("msgType", type);
        row.put("msgSender", sender);
        row.put("msgReceiver", receiver);
        row.put("msgDateCreated", date);
        row.put("msgContent", content);
        return row;
    }
}
