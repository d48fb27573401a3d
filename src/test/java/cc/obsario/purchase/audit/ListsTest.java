package cc.obsario.purchase.audit;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AddSupplierActivity;
import cc.obsario.purchase.activity.AgencyRemindActivity;
import cc.obsario.purchase.activity.AgencyRemindSearchActivity;
import cc.obsario.purchase.activity.AuditDetailActivity;
import cc.obsario.purchase.activity.AuditFeedBackActivity;
import cc.obsario.purchase.activity.AuditSearchActivity;
import cc.obsario.purchase.activity.MyAuditingActivity;
import cc.obsario.purchase.dao.BillTypeDaoService;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.BillType;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.service.BillTypeService;

import com.alibaba.fastjson.JSON;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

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
 * My approvals and to-do reminders: the pending and approved lists, the bill-type filter, search,
 * passing from a row, and the reminders by role.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Pending bills; search and the reminder role 1 also read this route.
     */
    static final String TODO = "/SynckeyAction/getECtodoList.do";
    /**
     * Approved bills, loaded when the pager moves to its second page.
     */
    static final String DONE = "/SynckeyAction/approvedPendingList.do";
    /**
     * Reminders, used by reminder role 2 and the reminder search.
     */
    static final String REMIND = "/SynckeyAction/getTodoList.do";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        App.getInstance().setUserId("u7");
        App.getInstance().setCookies("tk");
        // A User with id 7 is stored next to the user id and cookie for every test here.
        User user = new User();
        user.setId(7);
        App.getInstance().setUser(user);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Builds a list answer whose count is the given string, with one row per name. Row ids are "b"
     * plus the index, so the first row is b0, and every row shares bill type 7741113689, status
     * "1", type "006" and the fields the assertions look for. For example, bills("2", "x", "y")
     * yields rows b0 and b1 under count "2".
     */
    static Object bills(String count, String... names) {
        StringBuilder sb = new StringBuilder("{\"count\":\"" + count + "\",\"datas\":[");
        for (int i = 0; i < names.length; i++) {
            sb.append(i == 0 ? "" : ",").append("{\"billId\":\"b").append(i).append("\",\"billType\":\"7741113689\",\"billName\":\"")
                    .append(names[i]).append("\",\"status\":\"1\",\"subBillUserName\":\"王工\",\"subTime\":\"2018-05-02 10:00:00\","
                    + "\"needDate\":\"2018-06-01 00:00:00\",\"zbtype\":\"公开招标\",\"stockType\":\"招标采购\",\"auditName\":\"补充供应商\","
                    + "\"type\":\"006\",\"typeName\":\"供应商审核\",\"userName\":\"赵工\",\"content\":\"请尽快处理\"}");
        }
        return JSON.parse(sb.append("]}").toString());
    }

    /**
     * Unwraps the RecyclerView inside the UltimateRecyclerView with id list under the given root;
     * the root narrows the lookup, for example to the pager.
     */
    static RecyclerView rows(View root) {
        return ((UltimateRecyclerView) root.findViewById(R.id.list)).mRecyclerView;
    }

    @Test
    public void myApprovalsListsPendingThenDoneBillsAndFiltersByType() throws Exception {
        // Two bill types are stored before the screen is built so that the filter has entries;
        // position 1 is the second type, whose code must then be sent as billTypeId.
        BillTypeDaoService.getInstance().updateList(new ArrayList<>(Arrays.asList(new BillType("7741113689", "补充供应商"), new BillType("1033711", "框架协议"))));
        backend.answer(TODO, bills("12", "补充供应商申请单"));
        backend.answer(DONE, bills("3", "框架协议单"));
        MyAuditingActivity activity = Robolectric.buildActivity(MyAuditingActivity.class).setup().get();
        Host.until(() -> Host.text(activity).contains("补充供应商申请单"));
        String shown = Host.text(activity);
        // The heading takes the total from count, not from the rows: one row is bound, yet it
        // reads 12 pending bills.
        assertTrue(shown, shown.contains("共12条待审批单据") && shown.contains("投标截止") && shown.contains("2018-06-01") && shown.contains("补充供应商 查看详情"));
        Backend.Request todo = backend.last(TODO);
        assertEquals("u7", todo.fields.get("userId"));
        // The pending list pages by 20, while the search screen pages by 10.
        assertEquals("20", todo.fields.get("pageSize"));
        assertEquals("tk", todo.fields.get("token"));

        activity.findViewById(R.id.filter).performClick();
        ListView types = activity.findViewById(R.id.listView);
        shadowOf(types).performItemClick(1);
        Host.until(() -> "1033711".equals(backend.last(TODO).fields.get("billTypeId")));

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The approved page sends an empty billTypeId, so the type picked on the pending page is
        // not applied to it.
        Host.until(() -> backend.last(DONE) != null && Host.text(activity).contains("共3条已审批单据"));
        assertEquals("", backend.last(DONE).fields.get("billTypeId"));

        activity.findViewById(R.id.search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuditSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search receives the current page index as key, here 1 for the approved page; the
        // search test uses 0 to query the pending route.
        assertEquals(1, search.getIntExtra("key", -1));
    }

    @Test
    public void withoutBillTypesTheFilterFetchesThemAndAFailedListShowsTheMessage() throws Exception {
        // A failed list shows the server's message verbatim, and no count heading appears.
        backend.fail(TODO, 0, "服务暂不可用");
        MyAuditingActivity activity = Robolectric.buildActivity(MyAuditingActivity.class).setup().get();
        Host.until(() -> "服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Host.text(activity).contains("待审批单据"));

        // With no stored bill types, the filter shows a network toast and starts BillTypeService
        // to fetch them instead of opening the list.
        activity.findViewById(R.id.filter).performClick();
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(BillTypeService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aRowOpensItsBillThroughTheRouterAndAReminderRowHandsOnTheBill() throws Exception {
        backend.answer(TODO, bills("1", "补充供应商申请单"));
        MyAuditingActivity activity = Robolectric.buildActivity(MyAuditingActivity.class).setup().get();
        Host.until(() -> Host.text(activity).contains("补充供应商申请单"));
        // Clicking the row body routes by bill type to AddSupplierActivity for a result,
        // forwarding billId, billType and the row status as key_ext.
        rows(activity.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.content_layout).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddSupplierActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("b0", open.intent.getStringExtra("key"));
        assertEquals("7741113689", open.intent.getStringExtra("string_key"));
        assertEquals("1", open.intent.getStringExtra("key_ext"));

        backend.answer(REMIND, bills("1", "供应商资质审核"));
        Intent other = new Intent(App.getInstance(), AgencyRemindActivity.class);
        other.putExtra("key", 2);
        // Role 2 shows reminders; a reminder row opens AuditDetailActivity with the whole Bill
        // parcel and param_key true instead of routing by type.
        AgencyRemindActivity remind = Robolectric.buildActivity(AgencyRemindActivity.class, other).setup().get();
        Host.until(() -> Host.text(remind).contains("供应商资质审核"));
        rows(remind.findViewById(R.id.container)).getChildAt(0).performClick();
        Intent bill = shadowOf(remind).getNextStartedActivity();
        assertEquals(AuditDetailActivity.class.getName(), bill.getComponent().getClassName());
        assertTrue(bill.getBooleanExtra("param_key", false));
        assertEquals("006", ((Bill) bill.getParcelableExtra("key")).getType());
    }

    @Test
    public void passingFromARowOpensTheOpinionAndReloadsOnReturn() throws Exception {
        backend.answer(TODO, bills("1", "补充供应商申请单"));
        MyAuditingActivity activity = Robolectric.buildActivity(MyAuditingActivity.class).setup().get();
        Host.until(() -> Host.text(activity).contains("补充供应商申请单"));
        // The request count is taken before the result arrives, so the first request after it must
        // be the reload.
        int before = backend.requests().size();
        RecyclerView list = rows(activity.findViewById(R.id.viewpager));
        list.getChildAt(0).findViewById(R.id.pass).performClick();
        ShadowActivity.IntentForResult pass = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuditFeedBackActivity.class.getName(), pass.intent.getComponent().getClassName());
        assertEquals("b0", pass.intent.getStringExtra("key"));
        assertEquals("1", pass.intent.getStringExtra("key_ext"));

        shadowOf(activity).receiveResult(pass.intent, Activity.RESULT_OK, new Intent());
        Host.until(() -> backend.requests().size() > before);
        assertEquals(TODO, backend.requests().get(before).route);
    }

    @Test
    public void searchingApprovalsSendsTheKeyAndShowsTheCount() throws Exception {
        backend.answer(TODO, bills("2", "钢材补充供应商", "钢管补充供应商"));
        Intent intent = new Intent(App.getInstance(), AuditSearchActivity.class);
        intent.putExtra("key", 0);
        AuditSearchActivity activity = Robolectric.buildActivity(AuditSearchActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("钢");
        // The IME search action starts the query; the typed text is sent as searchParam with a
        // page size of 10.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.until(() -> Host.text(activity).contains("钢管补充供应商"));
        assertTrue(Host.text(activity).contains("共2条审批单据"));
        assertEquals("钢", backend.last(TODO).fields.get("searchParam"));
        assertEquals("10", backend.last(TODO).fields.get("pageSize"));

        // back from an approval in the detail, the results reload
        RecyclerView list = ((UltimateRecyclerView) activity.findViewById(R.id.search_result)).mRecyclerView;
        // The row opens its bill for a result, and coming back with RESULT_OK reloads the results,
        // which the growing request count shows.
        list.getChildAt(0).findViewById(R.id.content_layout).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddSupplierActivity.class.getName(), open.intent.getComponent().getClassName());
        int before = backend.requests().size();
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, new Intent());
        Host.until(() -> backend.requests().size() > before);
    }

    @Test
    public void remindersFollowTheRole() throws Exception {
        backend.answer(TODO, bills("1", "待审批的申请单"));
        backend.answer(REMIND, bills("1", "资质到期提醒"));
        Intent buyer = new Intent(App.getInstance(), AgencyRemindActivity.class);
        buyer.putExtra("key", 1);
        // Role 1 shows pending bills with the filter visible, and the row shows the bill's
        // auditName next to the details link.
        AgencyRemindActivity first = Robolectric.buildActivity(AgencyRemindActivity.class, buyer).setup().get();
        Host.until(() -> Host.text(first).contains("待审批的申请单"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.filter).getVisibility());
        assertTrue(Host.text(first).contains("补充供应商"));

        Intent other = new Intent(App.getInstance(), AgencyRemindActivity.class);
        other.putExtra("key", 2);
        AgencyRemindActivity second = Robolectric.buildActivity(AgencyRemindActivity.class, other).setup().get();
        Host.until(() -> Host.text(second).contains("资质到期提醒"));
        String shown = Host.text(second);
        assertTrue(shown, shown.contains("供应商审核") && shown.contains("请尽快处理") && shown.contains("提交人: 赵工"));
        // Role 2 hides the filter, and its request sends the user id and the cookie as token.
        assertEquals(View.GONE, second.findViewById(R.id.filter).getVisibility());
        assertEquals("u7", backend.last(REMIND).fields.get("userId"));
        assertEquals("tk", backend.last(REMIND).fields.get("token"));
        // the search asks for the list shown: the reminders
        second.findViewById(R.id.search).performClick();
        // From the reminder role the search receives key 2, the reminder list, rather than a page
        // index of 0.
        assertEquals(2, shadowOf(second).getNextStartedActivity().getIntExtra("key", -1));

        Intent both = new Intent(App.getInstance(), AgencyRemindActivity.class);
        both.putExtra("key", 3);
        AgencyRemindActivity third = Robolectric.buildActivity(AgencyRemindActivity.class, both).setup().get();
        // Role 3 shows both tabs; on the reminders page the filter is hidden, and search opens the
        // reminder search with key 2.
        Host.until(() -> Host.text(third).contains("待办单据") && Host.text(third).contains("业务提醒"));
        ((ViewPager) third.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals(View.GONE, third.findViewById(R.id.filter).getVisibility());
        third.findViewById(R.id.search).performClick();
        Intent search = shadowOf(third).getNextStartedActivity();
        assertEquals(AgencyRemindSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("key", -1));

        // a found reminder, here one without a bill type, opens as the list opens it
        backend.answer(REMIND, JSON.parse(JSON.toJSONString(bills("1", "资质到期提醒")).replace("7741113689", "")));
        AgencyRemindSearchActivity searching = Robolectric.buildActivity(AgencyRemindSearchActivity.class, search).setup().get();
        assertEquals("请输入单据名称或类型", ((EditText) searching.findViewById(R.id.search_input)).getHint().toString());
        EditText input = searching.findViewById(R.id.search_input);
        input.setText("资质");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits first for the request to carry the typed text and then for the result to render,
        // since the two happen one after the other.
        Host.until(() -> "资质".equals(backend.last(REMIND).fields.get("searchParam")));
        Host.until(() -> Host.text(searching).contains("资质到期提醒"));
        ((UltimateRecyclerView) searching.findViewById(R.id.search_result)).mRecyclerView.getChildAt(0).performClick();
        Intent found = shadowOf(searching).getNextStartedActivity();
        assertEquals(AuditDetailActivity.class.getName(), found.getComponent().getClassName());
        assertTrue(found.getBooleanExtra("param_key", false));
        // The found row hands on its own Bill, so its id, b0, comes from the search answer.
        assertEquals("b0", ((Bill) found.getParcelableExtra("key")).getBillId());
    }
}
