/*
 * Robolectric tests for the contract elements screen, which lists sourcing results on two tabs and
 * starts the contract entry, detail or materials screen. setUp installs a signed-in buyer and a
 * fresh backend for each test, and tearDown shuts that backend down. Each test stubs the list
 * endpoint before building the activity and waits until the rows are bound. It then lays out a
 * tab's rows through row(), clicks them, and checks the request fields and the extras of the next
 * started activity.
 */
package cc.obsario.purchase.contract;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ContractElementsActivity;
import cc.obsario.purchase.activity.ContractEntryActivity;
import cc.obsario.purchase.activity.ContractMaterialActivity;
import cc.obsario.purchase.activity.SeeContractDetailActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 合同要素: 未上报的寻源结果多选后录入合同, 已上报的查看合同和物料
 */
@RunWith(RobolectricTestRunner.class)
public class ElementsTest {
    /**
     * Both tabs call this endpoint; the isReported field tells them apart, "0" for the unreported
     * tab and "1" for the reported one.
     */
    static final String LIST = "/SynckeyAction/getContractList.do";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A new backend is made for every test and is released in tearDown, so stubs and recorded
        // requests never carry over between tests.
        backend = Host.backend();
        User user = new User();
        user.setId(7);
        user.setCode("CG01");
        user.setRole("CRRCPUR_BUYER");
        App.getInstance().setUser(user);
        // The list request must echo this value as its userId field.
        App.getInstance().setUserId("u7");
        App.getInstance().setCookies("tk");
    }

    @After
    public void tearDown() throws Exception {
        // Each Host.backend() call in setUp is matched by exactly one shutdown here.
        backend.shutdown();
    }

    /**
     * page is the ViewPager child index, 0 for the unreported tab and 1 for the reported one. The
     * rows are measured at an exact 1080x4000 and laid out because RecyclerView only creates view
     * holders for laid-out children. Without this, findViewHolderForAdapterPosition returns null
     * and reading itemView throws.
     */
    static View row(Activity activity, int page, int position) {
        View pager = activity.findViewById(R.id.viewpager);
        UltimateRecyclerView list = (UltimateRecyclerView) ((android.view.ViewGroup) ((android.support.v4.view.ViewPager) pager)
                .getChildAt(page)).findViewById(R.id.list);
        RecyclerView rv = list.mRecyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * There are three rows, matching count "3". SA1 and SA2 share supplier S1 and SA3 belongs to
     * S2, which is what the same-supplier selection rule is tested against. Only SA1 carries
     * taxCode and createdate, so binding has to cope with rows that lack them.
     */
    private static Object unreported() {
        return JSON.parse("{\"count\":\"3\",\"datas\":["
                + "{\"stockaffirmId\":\"SA1\",\"approvalName\":\"转向架配件\",\"supplierId\":\"S1\",\"supplierName\":\"华东机电\",\"taxCode\":\"13%\",\"createdate\":\"2018-07-01\"},"
                + "{\"stockaffirmId\":\"SA2\",\"approvalName\":\"车门密封条\",\"supplierId\":\"S1\",\"supplierName\":\"华东机电\"},"
                + "{\"stockaffirmId\":\"SA3\",\"approvalName\":\"空调滤网\",\"supplierId\":\"S2\",\"supplierName\":\"北方橡塑\"}]}");
    }

    @Test
    public void rowsOfOneSupplierAreSelectedAndGoToTheEntry() throws Exception {
        // The stub must be in place before setup, because the activity requests the first page
        // while it is being created.
        backend.answer(LIST, unreported());
        ContractElementsActivity activity = Robolectric.buildActivity(ContractElementsActivity.class).setup().get();
        // Waiting for the second row's text means the whole response has been bound, not only the
        // first row.
        Host.until(() -> Host.text(activity).contains("车门密封条"));
        Backend.Request sent = backend.last(LIST);
        // The first page is requested with pageIndex 0 and pageSize 10.
        assertEquals("0", sent.fields.get("isReported"));
        assertEquals("0", sent.fields.get("pageIndex"));
        assertEquals("10", sent.fields.get("pageSize"));
        assertEquals("u7", sent.fields.get("userId"));
        assertTrue(Host.text(activity).contains("供应商名称：华东机电"));

        // 没选就录入: 提示先选择
        activity.findViewById(R.id.cancel).performClick();
        // The first click on cancel turns multi-select on, which is why edit is visible now; the
        // click at the end of the test turns it off again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit).getVisibility());
        activity.findViewById(R.id.edit).performClick();
        assertEquals("请先选择寻源结果", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) row(activity, 0, 0).findViewById(R.id.checkbox)).performClick();
        ((CheckBox) row(activity, 0, 1).findViewById(R.id.checkbox)).performClick();
        // Rows 0 and 1 (supplier S1) are already checked, and row 2 belongs to S2. Its click is
        // therefore refused with a toast, and the box is unchecked again.
        CheckBox other = row(activity, 0, 2).findViewById(R.id.checkbox);
        other.performClick();
        assertEquals("只能选择同一供应商的寻源结果", ShadowToast.getTextOfLatestToast());
        assertFalse(other.isChecked());

        activity.findViewById(R.id.edit).performClick();
        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractEntryActivity.class.getName(), entry.getComponent().getClassName());
        // key carries the shared supplier id and key_ext an empty contract id, because no contract
        // exists yet. string_key carries the checked ids comma-joined in row order, and
        // string_key_ext true opens the entry for editing.
        assertEquals("S1", entry.getStringExtra("key"));
        assertEquals("", entry.getStringExtra("key_ext"));
        assertEquals("SA1,SA2", entry.getStringExtra("string_key"));
        assertTrue(entry.getBooleanExtra("string_key_ext", false));

        // 取消多选: 勾选清掉, 按钮收起
        activity.findViewById(R.id.cancel).performClick();
        // Leaving multi-select hides both the edit button and every row's checkbox.
        assertEquals(View.GONE, activity.findViewById(R.id.edit).getVisibility());
        assertEquals(View.GONE, row(activity, 0, 0).findViewById(R.id.checkbox).getVisibility());
    }

    @Test
    public void anUnreportedRowOpensItsDetailAndItsEntry() throws Exception {
        backend.answer(LIST, unreported());
        ContractElementsActivity activity = Robolectric.buildActivity(ContractElementsActivity.class).setup().get();
        Host.until(() -> Host.text(activity).contains("转向架配件"));
        // Row 2 is SA3 of supplier S2. The left button opens its detail, and the right button
        // opens an editable entry for that single result without any multi-select.
        row(activity, 0, 2).findViewById(R.id.left).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeeContractDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S2", detail.getStringExtra("key"));
        assertEquals("SA3", detail.getStringExtra("string_key"));

        row(activity, 0, 2).findViewById(R.id.right).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractEntryActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("S2", edit.getStringExtra("key"));
        assertEquals("SA3", edit.getStringExtra("string_key"));
        assertTrue(edit.getBooleanExtra("string_key_ext", false));
    }

    @Test
    public void aReportedContractShowsItsEntryAndMaterials() throws Exception {
        backend.answer(LIST, JSON.parse("{\"count\":\"1\",\"datas\":[{\"contractId\":\"C9\",\"contentNo\":\"HT-2018-09\","
                + "\"amountSum\":\"56000\",\"createName\":\"王经理\",\"type\":2,\"supplierId\":\"S1\",\"supplierName\":\"华东机电\"}]}"));
        ContractElementsActivity activity = Robolectric.buildActivity(ContractElementsActivity.class).setup().get();
        // Waiting for the unreported tab's request first ensures that last(LIST) later returns the
        // reported tab's request and not this one.
        Host.until(() -> backend.requests().size() == 1);
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        Host.until(() -> Host.text(activity).contains("HT-2018-09"));
        assertEquals("1", backend.last(LIST).fields.get("isReported"));
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("合同含税总金额：56000") && shown.contains("合同创建人：王经理"));
        // 已上报页没有多选
        assertEquals(View.GONE, activity.findViewById(R.id.cancel).getVisibility());

        // Here the left button opens the entry rather than a detail screen, keyed by supplier and
        // contract id C9. The default of true passed to getBooleanExtra proves that string_key_ext
        // is sent as false, so the contract opens read-only.
        row(activity, 1, 0).findViewById(R.id.left).performClick();
        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("S1", entry.getStringExtra("key"));
        assertEquals("C9", entry.getStringExtra("key_ext"));
        assertFalse(entry.getBooleanExtra("string_key_ext", true));

        row(activity, 1, 0).findViewById(R.id.right).performClick();
        Intent materials = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractMaterialActivity.class.getName(), materials.getComponent().getClassName());
        // The materials screen needs only the contract id, carried in key.
        assertEquals("C9", materials.getStringExtra("key"));
    }
}
