/*
 * Tests the approval history and the sending of a bill into the approval flow. The history screen
 * lists each step from approvedInfoList and dials an approver's phone. The flow screen loads the
 * levels, loads the nodes for the first level, and asks SelectOfficerActivity for one approver per
 * node through results. It posts presentProject only when every node has an approver and names the
 * first unfilled node otherwise. Two detail screens share the SCHEME answer: one reports a
 * seek-source scheme into the flow, and the other shows a project audit with its sub-screens and
 * the opinion screen.
 */
package cc.obsario.purchase.audit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AuditFeedBackActivity;
import cc.obsario.purchase.activity.AuditProcessActivity;
import cc.obsario.purchase.activity.AuditingDetailActivity;
import cc.obsario.purchase.activity.CommonAuditActivity;
import cc.obsario.purchase.activity.OtherAuditActivity;
import cc.obsario.purchase.activity.PurchaseRequestActivity;
import cc.obsario.purchase.activity.SelectApprovalFlowActivity;
import cc.obsario.purchase.activity.SelectOfficerActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 审批历史和送审: 审批流程时间轴, 选择审批级别和各节点审批人后上报
 */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {
    /**
     * Fresh from Host in setUp and shut down in tearDown, so each test registers its own answers.
     */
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

    @Test
    public void theHistoryListsEachStepAndDialsItsApprover() throws Exception {
        backend.answer("/SynckeyAction/approvedInfoList.do", JSON.parse("{\"approvedInfoList\":["
                + "{\"approvedTime\":\"2018-05-02 09:30:00\",\"approvedUserName\":\"王经理\",\"content\":\"同意采购\",\"phone\":\"13800000001\"},"
                + "{\"approvedTime\":\"2018-05-03 14:00:00\",\"approvedUserName\":\"李总\",\"content\":\"请补充报价\"}]}"));
        Intent intent = new Intent(App.getInstance(), AuditProcessActivity.class);
        intent.putExtra("key", "b1");
        // string_key is forwarded to the server as billType, which the test checks after the list
        // loads.
        intent.putExtra("string_key", "1033711");
        AuditProcessActivity activity = Robolectric.buildActivity(AuditProcessActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // Waits on the adapter count rather than on text, so both steps are bound before their
        // content is read.
        Host.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("1033711", backend.last("/SynckeyAction/approvedInfoList.do").fields.get("billType"));
        String shown = Host.text(activity);
        // Each step's timestamp is split and shown as the time, a newline and then the date, which
        // is the exact form the contains check expects.
        assertTrue(shown, shown.contains("王经理") && shown.contains("请补充报价") && shown.contains("09:30:00\n2018-05-02"));

        // Only the first step has a phone; its call button starts ACTION_DIAL with a tel: URI
        // built from that number, so nothing is dialled without the user.
        list.getChildAt(0).findViewById(R.id.call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    /**
     * Two levels; the screen loads the nodes of the first, L1, on its own.
     */
    private static String levels() {
        return "{\"datas\":[{\"itemId\":\"L1\",\"text\":\"部门级\"},{\"itemId\":\"L2\",\"text\":\"公司级\"}]}";
    }

    /**
     * Node n1 offers two candidates (p1, p2) and node n2 offers one (p3); the loop below picks p2
     * and p3.
     */
    private static String nodes() {
        return "{\"datas\":[{\"nodeid\":\"n1\",\"nodename\":\"部门审核\",\"users\":[{\"itemId\":\"p1\",\"text\":\"张三\"},{\"itemId\":\"p2\",\"text\":\"李四\"}]},"
                + "{\"nodeid\":\"n2\",\"nodename\":\"领导审批\",\"users\":[{\"itemId\":\"p3\",\"text\":\"赵总\"}]}]}";
    }

    @Test
    public void aBillIsSentIntoTheFlowWithAnApproverForEachNode() throws Exception {
        backend.answer("/SynckeyAction/getWorkFlowList.do", JSON.parse(levels()));
        backend.answer("/SynckeyAction/getApproveUserList.do", JSON.parse(nodes()));
        // Answered up front, so any early submit would be recorded; the null checks that follow
        // prove none was sent.
        backend.answer("/SynckeyAction/presentProject.do", "ok");
        Intent intent = new Intent(App.getInstance(), SelectApprovalFlowActivity.class);
        intent.putExtra("key", "p100");
        SelectApprovalFlowActivity activity = Robolectric.buildActivity(SelectApprovalFlowActivity.class, intent).setup().get();
        RecyclerView users = activity.findViewById(R.id.list_user);
        Host.until(() -> users.getAdapter().getItemCount() == 2);
        // The node request carries the chosen level as item and the bill key as id.
        Backend.Request nodeRequest = backend.last("/SynckeyAction/getApproveUserList.do");
        assertEquals("L1", nodeRequest.fields.get("item"));
        assertEquals("p100", nodeRequest.fields.get("id"));
        assertTrue(Host.text(activity).contains("公司级"));

        // 未选审批人: 提示第一个节点, 不上报
        activity.findViewById(R.id.pass).performClick();
        assertEquals("请选择审批人", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("/SynckeyAction/presentProject.do"));

        // For each node the test clicks its row, captures the for-result start, builds the picker
        // from that intent, picks a person (index 1 for the first node, 0 for the second) and
        // hands the picker's own result code and intent back.
        for (int node = 0; node < 2; node++) {
            users.getLayoutManager().findViewByPosition(node).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(SelectOfficerActivity.class.getName(), pick.intent.getComponent().getClassName());
            SelectOfficerActivity officer = Robolectric.buildActivity(SelectOfficerActivity.class, pick.intent).setup().get();
            assertTrue(Host.text(officer).contains(node == 0 ? "李四" : "赵总"));
            RecyclerView people = officer.findViewById(R.id.list);
            people.getLayoutManager().findViewByPosition(node == 0 ? 1 : 0).performClick();
            assertTrue(officer.isFinishing());
            shadowOf(activity).receiveResult(pick.intent, shadowOf(officer).getResultCode(), shadowOf(officer).getResultIntent());
            // With only the first node filled, a submit names the next unfilled node in the toast
            // and still posts nothing.
            if (node == 0) {
                activity.findViewById(R.id.pass).performClick();
                assertEquals("请选择领导审批的审批人", ShadowToast.getTextOfLatestToast());
                assertNull(backend.last("/SynckeyAction/presentProject.do"));
            }
        }
        Host.until(() -> Host.text(activity).contains("赵总"));
        activity.findViewById(R.id.pass).performClick();
        Host.until(activity::isFinishing);
        Backend.Request sent = backend.last("/SynckeyAction/presentProject.do");
        assertEquals("p100", sent.fields.get("id"));
        // The approvers travel as one quoted string of node:user pairs in node order, so n1 with
        // p2 and n2 with p3 give "[{n1:p2},{n2:p3}]" wrapped in quotes.
        assertEquals("\"[{n1:p2},{n2:p3}]\"", sent.fields.get("users"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * State "1" is the unhandled state that shows the report or pass footer; the 17 tax is shown
     * with a percent sign, and the report test swaps the state to "2" for the reload.
     */
    static final String SCHEME = "{\"state\":\"1\",\"projectCode\":\"XY-01\",\"projectName\":\"车体型材寻源\",\"createTime\":\"2018-04-01 08:00:00\","
            + "\"endTime\":\"2018-04-30 18:00:00\",\"manager\":\"吴经理\",\"isTax\":\"是\",\"priceType\":\"固定价\",\"tax\":\"17\",\"stockType\":\"竞争性谈判\","
            + "\"attrType\":\"物资\",\"contractType\":\"框架合同\",\"projPassNo\":\"LX-9\",\"estimateAmount\":\"50万\",\"remark\":\"请审阅\",\"fileUrls\":[],"
            + "\"suppliers\":[{\"supplierName\":\"华东型材\",\"supplierCode\":\"S1\"}]}";

    @Test
    public void aSeekSourceSchemeIsReportedIntoTheFlow() throws Exception {
        backend.answer("/SynckeyAction/reportProjectDeatil.do", JSON.parse(SCHEME));
        Intent intent = new Intent(App.getInstance(), AuditingDetailActivity.class);
        intent.putExtra("key", "s1");
        AuditingDetailActivity activity = Robolectric.buildActivity(AuditingDetailActivity.class, intent).setup().get();
        Host.until(() -> Host.text(activity).contains("车体型材寻源"));
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("寻源方案") && shown.contains("上报") && shown.contains("17%") && shown.contains("2018-04-30"));
        assertEquals("s1", backend.last("/SynckeyAction/reportProjectDeatil.do").fields.get("billId"));

        // On this scheme screen, pass starts the flow screen for a result and forwards the scheme
        // id as key.
        activity.findViewById(R.id.pass).performClick();
        ShadowActivity.IntentForResult report = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectApprovalFlowActivity.class.getName(), report.intent.getComponent().getClassName());
        assertEquals("s1", report.intent.getStringExtra("key"));
        // Registered before the result is delivered, because a RESULT_OK from the flow makes the
        // screen reload and the state-2 answer hides the footer.
        backend.answer("/SynckeyAction/reportProjectDeatil.do", JSON.parse(SCHEME.replace("\"state\":\"1\"", "\"state\":\"2\"")));
        shadowOf(activity).receiveResult(report.intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.GONE, activity.findViewById(R.id.footer).getVisibility());
        // The screen stays open after a report; only back finishes it, with RESULT_OK so that its
        // caller can refresh.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aProjectAuditShowsItsCommonAndOtherInformation() throws Exception {
        backend.answer("/SynckeyAction/projectAuditInfo.do", JSON.parse(SCHEME));
        // string_key selects the project-audit route here: projectAuditInfo is the route answered,
        // and pass later forwards the same code to the opinion screen.
        Intent intent = new Intent(App.getInstance(), OSUtil.getActivity("165566"));
        intent.putExtra("key", "s2");
        intent.putExtra("string_key", "165566");
        AuditingDetailActivity activity = Robolectric.buildActivity(AuditingDetailActivity.class, intent).setup().get();
        Host.until(() -> Host.text(activity).contains("车体型材寻源"));
        assertTrue(Host.text(activity).contains("审批详情") && Host.text(activity).contains("同意"));

        activity.findViewById(R.id.common_info).performClick();
        // The common and other info screens are built from the plain started intents with no new
        // answer registered, so they show fields from the scheme already loaded.
        CommonAuditActivity common = Robolectric.buildActivity(CommonAuditActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        String shown = Host.text(common);
        assertTrue(shown, shown.contains("框架合同") && shown.contains("LX-9") && shown.contains("50万"));

        activity.findViewById(R.id.other_audit).performClick();
        OtherAuditActivity other = Robolectric.buildActivity(OtherAuditActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(Host.text(other).contains("请审阅") && Host.text(other).contains("其他信息"));

        activity.findViewById(R.id.purchase_request).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseRequestActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("s2", request.getStringExtra("key"));

        activity.findViewById(R.id.pass).performClick();
        ShadowActivity.IntentForResult pass = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuditFeedBackActivity.class.getName(), pass.intent.getComponent().getClassName());
        assertEquals("165566", pass.intent.getStringExtra("string_key"));
    }
}
