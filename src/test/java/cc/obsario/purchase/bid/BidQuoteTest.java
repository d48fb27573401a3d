/*
 * Covers the supplier's quotation flow: the quotation list, the tender information screen with its
 * tabs, clarification questions with attachments, giving up a bid, and the quote form with its
 * price checks, draft and read-only state. Every screen is opened from an intent built by pack(),
 * so the package id P1 and the quotation type travel the same way the list sends them. Most
 * screens reuse one endpoint and tell requests apart by the type field, so the tests re-answer
 * that endpoint before each step and read back the last request to check which type was sent.
 */
package cc.obsario.purchase.bid;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.Button;
import android.widget.EditText;

import backend.Backend;

import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.BidMainActivity;
import cc.obsario.purchase.activity.BillQuotationActivity;
import cc.obsario.purchase.activity.ClarificationActivity;
import cc.obsario.purchase.activity.FileSelectActivity;
import cc.obsario.purchase.activity.TenderInfoActivity;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.view.CustomEditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static cc.obsario.purchase.bid.BidTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bid quotations: the list, the tender's information, quoting on a package, clarifications and
 * giving up.
 */
@RunWith(RobolectricTestRunner.class)
public class BidQuoteTest {
    /**
     * One endpoint serves every tab of the tender information screen; the tab is chosen by the
     * request's type field.
     */
    private static final String INFO = "/SynckeyAction/getSuppBidquotInfo.do";
    /**
     * Loads the quote form: product rows, attachment slots and whether a tender document is
     * required.
     */
    private static final String BILL = "/SynckeyAction/getSuppBidquotSaveInfo.do";
    /**
     * Shared by giving up (type "0") and submitting a quote (type "1").
     */
    private static final String SAVE = "/SynckeyAction/getSuppBidquotSave.do";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        BidTests.signIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Targets the screen by class name, with package id P1 under "key" and the quotation type
     * under "key_ext"; -1 is the type the first quotation tab uses.
     */
    private static Intent pack(Class<?> screen, int type) {
        return new Intent().setClassName("cc.obsario.purchase", screen.getName()).putExtra("key", "P1").putExtra("key_ext", type);
    }

    @Test
    public void aQuotationRowOpensTheTenderAndItsQuoteForm() throws Exception {
        JSONObject row = new JSONObject().fluentPut("packId", "P1").fluentPut("packName", "第一包 钢板")
                .fluentPut("compName", "北方机车").fluentPut("bidName", "钢板采购").fluentPut("bidNo", "ZB-01")
                .fluentPut("enddate", "2026-12-31").fluentPut("status", 1);
        // The row is wrapped in datas, the key the quotation list reads.
        backend.answer("/SynckeyAction/getSuppBidquotList.do", new JSONObject().fluentPut("datas", new JSONArray().fluentAdd(row)));
        final BidMainActivity activity = Robolectric.buildActivity(BidMainActivity.class).setup().get();
        BidTests.shows(activity, "第一包 钢板");
        assertTrue(Host.text(activity).contains("采购方名称：北方机车\n招标书名称：钢板采购\n招标书编号：ZB-01\n报价截止日：2026-12-31"));
        // The first tab lists type -1, and the user name S001 is expected to come from the account
        // signed in by setUp.
        assertEquals("-1", backend.last("/SynckeyAction/getSuppBidquotList.do").fields.get("type"));
        assertEquals("S001", backend.last("/SynckeyAction/getSuppBidquotList.do").fields.get("username"));

        click(activity, "查看详情");
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(TenderInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("P1", info.getStringExtra("key"));
        assertEquals(-1, info.getIntExtra("key_ext", 0));
        // The row's second action opens the quote form and passes on the same type -1.
        activity.findViewById(R.id.right).performClick();
        Intent quote = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillQuotationActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals(-1, quote.getIntExtra("key_ext", 0));
    }

    @Test
    public void theTenderShowsItsBaseInfoProductsChangesAndClarifications() throws Exception {
        // remark carries markup; the check below expects only its text, not the tags.
        backend.answer(INFO, BidTests.json("{compName:'北方机车',contract:'王工',status:1,yibaojia:0,type:-1,bidName:'钢板采购',"
                + "bidNo:'ZB-01',pbbf:'最低价',place:'大连',remark:'<b>按期交货</b>',list:[]}"));
        // The intent's type is -1, yet the base-info request sends type "1": the request type
        // follows the selected tab, not the intent.
        final TenderInfoActivity activity = Robolectric.buildActivity(TenderInfoActivity.class, pack(TenderInfoActivity.class, -1)).setup().get();
        BidTests.shows(activity, "最低价");
        String shown = Host.text(activity);
        // The missing phone number is expected to show as the placeholder 暂无 between the contact's
        // label and the phone label.
        assertTrue(shown, shown.contains("北方机车\n王工\n联系人\n暂无\n联系电话"));
        assertTrue(shown.contains("大连") && shown.contains("按期交货") && shown.contains("投标报价"));
        assertEquals("1", backend.last(INFO).fields.get("type"));
        assertEquals("P1", backend.last(INFO).fields.get("billId"));

        TabLayout tabs = activity.findViewById(R.id.tab);
        // a product table of one row
        backend.answer(INFO, BidTests.json("{columName:{strprodName:'物品',ggxh:'规格'},"
                + "list:[{strprodName:'钢板',ggxh:'Q235'}]}"));
        // Tab 1 (products) requests type "2".
        tabs.getTabAt(1).select();
        BidTests.shows(activity, "Q235");
        assertEquals("2", backend.last(INFO).fields.get("type"));

        // Here the change and clarification lists arrive as JSON text inside strings, and the
        // numbers as strings, so the screen must accept both forms.
        backend.answer(INFO, BidTests.json("{compName:'北方机车',contract:'王工',status:'1',yibaojia:'0',type:'-1',"
                + "changesList:'[{changedate:\"2026-12-01 10:30:00\",content:\"截止日期延后一周\",type:1}]',"
                + "dayiList:'[{qus:\"是否含税\",quizdate:\"2026-12-02 09:00:00\",replydate:\"2026-12-03 09:00:00\",ans:\"含税\"}]'}"));
        // A change of type 1 is expected to be labelled 时间变更.
        tabs.getTabAt(2).select();
        BidTests.shows(activity, "截止日期延后一周");
        assertTrue(Host.text(activity).contains("时间变更"));
        tabs.getTabAt(3).select();
        BidTests.shows(activity, "是否含税");
        assertTrue(Host.text(activity).contains("澄清答复\n含税"));
        // Tab 3 (clarifications) requests type "4", so the types do not simply follow the tab
        // index.
        assertEquals("4", backend.last(INFO).fields.get("type"));
    }

    @Test
    public void aClarificationQuestionAndGivingUpGoFromTheTender() throws Exception {
        backend.answer(INFO, BidTests.json("{compName:'北方机车',contract:'王工',status:1,yibaojia:0,type:-1,list:[]}"));
        final TenderInfoActivity activity = Robolectric.buildActivity(TenderInfoActivity.class, pack(TenderInfoActivity.class, -1)).setup().get();
        BidTests.shows(activity, "放弃投标");
        click(activity, "提问");
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClarificationActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("P1", ask.getStringExtra("key"));

        // SAVE answers the give-up request sent after the confirmation dialog.
        backend.answer(SAVE, "ok");
        click(activity, "放弃投标");
        BidTests.confirm();
        BidTests.shows(activity, "已放弃投标");
        assertEquals("0", backend.last(SAVE).fields.get("type"));
        assertEquals("P1", backend.last(SAVE).fields.get("billId"));

        // The clarification screen loads with type "0"; the reply's cid is sent back with the
        // question.
        backend.answer("/SynckeyAction/getSuppBidquotDayiSave.do", BidTests.json("{cid:'C1',compName:'北方机车',suppName:'大连钢铁',projectId:'X1',supplierId:'S9'}"));
        final ClarificationActivity clarify = Robolectric.buildActivity(ClarificationActivity.class, ask).setup().get();
        BidTests.shows(clarify, "大连钢铁");
        clarify.findViewById(R.id.submit).performClick();
        // An empty question is refused by a toast, and no save follows: the last request is still
        // the type "0" load.
        assertEquals("请输入澄清问题", ShadowToast.getTextOfLatestToast());
        assertEquals("0", backend.last("/SynckeyAction/getSuppBidquotDayiSave.do").fields.get("type"));

        ((EditText) clarify.findViewById(R.id.remark)).setText("交货地点能否变更？");
        clarify.findViewById(R.id.submit).performClick();
        BidTests.confirm();
        // The screen finishes only after the confirmed save has been sent.
        Host.until(clarify::isFinishing);
        Backend.Request sent = backend.last("/SynckeyAction/getSuppBidquotDayiSave.do");
        assertEquals("1", sent.fields.get("type"));
        assertEquals("交货地点能否变更？", sent.fields.get("question"));
        assertEquals("C1", sent.fields.get("cid"));
        // The package id from the intent's key goes out as bidpack.
        assertEquals("P1", sent.fields.get("bidpack"));
    }

    @Test
    public void aDeletedClarificationFileIsNotSentAndAFailedLoadOpensNoPicker() throws Exception {
        Intent ask = pack(ClarificationActivity.class, -1);
        // The first clarification load fails with 500, so this screen has no data to attach files
        // against.
        backend.fail("/SynckeyAction/getSuppBidquotDayiSave.do", 500, "服务繁忙");
        final ClarificationActivity failed = Robolectric.buildActivity(ClarificationActivity.class, ask).setup().get();
        Host.until(() -> backend.last("/SynckeyAction/getSuppBidquotDayiSave.do") != null);
        // The extra pause lets the failed reply be handled before the attach button is tried.
        Host.wait(100);
        failed.findViewById(R.id.attach).performClick();
        // With no loaded data, attach starts no file picker.
        assertNull(shadowOf(failed).getNextStartedActivity());

        backend.answer("/SynckeyAction/getSuppBidquotDayiSave.do", BidTests.json("{cid:'C1',compName:'北方机车',suppName:'大连钢铁',projectId:'X1',supplierId:'S9'}"));
        backend.answer("/SynckeyAction/BidattachmentDelete.do", "ok");
        final ClarificationActivity clarify = Robolectric.buildActivity(ClarificationActivity.class, ask).setup().get();
        BidTests.shows(clarify, "大连钢铁");
        clarify.findViewById(R.id.attach).performClick();
        Intent pick = shadowOf(clarify).getNextStartedActivity();
        Attachment file = new Attachment();
        file.setFid("F7");
        file.setName("图纸.pdf");
        // The picker's result brings back an Attachment with fid F7 under "key".
        shadowOf(clarify).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("key", file));
        // The arrow deletes the picked file on the server and brings the attach button back.
        clarify.findViewById(R.id.arrow).performClick();
        Host.until(() -> backend.last("/SynckeyAction/BidattachmentDelete.do") != null && clarify.findViewById(R.id.attach).isShown());

        ((EditText) clarify.findViewById(R.id.remark)).setText("交货期能否延后？");
        clarify.findViewById(R.id.submit).performClick();
        BidTests.confirm();
        Host.until(clarify::isFinishing);
        // The deleted file's fid must not be sent with the question.
        assertNull(backend.last("/SynckeyAction/getSuppBidquotDayiSave.do").fields.get("fid"));
    }

    /**
     * issuppfile chooses whether a tender document is required: "1" requires one, "0" does not. Of
     * the two rows only the bolts have a price, so the steel row's unit price is the single input
     * left to fill.
     */
    private JSONObject bill(String issuppfile) {
        return BidTests.json("{projectId:'X1',supplierId:'S9',yibaojia:0,issuppfile:'" + issuppfile + "',"
                + "list:[{strprodName:'钢板',number:'3',date:'2026-12-20'},{strprodName:'螺栓',number:'10',price:'1',date:'2026-12-20'}],"
                + "attachList:[{typeName:'技术标',typeId:'T1'}]}");
    }

    /**
     * Only the first unit_price field is reached, which is the steel row's.
     */
    private void price(Activity activity, String price) {
        ((CustomEditText) activity.findViewById(R.id.unit_price)).getEditText().setText(price);
    }

    @Test
    public void aQuoteWithItsDocumentIsSubmitted() throws Exception {
        backend.answer(BILL, bill("1"));
        backend.answer(SAVE, "ok");
        final BillQuotationActivity activity = Robolectric.buildActivity(BillQuotationActivity.class, pack(BillQuotationActivity.class, -1)).setup().get();
        BidTests.shows(activity, "技术标");
        price(activity, "2.5");
        // 3 × 2.5 for the steel plus 10 × 1 for the bolts gives 17.5, shown with four decimal
        // places.
        assertTrue(Host.text(activity).contains("合计金额：¥17.5000"));

        activity.findViewById(R.id.submit).performClick();
        // With issuppfile "1" a quote without the document is refused before anything is sent.
        assertEquals("标书不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(SAVE));

        activity.findViewById(R.id.attach_header).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker gets the slot's typeId, the projectId, the package id and the supplierId, in
        // that order.
        assertEquals("[T1, X1, P1, S9]", pick.getStringArrayListExtra("string_key").toString());
        Attachment file = new Attachment();
        file.setFid("F9");
        file.setName("技术标.pdf");
        // key_ext 0 is the attachment slot index the picked file fills.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("key", file).putExtra("key_ext", 0));
        BidTests.shows(activity, "技术标.pdf");

        activity.findViewById(R.id.submit).performClick();
        Host.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject data = JSON.parseObject(backend.last(SAVE).fields.get("data"));
        // The price is sent as the text typed, "2.5", and the slot now carries the picked fid.
        assertEquals("2.5", data.getJSONArray("list").getJSONObject(0).getString("price"));
        assertEquals("F9", data.getJSONArray("attachList").getJSONObject(0).getString("fid"));
        assertEquals("1", backend.last(SAVE).fields.get("type"));
    }

    @Test
    public void aQuoteWithoutAValidPriceOrDateIsNotSent() throws Exception {
        // No document is required here, so only the price checks can stop the submit.
        JSONObject bill = bill("0");
        backend.answer(BILL, bill);
        final BillQuotationActivity activity = Robolectric.buildActivity(BillQuotationActivity.class, pack(BillQuotationActivity.class, -1)).setup().get();
        BidTests.shows(activity, "钢板");
        activity.findViewById(R.id.submit).performClick();
        // The toast names the first row that fails; the bolts already carry a price, so the steel
        // row is the one reported.
        assertEquals("钢板 的单价不能为空", ShadowToast.getTextOfLatestToast());
        price(activity, "0");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("钢板 的单价必须大于0", ShadowToast.getTextOfLatestToast());
        price(activity, ".");
        activity.findViewById(R.id.submit).performClick();
        // A lone "." counts as not greater than 0 and gets the same message as 0.
        assertEquals("钢板 的单价必须大于0", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(SAVE));
    }

    @Test
    public void aDraftIsKeptUntilTheQuoteIsReopenedAndAClosedQuoteIsReadOnly() throws Exception {
        backend.answer(BILL, bill("0"));
        final BillQuotationActivity activity = Robolectric.buildActivity(BillQuotationActivity.class, pack(BillQuotationActivity.class, -1)).setup().get();
        BidTests.shows(activity, "钢板");
        price(activity, "4");
        // No SAVE reply is registered: going back does not submit, it keeps the typed price as a
        // draft.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        final BillQuotationActivity again = Robolectric.buildActivity(BillQuotationActivity.class, pack(BillQuotationActivity.class, -1)).setup().get();
        // The draft 4 is restored for the same package and type: 3 × 4 + 10 × 1 = 22.
        BidTests.shows(again, "合计金额：¥22.0000");
        assertEquals("4", ((CustomEditText) again.findViewById(R.id.unit_price)).getText());

        final BillQuotationActivity closed = Robolectric.buildActivity(BillQuotationActivity.class, pack(BillQuotationActivity.class, 2)).setup().get();
        // Type 2 shows 10.0000, only the bolts' 10 × 1, so the draft saved under type -1 is not
        // applied to this quote.
        BidTests.shows(closed, "合计金额：¥10.0000");
        assertFalse(((Button) closed.findViewById(R.id.submit)).isEnabled());
        assertFalse(((CustomEditText) closed.findViewById(R.id.unit_price)).getEditText().isEnabled());
    }
}
