/*
 * Robolectric tests for the notice mailbox across buyer and supplier inbox and outbox, with row
 * actions, multi-select delete and search. open builds the mailbox with the extras its starter
 * passes and waits until each of its two tab pages has sent its own list request and drawn rows.
 * page finds a tab's fragment by its "key" argument, and row forces a fixed-size layout so view
 * holders exist before they are read. Requests are read back through the stub backend, either the
 * latest one per route or all of them filtered by route to count reloads.
 */
package cc.obsario.purchase.mail;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.MailDetailActivity;
import cc.obsario.purchase.activity.MailListActivity;
import cc.obsario.purchase.activity.MailSearchActivity;
import cc.obsario.purchase.dao.SearchHistoryDaoService;
import cc.obsario.purchase.fragment.MailListFragment;
import cc.obsario.purchase.model.User;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notice mailbox: inbox and outbox by role, search, delete and resend.
 */
@RunWith(RobolectricTestRunner.class)
public class MailListTest {
    private Backend backend;
    /**
     * Set by open and read by page, so page only works after open.
     */
    private MailListActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * The id and code are what the list requests carry as memberId or userId and as code.
     */
    static void login(String role) {
        User user = new User();
        user.setId(7);
        user.setCode("P001");
        user.setRole(role);
        App.getInstance().setUser(user);
    }

    /**
     * Two mails with noticeId 41 and 42, receiveId R1 and R2, and receiveStatus 0 then 1, so the
     * first row shows as unread and the second as read.
     */
    static JSONArray mails() {
        JSONArray list = new JSONArray();
        for (int i = 1; i <= 2; i++) {
            JSONObject mail = new JSONObject();
            mail.put("noticeId", 40 + i);
            mail.put("receiveId", "R" + i);
            mail.put("senderName", "北方机械" + i);
            mail.put("receiverName", "采购部" + i);
            mail.put("subject", "到货通知" + i);
            mail.put("sendTime", "2024-05-0" + i + " 09:00:00");
            mail.put("receiveStatus", i - 1);
            list.add(mail);
        }
        return list;
    }

    /**
     * Keeps every request to the route in send order, which lets the tests count initial loads and
     * reloads.
     */
    private List<Backend.Request> sent(String route) {
        List<Backend.Request> found = new ArrayList<>();
        for (Backend.Request r : backend.requests()) {
            if (route.equals(r.route)) {
                found.add(r);
            }
        }
        return found;
    }

    /** Opens the mailbox with the extras its starter gives and waits for both pages. */
    private void open(boolean isSend, int notReceipt, final String route) throws Exception {
        // The title goes in "string_key", the box flag (true for sent) in "key_ext" and the
        // receipt flag in "string_key_ext".
        Intent intent = new Intent(App.getInstance(), MailListActivity.class)
                .putExtra("string_key", "通知邮件").putExtra("key_ext", isSend).putExtra("string_key_ext", notReceipt);
        activity = Robolectric.buildActivity(MailListActivity.class, intent).setup().get();
        // Exactly two requests, one per tab, and rows on both pages; waiting on the requests alone
        // could read a page before its reply is drawn.
        Host.until(() -> sent(route).size() == 2 && hasRows(0) && hasRows(1));
    }

    /** The page has shown its own reply. */
    private boolean hasRows(int position) {
        // getAdapterItemCount counts only data rows, so an empty page is not taken as loaded
        // because of its footer view.
        RecyclerView.Adapter<?> adapter = ((UltimateRecyclerView) page(position).findViewById(R.id.list)).mRecyclerView.getAdapter();
        return ((easyRegularAdapter<?, ?>) adapter).getAdapterItemCount() > 0;
    }

    private View page(int position) {
        // Tabs are matched on the fragment's "key" argument, not on their order in the manager; a
        // missing tab fails with AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MailListFragment && f.getArguments().getInt("key") == position) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Takes an UltimateRecyclerView or a plain RecyclerView and measures and lays it out at
     * 480×800 so holders exist; a position outside the laid-out area has no holder and causes a
     * NullPointerException.
     */
    static View row(View list, int position) {
        RecyclerView rv = list instanceof UltimateRecyclerView ? ((UltimateRecyclerView) list).mRecyclerView : (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theBuyersInboxListsEachTabAndOpensAMail() throws Exception {
        login("CRRCPUR_BUYER");
        backend.answer("getInboxList", mails());
        open(false, 1, "getInboxList");
        assertEquals("通知邮件", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        List<Backend.Request> lists = sent("getInboxList");
        assertEquals("7", lists.get(0).fields.get("memberId"));
        assertEquals("P001", lists.get(0).fields.get("code"));
        assertEquals("1", lists.get(0).fields.get("page"));
        // Exactly one of the two tab requests carries a type field, as the XOR requires.
        assertTrue(lists.get(0).fields.containsKey("type") ^ lists.get(1).fields.containsKey("type"));

        View first = row(page(0).findViewById(R.id.list), 0);
        assertEquals("北方机械1", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("到货通知1", ((TextView) first.findViewById(R.id.notify)).getText().toString());
        // The send time is cut to its date part.
        assertEquals("2024-05-01", ((TextView) first.findViewById(R.id.time)).getText().toString());
        // receiveStatus 0 shows the unread dot and 1 hides it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.un_read).getVisibility());
        assertEquals(View.GONE, row(page(0).findViewById(R.id.list), 1).findViewById(R.id.un_read).getVisibility());
        // Inbox rows have no resend button.
        assertEquals(View.GONE, first.findViewById(R.id.send).getVisibility());

        first.findViewById(R.id.content_layout).performClick();
        // The detail screen is started for a result, with the noticeId as "key", the receiveId as
        // "string_key" and the box flag false.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MailDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(41, detail.getIntExtra("key", -1));
        assertEquals("R1", detail.getStringExtra("string_key"));
        assertEquals(false, detail.getBooleanExtra("key_ext", true));
    }

    @Test
    public void theSuppliersOutboxShowsReceiversAndOffersNoResend() throws Exception {
        login("CRRCPUR_SUPPLIER");
        backend.answer("getSellerSendList", mails());
        open(true, 0, "getSellerSendList");
        // The supplier's outbox identifies the user as userId, not memberId.
        assertEquals("7", sent("getSellerSendList").get(0).fields.get("userId"));
        // Page 1 of the outbox shows the receiver's name in the name field.
        View first = row(page(1).findViewById(R.id.list), 0);
        assertEquals("采购部1", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.send).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.un_read).getVisibility());
    }

    @Test
    public void aBuyerResendsOrDeletesASentMailFromItsRow() throws Exception {
        login("CRRCPUR_BUYER");
        backend.answer("getPurSendList", mails());
        backend.answer("SendNoticeAgain", "ok");
        backend.answer("outboxDel", "ok");
        open(true, 0, "getPurSendList");
        View first = row(page(0).findViewById(R.id.list), 0);
        // Only the buyer's outbox offers resend.
        assertEquals(View.VISIBLE, first.findViewById(R.id.send).getVisibility());
        first.findViewById(R.id.send).performClick();
        Host.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Resend addresses the row's receiveId and the sender's memberId.
        assertEquals("R1", backend.last("SendNoticeAgain").fields.get("receiverId"));
        assertEquals("7", backend.last("SendNoticeAgain").fields.get("memberId"));

        row(page(0).findViewById(R.id.list), 1).findViewById(R.id.delete).performClick();
        Host.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // A row delete sends that row's receiveId, here R2 from the second row, as ids.
        assertEquals("R2", backend.last("outboxDel").fields.get("ids"));
        // the page reloads from the first page
        Host.until(() -> sent("getPurSendList").size() == 3);
    }

    @Test
    public void selectedMailsAreDeletedTogetherAndNothingSelectedIsRefused() throws Exception {
        login("CRRCPUR_SUPPLIER");
        backend.answer("getSellerInboxList", mails());
        backend.answer("sellerInboxDel", "ok");
        open(false, 0, "getSellerInboxList");
        View page = page(0);
        // A long click turns on edit mode, which shows the delete-all bar and a checkbox on every
        // row.
        row(page.findViewById(R.id.list), 0).findViewById(R.id.content_layout).performLongClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.delete_all).getVisibility());
        assertEquals(View.VISIBLE, row(page.findViewById(R.id.list), 1).findViewById(R.id.edit).getVisibility());
        TextView edit = activity.findViewById(R.id.left);
        // The title's left button toggles between selecting all and none; after the first click
        // all rows are selected and the button offers "全不选".
        edit.performClick();
        assertEquals("全不选", edit.getText().toString());
        edit.performClick();
        page.findViewById(R.id.delete_all).performClick();
        // With nothing selected the delete is refused by a toast before any request is sent.
        assertEquals("请选择要删除的通知", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("sellerInboxDel"));

        edit.performClick();
        page.findViewById(R.id.delete_all).performClick();
        Host.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Selected ids are joined with commas in row order: R1,R2.
        assertEquals("R1,R2", backend.last("sellerInboxDel").fields.get("receiveIds"));
        // A finished delete leaves edit mode.
        assertEquals(View.GONE, page.findViewById(R.id.delete_all).getVisibility());
        assertEquals(View.GONE, row(page.findViewById(R.id.list), 0).findViewById(R.id.edit).getVisibility());
        Host.until(() -> row(page.findViewById(R.id.list), 0) != null);
        // Out of edit mode a plain click opens the mail again instead of toggling a selection.
        row(page.findViewById(R.id.list), 0).findViewById(R.id.content_layout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MailDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void searchKeepsTheTabAndBoxAndSendsTheKey() throws Exception {
        login("CRRCPUR_BUYER");
        backend.answer("getInboxList", mails());
        open(false, 1, "getInboxList");
        activity.findViewById(R.id.search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(MailSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is given the shown tab's position, 0.
        assertEquals(0, search.getIntExtra("key", -1));

        MailSearchActivity screen = Robolectric.buildActivity(MailSearchActivity.class, search).setup().get();
        EditText input = screen.findViewById(R.id.search_input);
        input.setText("到货");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.until(() -> backend.last("getInboxList").fields.containsKey("keySearch"));
        assertEquals("到货", backend.last("getInboxList").fields.get("keySearch"));
        // A search request adds keySearch and type 3 to the usual list fields.
        assertEquals("3", backend.last("getInboxList").fields.get("type"));
        // The key is stored in history under "mail_search" with a group key that matches the box
        // flag and tab, false and 0, written together.
        assertEquals("到货", SearchHistoryDaoService.getInstance().getSearchHistories("mail_search", "false0").get(0).getKey());
        Host.until(() -> Host.text(screen).contains("到货通知2"));
    }

    @Test
    public void aSearchThatEndsOnALaterPageMarksTheListEnd() throws Exception {
        login("CRRCPUR_BUYER");
        JSONArray full = new JSONArray();
        // Twenty copies of one mail make a page the screen takes as full, so scrolling asks for
        // another page.
        for (int i = 0; i < 20; i++) {
            full.add(mails().get(0));
        }
        backend.answer("getInboxList", full);
        Intent intent = new Intent(App.getInstance(), MailSearchActivity.class).putExtra("key", 1).putExtra("key_ext", false);
        MailSearchActivity screen = Robolectric.buildActivity(MailSearchActivity.class, intent).setup().get();
        EditText input = screen.findViewById(R.id.search_input);
        input.setText("到货");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        UltimateRecyclerView list = screen.findViewById(R.id.search_result);
        Host.until(() -> list.mRecyclerView.getAdapter().getItemCount() >= 20);
        // Swapped before scrolling so that page 2 comes back empty.
        backend.answer("getInboxList", new JSONArray());
        // Called for its layout pass so that scrollBy has laid-out rows to move.
        row(list, 0);
        list.mRecyclerView.scrollBy(0, 100000);
        Host.until(() -> "2".equals(backend.last("getInboxList").fields.get("page")));
        TextView footer = list.getLoadMoreView().findViewById(R.id.loading);
        Host.until(() -> "没有更多了".equals(footer.getText().toString()));
        // getItemCount also counts the footer view, so 21 − 1 = 20: the empty second page added no
        // rows.
        assertEquals(20, list.mRecyclerView.getAdapter().getItemCount() - 1);
    }
}
