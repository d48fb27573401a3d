/*
 * Robolectric tests for the supplier's quotation centre: the list with its summary, search, one
 * inquiry's tabs, and the quotation form with its validation. Each test queues stub replies by
 * route, builds a screen, waits for rows to appear and then reads the recorded requests. The
 * extras one screen starts another with, such as the bill id as "key" and the row type as
 * "key_ext", are checked and then fed into the next screen. The quotation helper fixes the header
 * reply so that each test supplies only its order lines.
 */
package cc.obsario.purchase.inquiry;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import backend.Backend;

import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.InquirePriceActivity;
import cc.obsario.purchase.activity.InquiryQuoteActivity;
import cc.obsario.purchase.activity.QuotationActivity;
import cc.obsario.purchase.activity.QuotationPurchaseActivity;
import cc.obsario.purchase.activity.QuoteSearchActivity;
import cc.obsario.purchase.bid.BidTests;
import cc.obsario.purchase.view.CustomEditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static cc.obsario.purchase.bid.BidTests.click;
import static cc.obsario.purchase.bid.BidTests.json;
import static cc.obsario.purchase.bid.BidTests.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The supplier's quotation centre: the inquiries, one inquiry's information and the quotation.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationTest {
    /**
     * Route paths are used both to queue replies and to read back the requests sent to them.
     */
    private static final String LIST = "/SynckeyAction/getXbjList.do";
    private static final String INFO = "/SynckeyAction/getXbjInfo.do";
    private static final String QUOTE = "/SynckeyAction/getXbjquotInfo.do";
    private static final String SAVE = "/SynckeyAction/getXbjquotSave.do";
    /**
     * One inquiry row whose billid and type come back later as the "key" and "key_ext" extras.
     */
    private static final String ROW = "{datas:[{billid:'B1',enqName:'轴承询价',compName:'北方机车',ordersnum:'2',amount:'300',enddate:'2026-12-31',type:1}]}";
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
     * Reads the next started intent and checks its target class; if nothing was started, the
     * intent is null and the test fails on the dereference rather than on the assertion.
     */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theCentreShowsItsSummaryAndInquiriesAndSearchesThem() throws Exception {
        // The summary comes from its own route; an amount of 250000 is drawn as 250000 / 10000 =
        // "25.00 万元".
        backend.answer("/SynckeyAction/getXbjQuotSum.do", json("{quotcount:'8',dcount:'5',amount:'250000'}"));
        backend.answer(LIST, json(ROW));
        InquiryQuoteActivity activity = Robolectric.buildActivity(InquiryQuoteActivity.class).setup().get();
        shows(activity, "轴承询价");
        // the summary comes in its own reply
        shows(activity, "成交金额: 25.00 万元");
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("8\n报价单数\n5\n成交单数\n成交金额: 25.00 万元"));
        assertTrue(shown.contains("询价物料数：2\n报价总金额：300"));
        // The list is first requested with type 0.
        assertEquals("0", backend.last(LIST).fields.get("type"));
        click(activity, "查看详情");
        Intent info = started(activity, InquirePriceActivity.class);
        assertEquals("B1", info.getStringExtra("key"));
        // The row's type 1 travels to the detail screen as "key_ext".
        assertEquals(1, info.getIntExtra("key_ext", 0));
        click(activity, "立即报价");
        assertEquals("B1", started(activity, QuotationActivity.class).getStringExtra("key"));
        activity.findViewById(R.id.search).performClick();
        Intent search = started(activity, QuoteSearchActivity.class);
        // The search screen receives 0 as "key", the same value the list sent as type.
        assertEquals(0, search.getIntExtra("key", -1));

        QuoteSearchActivity searching = Robolectric.buildActivity(QuoteSearchActivity.class, search).setup().get();
        searching.mSearchInputET.setText("轴承");
        // Sending the IME search action is what starts the request, which carries the typed text
        // as searchParam.
        searching.mSearchInputET.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(searching, "轴承询价");
        assertEquals("轴承", backend.last(LIST).fields.get("searchParam"));
        click(searching, "立即报价");
        Intent quote = started(searching, QuotationActivity.class);
        // The request count is taken before RESULT_OK is delivered, so the first request after it
        // shows what a completed quotation triggers: a reload of the list.
        int asked = backend.requests().size();
        shadowOf(searching).receiveResult(quote, Activity.RESULT_OK, new Intent());
        Host.until(() -> backend.requests().size() > asked);
        assertEquals(LIST, backend.requests().get(asked).route);
    }

    @Test
    public void anInquiryShowsItsBaseInfoProductsAndContactsAndCallsTheBuyer() throws Exception {
        // columName maps each row field to its column heading, the list rows use the same keys,
        // and ordercount feeds "共 2 条物料".
        backend.answer(INFO, json("{enqName:'轴承询价',comp:'北方机车',lxr:'王工',phone:'0411-8888',mobile:'13800000000',"
                + "enqTime:'2026-12-01 08:00',endTime:'2026-12-31 17:00',stocktype:'询比价',istax:'是',tax:'13%',type:1,"
                + "supp:'大连钢铁',supplxr:'李经理',suppmobile:'13900000000',fileUrls:[],ordercount:'2',"
                + "columName:{strprodname:'物品',number:'数量'},list:[{strprodname:'轴承',number:'20'}]}"));
        Intent intent = new Intent().putExtra("key", "B1").putExtra("key_ext", 1);
        InquirePriceActivity activity = Robolectric.buildActivity(InquirePriceActivity.class, intent).setup().get();
        shows(activity, "询比价");
        String shown = Host.text(activity);
        // The base tab draws each value before its label.
        assertTrue(shown, shown.contains("北方机车\n王工\n联系人\n0411-8888\n联系电话"));
        assertTrue(shown.contains("2026-12-01") && shown.contains("13%") && shown.contains("立即报价"));
        assertEquals("B1", backend.last(INFO).fields.get("billId"));

        TabLayout tabs = activity.findViewById(R.id.tab);
        // Tab 1 holds the products and tab 2 the contacts.
        tabs.getTabAt(1).select();
        shows(activity, "共 2 条物料");
        shows(activity, "20");
        tabs.getTabAt(2).select();
        shows(activity, "李经理");
        activity.findViewById(R.id.cell_phone2).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The contacts tab dials the supplier's mobile with ACTION_DIAL and a tel: URI, so no call
        // is placed without the user.
        assertEquals("tel:13900000000", dial.getDataString());
        click(activity, "电话");
        // The base tab's phone cell dials the buyer's phone.
        assertEquals("tel:0411-8888", shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, "立即报价");
        Intent quote = started(activity, QuotationActivity.class);
        assertEquals(1, quote.getIntExtra("key_ext", 0));
    }

    /**
     * Queues a quotation reply around the given order lines, opens the form for bill B1 with type
     * 1, and returns once the first line is drawn. The mobile arrives with spaces and payment p1,
     * so the form shows that payment option's name.
     */
    private QuotationActivity quotation(String order) throws Exception {
        backend.answer(QUOTE, json("{type:1,supp:'大连钢铁',supplxr:'李经理',suppmobile:'139 0000 0000',suppphone:'0411-6666',"
                + "suppemail:'li@steel.cn',endtime:'2027-01-31 00:00',paymentdatas:{p1:'电汇'},paytermdatas:{t1:'货到付款'},payment:'p1',"
                + "list:[],orders:[" + order + "]}"));
        Intent intent = new Intent().putExtra("key", "B1").putExtra("key_ext", 1);
        QuotationActivity activity = Robolectric.buildActivity(QuotationActivity.class, intent).setup().get();
        shows(activity, "轴承");
        return activity;
    }

    @Test
    public void aQuotationIsSubmittedWithItsPrices() throws Exception {
        QuotationActivity activity = quotation("{orderid:'O1',strprodname:'轴承',number:'20',needdate:'2026-12-20 00:00'},"
                + "{orderid:'O2',strprodname:'齿轮',number:'4',needdate:'2026-12-20 00:00'}");
        assertTrue(Host.text(activity).contains("电汇"));
        // every line can be priced on the default screen, the second one too
        RecyclerView lines = activity.findViewById(R.id.list);
        // Lines are read through getChildAt, which only finds rows the list has already bound.
        Host.wait(10);
        ((CustomEditText) lines.getChildAt(0).findViewById(R.id.unit_price)).getEditText().setText("12.5");
        ((CustomEditText) lines.getChildAt(1).findViewById(R.id.unit_price)).getEditText().setText("5");
        ((CustomEditText) activity.findViewById(R.id.freight)).getEditText().setText("10");
        // Total = 20 × 12.5 + 4 × 5 + freight 10 = 280, shown with four decimals.
        shows(activity, "合计金额：¥280.0000");
        backend.answer(SAVE, "ok");
        activity.findViewById(R.id.submit).performClick();
        // A saved quotation finishes the screen with RESULT_OK, which is what makes a calling list
        // reload.
        Host.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The whole quotation goes as one JSON string in the "content" field, and each price is
        // kept as the typed text.
        JSONObject sent = JSON.parseObject(backend.last(SAVE).fields.get("content"));
        assertEquals("12.5", sent.getJSONArray("orders").getJSONObject(0).getString("price"));
        assertEquals("5", sent.getJSONArray("orders").getJSONObject(1).getString("price"));
        // The mobile is sent with its spaces removed.
        assertEquals("13900000000", sent.getString("suppmobile"));
        assertEquals("B1", backend.last(SAVE).fields.get("billId"));

        QuotationActivity line = quotation("{orderid:'O1',strprodname:'轴承',number:'20',needdate:'2026-12-20 00:00'}");
        click(line, "轴承");
        Intent request = started(line, QuotationPurchaseActivity.class);
        // Tapping a line opens that order's purchase request, with the orderid as "key".
        assertEquals("O1", request.getStringExtra("key"));
        backend.answer("/SynckeyAction/getStockOrderInfo.do", json("{strprodCode:'W-100',strprodName:'深沟球轴承',cz:'GCr15',number:'20',"
                + "dw:'套',needdate:'2026-12-20 00:00',tech:'GB/T 276',fileUrls:[]}"));
        QuotationPurchaseActivity purchase = Robolectric.buildActivity(QuotationPurchaseActivity.class, request).setup().get();
        shows(purchase, "深沟球轴承");
        assertTrue(Host.text(purchase).contains("GB/T 276"));
        // That screen fetches the order by orderId and shows its name, material and standard.
        assertEquals("O1", backend.last("/SynckeyAction/getStockOrderInfo.do").fields.get("orderId"));
    }

    @Test
    public void aQuotationWithAMissingPriceOrTooLargeAQuantityIsNotSent() throws Exception {
        QuotationActivity activity = quotation("{orderid:'O1',strprodname:'轴承',number:'20',needdate:'2026-12-20 00:00'}");
        activity.findViewById(R.id.submit).performClick();
        // Checks run in order and stop at the first failure, with a missing price reported first.
        assertEquals("轴承 的单价不能为空", ShadowToast.getTextOfLatestToast());
        ((CustomEditText) activity.findViewById(R.id.unit_price)).getEditText().setText("12.5");
        ((CustomEditText) activity.findViewById(R.id.amount)).getEditText().setText("25");
        activity.findViewById(R.id.submit).performClick();
        // A quantity of 25 against 20 needed is refused, and the message shows it parsed as a
        // decimal.
        assertEquals("轴承 的报价数量 25.0 不正确", ShadowToast.getTextOfLatestToast());
        ((CustomEditText) activity.findViewById(R.id.mail)).getEditText().setText("no-mail");
        activity.findViewById(R.id.submit).performClick();
        // The e-mail is checked only after every line passes.
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        // No failed check reaches the save route, so last returns null for it.
        assertNull(backend.last(SAVE));

        // A line without a need date still opens and is validated.
        QuotationActivity undated = quotation("{orderid:'O3',strprodname:'轴承',number:'20'}");
        ((CustomEditText) undated.findViewById(R.id.unit_price)).getEditText().setText(".");
        undated.findViewById(R.id.submit).performClick();
        // A lone "." passes the empty-price check but is refused as not above zero.
        assertEquals("轴承 的单价必须大于0", ShadowToast.getTextOfLatestToast());
    }
}
