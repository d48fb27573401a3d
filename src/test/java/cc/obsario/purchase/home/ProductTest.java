/*
 * Covers ProductDetailActivity, the footprint list and the favourite products. Each test registers
 * backend replies by route, builds the screen with Robolectric, waits on a condition for the
 * asynchronous result, and then checks shown text, request fields and the intents or results
 * passed between screens. The detail screen gets the product id in the key extra. When the
 * favourites test uncollects a product inside the detail, the result handed back on back press is
 * delivered to FavoritesActivity by hand, and that is how the list learns to drop the row.
 */
package cc.obsario.purchase.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.FavoritesActivity;
import cc.obsario.purchase.activity.ProductDetailActivity;
import cc.obsario.purchase.activity.ProductFootprintActivity;
import cc.obsario.purchase.activity.ShopActivity;
import cc.obsario.purchase.model.ProductDetailResult;
import cc.obsario.purchase.model.ProductFootprintGroup;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.service.CancelProductCollectionService;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A product's details, the footprint and the favourite products.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        User user = new User();
        user.setId(7);
        user.setRole("CRRCPUR_BUYER");
        // Only the id and role are set. The id 7 is what the requests below send as userId and
        // memberId.
        App.getInstance().setUser(user);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Builds the detail reply for product 31 of shop 5 with two pictures. The collected flag
     * decides whether the screen starts as collected.
     */
    private static ProductDetailResult detail(boolean collected) {
        ProductDetailResult result = new ProductDetailResult();
        result.setProduct(Rows.product(31, "齿轮箱", 5, "华东机电"));
        result.getProduct().setSpecInfo("JD-300");
        // Two pictures, which the banner's page count of 2 checks.
        result.setPicList(new ArrayList<>(Arrays.asList("http://img.example/1.png", "http://img.example/2.png")));
        result.setCollected(collected);
        return result;
    }

    @Test
    public void aProductShowsItsDetailsCanBeCollectedAndOpensItsShop() throws Exception {
        backend.answer("productDetail", detail(false));
        // A null reply is enough for the collect call, because the test only checks what was sent.
        backend.answer("productCollect", null);
        // The product id goes in the key extra, and the detail request sends it back as productId.
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("key", 31)).setup().get();
        Host.until(() -> Host.text(activity).contains("规格型号：JD-300"));
        String shown = Host.text(activity);
        // The release time set by Rows.product includes a clock part, but the assertion only needs
        // its date part to appear after the label.
        assertTrue(shown, shown.contains("齿轮箱") && shown.contains("发布企业：华东机电")
                && shown.contains("发布时间：2018-03-01") && shown.contains("收藏"));
        assertEquals("31", backend.last("productDetail").fields.get("productId"));
        assertEquals("7", backend.last("productDetail").fields.get("userId"));
        ConvenientBanner banner = activity.findViewById(R.id.banner);
        // ConvenientBanner keeps its pages in a ViewPager at child 0, and that pager's adapter
        // count equals the picture count.
        assertEquals(2, ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        activity.findViewById(R.id.collect_product).performClick();
        // Once the collect reply is handled, the label changes to the collected wording.
        Host.until(() -> Host.text(activity).contains("已收藏"));
        assertEquals("31", backend.last("productCollect").fields.get("productId"));

        // Enter shop uses the shop id and name carried on the product, here 5 and its shop name.
        activity.findViewById(R.id.enter_shop).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(5, shop.getIntExtra("key", -1));
        assertEquals("华东机电", shop.getStringExtra("shop_name"));
    }

    @Test
    public void aFailedOrMissingProductClosesTheScreen() throws Exception {
        // Built with no key extra, the screen finishes during setup and shows a data-error toast
        // without sending any request.
        ProductDetailActivity none = Robolectric.buildActivity(ProductDetailActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());

        // The failing reply's message becomes the toast, and the screen closes.
        backend.fail("productDetail", 500, "产品已下架");
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("key", 31)).setup().get();
        Host.until(activity::isFinishing);
        assertEquals("产品已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFootprintListsViewedProductsByDay() throws Exception {
        ProductFootprintGroup day = new ProductFootprintGroup();
        day.setDate("2018-03-02");
        // One day holding two products of the same shop.
        day.setProducts(new ArrayList<>(Arrays.asList(Rows.product(31, "齿轮箱", 5, "华东机电"),
                Rows.product(32, "联轴器", 5, "华东机电"))));
        backend.answer("productFootprintList", Rows.list(day));
        ProductFootprintActivity activity = Robolectric.buildActivity(ProductFootprintActivity.class).setup().get();
        Host.until(() -> Rows.text(activity).contains("联轴器"));
        assertTrue(Host.text(activity).contains("我的足迹"));
        // The footprint request sends the user id as memberId and starts at page 1.
        assertEquals("7", backend.last("productFootprintList").fields.get("memberId"));
        assertEquals("1", backend.last("productFootprintList").fields.get("pageIndex"));

        // Position 1 opens product 32, the day's second product, so the day's date does not take
        // an adapter position of its own.
        Rows.tap(((UltimateRecyclerView) activity.findViewById(R.id.list)).mRecyclerView, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(32, detail.getIntExtra("key", -1));
    }

    @Test
    public void favouriteProductsAreUncollectedByLongPressOrInTheirDetail() throws Exception {
        backend.answer("productCollectList", Rows.list(Rows.product(31, "齿轮箱", 5, "华东机电"),
                Rows.product(32, "联轴器", 5, "华东机电")));
        backend.answer("cancelProductCollection", null);
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        Host.until(() -> Rows.text(activity).contains("联轴器"));
        // Fragment 0 is the products tab, which FavoritesActivity shows first.
        Fragment products = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = ((UltimateRecyclerView) products.getView().findViewById(R.id.list)).mRecyclerView;
        easyRegularAdapter adapter = (easyRegularAdapter) list.getAdapter();

        // Rows.layout has to run first, because findViewHolderForAdapterPosition returns null for
        // rows that were never laid out.
        Rows.layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The row leaves the adapter at once, before any request is made: 2 rows become 1.
        assertEquals(1, adapter.getAdapterItemCount());
        // The cancel request is sent by CancelProductCollectionService rather than by the
        // activity, so its intent is taken from the started-service queue.
        Intent cancel = shadowOf(activity).getNextStartedService();
        assertEquals(CancelProductCollectionService.class.getName(), cancel.getComponent().getClassName());
        // Robolectric does not run started services by itself. Handling the captured intent here
        // is what sends the request.
        Robolectric.buildIntentService(CancelProductCollectionService.class, cancel).handleIntent();
        Host.until(() -> backend.last("cancelProductCollection") != null);
        // Product 32, the long-pressed row at position 1, is the one that gets uncollected.
        assertEquals("32", backend.last("cancelProductCollection").fields.get("productId"));
        assertEquals("7", backend.last("cancelProductCollection").fields.get("memberId"));

        // After the removal, product 31 sits at position 0.
        Rows.tap(list, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(31, open.getIntExtra("key", -1));
        // The detail reply is registered only now and marked as collected, so the screen opens in
        // the collected state.
        backend.answer("productDetail", detail(true));
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        Host.until(() -> Host.text(detail).contains("已收藏"));
        detail.findViewById(R.id.collect_product).performClick();
        Host.until(() -> !Host.text(detail).contains("已收藏"));
        // Uncollecting in the detail makes back press return RESULT_OK.
        detail.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // receiveResult plays the system's part, returning the detail's result to
        // FavoritesActivity for the same intent. The last product then leaves the list and the
        // empty view shows.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(0, adapter.getAdapterItemCount());
        assertTrue(adapter.isEmptyViewShown());
    }
}
