/*
 * Tests shops from a buyer's and a supplier's side: ShopActivity's products, qualifications and
 * profile tabs with its collect button, the brand shop list and its search, the favourite shops,
 * and the shop tab that MainActivity adds for a supplier. Each test registers backend replies by
 * route before building a screen, then waits on a condition for the result and checks request
 * fields, shown text and intents. setUp installs a buyer with no shop, and the supplier test
 * replaces the user through the same helper. Results returned from ShopActivity are delivered to
 * FavoritesActivity by hand.
 */
package cc.obsario.purchase.home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.BrandShopActivity;
import cc.obsario.purchase.activity.BrandShopSearchActivity;
import cc.obsario.purchase.activity.FavoritesActivity;
import cc.obsario.purchase.activity.ImageBrowserActivity;
import cc.obsario.purchase.activity.MainActivity;
import cc.obsario.purchase.activity.ProductDetailActivity;
import cc.obsario.purchase.activity.ShopActivity;
import cc.obsario.purchase.activity.ShopSearchActivity;
import cc.obsario.purchase.fragment.SupplierShopFragment;
import cc.obsario.purchase.model.Collect;
import cc.obsario.purchase.model.ShopInList;
import cc.obsario.purchase.model.ShopProfile;
import cc.obsario.purchase.model.ShopQualification;
import cc.obsario.purchase.model.User;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Visiting a shop (products, qualifications, profile, favourite, search in it), the brand shops,
 * the favourite shops and the supplier's own shop tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        // A buyer with shop id 0 is the default user for every test.
        user("CRRCPUR_BUYER", 0);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Replaces App's user but keeps id 7, so request fields can be checked against 7. The shop id
     * is what a supplier's own shop tab asks for.
     */
    private static void user(String role, int shopId) {
        User user = new User();
        user.setId(7);
        user.setRole(role);
        user.setShopId(shopId);
        App.getInstance().setUser(user);
    }

    /**
     * Builds the isMemberCollectionStore reply, which sets the collect button's starting state.
     */
    private static Collect collect(boolean collected) {
        Collect c = new Collect();
        c.setCollect(collected);
        return c;
    }

    /**
     * Each shop holds product 31, carrying that shop's id and name.
     */
    private static ShopInList shop(int id, String name) {
        ShopInList shop = new ShopInList();
        shop.setId(id);
        shop.setName(name);
        shop.setProducts(new ArrayList<>(Arrays.asList(Rows.product(31, "齿轮箱", id, name))));
        return shop;
    }

    /**
     * The name also forms the picture path, so each qualification gets its own picture.
     */
    private static ShopQualification qualification(String name) {
        ShopQualification q = new ShopQualification();
        q.setName(name);
        q.setPicture("http://img.example/" + name + ".png");
        return q;
    }

    /**
     * Selects a tab in the activity's tab bar, then calls Host.wait briefly before returning.
     */
    private static void selectTab(Activity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(position).select();
        Host.wait(10);
    }

    @Test
    public void aShopShowsItsProductsQualificationsAndProfileAndCanBeCollected() throws Exception {
        // One reply per part of the screen: products, collection state, collect, qualifications
        // and the profile. Each is answered when it is asked for as tabs are selected.
        backend.answer("getStoreProductList", Rows.list(Rows.product(31, "齿轮箱", 5, "华东机电")));
        backend.answer("isMemberCollectionStore", collect(false));
        backend.answer("sellerCollect", null);
        backend.answer("getStoreCompanyQualificationList",
                Rows.list(qualification("营业执照"), qualification("质量体系认证")));
        ShopProfile profile = new ShopProfile();
        profile.setCompanyName("华东机电有限公司");
        profile.setBusinessScope("齿轮箱制造");
        backend.answer("serachSellerBriefing", profile);

        // The shop id 5 and its name come in the extras, in the same form the home and product
        // screens send them.
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class,
                new Intent().putExtra("key", 5).putExtra("shop_name", "华东机电")).setup().get();
        // Also waits until the collect button is visible, because the click below needs it shown.
        Host.until(() -> Rows.text(activity).contains("齿轮箱")
                && activity.findViewById(R.id.collect).getVisibility() == View.VISIBLE);
        assertTrue(Rows.text(activity).contains("华东机电"));
        // Both the product list and the collection-state request send the key extra as sellerId.
        assertEquals("5", backend.last("getStoreProductList").fields.get("sellerId"));
        assertEquals("5", backend.last("isMemberCollectionStore").fields.get("sellerId"));

        activity.findViewById(R.id.collect).performClick();
        // Waiting for the button to become clickable again means the collect reply has been
        // handled, not only sent.
        Host.until(() -> backend.last("sellerCollect") != null && activity.findViewById(R.id.collect).isClickable());
        assertEquals("7", backend.last("sellerCollect").fields.get("userId"));
        // After collecting from the not-collected state, the button has no colour filter.
        assertNull(((android.widget.ImageButton) activity.findViewById(R.id.collect)).getColorFilter());

        selectTab(activity, 1);
        Host.until(() -> Rows.text(activity).contains("质量体系认证"));
        // Fragment 1 is the qualifications tab, and row 1 is the second of the two qualifications.
        Rows.tap((RecyclerView) activity.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.list), 1);
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), browse.getComponent().getClassName());
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, browse).setup().get();
        String shown = Host.text(browser);
        // Row 1 of 2 opens the browser at the second picture, shown as 2/2 together with that
        // qualification's name.
        assertTrue(shown, shown.contains("2/2") && shown.contains("质量体系认证"));
        // The browser hides its title bar.
        assertEquals(View.GONE, browser.findViewById(R.id.title_layout).getVisibility());

        selectTab(activity, 2);
        Host.until(() -> Rows.text(activity).contains("华东机电有限公司"));
        assertTrue(Rows.text(activity).contains("齿轮箱制造"));
        // The profile tab also asks with sellerId 5.
        assertEquals("5", backend.last("serachSellerBriefing").fields.get("sellerId"));

        activity.findViewById(R.id.search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopSearchActivity.class.getName(), search.getComponent().getClassName());
        // The in-shop search starts with the shop id as its key extra.
        assertEquals(5, search.getIntExtra("key", -1));
    }

    @Test
    public void aShopWithoutIdClosesAndEmptyQualificationsShowTheEmptyView() throws Exception {
        // With no key extra, the shop screen finishes during setup.
        ShopActivity none = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertTrue(none.isFinishing());

        backend.answer("isMemberCollectionStore", collect(true));
        // A failing qualifications request ends in the empty text, which the wait below looks for.
        backend.fail("getStoreCompanyQualificationList", 500, "查询失败");
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class,
                new Intent().putExtra("key", 5).putExtra("shop_name", "华东机电")).setup().get();
        selectTab(activity, 1);
        Host.until(() -> Rows.text(activity).contains("暂无数据"));
    }

    @Test
    public void brandShopsListShopsWithTheirProductsAndOpenThem() throws Exception {
        backend.answer("getflagshipStore", Rows.list(shop(5, "华东机电"), shop(6, "洛阳轴研")));
        BrandShopActivity activity = Robolectric.buildActivity(BrandShopActivity.class).setup().get();
        Host.until(() -> Rows.text(activity).contains("洛阳轴研"));
        // The plain brand shop listing sends no keySearch.
        assertNull(backend.last("getflagshipStore").fields.get("keySearch"));

        RecyclerView list = ((UltimateRecyclerView) activity.findViewById(R.id.list)).mRecyclerView;
        // Layout creates both shop rows and, through the recursion in Rows.layout, the product
        // lists inside them.
        Rows.layout(list);
        // Enter shop in row 1 opens the second shop, 6, along with its name.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.enter_shop).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(6, shop.getIntExtra("key", -1));
        assertEquals("洛阳轴研", shop.getStringExtra("shop_name"));

        // Each shop row nests its own product list, and row 0's product 31 opens the product
        // detail.
        Rows.tap((RecyclerView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_list), 0);
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(31, product.getIntExtra("key", -1));

        activity.findViewById(R.id.search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        // The brand shop search screen is built from the intent that the search button started.
        BrandShopSearchActivity searchActivity = Robolectric.buildActivity(BrandShopSearchActivity.class, search).setup().get();
        android.widget.EditText input = searchActivity.findViewById(R.id.search_input);
        input.setText("轴");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The key goes out on the same getflagshipStore route, so the latest request on it is
        // checked for the key.
        Host.until(() -> "轴".equals(backend.last("getflagshipStore").fields.get("keySearch"))
                && Rows.text(searchActivity).contains("进店"));
    }

    @Test
    public void aFavouriteShopUncollectedInTheShopLeavesTheList() throws Exception {
        // FavoritesActivity also loads its products tab, so that list gets an empty reply.
        backend.answer("productCollectList", Rows.list());
        backend.answer("storeCollectList", Rows.list(shop(5, "华东机电")));
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        // Tab 1 holds the favourite shops.
        selectTab(activity, 1);
        Host.until(() -> Rows.text(activity).contains("华东机电"));
        assertEquals("7", backend.last("storeCollectList").fields.get("memberId"));

        // Fragment 1 belongs to tab 1.
        Fragment shops = activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = ((UltimateRecyclerView) shops.getView().findViewById(R.id.list)).mRecyclerView;
        Rows.tap(list, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        // A shop opened from the favourites list is marked with key_ext set to true.
        assertTrue(open.getBooleanExtra("key_ext", false));

        backend.answer("isMemberCollectionStore", collect(true));
        // Because the collection-state reply says collected, the click uncollects, and that
        // request is answered on the cannelSellerCollect route.
        backend.answer("cannelSellerCollect", null);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, open).setup().get();
        Host.until(() -> shop.findViewById(R.id.collect).getVisibility() == View.VISIBLE);
        shop.findViewById(R.id.collect).performClick();
        // The button being clickable again means the cancel reply was handled.
        Host.until(() -> backend.last("cannelSellerCollect") != null && shop.findViewById(R.id.collect).isClickable());
        // Leaving after uncollecting returns RESULT_OK.
        shop.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());

        // Handing the result to FavoritesActivity for the same intent removes the shop, leaving 0
        // rows and the empty view.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, shadowOf(shop).getResultIntent());
        assertEquals(0, ((easyRegularAdapter) list.getAdapter()).getAdapterItemCount());
        assertTrue(((easyRegularAdapter) list.getAdapter()).isEmptyViewShown());
    }

    @Test
    public void aSupplierHasItsOwnShopTab() throws Exception {
        // A supplier whose own shop id is 9.
        user("CRRCPUR_SUPPLIER", 9);
        backend.answer("getStoreProductList", Rows.list(Rows.product(70, "制动盘", 9, "本店")));
        backend.answer("isMemberCollectionStore", collect(false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AHBottomNavigation bar = main.findViewById(R.id.navigation);
        int shopTab = -1;
        // The shop tab is found by its title rather than at a fixed index, because the item count
        // depends on the role. If several items match, the last one wins.
        for (int i = 0; i < bar.getItemsCount(); i++) {
            if ("店铺".equals(bar.getItem(i).getTitle(main))) shopTab = i;
        }
        assertTrue(shopTab >= 0);
        // The switch goes through mBottomNavigation, and the assertions below expect the shop
        // fragment to be in place afterwards.
        main.mBottomNavigation.setCurrentItem(shopTab);
        Host.until(() -> Rows.text(main).contains("制动盘") && Rows.text(main).contains("我的店铺"));
        // The supplier's shop is requested with sellerId 9, taken from the user's shop id, since
        // no intent carries it.
        assertEquals("9", backend.last("getStoreProductList").fields.get("sellerId"));
        // Tab fragments are tagged "tab" plus their index, and the shop tab's fragment is a
        // SupplierShopFragment.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tab" + shopTab));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab" + shopTab) instanceof SupplierShopFragment);

        // After switching back to a buyer, a fresh MainActivity has no item with the shop title.
        user("CRRCPUR_BUYER", 0);
        MainActivity buyer = Robolectric.buildActivity(MainActivity.class).setup().get();
        AHBottomNavigation buyerBar = buyer.findViewById(R.id.navigation);
        for (int i = 0; i < buyerBar.getItemsCount(); i++) {
            assertFalse("店铺".equals(buyerBar.getItem(i).getTitle(buyer)));
        }
    }
}
