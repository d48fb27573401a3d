/*
 * Checks the supplier's recommended-demand screens against a stubbed Backend. Each test queues an
 * answer for a route, builds an activity with Robolectric and waits with Host.until for the
 * reply's text to appear. It then checks the fields the screen sent and the intent a row click
 * starts. setUp signs in a supplier with id 42, which the screens send as memberId. tearDown shuts
 * the backend down, so each test gets a fresh one from Host.backend().
 */
package cc.obsario.purchase.plan;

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
import cc.obsario.purchase.activity.PurchaseFootprintActivity;
import cc.obsario.purchase.activity.RecommendListActivity;
import cc.obsario.purchase.activity.RecommendSearchActivity;
import cc.obsario.purchase.activity.RequireRecommendDetailActivity;
import cc.obsario.purchase.model.User;

import com.alibaba.fastjson.JSON;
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
 * Demands recommended to suppliers: the list, search, a demand, and the demands seen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        User user = new User();
        user.setId(42);
        user.setRole("CRRCPUR_SUPPLIER");
        App.getInstance().setUser(user);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * A RecyclerView creates row holders only during layout, so without measure and layout at a
     * fixed 1080 by 1920 size findViewHolderForAdapterPosition would return null; the other plan
     * tests reuse this.
     */
    static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = ((UltimateRecyclerView) activity.findViewById(id)).mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static Object demands() {
        // The second demand lacks stockType and needDate, so the list must still draw a row when
        // those fields are missing.
        return JSON.parse("[{\"schemeId\":31,\"applyId\":5,\"companyProductDesc\":\"牵引电机轴承\",\"orderCode\":\"XQ-0031\","
                + "\"stockType\":\"机电配件\",\"needDate\":\"2018-06-30\"},"
                + "{\"schemeId\":32,\"applyId\":6,\"companyProductDesc\":\"制动闸片\",\"orderCode\":\"XQ-0032\"}]");
    }

    @Test
    public void theListShowsDemandsAndOpensOne() throws Exception {
        backend.answer("supplierDemandRecommend", demands());
        RecommendListActivity activity = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
        // Waiting for the second row's text means both rows are bound before the first row's
        // labels are checked.
        Host.until(() -> Host.text(activity).contains("制动闸片"));
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("需求单号：XQ-0031") && shown.contains("存货类别：机电配件"));
        Backend.Request sent = backend.last("supplierDemandRecommend");
        // The first request asks for page 1, so this list counts pages from one.
        assertEquals("1", sent.fields.get("page"));
        // a page holds the 10 rows the list counts as full
        assertEquals("10", sent.fields.get("pageSize"));

        rows(activity, R.id.list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RequireRecommendDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets schemeId under "key" and applyId under "string_key", both as ints
        // despite the second extra's name.
        assertEquals(31, detail.getIntExtra("key", -1));
        assertEquals(5, detail.getIntExtra("string_key", -1));

        // The search button starts the search screen directly, and no extras are checked for it.
        activity.findViewById(R.id.search).performClick();
        assertEquals(RecommendSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() throws Exception {
        backend.answer("supplierDemandRecommend", JSON.parse("[]"));
        RecommendListActivity activity = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
        UltimateRecyclerView list = activity.findViewById(R.id.list);
        // An empty array gives no rows, so the adapter's empty view is the only sign that the
        // reply was handled.
        Host.until(() -> ((easyRegularAdapter) list.mRecyclerView.getAdapter()).isEmptyViewShown());
    }

    @Test
    public void theSearchSendsTheKey() throws Exception {
        backend.answer("supplierDemandRecommend", demands());
        RecommendSearchActivity activity = Robolectric.buildActivity(RecommendSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("轴承");
        // Firing the keyboard's search action is what sends the query here.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.until(() -> Host.text(activity).contains("牵引电机轴承"));
        assertEquals("轴承", backend.last("supplierDemandRecommend").fields.get("queryName"));
        // Position 1 is the second demand, so its ids 32 and 6 must reach the detail.
        rows(activity, R.id.search_result).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(32, detail.getIntExtra("key", -1));
        assertEquals(6, detail.getIntExtra("string_key", -1));
    }

    @Test
    public void theDetailShowsTheProjectAndItsFirstLine() throws Exception {
        // The detail reads the project from ecSourceScheme and the first line from
        // ecPurchaseApplyList.
        backend.answer("ecSourceDetail", JSON.parse("{\"ecSourceScheme\":{\"projTopic\":\"动车组检修配件\",\"createComp\":\"长春客车\","
                + "\"createDate\":\"2018-05-20 08:00:00\",\"createUser\":\"张工\",\"taxCode\":\"13%\",\"attrType\":\"公开询价\"},"
                + "\"ecPurchaseApplyList\":[{\"companyProductDesc\":\"牵引电机轴承\",\"number\":\"40\",\"needDate\":\"2018-06-30 00:00:00\"}]}"));
        Intent intent = new Intent(App.getInstance(), RequireRecommendDetailActivity.class);
        intent.putExtra("key", 31);
        intent.putExtra("string_key", 5);
        RequireRecommendDetailActivity activity = Robolectric.buildActivity(RequireRecommendDetailActivity.class, intent)
                .setup().get();
        Host.until(() -> Host.text(activity).contains("动车组检修配件"));
        String shown = Host.text(activity);
        // The trailing newline in the last check proves the time part of the need date was cut
        // before display; the publish date is likewise expected as the day alone.
        assertTrue(shown, shown.contains("采购单位：长春客车") && shown.contains("发布日期：2018-05-20")
                && shown.contains("采购数量：40") && shown.contains("需求日期：2018-06-30\n"));
        Backend.Request sent = backend.last("ecSourceDetail");
        // The screen forwards its two int extras as strings, plus the signed-in user's id as
        // memberId.
        assertEquals("31", sent.fields.get("schemeId"));
        assertEquals("5", sent.fields.get("applyId"));
        assertEquals("42", sent.fields.get("memberId"));
    }

    @Test
    public void browsedDemandsReopen() throws Exception {
        // Footprints come grouped under a date, with their products nested inside each group.
        backend.answer("sourceschemeFootprintList", JSON.parse("[{\"date\":\"2018-05-21\",\"products\":["
                + "{\"schemeId\":31,\"applyId\":5,\"companyProductDesc\":\"牵引电机轴承\",\"orderCode\":\"XQ-0031\",\"needDate\":\"2018-06-30 00:00:00\"}]}]"));
        PurchaseFootprintActivity activity = Robolectric.buildActivity(PurchaseFootprintActivity.class).setup().get();
        Host.until(() -> Host.text(activity).contains("牵引电机轴承"));
        assertEquals("42", backend.last("sourceschemeFootprintList").fields.get("memberId"));
        RecyclerView list = rows(activity, R.id.list);
        // Clicking the first position reopens the same detail screen with the product's schemeId
        // and applyId.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RequireRecommendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(31, detail.getIntExtra("key", -1));
        assertEquals(5, detail.getIntExtra("string_key", -1));
    }
}
