/*
 * Robolectric tests that drive the buyer and supplier inquiry screens against a local stub
 * backend. Each test signs in a user with a role, queues a canned reply for a route and builds the
 * activity. It then checks both the rendered text and the form fields of the request the screen
 * sent. A row click is followed by reading the next started intent, and where the flow continues
 * the target activity is built from that same intent. setUp makes a fresh backend for every test
 * and tearDown shuts it down, so queued answers and recorded requests never carry over between
 * tests.
 */
package cc.obsario.purchase.inquiry;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.InquiryActivity;
import cc.obsario.purchase.activity.InquirySheetDetailActivity;
import cc.obsario.purchase.activity.PurchaseViewQuotesActivity;
import cc.obsario.purchase.model.PurchaseProduct;
import cc.obsario.purchase.model.User;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static cc.obsario.purchase.bid.BidTests.click;
import static cc.obsario.purchase.bid.BidTests.json;
import static cc.obsario.purchase.bid.BidTests.list;
import static cc.obsario.purchase.bid.BidTests.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inquiry sheets: the buyer's sheets and one with its quotes, the supplier's inquiry orders, and
 * the quotes received for a purchased product.
 */
@RunWith(RobolectricTestRunner.class)
public class InquirySheetTest {
    /**
     * Stub server from Host.backend(): answer queues a reply for a route, last returns the latest
     * request sent to a route, and fail makes a route reply with an error status.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Replaces the app's current user; the role picks the buyer or supplier route, and id 7 is the
     * value the memberId assertions expect, so changing it means changing those checks too.
     */
    private static void signIn(String role) {
        User user = new User();
        user.setId(7);
        user.setShopId(70);
        user.setRole(role);
        App.getInstance().setUser(user);
    }

    @Test
    public void theBuyerOpensAnInquirySheetWithItsQuotes() throws Exception {
        signIn("CRRCPUR_BUYER");
        // One sheet with two products where only the first has a price, so the detail screen later
        // shows that single price.
        backend.answer("enquirySheetList", list("[{sheetSn:'XJ-01',sellerName:'大连钢铁',purName:'北方机车',expiryDate:'2026-12-31 00:00',"
                + "type:'已报价',list:[{productName:'轴承',count:20,price:'12.5'},{productName:'齿轮',count:4}]}]"));
        InquiryActivity activity = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        shows(activity, "轴承、齿轮");
        // The row's title is the product names joined with '、', and the expiry time is cut to its
        // date part.
        assertTrue(Host.text(activity).contains("询价单号：XJ-01\n轴承、齿轮\n供应商：大连钢铁\n截止日期：2026-12-31"));
        // A buyer's first list request carries the user id as memberId, no sellerId, type 0 and
        // page 1.
        Backend.Request list = backend.last("enquirySheetList");
        assertEquals("7", list.fields.get("memberId"));
        assertNull(list.fields.get("sellerId"));
        assertEquals("0", list.fields.get("type"));
        assertEquals("1", list.fields.get("page"));

        click(activity, "轴承、齿轮");
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(InquirySheetDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen receives the sheet number as "key", not a row index.
        assertEquals("XJ-01", open.getStringExtra("key"));
        InquirySheetDetailActivity detail = Robolectric.buildActivity(InquirySheetDetailActivity.class, open).setup().get();
        shows(detail, "¥12.5");
        assertTrue(Host.text(detail).contains("询价状态：已报价\n供应商：大连钢铁"));
        // The detail screen fetches through the same list route, narrowed by inquiryNumber, and
        // the stub answers it with the same queued list.
        assertEquals("XJ-01", backend.last("enquirySheetList").fields.get("inquiryNumber"));
    }

    @Test
    public void theSupplierOpensAnInquiryOrder() throws Exception {
        signIn("CRRCPUR_SUPPLIER");
        // A supplier gets a different route whose rows nest the products under the order number.
        backend.answer("getSellerEnquirySheetList", list("[{number:'XJ-02',inquiries:[{id:31,espId:501,productName:'螺栓',"
                + "purName:'北方机车',count:100,expiryDate:'2026-12-31 00:00'}]}]"));
        InquiryActivity host = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        shows(host, "螺栓");
        assertTrue(Host.text(host).contains("采购方：北方机车\n采购数量：100"));
        assertEquals("7", backend.last("getSellerEnquirySheetList").fields.get("memberId"));
        click(host, "螺栓");
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(InquirySheetDetailActivity.class.getName(), open.getComponent().getClassName());
        // The key passed on is the product's espId (501), not its id (31) or the order number.
        assertEquals("501", open.getStringExtra("key"));
    }

    @Test
    public void theQuotesForAPurchasedProductAreShown() throws Exception {
        signIn("CRRCPUR_BUYER");
        backend.answer("getPurProductReqList", json("{imagePrefix:'',zcnewsProduct:{productName:'轴承',productCode:'W-100',quantity:'20',"
                + "unit:'套',quoteTimes:2,deliveryDate:'2026-12-20 00:00'},reqlist:[{companyName:'大连钢铁',price:1250.5,"
                + "contacts:'李经理',phoneNumber:'13900000000',remark:'含运费'}]}"));
        // The product's id and purchaseId are sent as zcnewsProductId and zcnewsId.
        PurchaseProduct product = new PurchaseProduct();
        product.setId(501);
        product.setPurchaseId(50);
        PurchaseViewQuotesActivity activity = Robolectric.buildActivity(PurchaseViewQuotesActivity.class,
                new Intent().putExtra("key", product)).setup().get();
        shows(activity, "大连钢铁");
        // A price of 1250.5 is drawn with a thousands separator as "1,250.5".
        assertTrue(Host.text(activity).contains("1,250.5\n联系人：李经理\n电话：13900000000\n含运费"));
        // The quantity is joined with its unit, and the delivery time is cut to its date part.
        assertTrue(Host.text(activity).contains("采购数量：20 套\n交货日期：2026-12-20"));
        assertEquals("50", backend.last("getPurProductReqList").fields.get("zcnewsId"));
        assertEquals("501", backend.last("getPurProductReqList").fields.get("zcnewsProductId"));

        // pulling to refresh lists a quote that has come in since (newest first)
        backend.answer("getPurProductReqList", json("{imagePrefix:'',zcnewsProduct:{productName:'轴承',productCode:'W-100',quantity:'20',"
                + "unit:'套',quoteTimes:3,deliveryDate:'2026-12-20 00:00'},reqlist:[{companyName:'沈阳重工',price:1180},"
                + "{companyName:'大连钢铁',price:1250.5}]}"));
        // a pull ends in the refresh listener, once the spinner has settled
        UltimateRecyclerView list = activity.findViewById(R.id.list);
        // The listener is a private field, so it is read by reflection and called directly; if the
        // field is renamed, getDeclaredField throws NoSuchFieldException and the test fails there.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.mSwipeRefreshLayout)).onRefresh();
        shows(activity, "沈阳重工");
        // The "3" comes from quoteTimes in the second reply, so the header is reloaded along with
        // the list.
        assertTrue(Host.text(activity).contains("3 家报价"));

        // From here the route answers with status 500, so a freshly built screen can only end in
        // the failure toast, which Host.until polls for.
        backend.fail("getPurProductReqList", 500, "服务器忙");
        PurchaseViewQuotesActivity failed = Robolectric.buildActivity(PurchaseViewQuotesActivity.class,
                new Intent().putExtra("key", product)).setup().get();
        Host.until(() -> "获取报价失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
