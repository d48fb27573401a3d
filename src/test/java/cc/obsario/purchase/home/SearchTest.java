/*
 * Tests the search screens: the home SearchActivity with its recommended categories and its
 * product and shop tabs, the spot-mall listing and its search, a category's product list, the
 * in-shop search and the stored search history. Each test registers backend replies by route,
 * builds the screen, submits keys through the search helper, waits on a condition for the
 * asynchronous result, and then checks request fields, shown text, history entries and started
 * intents. Keys are sent trimmed and blank keys send nothing. A failure leaves the screen open
 * with its empty view.
 */
package cc.obsario.purchase.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ProductDetailActivity;
import cc.obsario.purchase.activity.ProductListByCategoryActivity;
import cc.obsario.purchase.activity.SearchActivity;
import cc.obsario.purchase.activity.ShopActivity;
import cc.obsario.purchase.activity.ShopSearchActivity;
import cc.obsario.purchase.activity.SpotMailSearchActivity;
import cc.obsario.purchase.activity.SpotMallActivity;
import cc.obsario.purchase.dao.SearchHistoryDaoService;
import cc.obsario.purchase.model.ShopInList;
import cc.obsario.purchase.model.User;

import com.alibaba.fastjson.JSONObject;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching products and shops, the search history, the spot mall and a category's products.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        User user = new User();
        user.setId(7);
        user.setRole("CRRCPUR_BUYER");
        App.getInstance().setUser(user);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Puts the key into the input and fires the keyboard's search action on it.
     */
    private static void search(android.app.Activity activity, String key) {
        EditText input = activity.findViewById(R.id.search_input);
        input.setText(key);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void noRecommendedCategoriesAreAskedForOnce() throws Exception {
        // An empty category reply. The test checks that the categories are not requested a second
        // time.
        backend.answer("getRecommendCates", Rows.list());
        Robolectric.buildActivity(SearchActivity.class).setup();
        Host.until(() -> backend.last("getRecommendCates") != null);
        // A real sleep followed by Host.wait gives any repeated request time to arrive before the
        // requests are counted.
        Thread.sleep(300);
        Host.wait(300);
        // Exactly one request on this route is expected. A second one would mean the empty reply
        // set off another request.
        assertEquals(1, backend.requests().stream().filter(r -> r.route.contains("getRecommendCates")).count());
    }

    @Test
    public void homeSearchFindsProductsThenShopsAndKeepsTheKey() throws Exception {
        JSONObject tag = new JSONObject();
        // The id is a string here. The category test reads it back as the cateId field.
        tag.put("id", "12");
        tag.put("name", "轴承");
        backend.answer("getRecommendCates", Rows.list(tag));
        backend.answer("getProducts", Rows.list(Rows.product(31, "齿轮箱", 5, "华东机电")));
        ShopInList shop = new ShopInList();
        shop.setId(5);
        shop.setName("华东机电");
        // The shop holds one product, product 31 of shop 5.
        shop.setProducts(new ArrayList<>(Arrays.asList(Rows.product(31, "齿轮箱", 5, "华东机电"))));
        backend.answer("getflagshipStore", Rows.list(shop));

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Waits for the category tag from the reply before searching.
        Host.until(() -> Rows.text(activity).contains("轴承"));
        // The surrounding spaces are trimmed, so both the request and the history receive the bare
        // key.
        search(activity, " 齿轮 ");
        Host.until(() -> Rows.text(activity).contains("发布企业：华东机电"));
        assertEquals("齿轮", backend.last("getProducts").fields.get("keySearch"));
        // A new search starts at page 1.
        assertEquals("1", backend.last("getProducts").fields.get("page"));
        // Histories are kept per search type, and this key is stored under the home search's type.
        assertEquals("齿轮", SearchHistoryDaoService.getInstance().getSearchHistories("home_search").get(0).getKey());

        RecyclerView results = ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView)
                activity.findViewById(R.id.search_result)).mRecyclerView;
        // Product results have no extra leading row, so position 0 is product 31.
        Rows.tap(results, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(31, detail.getIntExtra("key", -1));

        ((TabLayout) activity.findViewById(R.id.search_type)).getTabAt(1).select();
        Host.until(() -> backend.last("getflagshipStore") != null && Rows.text(activity).contains("进店"));
        assertEquals("齿轮", backend.last("getflagshipStore").fields.get("keySearch"));
        // The results list now holds shops, so position 0 opens shop 5 together with its name.
        Rows.tap(results, 0);
        Intent shopIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shopIntent.getComponent().getClassName());
        assertEquals(5, shopIntent.getIntExtra("key", -1));
        assertEquals("华东机电", shopIntent.getStringExtra("shop_name"));
    }

    @Test
    public void aCategoryTagListsItsProducts() throws Exception {
        JSONObject tag = new JSONObject();
        tag.put("id", "12");
        tag.put("name", "轴承");
        backend.answer("getRecommendCates", Rows.list(tag));
        backend.answer("getProducts", Rows.list(Rows.product(40, "圆锥滚子轴承", 6, "洛阳轴研")));

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Host.until(() -> Rows.text(activity).contains("轴承"));
        // Tapping a tag opens the category screen and finishes the search screen.
        Rows.tap((RecyclerView) activity.findViewById(R.id.category_list), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListByCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ProductListByCategoryActivity list = Robolectric.buildActivity(ProductListByCategoryActivity.class, intent).setup().get();
        Host.until(() -> Rows.text(list).contains("圆锥滚子轴承"));
        assertTrue(Rows.text(list).contains("轴承"));
        // The category list asks for products by cateId, the 12 from the tag, and sends no
        // keySearch.
        assertEquals("12", backend.last("getProducts").fields.get("cateId"));
        assertNull(backend.last("getProducts").fields.get("keySearch"));
    }

    @Test
    public void aBlankKeySendsNothingAndHistoryReplaysAndClears() throws Exception {
        backend.answer("getProducts", Rows.list(Rows.product(50, "电机", 9, "沈阳电机")));
        // Stores one entry under the spot-mall search's type before the screen is built.
        SearchHistoryDaoService.getInstance().add("电机", "spot_mail_search", "");
        SpotMailSearchActivity activity = Robolectric.buildActivity(SpotMailSearchActivity.class).setup().get();

        // A key of spaces only puts an error on the input, and no product request goes out.
        search(activity, "   ");
        assertEquals("请输入搜索内容", ((EditText) activity.findViewById(R.id.search_input)).getError().toString());
        assertNull(backend.last("getProducts"));

        RecyclerView history = activity.findViewById(R.id.search_history_list);
        // One stored entry gives two items, so the list has one row beyond the entries. Tapping
        // that row at position 1 below clears the history.
        assertEquals(2, history.getAdapter().getItemCount());
        // Tapping an entry runs that key's search again.
        Rows.tap(history, 0);
        Host.until(() -> Rows.text(activity).contains("沈阳电机"));
        assertEquals("电机", backend.last("getProducts").fields.get("keySearch"));

        ((EditText) activity.findViewById(R.id.search_input)).setText("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recommend_search).getVisibility());
        Rows.tap(history, 1);
        // Clearing removes the stored entries as well as the rows. The list is hidden and an
        // empty-history text is shown in its place.
        assertTrue(SearchHistoryDaoService.getInstance().getSearchHistories("spot_mail_search", "").isEmpty());
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(Rows.text(activity).contains("暂无搜索历史"));
    }

    @Test
    public void theSpotMallListsProductsAndOpensItsSearch() throws Exception {
        backend.answer("getProducts", Rows.list(Rows.product(60, "液压泵", 3, "徐工液压")));
        SpotMallActivity activity = Robolectric.buildActivity(SpotMallActivity.class).setup().get();
        Host.until(() -> Rows.text(activity).contains("液压泵"));
        // The plain mall listing sends no keySearch.
        assertNull(backend.last("getProducts").fields.get("keySearch"));
        // The mall's search button opens the spot-mall search screen.
        activity.findViewById(R.id.search).performClick();
        assertEquals(SpotMailSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedSearchShowsTheErrorViewAndShopSearchStaysInTheShop() throws Exception {
        // The shop's product search fails with a message.
        backend.fail("getStoreProductList", 500, "服务器繁忙");
        // Key 5 is the shop id. It is sent as sellerId, which keeps the search inside that shop.
        ShopSearchActivity activity = Robolectric.buildActivity(ShopSearchActivity.class,
                new Intent().putExtra("key", 5)).setup().get();
        search(activity, "阀门");
        // Waits for both the request and the toast carrying the failure message.
        Host.until(() -> backend.last("getStoreProductList") != null
                && "服务器繁忙".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("5", backend.last("getStoreProductList").fields.get("sellerId"));
        assertEquals("1", backend.last("getStoreProductList").fields.get("page"));
        assertEquals("阀门", backend.last("getStoreProductList").fields.get("keySearch"));
        com.marshalchen.ultimaterecyclerview.UltimateRecyclerView list = activity.findViewById(R.id.search_result);
        // On failure the results show the empty view and the screen stays open, unlike the product
        // detail, which closes.
        assertTrue(((easyRegularAdapter) list.mRecyclerView.getAdapter()).isEmptyViewShown());
        assertFalse(activity.isFinishing());
    }
}
