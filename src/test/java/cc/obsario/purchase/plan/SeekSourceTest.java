/*
 * Checks the supplier's sourcing-result screens against a stubbed Backend, using one list route
 * and one detail route. Requests here carry the user's code as username and the session cookie as
 * token, so setUp sets both; with an empty cookie the screens send nothing. The browse screen
 * holds one page per purchase type, types 1 to 3, and each page asks separately. The search screen
 * takes its type from the intent, and both count pages from 0.
 */
package cc.obsario.purchase.plan;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.SeekSourceActivity;
import cc.obsario.purchase.activity.SeekSourceDetailActivity;
import cc.obsario.purchase.activity.SeekSourceSearchActivity;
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

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sourcing results: browsing by purchase type, search, and one bill.
 */
@RunWith(RobolectricTestRunner.class)
public class SeekSourceTest {
    private static final String LIST = "/SynckeyAction/getSuppStockAffirmList.do";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        User user = new User();
        user.setId(42);
        user.setCode("GYS001");
        App.getInstance().setUser(user);
        // The cookie string becomes the token field of every request on these routes.
        App.getInstance().setCookies("tk");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private static Object results() {
        // The reply wraps its rows in datas beside a string count that the total labels show; the
        // second row has only an id and a name.
        return JSON.parse("{\"count\":\"2\",\"datas\":[{\"stockaffirmId\":\"SA-9\",\"stockaffirmName\":\"转向架配件寻源\","
                + "\"stockaffirmNo\":\"XY2018-009\",\"projectName\":\"检修项目\",\"compName\":\"长春客车\",\"amount\":\"12000\"},"
                + "{\"stockaffirmId\":\"SA-10\",\"stockaffirmName\":\"车门密封条寻源\"}]}");
    }

    @Test
    public void eachPurchaseTypeListsItsResultsAndOpensOne() throws Exception {
        backend.answer(LIST, results());
        SeekSourceActivity activity = Robolectric.buildActivity(SeekSourceActivity.class).setup().get();
        // each of the three pages has shown its own reply
        Host.until(() -> Host.text(activity).contains("共2条紧急采购寻源结果") && Host.text(activity).contains("共2条协议采购寻源结果")
                && Host.text(activity).contains("共2条跟标采购寻源结果"));
        // Waits for exactly three requests, one per page; if a fourth were sent first, the count
        // would pass 3 and the wait would time out.
        Host.until(() -> backend.requests().size() == 3);
        Set<String> types = new HashSet<>();
        for (Backend.Request r : backend.requests()) {
            types.add(r.fields.get("type"));
            assertEquals("GYS001", r.fields.get("username"));
            assertEquals("tk", r.fields.get("token"));
            // Pages count from 0 on this route, unlike the 1-based pages of the recommend list.
            assertEquals("0", r.fields.get("page"));
        }
        // Comparing as a set ignores the order in which the three pages asked.
        assertEquals(new HashSet<>(java.util.Arrays.asList("1", "2", "3")), types);
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("共2条紧急采购寻源结果") && shown.contains("单据编号：XY2018-009"));

        // A row click passes the string stockaffirmId under "key".
        RecommendTest.rows(activity, R.id.list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeekSourceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SA-9", detail.getStringExtra("key"));

        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(2).select();
        // After tab index 2 is selected, the search button hands over type 3, so the type is the
        // tab index plus one.
        activity.findViewById(R.id.search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeekSourceSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(3, search.getIntExtra("key", -1));
    }

    /** Opens the search of agreement purchases (type 2) and searches the key. */
    private static SeekSourceSearchActivity searchAgreements(String key) {
        Intent intent = new Intent(App.getInstance(), SeekSourceSearchActivity.class).putExtra("key", 2);
        SeekSourceSearchActivity activity = Robolectric.buildActivity(SeekSourceSearchActivity.class, intent).setup().get();
        search(activity, key);
        return activity;
    }

    private static void search(SeekSourceSearchActivity activity, String key) {
        // Sets the key and fires the keyboard's search action, which is what sends the query.
        EditText input = activity.findViewById(R.id.search_input);
        input.setText(key);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theSearchSendsTypeAndKey() throws Exception {
        backend.answer(LIST, results());
        SeekSourceSearchActivity activity = searchAgreements("密封");
        Host.until(() -> Host.text(activity).contains("车门密封条寻源"));
        Backend.Request sent = backend.last(LIST);
        // The typed key goes out as searchParam beside the type from the intent.
        assertEquals("密封", sent.fields.get("searchParam"));
        assertEquals("2", sent.fields.get("type"));
        assertTrue(Host.text(activity).contains("共2条协议采购寻源结果"));
    }

    @Test
    public void aNewSearchStartsAgainFromTheFirstPage() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Ten rows, SA-0 to SA-9, under a count of 30, so the list still has pages left to load
        // when the second search starts.
        for (int i = 0; i < 10; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"stockaffirmId\":\"SA-").append(i).append("\",\"stockaffirmName\":\"寻源").append(i).append("\"}");
        }
        backend.answer(LIST, JSON.parse("{\"count\":\"30\",\"datas\":[" + rows + "]}"));
        SeekSourceSearchActivity activity = searchAgreements("密封");
        Host.until(() -> Host.text(activity).contains("寻源0"));
        search(activity, "弹簧");
        // Waits until the latest request carries the new key, then checks that it restarted at
        // page 0 instead of continuing the first search's paging.
        Host.until(() -> "弹簧".equals(backend.last(LIST).fields.get("searchParam")));
        assertEquals("0", backend.last(LIST).fields.get("page"));
    }

    @Test
    public void withoutASessionNothingIsAskedAndTheEmptyViewShows() throws Exception {
        App.getInstance().setCookies("");
        SeekSourceActivity activity = Robolectric.buildActivity(SeekSourceActivity.class).setup().get();
        UltimateRecyclerView list = activity.findViewById(R.id.list);
        Host.until(() -> ((easyRegularAdapter) list.mRecyclerView.getAdapter()).isEmptyViewShown());
        // The empty view still shows, and the request count stays 0 because nothing was asked
        // without a token.
        assertEquals(0, backend.requests().size());
    }

    @Test
    public void theDetailShowsTheTableAndRemark() throws Exception {
        // columnName maps each row key to its header, so the table must show the headers, the row
        // values and the remark.
        backend.answer("/SynckeyAction/getSuppStockAffirmInfo.do", JSON.parse("{\"columnName\":{\"name\":\"物料名称\",\"num\":\"数量\"},"
                + "\"list\":[{\"name\":\"空气弹簧\",\"num\":\"16\"}],\"remark\":\"按合同交付\"}"));
        Intent intent = new Intent(App.getInstance(), SeekSourceDetailActivity.class).putExtra("key", "SA-9");
        SeekSourceDetailActivity activity = Robolectric.buildActivity(SeekSourceDetailActivity.class, intent).setup().get();
        Host.until(() -> Host.text(activity).contains("按合同交付"));
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("物料名称") && shown.contains("空气弹簧") && shown.contains("16"));
        Backend.Request sent = backend.last("/SynckeyAction/getSuppStockAffirmInfo.do");
        // The intent's id goes out as billId, with the user's code as username.
        assertEquals("SA-9", sent.fields.get("billId"));
        assertEquals("GYS001", sent.fields.get("username"));
    }
}
