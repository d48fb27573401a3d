/*
 * Drives the buyer's home screen inside MainActivity under Robolectric. Each test registers
 * backend replies by route, builds the activity, waits on a condition that describes the finished
 * screen, and then asserts on shown texts, request fields and started intents. setUp puts a buyer
 * user and cookies into App before any screen is built, and tearDown shuts the backend after each
 * test. The first test follows every reply through to the views and every tile to the screen it
 * opens. The second covers a failing to-do count and empty lists.
 */
package cc.obsario.purchase.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AgencyRemindActivity;
import cc.obsario.purchase.activity.BrandShopActivity;
import cc.obsario.purchase.activity.ContractElementsActivity;
import cc.obsario.purchase.activity.DeliverGoodsActivity;
import cc.obsario.purchase.activity.MainActivity;
import cc.obsario.purchase.activity.MessageActivity;
import cc.obsario.purchase.activity.OrderCooperationActivity;
import cc.obsario.purchase.activity.ProductDetailActivity;
import cc.obsario.purchase.activity.SearchActivity;
import cc.obsario.purchase.activity.ShopActivity;
import cc.obsario.purchase.activity.SpotMallActivity;
import cc.obsario.purchase.dao.BannerDaoService;
import cc.obsario.purchase.fragment.BuyerHomeFragment;
import cc.obsario.purchase.model.Banner;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.TodoCount;
import cc.obsario.purchase.model.User;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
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
 * The home tab: banner, shortcut tiles with the to-do badge, recommended products and selected
 * suppliers, and the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Obtained in setUp and shut down in tearDown, so the replies registered in one test end with
     * that test.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        User user = new User();
        user.setId(7);
        user.setUsername("buyer01");
        // A buyer role. ShopTest shows that a supplier role adds a shop tab to the bottom bar, so
        // this role keeps the bar to the buyer's tabs.
        user.setRole("CRRCPUR_BUYER");
        user.setImgBasePath("http://img.example/");
        App.getInstance().setUser(user);
        App.getInstance().setCookies("ec-1");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private static Supplier supplier(int shopId, String name) {
        Supplier s = new Supplier();
        s.setShopId(shopId);
        s.setCompanyName(name);
        s.setFoundingTime("2001-05-01");
        // The 5000 set here is the number that the supplier row's capital text is asserted on
        // below.
        s.setRegisteredCapital(5000);
        return s;
    }

    /**
     * Builds and fully sets up MainActivity, then checks that item 0 of the bottom bar carries the
     * home title, so every test here starts on the home tab.
     */
    private MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("首页", ((AHBottomNavigation) main.findViewById(R.id.navigation)).getItem(0).getTitle(main));
        return main;
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
    }

    /**
     * getNextStartedActivity takes the oldest started intent off Robolectric's queue, so each call
     * pairs with exactly one tap. If nothing was started it returns null, and this helper then
     * throws on getComponent.
     */
    private static String next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsBannerBadgeProductsAndSuppliersAndOpensThem() throws Exception {
        Banner first = new Banner();
        first.setPicture("ad/1.png");
        Banner second = new Banner();
        second.setPicture("ad/2.png");
        // Two banners, so the later count check of 2 proves that the whole reply was stored and
        // not just its first entry.
        backend.answer("advertInvoke", Rows.list(first, second));
        backend.answer("recommendProducts", Rows.list(Rows.product(31, "齿轮箱", 5, "华东机电")));
        backend.answer("getStore", Rows.list(supplier(5, "华东机电有限公司")));
        TodoCount count = new TodoCount();
        count.setTodoCount(3);
        // The role type 2 comes back as the key extra when the schedule tile is tapped, and the
        // user id comes back as App's users id.
        count.setRoleType(2);
        count.setUserId("u-7");
        backend.answer("/SynckeyAction/getECtodoCount.do", count);

        MainActivity main = home();
        // every reply handled (the banner reply ends by storing the banners)
        Host.until(() -> Rows.text(main).contains("华东机电有限公司") && Rows.text(main).contains("齿轮箱")
                && main.findViewById(R.id.count).getVisibility() == View.VISIBLE
                && !BannerDaoService.getInstance().getCacheBanners().isEmpty());
        String shown = Rows.text(main);
        // The capital is shown from the bare number 5000 with a label and unit added. The badge
        // count 3 is matched together with the line break that follows it.
        assertTrue(shown, shown.contains("注册资本：5000万元") && shown.contains("3\n"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());
        assertEquals(2, BannerDaoService.getInstance().getCacheBanners().size());
        // Request fields are read back as strings. The to-do request carries the username of the
        // user set in setUp.
        assertEquals("buyer01", backend.last("/SynckeyAction/getECtodoCount.do").fields.get("userName"));
        // The userId from the count reply is kept in App, not only shown on screen.
        assertEquals("u-7", App.getInstance().getUsersId());

        RecyclerView suppliers = ((UltimateRecyclerView) main.findViewById(R.id.list)).mRecyclerView;
        // Position 1, not 0, opens shop 5 even though the reply holds a single supplier, so the
        // supplier list has one extra row ahead of its suppliers.
        Rows.tap(suppliers, 1);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(5, shop.getIntExtra("key", -1));
        // The product list is a plain RecyclerView, so its first product sits at position 0.
        Rows.tap((RecyclerView) main.findViewById(R.id.product_list), 0);
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(31, product.getIntExtra("key", -1));

        tap(main, R.id.purchase_schedule);
        Intent remind = shadowOf(main).getNextStartedActivity();
        assertEquals(AgencyRemindActivity.class.getName(), remind.getComponent().getClassName());
        // The schedule tile passes the role type from the count reply (2 above) as its key extra.
        assertEquals(2, remind.getIntExtra("key", -1));
        // From here on each tile is checked only for the screen it starts. The tile ids and screen
        // names differ, for example brand_store opens DeliverGoodsActivity, so only these
        // assertions pin the pairing.
        tap(main, R.id.search);
        assertEquals(SearchActivity.class.getName(), next(main));
        tap(main, R.id.message);
        assertEquals(MessageActivity.class.getName(), next(main));
        tap(main, R.id.product_recommend);
        assertEquals(SpotMallActivity.class.getName(), next(main));
        tap(main, R.id.supplier_selection);
        assertEquals(BrandShopActivity.class.getName(), next(main));
        tap(main, R.id.order_cooperation);
        assertEquals(OrderCooperationActivity.class.getName(), next(main));
        tap(main, R.id.contract_elements);
        assertEquals(ContractElementsActivity.class.getName(), next(main));
        tap(main, R.id.brand_store);
        assertEquals(DeliverGoodsActivity.class.getName(), next(main));
    }

    @Test
    public void theToDoTileWaitsForTheCountAndEmptyListsShowTheEmptyRow() throws Exception {
        // The count request fails, so the role type that the schedule tile needs never arrives.
        backend.fail("/SynckeyAction/getECtodoCount.do", 500, "失败");
        backend.answer("recommendProducts", Rows.list());
        backend.answer("getStore", Rows.list());
        MainActivity main = home();
        // Both list requests must have been sent and the empty row must be shown before the badge
        // is judged.
        Host.until(() -> backend.last("getStore") != null && backend.last("recommendProducts") != null
                && main.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // A further short wait gives a late count reply the chance to show the badge, so the GONE
        // check cannot pass from timing alone.
        Host.wait(100);
        assertEquals(View.GONE, main.findViewById(R.id.count).getVisibility());
        tap(main, R.id.purchase_schedule);
        // With no role type the tile shows a loading toast and starts nothing, which the null next
        // activity confirms.
        assertEquals("数据加载中，请稍候", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
