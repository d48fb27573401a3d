/*
 * Drives the buyer's and supplier's order screens against the test backend and checks both what
 * they show and the requests they send. Each test signs in with a role, queues canned answers per
 * route, opens a screen and waits until rows or states appear. It then inspects recorded requests
 * through last, count and sent. Results passed between list, search and detail screens travel as
 * "key", "key_ext" and "string_key" extras. The tests assert their values to pin down which tab,
 * status or order a screen acts on. The tall-screen qualifier gives the lists room to lay out
 * their rows.
 */
package cc.obsario.purchase.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.OrderCooperationActivity;
import cc.obsario.purchase.activity.OrderDetailActivity;
import cc.obsario.purchase.activity.OrderSearchActivity;
import cc.obsario.purchase.activity.SupplierOrderActivity;
import cc.obsario.purchase.activity.SupplierOrderSearchActivity;
import cc.obsario.purchase.view.CustomEditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static cc.obsario.purchase.Host.find;
import static cc.obsario.purchase.Host.tap;
import static cc.obsario.purchase.order.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders: the buyer's orders, sending one, the supplier's orders and confirming one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class OrderTest {
    /**
     * New per test; every request a screen makes is recorded here and read back by route.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
    }

    @After
    public void tearDown() throws Exception {
        // Open screens are closed before the backend stops.
        closeAll();
        backend.shutdown();
    }

    /**
     * orderId is "id-" plus the number, so requests show which form a screen sends: purSaveOrder
     * expects "id-PO-1" while the detail load sends "PO-1". The "confimStatus" key is used as it
     * stands.
     */
    private static JSONObject order(String no, int orderStatus, int confimStatus) {
        JSONObject o = new JSONObject();
        o.put("orderId", "id-" + no);
        o.put("orderNo", no);
        o.put("supplierName", "华东机电");
        o.put("supplierCode", "S01");
        o.put("orderAmount", "1500.00");
        o.put("dateSigned", "2020-03-01 10:00:00");
        o.put("orderStatus", orderStatus);
        o.put("confimStatus", confimStatus);
        o.put("supplierContact", "张三");
        o.put("supplierContactPhone", "13800000000");
        o.put("buyerName", "李四");
        o.put("buyerContactInformation", "13900000000");
        o.put("purchaserName", "中车采购部");
        return o;
    }

    /**
     * Count and price are strings as the server sends them; the material number is derived from
     * the name, e.g. "M-齿轮".
     */
    private static JSONObject material(String name, String count) {
        JSONObject m = new JSONObject();
        m.put("materielName", name);
        m.put("materielNo", "M-" + name);
        m.put("count", count);
        m.put("price", "10");
        m.put("demandDate", "2030-05-01 00:00:00");
        return m;
    }

    /**
     * Counts recorded requests to one route whose field equals value; because value.equals is
     * called, a request without that field is not counted, with no NullPointerException. The tests
     * take a count before an action and wait for it to grow, to prove a reload happened.
     */
    private int count(String route, String field, String value) {
        int n = 0;
        for (Backend.Request request : backend.requests()) {
            if (request.route.equals(route) && value.equals(request.fields.get(field))) {
                n++;
            }
        }
        return n;
    }

    /** The page's list has shown the reply to its last reload (its spinner has stopped). */
    private static boolean loaded(View page) {
        // Uses the list's refresh spinner as the sign that the last reload has been answered and
        // shown.
        return !((UltimateRecyclerView) page.findViewById(R.id.list)).mSwipeRefreshLayout.isRefreshing();
    }

    private static void pickPeriod(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Fires the toolbar menu item as if chosen; the assertion fails if the menu did not handle
        // that id.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
    }

    @Test
    public void buyerSeesOrdersByStatusAndPeriod() throws Exception {
        login(BUYER);
        backend.answer("purOrderList", new JSONArray().fluentAdd(order("PO-1", 1, 0)));
        final OrderCooperationActivity activity = open(OrderCooperationActivity.class);
        until(() -> find(page(activity, 0), "订单编号：PO-1") != null);
        // The first tab asks for orderStatus 0 on page 1; code C01 and name u01 are expected of
        // the buyer that login(BUYER) signs in.
        Backend.Request first = backend.last("purOrderList");
        assertEquals("0", first.fields.get("orderStatus"));
        assertEquals("C01", first.fields.get("code"));
        assertEquals("u01", first.fields.get("name"));
        assertEquals("1", first.fields.get("page"));
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("供货单位名称：华东机电"));
        assertTrue(shown, shown.contains("订单签订日：2020-03-01"));
        assertTrue(shown, shown.contains("立即发送"));

        // Choosing the period reloads with lastMonth 3 while keeping the tab's orderStatus 0.
        pickPeriod(activity, R.id.last_3_month);
        until(() -> "3".equals(backend.last("purOrderList").fields.get("lastMonth")));
        assertEquals("0", backend.last("purOrderList").fields.get("orderStatus"));

        // Moving to the third tab (index 2) makes it load with orderStatus 2.
        activity.mViewPager.setCurrentItem(2);
        until(() -> "2".equals(backend.last("purOrderList").fields.get("orderStatus")));
        // confirmed orders show their stamp and no send button
        until(() -> find(page(activity, 2), "订单编号：PO-1") != null);
        // On the confirmed tab the row shows its stamp and hides the send button.
        assertTrue(page(activity, 2).findViewById(R.id.stamp).getVisibility() == View.VISIBLE);
        assertTrue(page(activity, 2).findViewById(R.id.order_state).getVisibility() != View.VISIBLE);

        // the supplier's phone opens the dialer
        page(activity, 2).findViewById(R.id.contact_phone).performClick();
        assertEquals("tel:13800000000", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void buyerSearchesOrdersOfTheTabAndOpensOne() throws Exception {
        login(BUYER);
        backend.answer("purOrderList", new JSONArray().fluentAdd(order("PO-1", 1, 0)));
        OrderCooperationActivity tabs = open(OrderCooperationActivity.class);
        tabs.mViewPager.setCurrentItem(1);
        tabs.findViewById(R.id.search).performClick();
        Intent intent = started(tabs, OrderSearchActivity.class);
        // The search screen is told which tab it came from: index 1 here, through "key".
        assertEquals(1, intent.getIntExtra("key", -1));

        backend.answer("purOrderList", new JSONArray().fluentAdd(order("PO-5", 2, 0)));
        final OrderSearchActivity activity = Robolectric.buildActivity(OrderSearchActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("PO-5");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> find(root(activity), "订单编号：PO-5") != null);
        // The search keeps the tab's status: the request must carry both queryName PO-5 and
        // orderStatus 1.
        until(() -> sent(backend, "purOrderList", "queryName", "PO-5", "orderStatus", "1") != null);

        tap(root(activity), "订单编号：PO-5");
        Intent detail = started(activity, OrderDetailActivity.class);
        assertEquals("PO-5", detail.getStringExtra("string_key"));
        // An order opened from search is expected to reach the detail screen with "key_ext" 0.
        assertEquals(0, detail.getIntExtra("key_ext", -1));
    }

    @Test
    public void sendingAnOrderFromTheListRemovesItAndRefreshesTheLists() throws Exception {
        login(BUYER);
        backend.answer("purOrderList", new JSONArray().fluentAdd(order("PO-1", 1, 0)).fluentAdd(order("PO-2", 1, 0)));
        final OrderCooperationActivity activity = open(OrderCooperationActivity.class);
        until(() -> find(page(activity, 0), "订单编号：PO-2") != null);
        backend.answer("purSaveOrder", "ok");
        // Snapshot of status-0 list loads so far; the later wait proves at least one more reload
        // happens after sending.
        int lists = count("purOrderList", "orderStatus", "0");
        // The order-number text sits two levels inside its row, so two getParent calls reach the
        // row that holds the send button.
        View row = (View) find(page(activity, 0), "订单编号：PO-1").getParent().getParent();
        row.findViewById(R.id.order_state).performClick();
        until(() -> backend.last("purSaveOrder") != null);
        // The send request carries the order id ("id-PO-1"), not its number, and the signed-in
        // member id 7.
        assertEquals("id-PO-1", backend.last("purSaveOrder").fields.get("orders"));
        assertEquals("7", backend.last("purSaveOrder").fields.get("memberId"));
        until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // few rows left: the tab reloads and shows the server's rows again
        until(() -> count("purOrderList", "orderStatus", "0") > lists && find(page(activity, 0), "订单编号：PO-1") != null);

        // an order sent from the search screen refreshes the tabs too
        Intent search = new Intent(App.getInstance(), OrderSearchActivity.class).putExtra("key", 0);
        final OrderSearchActivity searching = Robolectric.buildActivity(OrderSearchActivity.class, search).setup().get();
        EditText input = searching.findViewById(R.id.search_input);
        input.setText("PO");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> find(root(searching), "订单编号：PO-2") != null);
        int before = count("purOrderList", "orderStatus", "0");
        View found = (View) find(root(searching), "订单编号：PO-2").getParent().getParent();
        found.findViewById(R.id.order_state).performClick();
        // More than before + 1 means at least two new status-0 list loads; the wait also requires
        // the tab's list to have finished showing its reply.
        until(() -> count("purOrderList", "orderStatus", "0") > before + 1 && loaded(page(activity, 0)));

        // coming back from a sent order's detail removes its row
        until(() -> find(page(activity, 0), "订单编号：PO-2") != null);
        tap(page(activity, 0), "订单编号：PO-2");
        Intent detail = started(activity, OrderDetailActivity.class);
        // Returning from the detail with "key_ext" 1 is expected to drop PO-2 from the tab while
        // PO-1 stays.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("key_ext", 1));
        until(() -> find(page(activity, 0), "订单编号：PO-2") == null);
        assertTrue(find(page(activity, 0), "订单编号：PO-1") != null);
    }

    /** The buyer's order PO-1, not sent yet, open on its detail screen as the list opens it. */
    private OrderDetailActivity pendingOrder() throws Exception {
        login(BUYER);
        JSONObject pending = order("PO-1", 1, 0);
        pending.put("purOrderItems", new JSONArray().fluentAdd(material("齿轮", "10")));
        backend.answer("purOrder", new JSONArray().fluentAdd(pending));
        Intent intent = new Intent(App.getInstance(), OrderDetailActivity.class)
                .putExtra("key", 0).putExtra("key_ext", 2).putExtra("string_key", "PO-1");
        final OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        until(() -> find(root(activity), "立即发送") != null);
        return activity;
    }

    @Test
    public void buyerSendsAnOrderWithAttachmentsAndARemark() throws Exception {
        final OrderDetailActivity activity = pendingOrder();
        // The detail load sends the order number as orderId, unlike the send request, which
        // carries the "id-" form.
        assertEquals("PO-1", backend.last("purOrder").fields.get("orderId"));
        assertEquals("u01", backend.last("purOrder").fields.get("name"));
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("采购订单详情"));
        assertTrue(shown, shown.contains("物料明细（共1项）"));
        assertTrue(shown, shown.contains("齿轮"));

        // attach selects a file for the supplier attachment; its name must then appear on screen
        // and later in the request.
        attach(activity, activity.findViewById(R.id.supplier_attach), "技术要求.pdf");
        assertTrue(Host.text(activity).contains("技术要求.pdf"));
        ((EditText) activity.findViewById(R.id.supplier_remark)).setText("请尽快确认");
        backend.answer("purSendOrder", "ok");
        activity.findViewById(R.id.submit).performClick();
        until(activity::isFinishing);
        // The screen finishes and hands back the same "key_ext" 2 it was opened with.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("key_ext", -1));
        Backend.Request sent = backend.last("purSendOrder");
        assertEquals("7", sent.fields.get("userId"));
        // data is JSON text: order id and remark under "order", attachments under "purList", and
        // no "materials" when the buyer sends.
        JSONObject data = JSON.parseObject(sent.fields.get("data"));
        assertEquals("id-PO-1", data.getJSONObject("order").getString("id"));
        assertEquals("请尽快确认", data.getJSONObject("order").getString("supplierRemark"));
        assertEquals("技术要求.pdf", data.getJSONArray("purList").getJSONObject(0).getString("fileName"));
        assertNull(data.get("materials"));
    }

    @Test
    public void buyerAttachesAPhotoFromTheSystemCamera() throws Exception {
        final OrderDetailActivity activity = pendingOrder();
        activity.findViewById(R.id.supplier_attach).performClick();
        // Gives the attachment sheet time to show before it is looked up by its "dialog" tag.
        Host.wait(10);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        sheet.getDialog().findViewById(R.id.take_photo).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // the camera app writes the photo where it was asked to (the provider's "files" root)
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Stripping the last path segment leaves the provider's root, so only the directory part
        // of the output uri is checked.
        assertEquals("content://cc.obsario.purchase.fileprovider/files/", output.toString().replaceAll("[^/]+$", ""));
        // Writes 2048 bytes at the name the camera was given, inside the app's files directory,
        // which the test expects that provider root to point at.
        Files.write(new File(activity.getFilesDir(), output.getLastPathSegment()).toPath(), new byte[2048]);
        JSONObject uploaded = new JSONObject();
        uploaded.put("uri", "up/0");
        uploaded.put("url", "http://files/photo.png");
        backend.answer("uploadMultifile", new JSONArray().fluentAdd(uploaded));
        // The result carries no data intent, so the screen must find the photo through the output
        // uri it asked for.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        until(() -> backend.last("uploadMultifile") != null);
        String name = backend.last("uploadMultifile").fields.get("file");
        // The upload is expected under a .png name, which then appears on screen with no error
        // toast.
        assertTrue(name, name.endsWith(".png"));
        until(() -> Host.text(activity).contains(name));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyerCallsTheSupplierOfASentOrder() throws Exception {
        login(BUYER);
        JSONObject sent = order("PO-3", 2, 0);
        sent.put("purOrderItems", new JSONArray().fluentAdd(material("齿轮", "10")));
        backend.answer("purOrder", new JSONArray().fluentAdd(sent));
        Intent intent = new Intent(App.getInstance(), OrderDetailActivity.class)
                .putExtra("key", 1).putExtra("key_ext", 0).putExtra("string_key", "PO-3");
        final OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        until(() -> activity.findViewById(R.id.footer2).getVisibility() == View.VISIBLE);
        // The total is shown from orderAmount, e.g. "1500.00" becomes "合计金额：¥1500.00".
        assertTrue(Host.text(activity).contains("合计金额：¥1500.00"));
        activity.findViewById(R.id.call).performClick();
        assertEquals("tel:13800000000", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void supplierSeesStatisticsFiltersAndConfirmsAnOrder() throws Exception {
        login(SUPPLIER);
        // Statistics are sent as strings; the tiles show each count above its label, e.g.
        // "3\n待确认订单".
        JSONObject statistics = new JSONObject();
        statistics.put("unconfirmed", "3");
        statistics.put("confirmed", "12");
        statistics.put("orderAmount", "1500.00");
        backend.answer("purOrderStatistics", statistics);
        backend.answer("supOrder", new JSONArray().fluentAdd(order("PO-7", 0, 5)).fluentAdd(order("PO-8", 0, 5)));
        final SupplierOrderActivity activity = open(SupplierOrderActivity.class);
        until(() -> "3\n待确认订单".equals(((TextView) activity.findViewById(R.id.all_bill)).getText().toString()));
        assertEquals("12\n已确认订单", ((TextView) activity.findViewById(R.id.success_bill)).getText().toString());
        assertEquals("订单总金额：1500.00元", ((TextView) activity.findViewById(R.id.success_money)).getText().toString());
        // The supplier's statistics request is filtered by supplierCode C01.
        assertEquals("C01", backend.last("purOrderStatistics").fields.get("supplierCode"));
        until(() -> find(page(activity, 0), "订单编号：PO-7") != null);
        // The supplier's first tab asks for orderStatus 5.
        assertEquals("5", backend.last("supOrder").fields.get("orderStatus"));
        assertTrue(Host.text(activity).contains("采购单位名称：中车采购部"));

        pickPeriod(activity, R.id.last_month);
        // The last-month item reloads with lastMonth 1.
        until(() -> "1".equals(backend.last("supOrder").fields.get("lastMonth")));

        // the buyer's phone shown on the row is the one dialled
        page(activity, 0).findViewById(R.id.contact_phone).performClick();
        assertEquals("tel:13900000000", shadowOf(activity).getNextStartedActivity().getDataString());

        // confirming reloads the confirmed tab as well, though it has not been shown yet
        assertEquals(0, count("supOrder", "orderStatus", "6"));
        backend.answer("updatePurOrderState", "ok");
        // In the supplier's list the number text is one level inside the row, so one getParent
        // call reaches it.
        View row = (View) find(page(activity, 0), "订单编号：PO-7").getParent();
        row.findViewById(R.id.order_state).performClick();
        until(() -> backend.last("updatePurOrderState") != null);
        assertEquals("id-PO-7", backend.last("updatePurOrderState").fields.get("orderId"));
        assertEquals("7", backend.last("updatePurOrderState").fields.get("memberId"));
        until(() -> count("supOrder", "orderStatus", "6") > 0);

        activity.findViewById(R.id.search).performClick();
        // Searching from the first supplier tab passes index 0 as "key".
        assertEquals(0, started(activity, SupplierOrderSearchActivity.class).getIntExtra("key", -1));
    }

    @Test
    public void supplierConfirmsAnOrderOnlyWithEveryCountFilled() throws Exception {
        login(SUPPLIER);
        JSONObject pending = order("PO-7", 0, 5);
        pending.put("purOrderItems", new JSONArray().fluentAdd(material("齿轮", "10")).fluentAdd(material("轴承", "4")));
        backend.answer("supOrder", new JSONArray().fluentAdd(pending));
        Intent intent = new Intent(App.getInstance(), OrderDetailActivity.class)
                .putExtra("key", 0).putExtra("key_ext", 1).putExtra("string_key", "PO-7");
        final OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        until(() -> find(root(activity), "立即确认") != null);
        assertTrue(Host.text(activity).contains("销售订单详情"));
        assertEquals("C01", backend.last("supOrder").fields.get("code"));

        List<View> counts = new ArrayList<>();
        // One "确认数量" label per material, so two are expected for the two items.
        root(activity).findViewsWithText((ArrayList<View>) counts, "确认数量", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, counts.size());
        // The label's grandparent is the custom field that wraps the editable count.
        EditText second = ((CustomEditText) counts.get(1).getParent().getParent()).getEditText();
        second.requestFocus();
        // Clearing the second count makes submit show a toast naming that material, 轴承, and send
        // nothing.
        second.setText("");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请填写轴承的确认数量", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("supAffirmOrder"));

        // With every count filled the confirm goes out: the first keeps its count 10 from the
        // material, the second sends the typed 3.
        second.setText("3");
        backend.answer("supAffirmOrder", "ok");
        activity.findViewById(R.id.submit).performClick();
        until(activity::isFinishing);
        // The screen finishes and returns the "key_ext" 1 it was opened with.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("key_ext", -1));
        JSONObject data = JSON.parseObject(backend.last("supAffirmOrder").fields.get("data"));
        assertEquals("10", data.getJSONArray("materials").getJSONObject(0).getString("confirmCount"));
        assertEquals("3", data.getJSONArray("materials").getJSONObject(1).getString("confirmCount"));
        assertEquals("id-PO-7", data.getJSONObject("order").getString("id"));
    }
}
