/*
 * Robolectric tests for searching suppliers cached locally for buyer 7, with the supplier tab's
 * page status passed under "string_key". setUp caches three suppliers, two of them named 机械 and
 * only S1 invited. Typing fills a quick-search list, the keyboard search action fills the result
 * list and saves the keyword to history, and status "2" adds check boxes for inviting. No backend
 * routes are scripted, because searching reads only the cache.
 */
package cc.obsario.purchase.supplier;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.SupplierDetailActivity;
import cc.obsario.purchase.activity.SupplierSearchActivity;
import cc.obsario.purchase.dao.SearchHistoryDaoService;
import cc.obsario.purchase.dao.SupplierDaoService;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.User;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching the buyer's cached suppliers, as the supplier tab's search button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierSearchTest {
    /**
     * Obtained and shut down around each test although no route is scripted.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        User user = new User();
        user.setId(7);
        user.setCode("P001");
        user.setRole("CRRCPUR_BUYER");
        App.getInstance().setUser(user);
        ArrayList<Supplier> cached = new ArrayList<>();
        // S1 is invited ("1"); S2 and S3 are not ("0").
        cached.add(supplier("北方机械", "S1", "1"));
        cached.add(supplier("南方机械", "S2", "0"));
        cached.add(supplier("东方电气", "S3", "0"));
        SupplierDaoService.getInstance().updateSuppliers(cached, 7);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * The phone is derived from the code's second character: "S2" gives 13800000002.
     */
    private static Supplier supplier(String name, String code, String status) {
        Supplier s = new Supplier();
        s.setSupplierName(name);
        s.setSupplierCode(code);
        s.setSupplierContact("王工");
        s.setSupplierContactPhone("1380000000" + code.charAt(1));
        s.setInvitationStatus(status);
        return s;
    }

    /**
     * The status string is the one the tab's page would pass: "", "1" or "2".
     */
    private SupplierSearchActivity open(String status) {
        Intent intent = new Intent(App.getInstance(), SupplierSearchActivity.class);
        intent.putExtra("string_key", status);
        return Robolectric.buildActivity(SupplierSearchActivity.class, intent).setup().get();
    }

    /**
     * Measures and lays out a list at 480×800 so its view holders exist.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    @Test
    public void theUninvitedPageSearchFindsOnlyUninvitedSuppliersInInviteMode() {
        // Status "2" is the uninvited page: 机械 matches 北方机械 and 南方机械, but only 南方机械 (status "0")
        // is offered.
        SupplierSearchActivity activity = open("2");
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("机械");
        RecyclerView quick = laidOut((RecyclerView) activity.findViewById(R.id.quick_search));
        assertEquals(View.VISIBLE, quick.getVisibility());
        assertEquals(1, quick.getAdapter().getItemCount());
        // Each quick-search row's item view is itself the TextView.
        assertEquals("南方机械", ((TextView) quick.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        // Fires the search action as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView result = laidOut(((UltimateRecyclerView) activity.findViewById(R.id.search_result)).mRecyclerView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result).getVisibility());
        View row = result.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("南方机械", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // In invite mode each result row shows a check box.
        assertEquals(View.VISIBLE, row.findViewById(R.id.check_box).getVisibility());
        // The keyword is saved under "supplier_search" together with the page status "2".
        assertEquals("机械", SearchHistoryDaoService.getInstance().getSearchHistories("supplier_search", "2").get(0).getKey());
    }

    @Test
    public void aQuickResultOpensTheSupplierAndItsEditUpdatesTheRow() {
        // With status "" every cached supplier is searchable, and "方" matches all three.
        SupplierSearchActivity activity = open("");
        ((EditText) activity.findViewById(R.id.search_input)).setText("方");
        RecyclerView quick = laidOut((RecyclerView) activity.findViewById(R.id.quick_search));
        assertEquals(3, quick.getAdapter().getItemCount());
        // Clicking a quick result shows just that supplier, 东方电气, as result row 0.
        quick.findViewHolderForAdapterPosition(2).itemView.performClick();
        RecyclerView result = laidOut(((UltimateRecyclerView) activity.findViewById(R.id.search_result)).mRecyclerView);
        View row = result.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("东方电气", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // Outside invite mode rows have no check box.
        assertEquals(View.GONE, row.findViewById(R.id.check_box).getVisibility());

        row.findViewById(R.id.content_layout).performClick();
        // The detail is started for a result so an edit there can come back.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SupplierDetailActivity.class.getName(), detail.getComponent().getClassName());
        Supplier edited = detail.getParcelableExtra("string_key");
        edited.setSupplierContact("李工");
        // The edited supplier is returned by hand, and the re-laid-out row shows the new contact.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("string_key", edited));
        row = laidOut(result).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("供应商联系人：李工", ((TextView) row.findViewById(R.id.contacts)).getText().toString());
    }

    @Test
    public void aBlankSearchIsRefusedAndNothingFoundShowsTheEmptyView() {
        SupplierSearchActivity activity = open("1");
        EditText input = activity.findViewById(R.id.search_input);
        // A query of only spaces counts as blank and sets an error on the input.
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", input.getError().toString());

        // 南方机械 is uninvited, so on the invited page ("1") nothing matches and the empty view is
        // shown.
        input.setText("南方");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        laidOut(((UltimateRecyclerView) activity.findViewById(R.id.search_result)).mRecyclerView);
        assertTrue(Host.text(activity).contains("没有搜索到相关内容"));
    }
}
