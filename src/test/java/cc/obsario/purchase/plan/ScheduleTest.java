/*
 * Checks the buyer's purchase-plan screens against a stubbed Backend: the purchase tab of
 * MainActivity, the schedule screen opened for one stock type, its search, and one plan's detail.
 * All list requests go to the same route, and the tests tell the screens apart by the status,
 * stockType, lastMonth and queryName fields each one sends. setUp signs in a buyer whose code the
 * tab sends. The search screen is built from the very intent the schedule screen started, so the
 * handoff of extras is tested end to end.
 */
package cc.obsario.purchase.plan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.MainActivity;
import cc.obsario.purchase.activity.PurchaseScheduleActivity;
import cc.obsario.purchase.activity.PurchaseScheduleDetailActivity;
import cc.obsario.purchase.activity.PurchaseSearchActivity;
import cc.obsario.purchase.activity.SupplierDetailActivity;
import cc.obsario.purchase.fragment.PurchaseFragment;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.User;

import com.alibaba.fastjson.JSON;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 采购计划: 采购页签和采购计划页按状态、时间查看, 搜索, 打开一条看物料和推荐供应商
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private static final String LIST = "ecSourceList";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        User user = new User();
        user.setId(7);
        user.setCode("CG01");
        user.setRole("CRRCPUR_BUYER");
        App.getInstance().setUser(user);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * One plan with schemeId 31, the id a row click must pass on.
     */
    static Object plans() {
        return JSON.parse("[{\"schemeId\":31,\"projTopic\":\"动车组检修配件\",\"projCode\":\"P-2018-031\",\"attrType\":\"公开询价\","
                + "\"createDate\":\"2018-05-20 08:00:00\",\"createUser\":\"张工\"}]");
    }

    private static PurchaseFragment purchaseTab(MainActivity main) throws Exception {
        AHBottomNavigation bar = main.findViewById(R.id.navigation);
        int tab = -1;
        // Finds the tab by its title rather than by a fixed index; if two titles matched, the last
        // one would win.
        for (int i = 0; i < bar.getItemsCount(); i++) {
            if ("采购".equals(bar.getItem(i).getTitle(main))) tab = i;
        }
        // A missing tab fails here instead of selecting index -1.
        assertTrue(tab >= 0);
        main.mBottomNavigation.setCurrentItem(tab);
        // The fragment is added under "tab" plus the current index only once the switch is
        // handled, so the test waits for it before reading it.
        Host.until(() -> main.getSupportFragmentManager().findFragmentByTag("tab" + bar.getCurrentItem()) != null);
        return (PurchaseFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + bar.getCurrentItem());
    }

    @Test
    public void theBuyersPurchaseTabListsPlansAndFiltersThemByPeriod() throws Exception {
        backend.answer(LIST, plans());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PurchaseFragment tab = purchaseTab(main);
        View page = tab.getView();
        Host.until(() -> Host.text(main).contains("项目编号：P-2018-031"));
        String shown = Host.text(main);
        assertTrue(shown, shown.contains("动车组检修配件") && shown.contains("创建日期：2018-05-20") && shown.contains("执行中"));
        Backend.Request asked = backend.last(LIST);
        // Before any filter, the tab sends status 2, the buyer's code and an empty lastMonth.
        assertEquals("2", asked.fields.get("status"));
        assertEquals("CG01", asked.fields.get("code"));
        assertEquals("", asked.fields.get("lastMonth"));

        // Counting requests first lets the wait below end as soon as the menu action sends a new
        // one, whatever the reply holds.
        int before = backend.requests().size();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.last_3_month, 0);
        Host.until(() -> backend.requests().size() > before);
        // Picking the three-month item changes only lastMonth; the status stays 2.
        assertEquals("3", backend.last(LIST).fields.get("lastMonth"));
        assertEquals("2", backend.last(LIST).fields.get("status"));

        RecyclerView rows = ((UltimateRecyclerView) page.findViewById(R.id.list)).mRecyclerView;
        // Same measure and layout as RecommendTest.rows, done on the fragment's own view because
        // rows() takes an activity.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseScheduleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(31, detail.getIntExtra("key", -1));
    }

    @Test
    public void anEmptyPlanListShowsTheEmptyView() throws Exception {
        backend.answer(LIST, JSON.parse("[]"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PurchaseFragment tab = purchaseTab(main);
        UltimateRecyclerView list = tab.getView().findViewById(R.id.list);
        // The empty view shows once the empty array has been handled.
        Host.until(() -> ((easyRegularAdapter) list.mRecyclerView.getAdapter()).isEmptyViewShown());
    }

    @Test
    public void theScheduleScreenHandsItsStockTypeToItsTabsAndSearch() throws Exception {
        backend.answer(LIST, plans());
        // The stock type comes in as a string under "key".
        Intent intent = new Intent(App.getInstance(), PurchaseScheduleActivity.class).putExtra("key", "机电配件");
        PurchaseScheduleActivity activity = Robolectric.buildActivity(PurchaseScheduleActivity.class, intent).setup().get();
        Host.until(() -> Host.text(activity).contains("动车组检修配件"));
        assertEquals("机电配件", backend.last(LIST).fields.get("stockType"));
        // Unlike the tab's status 2, this screen asks with status 1 together with its stock type.
        assertEquals("1", backend.last(LIST).fields.get("status"));
        activity.findViewById(R.id.search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives the status as an int under "key" and the stock type under
        // "string_key", and it sends both back with the typed queryName.
        assertEquals(1, search.getIntExtra("key", -1));
        assertEquals("机电配件", search.getStringExtra("string_key"));

        // Built from the intent the schedule screen started, so the extras checked above are the
        // ones this screen reads.
        PurchaseSearchActivity searching = Robolectric.buildActivity(PurchaseSearchActivity.class, search).setup().get();
        EditText input = searching.findViewById(R.id.search_input);
        input.setText("检修");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.until(() -> Host.text(searching).contains("项目编号：P-2018-031"));
        Backend.Request asked = backend.last(LIST);
        assertEquals("检修", asked.fields.get("queryName"));
        assertEquals("机电配件", asked.fields.get("stockType"));
        assertEquals("1", asked.fields.get("status"));
        RecommendTest.rows(searching, R.id.search_result).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(31, shadowOf(searching).getNextStartedActivity().getIntExtra("key", -1));
    }

    @Test
    public void aPlanShowsItsMaterialsAndRecommendedSuppliers() throws Exception {
        // Builds five materials with codes M01 to M05 and numbers 10 to 50; a comma goes before
        // every entry but the first, so the JSON array stays valid.
        StringBuilder materials = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            materials.append(i > 1 ? "," : "").append("{\"companyProductDesc\":\"物料").append(i)
                    .append("\",\"productCode\":\"M0").append(i).append("\",\"number\":\"").append(i * 10).append("\"}");
        }
        backend.answer("ecSourceDetail", JSON.parse("{\"ecPurchaseApplyList\":[" + materials + "],"
                + "\"ecRecommendedSupplierVOList\":[{\"supplierCode\":\"GYS001\",\"supplierName\":\"华东机电\","
                + "\"contact\":\"李四\",\"phone\":\"13800000001\",\"email\":\"ls@example.com\"}]}"));
        Intent intent = new Intent(App.getInstance(), PurchaseScheduleDetailActivity.class).putExtra("key", 31);
        PurchaseScheduleDetailActivity activity = Robolectric.buildActivity(PurchaseScheduleDetailActivity.class, intent)
                .setup().get();
        // Waiting for the third material confirms the collapsed list has bound the rows it shows.
        Host.until(() -> Host.text(activity).contains("物料3"));
        assertEquals("31", backend.last("ecSourceDetail").fields.get("schemeId"));
        assertEquals("1", backend.last("ecSourceDetail").fields.get("page"));
        String shown = Host.text(activity);
        // Collapsed, the detail shows three of the five materials and offers the expand label;
        // after the click below, all five show and the label switches to collapse.
        assertTrue(shown, !shown.contains("物料4") && shown.contains("展开"));
        activity.findViewById(R.id.expand).performClick();
        Host.until(() -> Host.text(activity).contains("物料5") && Host.text(activity).contains("收起"));

        UltimateRecyclerView list = activity.findViewById(R.id.list);
        // Clicking position 1 opens the supplier detail, with the recommended supplier as a
        // Supplier parcel under "string_key".
        RecommendTest.rows(activity, R.id.list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent supplier = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplierDetailActivity.class.getName(), supplier.getComponent().getClassName());
        Supplier picked = supplier.getParcelableExtra("string_key");
        assertEquals("GYS001", picked.getSupplierCode());
        // The reply's phone field arrives as the supplier's contact phone, so the screen maps
        // field names when it builds the parcel.
        assertEquals("13800000001", picked.getSupplierContactPhone());
    }
}
