/*
 * Drives the mail screens end to end under Robolectric against a canned Backend. Each test
 * registers answers by request name, builds activities from intents, clicks views, and then reads
 * back the last request of a name to check the fields a screen sent. Robolectric records screens
 * started for result but does not run them. Each test therefore takes the started intent, builds
 * the next activity from it, and hands that activity's result intent back with receiveResult.
 * setUp gets a fresh backend and logs in with the buyer role before every test, and tearDown shuts
 * that backend down, so answers never carry over between tests.
 */
package cc.obsario.purchase.mail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ContactsListActivity;
import cc.obsario.purchase.activity.ContactsSearchActivity;
import cc.obsario.purchase.activity.CreateEmailActivity;
import cc.obsario.purchase.activity.FileSelectActivity;
import cc.obsario.purchase.activity.MailDetailActivity;
import cc.obsario.purchase.activity.ReplyEmailActivity;
import cc.obsario.purchase.dao.SupplierDaoService;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.Contacts;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.view.ContactsCompletionView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading a notice, replying with an attachment, writing a notice to picked suppliers.
 */
@RunWith(RobolectricTestRunner.class)
public class MailSendTest {
    /**
     * Created per test in setUp. answer registers a reply for a request name, and last returns the
     * most recent request of that name, or null when none was made, as the compose-rule test
     * relies on.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        // The sendNotice assertions expect userId "7", so this login has to leave user 7 as the
        // current user.
        MailListTest.login("CRRCPUR_BUYER");
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, failing ones included, because JUnit always calls @After.
        backend.shutdown();
    }

    /**
     * Builds one row the way the contacts endpoints answer it. The tests only check companyCode
     * and companyName; the contact person and phone are the same in every row.
     */
    private static JSONObject contact(String code, String name) {
        JSONObject o = new JSONObject();
        o.put("companyCode", code);
        o.put("companyName", name);
        o.put("contact", "王工");
        o.put("contactPhone", "138");
        return o;
    }

    /** Opens the attachment sheet, picks local files and returns one file as the picker does. */
    private static void attach(Activity activity, String name) {
        activity.findViewById(R.id.attach).performClick();
        // The sheet is looked up only after this wait. If it has not been added yet,
        // findFragmentByTag returns null and the dereference of sheet fails.
        Host.wait(600);
        // The only caller passes ReplyEmailActivity, which must be a FragmentActivity for this
        // cast to succeed.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("dialog");
        sheet.getDialog().findViewById(R.id.local_file).performClick();
        // getNextStartedActivityForResult consumes the recorded picker launch and returns its
        // intent with the request code, which receiveResult needs in order to route the answer.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FileSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        Attachment file = new Attachment();
        file.setName(name);
        // For "回执.jpg" the path becomes "/upload/回执.jpg". Only the name is checked later, in the
        // attachs array of sendNotice.
        file.setPath("/upload/" + name);
        ArrayList<Attachment> files = new ArrayList<>();
        files.add(file);
        // The picked files travel back as a parcelable ArrayList under "key" with RESULT_OK, the
        // same shape the file picker returns.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key", files));
    }

    @Test
    public void aReceivedMailShowsItsAttachmentsAndIsAnsweredWithOne() throws Exception {
        // Builds the getNoticeById answer: the notice, this user's receiver entry and one
        // attachment. The notice's sender and senderCode become the reply's receiver and
        // receiverCode further down.
        JSONObject notice = new JSONObject();
        notice.put("senderName", "北方机械");
        notice.put("senderCode", "S1");
        notice.put("sender", "u-9");
        notice.put("subject", "到货通知");
        notice.put("content", "<p>明天到货</p>");
        notice.put("receiveTime", "2024-05-06 08:00:00");
        notice.put("sendTime", "2024-05-05 18:00:00");
        JSONObject receiver = new JSONObject();
        receiver.put("noticeId", "41");
        receiver.put("receiverName", "采购部");
        receiver.put("replyStatus", "0");
        JSONObject file = new JSONObject();
        file.put("name", "送货单.pdf");
        file.put("path", "/files/a.pdf");
        JSONObject detail = new JSONObject();
        detail.put("notice", notice);
        detail.put("receiver", receiver);
        detail.put("attachments", new JSONArray(java.util.Collections.singletonList(file)));
        // Answers are registered before any screen is built, because the detail request goes out
        // as soon as the activity is set up.
        backend.answer("getNoticeById", detail);
        backend.answer("sendNotice", "ok");

        // key carries the notice id 41 as an int, string_key the receiver id, and key_ext false.
        // The request assertions below show these arrive as noticeId "41", receiverId "R1" and
        // source "inbox".
        Intent intent = new Intent(App.getInstance(), MailDetailActivity.class)
                .putExtra("key", 41).putExtra("string_key", "R1").putExtra("key_ext", false);
        MailDetailActivity mail = Robolectric.buildActivity(MailDetailActivity.class, intent).setup().get();
        // The detail loads asynchronously, so the test polls until the HTML content shows as plain
        // text before it checks the request or the fields.
        Host.until(() -> Host.text(mail).contains("明天到货"));
        assertEquals("41", backend.last("getNoticeById").fields.get("noticeId"));
        assertEquals("R1", backend.last("getNoticeById").fields.get("receiverId"));
        assertEquals("inbox", backend.last("getNoticeById").fields.get("source"));
        String text = Host.text(mail);
        assertTrue(text.contains("北方机械") && text.contains("到货通知") && text.contains("2024-05-06"));
        // Row 0 of the list is the single attachment from the answer.
        View attachment = MailListTest.row(mail.findViewById(R.id.list), 0);
        assertEquals("送货单.pdf", ((TextView) attachment.findViewById(R.id.name)).getText().toString());

        // Reply starts ReplyEmailActivity for result. Its intent is replayed into a new activity,
        // which reads the subject and the existing attachments from it.
        mail.findViewById(R.id.reply).performClick();
        Intent replyIntent = shadowOf(mail).getNextStartedActivityForResult().intent;
        ReplyEmailActivity reply = Robolectric.buildActivity(ReplyEmailActivity.class, replyIntent).setup().get();
        // The reply subject is the original one prefixed with "回复: ". attach_desc gives the count
        // and names of the notice's attachments: 1 and 送货单.pdf.
        assertEquals("回复: 到货通知", ((EditText) reply.findViewById(R.id.subject)).getText().toString());
        assertEquals("附件: 1个[送货单.pdf]", ((TextView) reply.findViewById(R.id.attach_desc)).getText().toString());
        attach(reply, "回执.jpg");
        ((EditText) reply.findViewById(R.id.content_edit)).setText("已收到");
        // Sending is asynchronous and the screen finishes only after sendNotice has gone out, so
        // last is read after waiting for isFinishing.
        reply.findViewById(R.id.confirmed).performClick();
        Host.until(reply::isFinishing);
        assertEquals("7", backend.last("sendNotice").fields.get("userId"));
        // data is a JSON string inside the form fields and has to be parsed before its keys can be
        // checked.
        JSONObject data = JSON.parseObject(backend.last("sendNotice").fields.get("data"));
        // The reply goes back to the sender: receiverCode comes from senderCode S1, receiver from
        // sender u-9, and pid from notice id 41.
        assertEquals("S1", data.getString("receiverCode"));
        assertEquals("41", data.getString("pid"));
        assertEquals("u-9", data.getString("receiver"));
        assertEquals("已收到", data.getString("content"));
        // The first entry of attachs is the file picked in attach, not the notice's own 送货单.pdf.
        assertEquals("回执.jpg", data.getJSONArray("attachs").getJSONObject(0).getString("name"));

        // Passing the reply's RESULT_OK back to the detail screen must hide its reply button.
        shadowOf(mail).receiveResult(replyIntent, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        assertEquals(View.GONE, mail.findViewById(R.id.reply).getVisibility());
    }

    @Test
    public void aNoticeNeedsARecipientAndSomethingToSay() {
        CreateEmailActivity create = Robolectric.buildActivity(CreateEmailActivity.class).setup().get();
        // With no recipient, the first check fires, and its toast says the recipient cannot be
        // empty.
        create.findViewById(R.id.confirmed).performClick();
        assertEquals("收件人不能为空", ShadowToast.getTextOfLatestToast());
        // The recipient is added straight to the token view, without going through the contacts
        // screen.
        Contacts to = new Contacts();
        to.setCompanyCode("S1");
        to.setCompanyName("北方机械");
        ((ContactsCompletionView) create.findViewById(R.id.recipient)).addObject(to);
        // A short wait lets the view take the token before the next check.
        Host.wait(10);
        create.findViewById(R.id.confirmed).performClick();
        // With a recipient but no attachment, subject or content, the second rule fires: at least
        // one of the three must be present.
        assertEquals("附件、主题、正文，三者至少有一项不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal sent anything, so no sendNotice request was recorded.
        assertNull(backend.last("sendNotice"));
    }

    @Test
    public void recipientsComeFromRecentContactsGroupsAndTheCachedSuppliers() throws Exception {
        // S9 exists only in the local supplier cache under user 7. None of the contacts answers
        // contains it, so it can reach the recipients only through the quick search.
        ArrayList<Supplier> cached = new ArrayList<>();
        Supplier s = new Supplier();
        s.setSupplierName("东方电气");
        s.setSupplierCode("S9");
        cached.add(s);
        SupplierDaoService.getInstance().updateSuppliers(cached, 7);
        // Three endpoints feed the contacts screen: recent contacts hold S1, the groups hold one
        // group with S2 and S3, and the full list holds S4.
        backend.answer("recentContacts", new JSONArray(java.util.Collections.singletonList(contact("S1", "北方机械"))));
        JSONObject group = new JSONObject();
        group.put("groupName", "轴承");
        group.put("list", new JSONArray(java.util.Arrays.asList(contact("S2", "南方轴承"), contact("S3", "西部轴承"))));
        backend.answer("contactsGroup", new JSONArray(java.util.Collections.singletonList(group)));
        backend.answer("contactsList", new JSONArray(java.util.Collections.singletonList(contact("S4", "阿里供应"))));
        backend.answer("sendNotice", "ok");

        CreateEmailActivity create = Robolectric.buildActivity(CreateEmailActivity.class).setup().get();
        // add opens ContactsListActivity for result.
        create.findViewById(R.id.add).performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(ContactsListActivity.class.getName(), pick.getComponent().getClassName());
        ContactsListActivity contacts = Robolectric.buildActivity(ContactsListActivity.class, pick).setup().get();
        RecyclerView list = contacts.findViewById(R.id.list);
        // The answers arrive asynchronously, so the test waits for four adapter items before it
        // taps rows by position.
        Host.until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("7", backend.last("contactsList").fields.get("userId"));
        // Row 0 is the recent contact S1, and tapping its content area selects it.
        MailListTest.row(list, 0).findViewById(R.id.content_layout).performClick();
        View groupRow = MailListTest.row(list, 1);
        assertEquals("轴承", ((TextView) groupRow.findViewById(R.id.sup_name)).getText().toString());
        // Checking the group selects both of its members, S2 and S3, with one tap.
        groupRow.findViewById(R.id.group_check).performClick();
        contacts.findViewById(R.id.confirm).performClick();
        // Confirm finishes the screen with the picked contacts as its result, and that result is
        // then handed to the compose screen.
        assertTrue(contacts.isFinishing());
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        Host.wait(10);

        ContactsCompletionView recipient = create.findViewById(R.id.recipient);
        // Typing part of the cached supplier's name makes quick_search visible with matches from
        // the cache.
        recipient.append("东方");
        RecyclerView quick = create.findViewById(R.id.quick_search);
        assertEquals(View.VISIBLE, quick.getVisibility());
        MailListTest.row(quick, 0).performClick();
        Host.wait(10);
        // There are four recipients: S1, S2 and S3 from the contacts screen, plus S9 from the
        // quick search. S4 was never selected.
        assertEquals(4, recipient.getObjects().size());

        ((EditText) create.findViewById(R.id.subject)).setText("招标通知");
        // A subject alone meets the rule that an attachment, subject or content must be present.
        create.findViewById(R.id.confirmed).performClick();
        Host.until(create::isFinishing);
        JSONObject data = JSON.parseObject(backend.last("sendNotice").fields.get("data"));
        // receiverCode joins the recipients' codes with commas in the order they were added: the
        // picked contacts first, then the searched supplier.
        assertEquals("S1,S2,S3,S9", data.getString("receiverCode"));
        assertEquals("招标通知", data.getString("subject"));
    }

    @Test
    public void aSupplierFoundBySearchIsHandedBackThroughTheContactsList() throws Exception {
        ArrayList<Supplier> cached = new ArrayList<>();
        Supplier s = new Supplier();
        s.setSupplierName("东方电气");
        s.setSupplierCode("S9");
        cached.add(s);
        SupplierDaoService.getInstance().updateSuppliers(cached, 7);
        // Empty answers leave the list screen with nothing of its own, so only the search path is
        // exercised.
        backend.answer("recentContacts", new JSONArray());
        backend.answer("contactsGroup", new JSONArray());
        backend.answer("contactsList", new JSONArray());
        // Built without an intent, because the list screen is opened directly here and not from
        // the compose screen.
        ContactsListActivity contacts = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
        contacts.findViewById(R.id.search).performClick();
        Intent search = shadowOf(contacts).getNextStartedActivityForResult().intent;
        assertEquals(ContactsSearchActivity.class.getName(), search.getComponent().getClassName());

        ContactsSearchActivity screen = Robolectric.buildActivity(ContactsSearchActivity.class, search).setup().get();
        ((EditText) screen.findViewById(R.id.search_input)).setText("电气");
        // After typing part of the cached supplier's name, tapping row 0 of quick_search picks S9
        // and finishes the search screen.
        MailListTest.row(screen.findViewById(R.id.quick_search), 0).performClick();
        assertTrue(screen.isFinishing());
        // Once the search result is returned, the list screen finishes at once with that contact
        // as its own result, so a searched supplier passes straight through to whoever opened the
        // list.
        shadowOf(contacts).receiveResult(search, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertTrue(contacts.isFinishing());
        // The result is an ArrayList of Contacts under "key". The supplier's code and name appear
        // as companyCode and companyName.
        List<Contacts> picked = shadowOf(contacts).getResultIntent().getParcelableArrayListExtra("key");
        assertEquals("S9", picked.get(0).getCompanyCode());
        assertEquals("东方电气", picked.get(0).getCompanyName());
    }
}
