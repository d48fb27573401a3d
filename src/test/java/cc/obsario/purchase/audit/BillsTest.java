package cc.obsario.purchase.audit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AuditFeedBackActivity;
import cc.obsario.purchase.activity.AuditProcessActivity;
import cc.obsario.purchase.activity.ContractDetailActivity;
import cc.obsario.purchase.activity.MarkToMarkActivity;
import cc.obsario.purchase.activity.OtherAuditActivity;
import cc.obsario.purchase.activity.SelectApprovalFlowActivity;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.util.OSUtil;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 单据详情 (一): 从审批列表按单据类型打开, 看单据, 同意驳回, 关联单据, 合同; 待办里的只读单据
 */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    /**
     * Answered for screens opened from the approval list; the bill's type and id arrive as
     * "billType" and "billId".
     */
    static final String DETAIL = "/SynckeyAction/projectAuditInfo.do";
    /**
     * Answered for screens opened from a reminder; which Bill values reach the request depends on
     * the type.
     */
    static final String TODO_DETAIL = "/SynckeyAction/getTodoListDetail.do";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        App.getInstance().setUserId("u7");
        App.getInstance().setCookies("tk");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** 审批列表点一行时的打开方式 */
    static <T extends Activity> T open(String billType, String billId) {
        // The same looked-up class is used for the intent and for building the activity, so the
        // two always agree.
        Intent intent = new Intent(App.getInstance(), OSUtil.getActivity(billType));
        intent.putExtra("key", billId);
        intent.putExtra("string_key", billType);
        // Opened from the list, "key_ext" is "1"; the refusal screen started later receives "0"
        // instead.
        intent.putExtra("key_ext", "1");
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) OSUtil.getActivity(billType);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** 待办提醒 (非审批角色) 点一行时的打开方式 */
    static <T extends Activity> T remind(String type) {
        Intent intent = new Intent(App.getInstance(), OSUtil.getActivity(type));
        // Bill id "b9" is sent as billId and the type as "type". The second argument reaches
        // billType for "009", but "002" sends a different billType.
        intent.putExtra("key", new Bill("b9", "7741072278", "招标采购", type));
        intent.putExtra("param_key", true);
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) OSUtil.getActivity(type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A bare JSON member rather than an object, so it is spliced inside an enclosing object's
     * braces; it maps the row keys name and price to their column titles.
     */
    static final String TABLE = "\"columName\":{\"name\":\"物料\",\"price\":\"单价\"}";

    /**
     * Builds a one-row array, for example rows("钢板", "4800") gives [{"name":"钢板","price":"4800"}],
     * to sit beside TABLE.
     */
    static String rows(String name, String price) {
        return "[{\"name\":\"" + name + "\",\"price\":\"" + price + "\"}]";
    }

    @Test
    public void anAddSupplierBillShowsItsSuppliersAndIsPassedThroughTheOpinion() throws Exception {
        backend.answer(DETAIL, JSON.parse("{\"state\":\"1\",\"fileName\":\"钢材采购招标\",\"fileNo\":\"ZB-01\",\"projectName\":\"车体项目\","
                + "\"reason\":\"原供应商不足\",\"list\":[{\"supplierName\":\"华东钢铁\",\"supplierContact\":\"刘工\",\"supplierContactPhone\":\"13900000000\"}],"
                + TABLE + ",\"orders\":" + rows("钢板", "4800") + "}"));
        Activity activity = open("7741113689", "b1");
        // The supplier name comes from the response's list, so its appearance shows that the
        // detail answer has been bound to the screen.
        Host.until(() -> Host.text(activity).contains("华东钢铁"));
        String shown = Host.text(activity);
        // The full screen text is the failure message, so a failed check shows what was actually
        // rendered.
        assertTrue(shown, shown.contains("钢材采购招标") && shown.contains("原供应商不足") && shown.contains("13900000000") && shown.contains("钢板") && shown.contains("4800"));
        assertEquals("7741113689", backend.last(DETAIL).fields.get("billType"));
        assertEquals("b1", backend.last(DETAIL).fields.get("billId"));

        // The audit-history screen receives the bill type under "string_key".
        activity.findViewById(R.id.audit_process).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuditProcessActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("7741113689", history.getStringExtra("string_key"));

        // Refusing starts AuditFeedBackActivity for a result, carrying the bill id and a "key_ext"
        // of "0".
        activity.findViewById(R.id.refuse).performClick();
        ShadowActivity.IntentForResult refuse = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuditFeedBackActivity.class.getName(), refuse.intent.getComponent().getClassName());
        assertEquals("0", refuse.intent.getStringExtra("key_ext"));
        assertEquals("b1", refuse.intent.getStringExtra("key"));
        // Feeding RESULT_OK back makes the detail screen finish and pass RESULT_OK on to whoever
        // opened it.
        shadowOf(activity).receiveResult(refuse.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anAskPriceBillListsAddedAndSelectedSuppliers() throws Exception {
        backend.answer(DETAIL, JSON.parse("{\"state\":\"2\",\"enquireName\":\"轴承询价\",\"endDate\":\"2018-06-30 17:00:00\",\"createDate\":\"2018-06-01 09:00:00\","
                + "\"sendDate\":\"2018-06-02 09:00:00\",\"addSuppliers\":[{\"supplierName\":\"新锐轴承\"}],\"oldSuppliers\":[],"
                + TABLE + ",\"list\":" + rows("轴承", "120") + "}"));
        Activity activity = open("7741113673", "b2");
        Host.until(() -> Host.text(activity).contains("新锐轴承"));
        String shown = Host.text(activity);
        // The empty oldSuppliers array renders its label followed by the none text on the next
        // line. With state "2", no agree text appears.
        assertTrue(shown, shown.contains("轴承询价") && shown.contains("2018-06-30") && shown.contains("新增供应商") && shown.contains("已选供应商\n无"));
        assertFalse(shown.contains("同意"));
    }

    @Test
    public void aPackageToBidBillSwitchesPackagesAndOpensItsRelatedBill() throws Exception {
        // Two packs are sent; only the first pack's rows are shown until another pack is chosen.
        backend.answer(DETAIL, JSON.parse("{\"state\":\"1\",\"billType\":\"7741113689\",\"bidfileId\":\"f3\",\"obidfileno\":\"ZB-OLD\",\"nbidfileno\":\"ZB-NEW\","
                + "\"stocktype\":\"询比价\",\"bidpacks\":[{\"packName\":\"一标包\"," + TABLE + ",\"list\":" + rows("钢板", "10") + "},"
                + "{\"packName\":\"二标包\"," + TABLE + ",\"list\":" + rows("铝板", "20") + "}]}"));
        Activity activity = open("7741781101", "b3");
        Host.until(() -> Host.text(activity).contains("钢板"));
        assertTrue(Host.text(activity).contains("ZB-NEW") && Host.text(activity).contains("询比价"));
        RecyclerView packs = activity.findViewById(R.id.list);
        // Clicking the second pack in the list swaps the table to that pack's rows, so 铝板 appears
        // and 钢板 goes.
        packs.getLayoutManager().findViewByPosition(1).performClick();
        Host.until(() -> Host.text(activity).contains("铝板"));
        assertFalse(Host.text(activity).contains("钢板"));

        // The related bill opens on the screen chosen by the response's billType, with bidfileId
        // as its key.
        activity.findViewById(R.id.related_documents).performClick();
        Intent related = shadowOf(activity).getNextStartedActivity();
        assertEquals(OSUtil.getActivity("7741113689").getName(), related.getComponent().getClassName());
        assertEquals("f3", related.getStringExtra("key"));
    }

    @Test
    public void aBidPurchaseBillOpensItsContract() throws Exception {
        backend.answer(DETAIL, JSON.parse("{\"state\":\"1\",\"name\":\"转向架跟标采购\",\"amount\":\"98000\",\"subuser\":\"陈工\",\"subdate\":\"2018-07-01 10:00:00\","
                + "\"contractNo\":\"HT-2018-07\",\"stocktype\":\"跟标采购\",\"suppliers\":[{\"supplierName\":\"北方机电\"," + TABLE + ",\"list\":" + rows("电机", "3000") + "}],"
                + "\"contractInfo\":{\"contractNo\":\"HT-2018-07\",\"contractName\":\"电机采购合同\",\"supplier\":\"北方机电\",\"amount\":\"98000\","
                + "\"signdate\":\"2018-07-02 00:00:00\",\"djcg\":\"2\"," + TABLE + ",\"orders\":" + rows("电机", "3000") + "}}"));
        Activity activity = open("7741072631", "b4");
        Host.until(() -> Host.text(activity).contains("电机"));
        assertTrue(Host.text(activity).contains("HT-2018-07") && Host.text(activity).contains("北方机电"));

        activity.findViewById(R.id.contract).performClick();
        Intent contract = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), contract.getComponent().getClassName());
        // The contract screen built from this intent stays open and shows the contractInfo values.
        // Its sign date is cut to the day and labelled 合同签订日期.
        ContractDetailActivity detail = Robolectric.buildActivity(ContractDetailActivity.class, contract).setup().get();
        assertFalse(detail.isFinishing());
        String shown = Host.text(detail);
        assertTrue(shown, shown.contains("合同名称： 电机采购合同") && shown.contains("合同签订日期： 2018-07-02") && shown.contains("3000"));
    }

    @Test
    public void aRollbackOpensItsRelatedBillAndRemarks() throws Exception {
        backend.answer(DETAIL, JSON.parse("{\"state\":\"2\",\"name\":\"补充供应商单回退\",\"subuser\":\"周工\",\"backNode\":\"部门审核\","
                + "\"reason\":\"资料不全\",\"entity\":\"e5\",\"entityType\":\"7741113689\",\"remark\":\"<b>见附件</b>\",\"fileUrls\":[]}"));
        // Opened with bill type "1". With state "2", no refuse text is shown.
        Activity activity = open("1", "b5");
        Host.until(() -> Host.text(activity).contains("资料不全"));
        assertTrue(Host.text(activity).contains("部门审核"));
        assertFalse(Host.text(activity).contains("驳回"));

        // entityType picks the related screen and entity becomes its key.
        activity.findViewById(R.id.related_documents).performClick();
        Intent related = shadowOf(activity).getNextStartedActivity();
        assertEquals(OSUtil.getActivity("7741113689").getName(), related.getComponent().getClassName());
        assertEquals("e5", related.getStringExtra("key"));

        // The remark and attachments open on OtherAuditActivity, titled 备注及附件.
        activity.findViewById(R.id.attach_info).performClick();
        Intent remark = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherAuditActivity.class.getName(), remark.getComponent().getClassName());
        OtherAuditActivity other = Robolectric.buildActivity(OtherAuditActivity.class, remark).setup().get();
        assertTrue(Host.text(other).contains("见附件") && Host.text(other).contains("备注及附件"));
    }

    @Test
    public void remindedBillsAreReadOnlyWithTheirOpinions() throws Exception {
        // Shared by two answers below under different keys, approvedList and approvedInfoList, and
        // shown with the approver's name.
        String opinions = "[{\"approvedTime\":\"2018-05-02 09:30:00\",\"approvedUserName\":\"王经理\",\"result\":\"同意\",\"content\":\"可以\"}]";
        backend.answer(TODO_DETAIL, JSON.parse("{\"isPass\":\"1\",\"remark\":\"资质齐全\",\"fileUrls\":[]," + TABLE + ",\"list\":" + rows("营业执照", "有效")
                + ",\"approvedList\":" + opinions + "}"));
        Activity audit = remind("006");
        Host.until(() -> Host.text(audit).contains("营业执照"));
        assertTrue(Host.text(audit).contains("审批人员: 王经理") && Host.text(audit).contains("资质齐全"));
        Backend.Request sent = backend.last(TODO_DETAIL);
        assertEquals("b9", sent.fields.get("billId"));
        assertEquals("006", sent.fields.get("type"));

        // The route is answered anew before each reminded screen, so each screen loads its own
        // body.
        backend.answer(TODO_DETAIL, JSON.parse("{\"bidFileName\":\"定标文件\",\"bidFileCode\":\"DB-9\",\"remark\":\"按最低价\",\"fileUrls\":[],"
                + "\"bidPackInfos\":[{\"packName\":\"一标包\"," + TABLE + ",\"suppZbmxs\":" + rows("车轮", "880") + "}],\"approvedInfoList\":" + opinions + "}"));
        Activity award = remind("009");
        Host.until(() -> Host.text(award).contains("车轮"));
        assertTrue(Host.text(award).contains("按最低价") && Host.text(award).contains("DB-9"));
        assertEquals("7741072278", backend.last(TODO_DETAIL).fields.get("billType"));

        // Each pbList row is a label-and-value pair, and maxSize gives the row width of 2.
        backend.answer(TODO_DETAIL, JSON.parse("{\"bidNo\":\"PB-3\",\"bidfileName\":\"评标文件\",\"datas\":[{\"packName\":\"一标包\",\"maxSize\":2,"
                + "\"pbList\":[[\"供应商\",\"甲公司\"],[\"得分\",\"92\"]]}]}"));
        Activity comment = remind("008");
        Host.until(() -> Host.text(comment).contains("甲公司"));
        assertTrue(Host.text(comment).contains("得分") && Host.text(comment).contains("92") && Host.text(comment).contains("PB-3"));

        backend.answer(TODO_DETAIL, JSON.parse("{\"state\":\"2\",\"projectName\":\"型材寻源方案\",\"createTime\":\"2018-04-01 08:00:00\",\"endTime\":\"2018-04-30 18:00:00\"}"));
        Activity scheme = remind("002");
        Host.until(() -> Host.text(scheme).contains("型材寻源方案"));
        // Reminder type "002" sends billType "165566" rather than the Bill's second argument.
        assertEquals("165566", backend.last(TODO_DETAIL).fields.get("billType"));
        assertEquals("002", backend.last(TODO_DETAIL).fields.get("type"));
    }

    @Test
    public void aScoringBillFromAReminderLoadsAndIsReportedWithItsId() throws Exception {
        backend.answer(DETAIL, JSON.parse("{\"state\":\"1\",\"projectId\":\"XY-7\",\"projectName\":\"车轮打分\",\"type\":\"按标转标\",\"fileUrls\":[],"
                + "\"suppliers\":[{\"supplierName\":\"甲公司\",\"isPass\":\"1\"}]}"));
        // Built by hand with an empty second Bill argument; this screen still loads from DETAIL,
        // sending the Bill id.
        Intent intent = new Intent(App.getInstance(), OSUtil.getActivity("7863637181"));
        intent.putExtra("key", new Bill("b9", "", "招标采购", "7863637181"));
        intent.putExtra("param_key", true);
        MarkToMarkActivity activity = Robolectric.buildActivity(MarkToMarkActivity.class, intent).setup().get();
        Host.until(() -> Host.text(activity).contains("车轮打分"));
        assertEquals("b9", backend.last(DETAIL).fields.get("billId"));

        // Passing starts SelectApprovalFlowActivity for a result, keyed by the reminder's bill id
        // "b9".
        activity.findViewById(R.id.pass).performClick();
        ShadowActivity.IntentForResult report = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectApprovalFlowActivity.class.getName(), report.intent.getComponent().getClassName());
        assertEquals("b9", report.intent.getStringExtra("key"));
    }

    @Test
    public void aSourceChangeShowsItsContractAmountAsGiven() throws Exception {
        backend.answer(DETAIL, JSON.parse("{\"state\":\"2\",\"approvalName\":\"钢材变更\",\"totalAll\":12345.60,\"stockType\":\"招标采购\","
                + TABLE + ",\"list\":" + rows("钢板", "4800") + "}"));
        Activity activity = open("7755322550", "b5");
        Host.until(() -> Host.text(activity).contains("钢材变更"));
        // totalAll is sent as the number 12345.60 and shown on its own line as 12345.6, without
        // the trailing zero.
        assertTrue(Host.text(activity), Host.text(activity).contains("\n12345.6\n"));
    }

    @Test
    public void aFailedDetailShowsTheServerMessage() throws Exception {
        // A failure code of 0 with a message shows that message as a toast and leaves the screen
        // without approval actions.
        backend.fail(DETAIL, 0, "单据不存在");
        Activity activity = open("7741113689", "b0");
        Host.until(() -> "单据不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Host.text(activity).contains("同意"));
    }
}
