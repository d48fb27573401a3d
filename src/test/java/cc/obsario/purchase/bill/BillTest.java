/*
 * Robolectric tests for the bill detail screens. Each test stubs the Backend with a bill record
 * and builds the screen that OSUtil.getActivity maps the bill type to. It then waits until the
 * bill's text appears and checks both the screen and the request fields that were sent. decide
 * drives the pass or refuse button through the feedback screen: a cancel first shows the bill
 * stays open, then an OK shows it closes with RESULT_OK. json, array, table and files build
 * records in the server's shape, and setUp gives every test a fresh backend and the user id each
 * request must carry.
 */
package cc.obsario.purchase.bill;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AuditFeedBackActivity;
import cc.obsario.purchase.activity.FrameWorkMailActivity;
import cc.obsario.purchase.activity.MaterialDetailActivity;
import cc.obsario.purchase.activity.PurchaseRequestActivity;
import cc.obsario.purchase.activity.SelectApprovalFlowActivity;
import cc.obsario.purchase.activity.SupplierAuditActivity;
import cc.obsario.purchase.api.APIConstants;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.util.OSUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bill detail screens reached from the approval lists through the bill-type router: each shows its
 * bill, and a pass or refuse decided on the feedback screen closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
    /**
     * Route answered with the bill for screens opened by id; open checks the request that reaches
     * it.
     */
    static final String INFO = "/SynckeyAction/projectAuditInfo.do";
    /**
     * Route answered for screens opened from the to-do list, which get the whole Bill as an extra.
     */
    static final String TODO = "/SynckeyAction/getTodoListDetail.do";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        // open asserts that every audit-info request carries this user id.
        App.getInstance().setUserId("u7");
    }

    @After
    public void tearDown() throws Exception {
        // Pairs with Host.backend() in setUp, so no backend outlives its test.
        backend.shutdown();
    }

    /** key=value pairs; a value may itself be a JSONObject or JSONArray. */
    static JSONObject json(Object... kv) {
        // JSONObject(true) keeps insertion order, so fields come out in the order the pairs are
        // listed. kv must have an even length, or kv[i + 1] throws ArrayIndexOutOfBoundsException,
        // and every even entry must be a String.
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JSONArray array(Object... items) {
        JSONArray a = new JSONArray();
        for (Object item : items) {
            a.add(item);
        }
        return a;
    }

    /** A table: its column names (key → title) and one row. */
    static JSONObject table(JSONObject bill, String column, String title, String value) {
        // columName maps each column key to its heading, and list holds rows keyed the same way.
        // For example, table(bill, "qty", "数量", "12") adds columName {qty: 数量} and list [{qty:
        // 12}]. The bill is changed in place and returned so it can be nested.
        bill.put("columName", json(column, title));
        bill.put("list", array(json(column, value)));
        return bill;
    }

    static JSONArray files(String name) {
        // One attachment record, with fid f1 and a path built from the name.
        return array(json("fid", "f1", "name", name, "path", "/files/" + name));
    }

    /** Opens the bill as the approval list does: the router's screen with the bill id and type. */
    private Activity open(String billType, String route, Object data, String shown) throws Exception {
        // The answer has to be in place before setup() runs the screen's start-up, which is when
        // the request can go out.
        backend.answer(route, data);
        // key holds the bill id, string_key the bill type and key_ext the flag "1". The same class
        // from OSUtil.getActivity serves as the intent's component and as the activity that is
        // built.
        Intent intent = new Intent(App.getInstance(), OSUtil.getActivity(billType))
                .putExtra("key", "b1").putExtra("string_key", billType).putExtra("key_ext", "1");
        Activity activity = Robolectric.buildActivity(OSUtil.getActivity(billType).asSubclass(Activity.class), intent).setup().get();
        // Waiting for the shown text proves the answer arrived and was bound. The further 50 ms
        // pause lets later binding settle before the test reads the screen or the request.
        Host.until(() -> Host.text(activity).contains(shown));
        Host.wait(50);
        // backend.last returns the latest request on the route. Its form fields must echo the
        // intent's bill id and type and the user id from setUp.
        Backend.Request sent = backend.last(route);
        assertEquals("b1", sent.fields.get("billId"));
        assertEquals(billType, sent.fields.get("billType"));
        assertEquals("u7", sent.fields.get("userId"));
        return activity;
    }

    /** Opens a to-do bill as the reminder list does: the router's screen for the bill's type, with the bill. */
    private Activity openTodo(Bill bill, Object data, String shown) throws Exception {
        backend.answer(TODO, data);
        // Unlike open, the Bill object itself is passed as key, together with param_key true. Each
        // test checks the to-do request itself, because the billType sent there need not equal the
        // Bill's type.
        Intent intent = new Intent(App.getInstance(), OSUtil.getActivity(bill.getType()))
                .putExtra("key", bill).putExtra("param_key", true);
        Activity activity = Robolectric.buildActivity(OSUtil.getActivity(bill.getType()).asSubclass(Activity.class), intent).setup().get();
        Host.until(() -> Host.text(activity).contains(shown));
        Host.wait(50);
        return activity;
    }

    private static Intent started(Activity activity, Class<?> screen) {
        // getNextStartedActivity consumes the started intent, so each call checks the next screen
        // launched. It throws NullPointerException if nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Pass then refuse on the feedback screen: a confirmed decision closes the bill with RESULT_OK. */
    private static void decide(Activity activity, String flag) {
        // Flag "1" uses the pass button, and any other value uses refuse. The feedback screen must
        // get the bill id as key and the flag as key_ext.
        activity.findViewById("1".equals(flag) ? R.id.pass : R.id.refuse).performClick();
        ShadowActivity.IntentForResult feedback = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuditFeedBackActivity.class.getName(), feedback.intent.getComponent().getClassName());
        assertEquals("b1", feedback.intent.getStringExtra("key"));
        assertEquals(flag, feedback.intent.getStringExtra("key_ext"));
        // A cancelled feedback result must leave the bill open. The button is then pressed again
        // to obtain a fresh request for result.
        shadowOf(activity).receiveResult(feedback.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        activity.findViewById("1".equals(flag) ? R.id.pass : R.id.refuse).performClick();
        feedback = shadowOf(activity).getNextStartedActivityForResult();
        // Only RESULT_OK from the feedback screen finishes the bill screen, and it hands RESULT_OK
        // back to the list that opened it.
        shadowOf(activity).receiveResult(feedback.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static void tapRow(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must name a row already on screen.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void frameworkAgreementShowsEachSuppliersPricesAndItsOtherInformation() throws Exception {
        // Two suppliers, each with its own one-row price table. The first price is shown on open;
        // the second shows only after tapping its row.
        JSONObject bill = json("agreementName", "紧固件框架协议", "state", "1", "supplier", json("supplierName", "华东紧固件"),
                "xycode", "XY-01", "remark", "<b>按季度结算</b>", "iftax", "是", "tax", "13", "saveratio", "5",
                "pricetype", "固定价", "suppAsign", "否", "fileUrls", files("协议.pdf"),
                "suppliers", array(table(json("supplierName", "华东紧固件"), "price", "单价", "1.20"),
                        table(json("supplierName", "北方标准件"), "price", "单价", "1.35")));
        Activity activity = open(APIConstants.FRAMEWORK_AGREEMENT, INFO, bill, "紧固件框架协议");
        String text = Host.text(activity);
        assertTrue(text, text.contains("XY-01") && text.contains("1.20") && text.contains("北方标准件"));
        // The footer is the action area, and it is visible for this state "1" bill.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footer).getVisibility());

        tapRow(activity, R.id.list, 1);
        Host.wait(50);
        assertTrue(Host.text(activity).contains("1.35"));

        // attach_info opens the agreement's other information on a separate screen, built here
        // from the started intent. The tax "13" must read as a percentage, and the HTML remark
        // must show as plain text.
        activity.findViewById(R.id.attach_info).performClick();
        Intent other = started(activity, FrameWorkMailActivity.class);
        Activity mail = Robolectric.buildActivity(FrameWorkMailActivity.class, other).setup().get();
        Host.wait(50);
        String info = Host.text(mail);
        assertTrue(info, info.contains("税　率：13%") && info.contains("是否需要供应商签字：否")
                && info.contains("按季度结算") && info.contains("协议.pdf"));

        decide(activity, "1");
    }

    @Test
    public void anApprovedBillHidesTheDecisionAndARefusalClosesTheScreen() throws Exception {
        // State "2" marks a bill already decided, and its footer is GONE so no decision can be
        // made; its reject reason is still shown.
        JSONObject approved = table(json("rejectCode", "FX-9", "state", "2", "userName", "王工", "rejectReason", "报价异常"),
                "qty", "数量", "12");
        Activity done = open(APIConstants.REVERSAL, INFO, approved, "FX-9");
        assertEquals(View.GONE, done.findViewById(R.id.footer).getVisibility());
        assertTrue(Host.text(done).contains("报价异常"));

        // totalAll is a number, not a string, and must appear unformatted as 1500.5.
        JSONObject pending = table(json("approvalName", "合同量变更一", "state", "1", "totalAll", 1500.5,
                "stockType", "询价", "contractUser", "李工"), "qty", "数量", "3");
        Activity change = open(APIConstants.SOURCE_CHANGE, INFO, pending, "合同量变更一");
        assertTrue(Host.text(change).contains("1500.5"));
        decide(change, "0");
    }

    @Test
    public void priceComparisonLeadsToTheMaterialPriceTable() throws Exception {
        // enquireId and stockAffirmId are not shown. The material screen gets enquireId as its key
        // and sends stockAffirmId when it fetches product names.
        JSONObject price = json("stockAfirmName", "轴承比价", "state", "1", "enquireId", "e1", "stockAffirmId", "s1",
                "list", array(json("supplierName", "洛阳轴承", "totalAll", "880")));
        Activity activity = open(APIConstants.PRICE_CONSULTATION, INFO, price, "轴承比价");
        assertTrue(Host.text(activity).contains("洛阳轴承"));

        // Both material routes are answered before the tap, since the detail screen is built with
        // setup() right after. The wait below covers both the price table and the filter becoming
        // visible.
        backend.answer("/SynckeyAction/xbjProdInfo.do", json("columName", json("price", "单价", "qty", "数量"),
                "list", array(json("prodName", "深沟球轴承", "list", array(json("supplierName", "洛阳轴承", "price", "35", "qty", "8"))))));
        backend.answer("/SynckeyAction/getProdNames.do", json("list", array(json("prodName", "深沟球轴承"))));
        activity.findViewById(R.id.material_info).performClick();
        Intent detail = started(activity, MaterialDetailActivity.class);
        assertEquals("e1", detail.getStringExtra("key"));
        Activity material = Robolectric.buildActivity(MaterialDetailActivity.class, detail).setup().get();
        Host.until(() -> Host.text(material).contains("35") && material.findViewById(R.id.filter).getVisibility() == View.VISIBLE);
        assertEquals("s1", backend.last("/SynckeyAction/getProdNames.do").fields.get("stockAffirmId"));
        // A second detail screen on the same intent gets an answer with a single price column and
        // must still show its price.
        backend.answer("/SynckeyAction/xbjProdInfo.do", json("columName", json("price", "单价"),
                "list", array(json("prodName", "深沟球轴承", "list", array(json("supplierName", "洛阳轴承", "price", "36"))))));
        Activity oneRow = Robolectric.buildActivity(MaterialDetailActivity.class, detail).setup().get();
        Host.until(() -> Host.text(oneRow).contains("36"));
        decide(activity, "1");
    }

    @Test
    public void aPriceComparisonToDoShowsItsApprovalsRemarkAndAttachments() throws Exception {
        JSONObject price = json("stockAfirmName", "电缆比价", "state", "1", "remark", "<p>优先国产</p>",
                "fileUrls", files("比价表.xls"), "list", array(),
                "approvedInfoList", array(json("approvedUserName", "赵经理", "content", "同意比价")));
        // An empty supplier list still lets the remark, attachment and approval history show. The
        // to-do request is sent with billType "3665366", not the Bill's type constant.
        Activity activity = openTodo(new Bill("b2", "x", "询价", APIConstants.PRICE_CONSULTATION), price, "电缆比价");
        String text = Host.text(activity);
        assertTrue(text, text.contains("优先国产") && text.contains("比价表.xls") && text.contains("赵经理"));
        assertEquals("3665366", backend.last(TODO).fields.get("billType"));
        assertEquals("b2", backend.last(TODO).fields.get("billId"));
    }

    @Test
    public void bidToBidTransferNamesThePassResultsAndRefusesThroughFeedback() throws Exception {
        // isPass "1" is shown as passed and "2" as not passed. The empty fileUrls array shows the
        // no-attachment text.
        JSONObject info = json("projectId", "XY-3", "projectName", "电机寻源", "state", "1", "fileUrls", array(),
                "suppliers", array(json("supplierName", "湘电", "isPass", "1"), json("supplierName", "佳木斯电机", "isPass", "2")));
        Activity activity = open(APIConstants.TO_BE_MARK_TO_MARK, INFO, info, "电机寻源");
        String text = Host.text(activity);
        assertTrue(text, text.contains("通过") && text.contains("未通过") && text.contains("无附件"));
        decide(activity, "0");
    }

    @Test
    public void anOriginatorReportsABillIntoAnApprovalFlow() throws Exception {
        backend.answer(INFO, json("fileNo", "ZB-7", "fileName", "变更公告一", "state", "1", "reason", "延期", "fileUrls", array()));
        // Opened with only the bill id, no type or key_ext. The screen then labels its buttons
        // with the report and cancel texts.
        Intent intent = new Intent(App.getInstance(), OSUtil.getActivity(APIConstants.TO_BE_TENDER_ALTERATION)).putExtra("key", "b1");
        Activity activity = Robolectric.buildActivity(OSUtil.getActivity(APIConstants.TO_BE_TENDER_ALTERATION).asSubclass(Activity.class), intent).setup().get();
        Host.until(() -> Host.text(activity).contains("变更公告一"));
        String text = Host.text(activity);
        assertTrue(text, text.contains("上报") && text.contains("取消") && text.contains("延期"));

        // Here the pass button reports the bill: it opens the approval-flow picker for a result
        // and passes the bill id.
        activity.findViewById(R.id.pass).performClick();
        ShadowActivity.IntentForResult flow = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectApprovalFlowActivity.class.getName(), flow.intent.getComponent().getClassName());
        assertEquals("b1", flow.intent.getStringExtra("key"));
        // The answer changes to state "2" before the OK result, so the reload after the result
        // sees the reported bill.
        backend.answer(INFO, json("fileNo", "ZB-7", "fileName", "变更公告一", "state", "2", "fileUrls", array()));
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_OK, new Intent());
        // the reloaded bill (now reported) hides the actions
        Host.until(() -> backend.requests().size() == 2 && activity.findViewById(R.id.footer).getVisibility() == View.GONE);
        // Unlike decide, an OK from the flow picker reloads the screen instead of closing it. The
        // OK result code is still delivered when the user leaves with back.
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.footer).getVisibility());
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void purchaseApplicationAndItsRequestTable() throws Exception {
        JSONObject apply = table(json("stockorderName", "二季度劳保申请", "orderCode", "SQ-12", "xmname", "劳保", "state", "1"),
                "qty", "数量", "40");
        Activity activity = open(APIConstants.PURCHASE_APPLY, INFO, apply, "二季度劳保申请");
        assertTrue(Host.text(activity).contains("SQ-12"));
        decide(activity, "1");

        JSONObject labels = new JSONObject(true);
        // Every key from the table_purchase_key resource gets the label L- plus the key, so the
        // qty heading can be checked as L-qty.
        for (String key : App.getInstance().getResources().getStringArray(R.array.table_purchase_key)) {
            labels.put(key, "L-" + key);
        }
        backend.answer("/SynckeyAction/stockOrderListInfo.do", json("columNames", array(labels),
                "list", array(json("strProdName", "手套", "qty", "200", "ggxh", "L"))));
        // string_key is the purchase-request type and projectId the project. The screen must send
        // projectId, not key, as billId.
        Intent intent = new Intent(App.getInstance(), PurchaseRequestActivity.class)
                .putExtra("key", "b1").putExtra("string_key", "7744066844").putExtra("projectId", "p9");
        Activity request = Robolectric.buildActivity(PurchaseRequestActivity.class, intent).setup().get();
        Host.until(() -> Host.text(request).contains("手套"));
        Host.wait(50);
        String text = Host.text(request);
        assertTrue(text, text.contains("L-qty") && text.contains("200"));
        assertEquals("p9", backend.last("/SynckeyAction/stockOrderListInfo.do").fields.get("billId"));
    }

    @Test
    public void voidedBidsLinkToTheirRelatedBill() throws Exception {
        // billType and projectId name the related bill. related_documents opens the screen for
        // that type, with projectId as key and key_ext "1".
        JSONObject scrap = json("name", "废标一", "subUser", "周工", "subDate", "2018-03-05 10:00:00", "reason", "有效投标不足",
                "state", "1", "billType", APIConstants.BIDDING_DOCUMENTS, "projectId", "p3");
        Activity activity = open(APIConstants.INVALID_BIDS, INFO, scrap, "废标一");
        // subDate must be shown as its date part followed directly by a line break, so the time of
        // day is cut.
        assertTrue(Host.text(activity).contains("2018-03-05\n"));
        activity.findViewById(R.id.related_documents).performClick();
        Intent related = started(activity, OSUtil.getActivity(APIConstants.BIDDING_DOCUMENTS));
        assertEquals("p3", related.getStringExtra("key"));
        assertEquals("1", related.getStringExtra("key_ext"));

        // For a voided package, the related bill is opened by bidfileId instead of projectId, and
        // the stamp view stays GONE.
        JSONObject pack = table(json("bidfilename", "阀门招标", "supplierName", "第二标包", "state", "1",
                "billType", APIConstants.BIDDING_DOCUMENTS, "bidfileId", "bf1"), "qty", "数量", "6");
        Activity packActivity = open(APIConstants.INVALID_PACKAGE, INFO, pack, "阀门招标");
        assertTrue(Host.text(packActivity).contains("第二标包"));
        assertEquals(View.GONE, packActivity.findViewById(R.id.stamp).getVisibility());
        packActivity.findViewById(R.id.related_documents).performClick();
        assertEquals("bf1", started(packActivity, OSUtil.getActivity(APIConstants.BIDDING_DOCUMENTS)).getStringExtra("key"));
    }

    @Test
    public void tenderFileSwitchesPackagesAndShowsItsRequirements() throws Exception {
        // taxcode "13" shows as 13%. Each package in list has its own one-row table, and the
        // tapped header_list row chooses which table is shown.
        JSONObject tender = json("bidFileName", "泵阀招标文件", "state", "1", "taxcode", "13", "bsType", "c,t",
                "list", array(table(json("packName", "标包一"), "qty", "数量", "11"),
                        table(json("packName", "标包二"), "qty", "数量", "22")));
        Activity activity = open(APIConstants.BIDDING_DOCUMENTS, INFO, tender, "泵阀招标文件");
        String text = Host.text(activity);
        assertTrue(text, text.contains("13%") && text.contains("11") && text.contains("标包二"));
        tapRow(activity, R.id.header_list, 1);
        Host.wait(50);
        assertTrue(Host.text(activity).contains("22"));
        decide(activity, "1");
    }

    @Test
    public void supplierAdmissionAndEnrolments() throws Exception {
        // The single row holds 合计 under the name column. open waits for the remark, since this
        // bill has no title field.
        JSONObject audit = table(json("state", "1", "remark", "<p>资质齐全</p>", "fileUrls", files("营业执照.jpg")),
                "name", "供应商", "合计");
        Activity activity = open(APIConstants.SUPPLIER_AUDIT, INFO, audit, "资质齐全");
        String text = Host.text(activity);
        assertTrue(text, text.contains("资质审查及附件") && text.contains("营业执照.jpg") && text.contains("合计"));
        decide(activity, "0");

        // The enrolment to-do is routed by its TO_BE_SUPPLIER_AUDIT type. Its answer is a bare
        // array of enrolment rows, not an object, and the request is sent with billType "165566".
        Bill bill = new Bill("b5", APIConstants.SOURCE_FINDING_SCHEME, "招标", APIConstants.TO_BE_SUPPLIER_AUDIT);
        Activity enrolled = openTodo(bill, array(json("name", "江南阀门", "enrollDate", "2018-04-01", "status", "已报名")), "江南阀门");
        assertTrue(Host.text(enrolled).contains("已报名"));
        assertEquals("165566", backend.last(TODO).fields.get("billType"));
        assertEquals("b5", backend.last(TODO).fields.get("billId"));

        // An empty array must yield the empty-state text. The screen is built directly from
        // SupplierAuditActivity with the same Bill.
        backend.answer(TODO, array());
        Activity none = Robolectric.buildActivity(SupplierAuditActivity.class, new Intent(App.getInstance(), SupplierAuditActivity.class)
                .putExtra("key", bill).putExtra("param_key", true)).setup().get();
        Host.until(() -> Host.text(none).contains("暂无"));
    }

    @Test
    public void protocolPurchaseShowsItsSuppliersAndItsRemark() throws Exception {
        // subdate is cut to its date and a line break, as with subDate on the voided bid.
        JSONObject bill = json("name", "办公用品协议采购", "state", "1", "subdate", "2018-05-06 09:30:00",
                "remark", "按协议价", "fileUrls", files("清单.xls"),
                "suppliers", array(table(json("supplierName", "晨光"), "price", "单价", "2.5")));
        Activity activity = open(APIConstants.AGREED_PURCHASE_RESULTS, INFO, bill, "办公用品协议采购");
        String text = Host.text(activity);
        assertTrue(text, text.contains("2018-05-06\n") && text.contains("晨光") && text.contains("2.5"));
        // attach_info passes the remark text as string_key to whatever screen it starts.
        activity.findViewById(R.id.attach_info).performClick();
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals("按协议价", other.getStringExtra("string_key"));
        decide(activity, "0");
    }

    @Test
    public void contractCancellationListsItsPartsAndIsRefusedThroughFeedback() throws Exception {
        // The validity end must show as its date part before a line break, and parts are listed by
        // strprodname.
        JSONObject info = json("contractNo", "HT-2018-01", "reason", "供方停产", "state", "1",
                "signedDate", "2018-01-02 00:00:00", "valiStart", "2018-01-03 00:00:00", "valiEnd", "2018-12-31 00:00:00",
                "amountSum", "12000", "payClause", "月结", "parts", array(json("strprodname", "齿轮箱", "qty", "4")));
        Activity activity = open(APIConstants.TO_BE_VIEW_THE_CONTRACT, INFO, info, "HT-2018-01");
        String text = Host.text(activity);
        assertTrue(text, text.contains("供方停产") && text.contains("2018-12-31\n") && text.contains("齿轮箱"));
        // other_audit starts a screen for a result. It passes the payment clause as the first
        // entry of the key string list, with key_ext false.
        activity.findViewById(R.id.other_audit).performClick();
        ShadowActivity.IntentForResult other = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("月结", other.intent.getStringArrayListExtra("key").get(0));
        assertFalse(other.intent.getBooleanExtra("key_ext", true));
        decide(activity, "0");
    }
    @Test
    public void parityToEnquiryShowsItsReasonSuppliersAndPurchaseRequest() throws Exception {
        // fileUrls is empty and fileUrls2 holds one file, so one attachment section shows the
        // no-attachment text and the other shows the file. With no reason field, the screen shows
        // the not-filled-in text.
        JSONObject info = json("enquirebillNo", "XJ-8", "enquirebillName", "钢板询价书", "state", "1", "projectId", "p8",
                "transType", "比价转询价", "fileUrls", array(), "fileUrls2", files("说明.doc"),
                "suppliers", array(json("supplierName", "宝钢", "supplierCode", "S1")));
        Activity activity = open(APIConstants.TO_BE_PARITY_TURN_ENQUIRY, INFO, info, "钢板询价书");
        String text = Host.text(activity);
        assertTrue(text, text.contains("比价转询价详情") && text.contains("未填写原因") && text.contains("宝钢")
                && text.contains("说明.doc") && text.contains("无附件"));
        // purchase_request opens PurchaseRequestActivity with projectId, the same screen checked
        // in purchaseApplicationAndItsRequestTable.
        activity.findViewById(R.id.purchase_request).performClick();
        Intent request = started(activity, PurchaseRequestActivity.class);
        assertEquals("p8", request.getStringExtra("projectId"));
        decide(activity, "1");
    }
}
