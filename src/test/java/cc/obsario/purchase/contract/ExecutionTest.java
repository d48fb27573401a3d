/*
 * Robolectric tests for the supplier side of contract execution: the status-tabbed list with its
 * summary, the contract detail, and the search screen. All three call the same list and confirm
 * endpoints. setUp signs in a supplier whose code is sent as username, and contracts() supplies
 * two rows: C1 with every field and C2 with only its number and company. rows() lays out a list so
 * its view holders exist, and confirmations made on the detail screen come back as an echoed row
 * position that the caller removes.
 */
package cc.obsario.purchase.contract;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ContractActivity;
import cc.obsario.purchase.activity.ContractDetailsActivity;
import cc.obsario.purchase.activity.ContractSearchActivity;
import cc.obsario.purchase.model.User;

import com.alibaba.fastjson.JSON;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 合同执行: 按状态查看合同, 搜索, 查看详情并确认
 */
@RunWith(RobolectricTestRunner.class)
public class ExecutionTest {
    /**
     * The list screen and the search screen both request this endpoint.
     */
    static final String LIST = "/SynckeyAction/getSuppContractList.do";
    /**
     * Confirming sends the contract id as billId, whether from a list row or from the detail
     * screen.
     */
    static final String CONFIRM = "/SynckeyAction/getSuppContractQs.do";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        User user = new User();
        user.setId(42);
        // This code, not a user id, is sent as the username field.
        user.setCode("GYS001");
        App.getInstance().setUser(user);
        App.getInstance().setCookies("tk");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    static Object contracts() {
        return JSON.parse("{\"count\":\"2\",\"datas\":[{\"contractId\":\"C1\",\"contractNo\":\"HT-01\",\"compName\":\"长春客车\","
                + "\"corpore\":\"空气弹簧\",\"amount\":\"56000\",\"createdate\":\"2018-07-01\"},"
                + "{\"contractId\":\"C2\",\"contractNo\":\"HT-02\",\"compName\":\"长春客车\"}]}");
    }

    /**
     * The list is given an exact 1080x4000 layout so that findViewHolderForAdapterPosition returns
     * bound rows instead of null.
     */
    static RecyclerView rows(View list) {
        RecyclerView rv = ((UltimateRecyclerView) list).mRecyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    @Test
    public void unconfirmedContractsAreListedAndConfirmed() throws Exception {
        // dcount is shown above "待确认". amount 125000 appears as "12.50", that is 125000 / 10000
        // with two decimals.
        backend.answer("/SynckeyAction/getSuppContractSum.do", JSON.parse("{\"dcount\":\"3\",\"hcount\":\"12\",\"amount\":\"125000\"}"));
        backend.answer(LIST, contracts());
        ContractActivity activity = Robolectric.buildActivity(ContractActivity.class).setup().get();
        Host.until(() -> Host.text(activity).contains("合同编号：HT-01") && Host.text(activity).contains("12.50"));
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("3\n待确认") && shown.contains("合同标的物：空气弹簧") && shown.contains("立即确认"));
        Backend.Request asked = backend.last(LIST);
        // Type "0" is the unconfirmed tab.
        assertEquals("0", asked.fields.get("type"));
        assertEquals("GYS001", asked.fields.get("username"));

        View list = ((android.view.ViewGroup) activity.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.list);
        // 确认失败: 合同还在
        backend.fail(CONFIRM, 0, "合同状态已变更");
        // A failed confirm shows the server's message as a toast and leaves both rows in place.
        rows(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right).performClick();
        Host.until(() -> "合同状态已变更".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(list).getAdapter().getItemCount());

        // This stub replaces the failing one, so the next click succeeds. C1 leaves the list, and
        // C2 moves up to position 0.
        backend.answer(CONFIRM, "ok");
        rows(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right).performClick();
        Host.until(() -> "合同已确认".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("C1", backend.last(CONFIRM).fields.get("billId"));
        Host.until(() -> !Host.text(activity).contains("HT-01"));

        rows(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.left).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C2", detail.getStringExtra("key"));
        // The detail gets the contract id in key, the row position in key_ext and the list status
        // in string_key_ext.
        assertEquals(0, detail.getIntExtra("string_key_ext", -1));
        // 在详情里确认: 详情原样返回的位置, 合同离开待确认列表
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("key", detail.getIntExtra("key_ext", -1)));
        Host.until(() -> !Host.text(activity).contains("HT-02"));
        assertEquals(0, rows(list).getAdapter().getItemCount());

        activity.findViewById(R.id.search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets the current status in key.
        assertEquals(0, search.getIntExtra("key", -1));
    }

    @Test
    public void theDetailShowsTheContractAndConfirmsIt() throws Exception {
        backend.answer("/SynckeyAction/getSuppContractInfo.do", JSON.parse("{\"contractNo\":\"HT-01\",\"corpore\":\"空气弹簧\","
                + "\"compName\":\"长春客车\",\"suppName\":\"华东机电\",\"amount\":\"56000\","
                + "\"columName\":{\"name\":\"物料名称\",\"num\":\"数量\"},\"list\":[{\"name\":\"空气弹簧\",\"num\":\"16\"}]}"));
        backend.answer(CONFIRM, "ok");
        Intent intent = new Intent(App.getInstance(), ContractDetailsActivity.class)
                .putExtra("key", "C1").putExtra("key_ext", 3).putExtra("string_key_ext", 0);
        ContractDetailsActivity activity = Robolectric.buildActivity(ContractDetailsActivity.class, intent).setup().get();
        Host.until(() -> Host.text(activity).contains("供应商：华东机电"));
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("合同编号：HT-01") && shown.contains("物料名称") && shown.contains("16"));
        Backend.Request asked = backend.last("/SynckeyAction/getSuppContractInfo.do");
        assertEquals("C1", asked.fields.get("billId"));
        assertEquals("GYS001", asked.fields.get("username"));

        activity.findViewById(R.id.confirm).performClick();
        // A successful confirm finishes the detail with RESULT_OK and returns key_ext unchanged as
        // key.
        Host.until(() -> activity.isFinishing());
        assertEquals("C1", backend.last(CONFIRM).fields.get("billId"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("key", -1));

        // 已确认的合同没有确认按钮
        intent.putExtra("string_key_ext", 1);
        ContractDetailsActivity confirmed = Robolectric.buildActivity(ContractDetailsActivity.class, intent).setup().get();
        assertEquals(View.GONE, confirmed.findViewById(R.id.confirm).getVisibility());
    }

    @Test
    public void theSearchFindsContractsAndDropsAConfirmedOne() throws Exception {
        backend.answer(LIST, contracts());
        Intent intent = new Intent(App.getInstance(), ContractSearchActivity.class).putExtra("key", 0);
        ContractSearchActivity activity = Robolectric.buildActivity(ContractSearchActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("HT");
        // The search button on the soft keyboard starts the query, sending the typed text as
        // searchParam and page "0".
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.until(() -> Host.text(activity).contains("合同编号：HT-02"));
        assertEquals("HT", backend.last(LIST).fields.get("searchParam"));
        assertEquals("0", backend.last(LIST).fields.get("page"));

        RecyclerView rows = rows(activity.findViewById(R.id.search_result));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.left).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("C2", detail.getStringExtra("key"));
        // key_ext is the row's position in the search results, and string_key_ext repeats the
        // status the search screen was given.
        assertEquals(1, detail.getIntExtra("key_ext", -1));
        assertEquals(0, detail.getIntExtra("string_key_ext", -1));
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("key", 1));
        // The returned position is removed without any wait, leaving one row, and the search
        // screen sets its own result to RESULT_OK.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
