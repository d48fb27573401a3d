/*
 * Checks the message centre, which groups locally stored messages by category and shows each
 * category's unread count, and the system-message list that the centre opens. Messages are
 * inserted straight through MessageDaoService for user 7, whom setUp makes the current buyer.
 * list() forces layout so that rows can be clicked by adapter position. Each test reads the screen
 * text and the DAO's counts to see what opening, deleting and clearing did.
 */
package cc.obsario.purchase.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.MainActivity;
import cc.obsario.purchase.activity.MessageActivity;
import cc.obsario.purchase.activity.MessageECInquiriesActivity;
import cc.obsario.purchase.activity.MessageSystemActivity;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MessageECSupplier;
import cc.obsario.purchase.model.MessageSystem;
import cc.obsario.purchase.model.User;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre and the list of one category.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        User user = new User();
        user.setId(7);
        user.setUsername("buyer01");
        user.setRole("CRRCPUR_BUYER");
        // The helpers below store every message with the same user id 7 that is set here.
        App.getInstance().setUser(user);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Package-visible so other tests can use it. It stores one system message dated now for user
     * 7.
     */
    static void system(String content) {
        MessageSystem m = new MessageSystem();
        m.setUserId(7);
        m.setTitle("公告");
        m.setContent(content);
        m.setDate(new Date());
        MessageDaoService.getInstance().systemInsert(m);
    }

    /**
     * One inquiry reminder stored as MessageECSupplier. The centre shows it under 询价提醒.
     */
    private static void inquiry(String title) {
        MessageECSupplier m = new MessageECSupplier();
        m.setUserId(7);
        m.setBillId("B1");
        m.setBillType("0021");
        m.setType("2018");
        m.setTitle(title);
        m.setDate(new Date());
        MessageDaoService.getInstance().ecSupplierInsert(m);
    }

    /**
     * Shared with MessageListsTest. RecyclerView creates view holders only during layout, and
     * nothing lays it out here by itself. Measuring and laying out the inner mRecyclerView at
     * 1080x1920 makes findViewHolderForAdapterPosition return rows. The short wait first lets
     * pending work finish.
     */
    static RecyclerView list(android.app.Activity activity) {
        Host.wait(10);
        UltimateRecyclerView urv = activity.findViewById(R.id.list);
        RecyclerView rv = urv.mRecyclerView;
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void centreShowsEachCategoryWithItsUnreadCountAndOpensItsList() {
        system("系统今晚维护");
        system("明天放假");
        inquiry("询价单生成通知");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = list(activity);
        String text = Host.text(activity);
        // The system category shows its latest message, 明天放假, and a count of 2. The trailing
        // newlines tie the name and the count to the end of their lines.
        assertTrue(text, text.contains("系统消息\n") && text.contains("明天放假") && text.contains("2\n"));
        assertTrue(text, text.contains("询价提醒\n") && text.contains("询价单生成通知") && text.contains("1\n"));

        // Row 0 is the system category. Tapping its content area starts MessageSystemActivity, not
        // for result.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageSystemActivity.class.getName(), next.getComponent().getClassName());

        // the list reads the stored messages and marks them all read; not opened from a notification,
        // back does not go to the main screen
        MessageSystemActivity systemList = Robolectric.buildActivity(MessageSystemActivity.class, next).setup().get();
        list(systemList);
        assertTrue(Host.text(systemList).contains("系统今晚维护"));
        // Three messages were unread and opening the system list read two of them, which leaves 1:
        // the inquiry reminder.
        assertEquals(1, MessageDaoService.getInstance().hasUnreadMessageCount());
        systemList.onBackPressed();
        assertNull(shadowOf(systemList).getNextStartedActivity());
        assertTrue(systemList.isFinishing());
    }

    @Test
    public void deleteRemovesOneCategoryAndClearEmptiesTheCentre() {
        system("系统今晚维护");
        inquiry("询价单生成通知");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = list(activity);
        // delete on row 0 removes the whole system category from storage, so the inquiry group is
        // the one entry left.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        assertEquals(1, MessageDaoService.getInstance().getMessageList().size());
        // The list is laid out again so that the removed row is gone from the rendered text.
        list(activity);
        assertFalse(Host.text(activity).contains("系统消息"));

        // clear asks for confirmation in a MaterialDialog, and nothing is removed until its
        // positive button is pressed.
        activity.findViewById(R.id.clear).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(MessageDaoService.getInstance().getMessageList().isEmpty());
        list(activity);
        assertFalse(Host.text(activity).contains("询价提醒"));
    }
}
