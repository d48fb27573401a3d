/*
 * Covers the buyer's and the supplier's delivery screens against a stubbed backend. deliver and
 * deliveries build list pages with an overdue count. notice builds a delivery notice with one
 * order, one item and two addresses, and arrived builds the payload for confirming arrival and
 * signing. Each test logs in as buyer or supplier, registers answers before building a screen, and
 * reads back what a screen sent by parsing its data field as JSON. A form screen opened with an
 * int under key_ext returns that same int in its result intent on success.
 */
package cc.obsario.purchase.deliver;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ArrivedGoodsActivity;
import cc.obsario.purchase.activity.DeliverGoodsActivity;
import cc.obsario.purchase.activity.DeliverGoodsSearchActivity;
import cc.obsario.purchase.activity.DeliverNoticeActivity;
import cc.obsario.purchase.activity.NotDeliverDetailActivity;
import cc.obsario.purchase.activity.QRScanActivity;
import cc.obsario.purchase.activity.SelectMaterielActivity;
import cc.obsario.purchase.activity.SupNotDeliverGoodsActivity;
import cc.obsario.purchase.view.CustomEditText;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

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

import java.util.ArrayList;


import static cc.obsario.purchase.Host.find;
import static cc.obsario.purchase.Host.tap;
import static cc.obsario.purchase.order.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Deliveries: the buyer's tracking lists, scanning, detail, arrival and signing; the supplier's
 * delivery notice and shipping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class DeliverTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // No one is logged in here, so each test picks its own role.
        backend = Host.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * invoiceId is derived from the number, so FH000 becomes inv-FH000, the id the detail screen
     * is opened with.
     */
    private static JSONObject deliver(String no) {
        JSONObject d = new JSONObject();
        d.put("invoiceId", "inv-" + no);
        d.put("invoiceNo", no);
        d.put("companyName", "华东机电");
        d.put("orderNo", "PO-1");
        d.put("orderNum", "2");
        d.put("itemNum", "3");
        d.put("deliveryDate", "2020-01-02 00:00:00");
        d.put("expectedArrivalDate", "2020-01-05 00:00:00");
        d.put("purchaseContactPhone", "13800000000");
        d.put("purCompanyId", "P9");
        return d;
    }

    /**
     * Rows named FH000, FH001 and so on go into list. outNum is the overdue count that one tab
     * reports.
     */
    private static JSONObject deliveries(int rows, int outNum) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows; i++) {
            list.add(deliver("FH00" + i));
        }
        JSONObject page = new JSONObject();
        page.put("list", list);
        page.put("outNum", outNum);
        return page;
    }

    @Test
    public void buyerTracksDeliveriesByStatusAndOpensOneAndCallsTheSupplier() throws Exception {
        login(BUYER);
        // One row with one overdue delivery. This same answer serves both tab requests in this
        // test.
        backend.answer("cPurInvoice", deliveries(1, 1));
        final DeliverGoodsActivity activity = Robolectric.buildActivity(DeliverGoodsActivity.class).setup().get();
        until(() -> Host.text(activity).contains("送货单号：FH000"));
        // The first tab asks for state 2 and page 1, sending the user id.
        Backend.Request first = backend.last("cPurInvoice");
        assertEquals("2", first.fields.get("state"));
        assertEquals("7", first.fields.get("userId"));
        assertEquals("1", first.fields.get("page"));
        // the overdue count is shown on the "to be shipped" tab only
        assertFalse(Host.text(activity).contains("已超期"));

        // Switching to the second tab sends state 5, and that page reports outNum 1 as one overdue
        // delivery.
        activity.mViewPager.setCurrentItem(1);
        until(() -> "5".equals(backend.last("cPurInvoice").fields.get("state")));
        until(() -> find(page(activity, 1), "有1张送货单已超期") != null);

        // Tapping the row opens the detail with the invoice id under key, the tab's state 5 as an
        // int under string_key, and param_key true.
        tap(page(activity, 1), "送货单号：FH000");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotDeliverDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("inv-FH000", detail.getStringExtra("key"));
        assertEquals(5, detail.getIntExtra("string_key", -1));
        assertTrue(detail.getBooleanExtra("param_key", false));

        JSONObject invoice = new JSONObject();
        invoice.put("deliveryDate", "2020-01-02 08:00:00");
        invoice.put("expectedArrivalDate", "2020-01-05 08:00:00");
        invoice.put("purInvoiceAddress", "北京市海淀区中关村1号");
        invoice.put("supplierRemark", "分两车");
        // An ordered JSONObject keeps the column order, name before amount, so the headings line
        // up with the row fields.
        JSONObject columns = new JSONObject(true);
        columns.put("materielName", "物料名称");
        columns.put("deliveringAmount", "送货数量");
        JSONObject row = new JSONObject();
        row.put("materielName", "齿轮");
        row.put("deliveringAmount", "5");
        JSONObject data = new JSONObject();
        data.put("invoice", invoice);
        data.put("columName", columns);
        data.put("list", new JSONArray().fluentAdd(row));
        data.put("supAttachList", new JSONArray().fluentAdd(attachment("装箱单.pdf")));
        data.put("supPhone", "13900000000");
        // Answered before the screen is built, since the screen requests the detail while being
        // set up.
        backend.answer("purInvoiceDetail", data);
        final NotDeliverDetailActivity screen = Robolectric.buildActivity(NotDeliverDetailActivity.class, detail).setup().get();
        // Waits on the attachment name, then checks that the title, address, material and remark
        // also came through.
        until(() -> Host.text(screen).contains("装箱单.pdf"));
        String shown = Host.text(screen);
        // A detail opened with param_key true carries this title. The scanned, signed one below
        // carries 签收详情 instead.
        assertTrue(shown, shown.contains("送货单详情"));
        assertTrue(shown, shown.contains("2020-01-05"));
        assertTrue(shown, shown.contains("北京市海淀区中关村1号"));
        assertTrue(shown, shown.contains("齿轮"));
        assertTrue(shown, shown.contains("分两车"));
        assertEquals("inv-FH000", backend.last("purInvoiceDetail").fields.get("invoiceId"));

        // The left button dials supPhone from the detail with ACTION_DIAL, which opens the dialer
        // rather than placing the call.
        screen.findViewById(R.id.left_layout).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    @Test
    public void scannedCodesOpenTheirDeliveryAndASignedOneRefreshesTheSignTab() throws Exception {
        login(BUYER);
        // Both lists start empty, because only the scan flow matters here.
        backend.answer("cPurInvoice", deliveries(0, 0));
        backend.answer("signInvoiceList", new JSONObject().fluentPut("list", new JSONArray()));
        final DeliverGoodsActivity activity = Robolectric.buildActivity(DeliverGoodsActivity.class).setup().get();
        until(() -> backend.last("cPurInvoice") != null);

        // a signed delivery: the detail shows its logistics
        JSONObject status = new JSONObject();
        status.put("invoiceId", "88");
        status.put("status", "7");
        // The status lookup answers invoice 88 in status 7, which routes the scan to the detail
        // screen.
        backend.answer("getInvoiceIdAndStatus", status);
        // Scanning starts QRScanActivity for a result. A decoded code finishes the scanner, and
        // its result intent is passed back to the list screen through receiveResult.
        activity.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QRScanActivity.class.getName(), scan.getComponent().getClassName());
        QRScanActivity scanner = Robolectric.buildActivity(QRScanActivity.class, scan).setup().get();
        ((ZBarView) scanner.findViewById(R.id.zbarview)).handleResult("FH009");
        assertTrue(scanner.isFinishing());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        // The scanned code is sent as invoiceNo, and status 7 opens the detail with the looked-up
        // id and param_key false.
        Intent signed = started(activity, NotDeliverDetailActivity.class);
        assertEquals("FH009", backend.last("getInvoiceIdAndStatus").fields.get("invoiceNo"));
        assertEquals("88", signed.getStringExtra("key"));
        assertFalse(signed.getBooleanExtra("param_key", true));

        JSONObject invoice = new JSONObject();
        invoice.put("deliveryDate", "2020-01-02 08:00:00");
        invoice.put("expectedArrivalDate", "2020-01-05 08:00:00");
        // deliveryType 2 shows the third-party logistics label with the company and tracking
        // number. arrived(1) below shows the 汽车 label instead.
        invoice.put("deliveryType", 2);
        invoice.put("logisticsCompany", "顺达物流");
        invoice.put("logisticsNum", "SD123");
        JSONObject detail = new JSONObject();
        detail.put("invoice", invoice);
        detail.put("columName", new JSONObject());
        detail.put("list", new JSONArray());
        backend.answer("purInvoiceDetail", detail);
        final NotDeliverDetailActivity screen = Robolectric.buildActivity(NotDeliverDetailActivity.class, signed).setup().get();
        until(() -> Host.text(screen).contains("顺达物流"));
        String shown = Host.text(screen);
        assertTrue(shown, shown.contains("签收详情"));
        assertTrue(shown, shown.contains("第三方物流"));
        assertTrue(shown, shown.contains("SD123"));

        // a delivery waiting to be signed opens the signing screen; coming back signed refreshes
        // the tab being shown, a sign list
        status.put("status", "6");
        // Answered again with status 6, which sends the next scan to the signing screen.
        backend.answer("getInvoiceIdAndStatus", status);
        // The third tab, the sign list, is shown and loaded first, so the refresh after signing
        // targets it.
        activity.mViewPager.setCurrentItem(2);
        until(() -> backend.last("signInvoiceList") != null);
        activity.findViewById(R.id.scan).performClick();
        scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        scanner = Robolectric.buildActivity(QRScanActivity.class, scan).setup().get();
        ((ZBarView) scanner.findViewById(R.id.zbarview)).handleResult("FH010");
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        // The signing screen gets status 6 under string_key.
        Intent sign = started(activity, ArrivedGoodsActivity.class);
        assertEquals(6, sign.getIntExtra("string_key", -1));
        // last alone can't tell a new request from the earlier load, so the test compares counts
        // instead.
        int before = countOf("signInvoiceList");
        // A signed result, RESULT_OK with key_ext -1, makes the shown tab reload with its state 6.
        shadowOf(activity).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("key_ext", -1));
        until(() -> countOf("signInvoiceList") > before);
        assertEquals("6", backend.last("signInvoiceList").fields.get("state"));
    }

    /**
     * Counts every recorded request to the route since the start of the test.
     */
    private int countOf(String route) {
        int n = 0;
        for (Backend.Request request : backend.requests()) {
            if (request.route.equals(route)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void searchingDeliveriesLoadsTheNextPageOnScroll() throws Exception {
        login(BUYER);
        // Ten rows give the search list enough to request page 2 when it is scrolled to its end.
        backend.answer("cPurInvoice", deliveries(10, 0));
        DeliverGoodsActivity tabs = Robolectric.buildActivity(DeliverGoodsActivity.class).setup().get();
        tabs.findViewById(R.id.search).performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(DeliverGoodsSearchActivity.class.getName(), intent.getComponent().getClassName());
        // The search screen gets the current tab's state, 2, under key.
        assertEquals(2, intent.getIntExtra("key", -1));

        final DeliverGoodsSearchActivity activity = Robolectric.buildActivity(DeliverGoodsSearchActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("FH");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The buyer's search sends the keyword as q_mobileKeySearch, unlike the supplier's
        // q_keySearch.
        until(() -> sent(backend, "cPurInvoice", "q_mobileKeySearch", "FH", "page", "1") != null);
        final UltimateRecyclerView list = activity.findViewById(R.id.search_result);
        until(() -> list.mRecyclerView.getAdapter().getItemCount() >= 10);
        list.mRecyclerView.scrollToPosition(list.mRecyclerView.getAdapter().getItemCount() - 1);
        until(() -> sent(backend, "cPurInvoice", "q_mobileKeySearch", "FH", "page", "2") != null);
    }

    /**
     * A null address also leaves the address id null, giving a notice with no receiving address.
     * Each address string has four comma-separated parts. The assertions show the screen
     * displaying the fourth part followed by the first.
     */
    private static JSONObject notice(String address) {
        JSONObject bill = new JSONObject();
        bill.put("invoiceId", "N1");
        bill.put("deliveryDate", "2030-01-02 00:00:00");
        bill.put("expectedArrivalDate", "2030-01-05 00:00:00");
        bill.put("purInvoiceAddress", address);
        bill.put("cPurInvoiceAddressId", address == null ? null : "A1");
        JSONObject item = new JSONObject();
        item.put("purOrderItemId", "I1");
        item.put("materielName", "齿轮");
        item.put("materielNo", "M1");
        item.put("surplusAmount", "5");
        JSONObject order = new JSONObject();
        order.put("orderId", "O1");
        order.put("orderNo", "PO-1");
        order.put("invoiceItemList", new JSONArray().fluentAdd(item));
        JSONObject a1 = new JSONObject();
        a1.put("addressId", "A1");
        a1.put("address", "海淀区中关村1号,张三,13800000000,北京市");
        JSONObject a2 = new JSONObject();
        a2.put("addressId", "A2");
        a2.put("address", "浦东新区世纪大道2号,李四,13900000000,上海市");
        JSONObject data = new JSONObject();
        data.put("invoice", bill);
        data.put("invoiceOrderList", new JSONArray().fluentAdd(order));
        data.put("addressList", new JSONArray().fluentAdd(a1).fluentAdd(a2));
        return data;
    }

    /** The notice as the orders-awaiting-delivery tab opens it. */
    private DeliverNoticeActivity openNotice(JSONObject notice) throws Exception {
        // Answered before building, since the notice is requested during setup.
        backend.answer("supInvoiceDetail", notice);
        // key is the notice id. key_ext 0 is returned in the result on success. string_key_ext is
        // the buyer company, sent as purCompanyId.
        Intent intent = new Intent(App.getInstance(), DeliverNoticeActivity.class)
                .putExtra("key", "N1").putExtra("key_ext", 0).putExtra("string_key_ext", "P9");
        final DeliverNoticeActivity activity = Robolectric.buildActivity(DeliverNoticeActivity.class, intent).setup().get();
        // Waits for the material name, so the order and its item are bound before the test uses
        // them.
        until(() -> find(activity.getWindow().getDecorView(), "齿轮") != null);
        return activity;
    }

    @Test
    public void supplierWritesAndSendsADeliveryNotice() throws Exception {
        login(SUPPLIER);
        final DeliverNoticeActivity activity = openNotice(notice("海淀区中关村1号,张三,13800000000,北京市"));
        // The notice request carries the company as purCompanyId and the notice id as q_noitceIds.
        assertEquals("P9", backend.last("supInvoiceDetail").fields.get("purCompanyId"));
        assertEquals("N1", backend.last("supInvoiceDetail").fields.get("q_noitceIds"));
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("北京市海淀区中关村1号"));
        assertTrue(shown, shown.contains("2030-01-05"));
        // the animated arrow is addressed by its compiled id
        assertEquals("icon_deliver_arrow", activity.getResources().getResourceEntryName(2131230843));

        // another receiving address from the sheet
        activity.findViewById(R.id.address).performClick();
        // Position 1 of the sheet is the second address, A2, which replaces the one shown.
        ListView addresses = sheetList();
        addresses.performItemClick(addresses.getChildAt(1), 1, 1);
        assertTrue(Host.text(activity).contains("上海市浦东新区世纪大道2号"));

        // more materials of the order: a tap on its header opens the picker
        RecyclerView list = activity.findViewById(R.id.list);
        // Adapter position 1 is the order's first item. Tapping 60 pixels above its top lands on
        // the order header at position 0.
        View firstOrder = list.findViewHolderForAdapterPosition(1).itemView;
        tapAt(list, firstOrder.getTop() - 60);
        // The picker gets the order id under key and the ids of the items already on the notice
        // under key_ext.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectMaterielActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("O1", pick.getStringExtra("key"));
        assertEquals("I1", pick.getStringExtra("key_ext"));
        JSONObject more = new JSONObject();
        more.put("purOrderItemId", "I2");
        more.put("materielName", "轴承");
        more.put("surplusAmount", "3");
        // An item with a remainder of 0 is listed, but it is refused below with a toast.
        JSONObject over = new JSONObject();
        over.put("purOrderItemId", "I3");
        over.put("materielName", "螺栓");
        over.put("surplusAmount", "0");
        backend.answer("invoiceOrderItems", new JSONArray().fluentAdd(more).fluentAdd(over));
        final SelectMaterielActivity picker = Robolectric.buildActivity(SelectMaterielActivity.class, pick).setup().get();
        until(() -> find(picker.getWindow().getDecorView(), "【物料名称】螺栓") != null);
        // The picker's request sends the order, the items already chosen and the notice id.
        assertEquals("O1", backend.last("invoiceOrderItems").fields.get("orderId"));
        assertEquals("I1", backend.last("invoiceOrderItems").fields.get("orderItems"));
        assertEquals("N1", backend.last("invoiceOrderItems").fields.get("invoiceId"));
        tap(picker.getWindow().getDecorView(), "【物料名称】螺栓");
        assertEquals("该物料已全部送货", ShadowToast.getTextOfLatestToast());
        tap(picker.getWindow().getDecorView(), "【物料名称】轴承");
        // Confirming returns the picked item. The result is passed back through receiveResult, and
        // the item then shows up on the notice.
        picker.findViewById(R.id.confirm).performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        until(() -> find(activity.getWindow().getDecorView(), "轴承") != null);

        // The uploaded file's name then appears on the notice.
        attach(activity, activity.findViewById(R.id.upload), "发货单.pdf");
        assertTrue(Host.text(activity).contains("发货单.pdf"));
        type(activity.getWindow().getDecorView(), R.id.order_remark, "周五前送到");
        // There is one amount field per item, the original I1 and the picked I2, so two are found.
        // Each field's grandparent is its CustomEditText wrapper.
        ArrayList<View> amounts = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(amounts, "本次送货数量", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, amounts.size());
        ((CustomEditText) amounts.get(0).getParent().getParent()).getEditText().setText("5");
        ((CustomEditText) amounts.get(1).getParent().getParent()).getEditText().setText("2");

        // On success the screen shows a toast, finishes and returns the key_ext it was opened
        // with, 0.
        backend.answer("supSendInvoice", "ok");
        activity.findViewById(R.id.send_btn).performClick();
        until(activity::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("key_ext", -1));
        Backend.Request sent = backend.last("supSendInvoice");
        assertEquals("7", sent.fields.get("userId"));
        // data holds the whole notice. It contains the chosen address A2 with its raw comma
        // string, the remark, the company, invoiceStatus 2, both items with the second item's
        // typed amount, and the attachment's file name.
        JSONObject data = JSON.parseObject(sent.fields.get("data"));
        JSONObject bill = data.getJSONObject("invoice");
        assertEquals("A2", bill.getString("cPurInvoiceAddressId"));
        assertEquals("浦东新区世纪大道2号,李四,13900000000,上海市", bill.getString("purInvoiceAddress"));
        assertEquals("周五前送到", bill.getString("supplierRemark"));
        assertEquals("P9", bill.getString("purCompanyId"));
        assertEquals(2, bill.getIntValue("invoiceStatus"));
        JSONArray items = data.getJSONArray("invoiceOrderList").getJSONObject(0).getJSONArray("invoiceItemList");
        assertEquals(2, items.size());
        assertEquals("2", items.getJSONObject(1).getString("deliveringAmount"));
        assertEquals("发货单.pdf", data.getJSONArray("supAttachList").getJSONObject(0).getString("fileName"));
    }

    @Test
    public void aNoticeWithoutAnAddressStaysOpenAndIsSentAsItIs() throws Exception {
        login(SUPPLIER);
        // No address is given. The one item gets a delivering amount up front, so only the address
        // is missing.
        JSONObject notice = notice(null);
        JSONObject item = notice.getJSONArray("invoiceOrderList").getJSONObject(0).getJSONArray("invoiceItemList").getJSONObject(0);
        item.put("deliveringAmount", "5");
        final DeliverNoticeActivity activity = openNotice(notice);
        // Lacking an address does not close the screen when it opens.
        assertFalse(activity.isFinishing());
        // The server's error message becomes the toast, and the screen stays open.
        backend.fail("supSendInvoice", 500, "请选择收货地址");
        activity.findViewById(R.id.send_btn).performClick();
        until(() -> backend.last("supSendInvoice") != null);
        until(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        // The notice is sent as it is, with no address.
        JSONObject bill = JSON.parseObject(backend.last("supSendInvoice").fields.get("data")).getJSONObject("invoice");
        assertNull(bill.getString("purInvoiceAddress"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void supplierShipsGoodsOnceTheRequiredFieldsAreFilled() throws Exception {
        login(SUPPLIER);
        // The detail answer includes purPhone, which the left button dials at the end.
        JSONObject invoice = new JSONObject();
        invoice.put("deliveryDate", "2030-01-02 00:00:00");
        invoice.put("expectedArrivalDate", "2030-01-05 00:00:00");
        invoice.put("purInvoiceAddress", "海淀区中关村1号,张三,13800000000,北京市");
        JSONObject detail = new JSONObject();
        detail.put("invoice", invoice);
        detail.put("columName", new JSONObject());
        detail.put("list", new JSONArray());
        detail.put("purPhone", "13800000000");
        backend.answer("supInvoice", detail);
        // key is the notice id and key_ext 3 comes back in the result, while param_key and
        // string_key carry the flag and the state.
        Intent intent = new Intent(App.getInstance(), SupNotDeliverGoodsActivity.class)
                .putExtra("key", "N2").putExtra("key_ext", 3).putExtra("param_key", false).putExtra("string_key", 5);
        final SupNotDeliverGoodsActivity activity = Robolectric.buildActivity(SupNotDeliverGoodsActivity.class, intent).setup().get();
        until(() -> Host.text(activity).contains("北京市海淀区中关村1号"));
        View root = activity.getWindow().getDecorView();

        // Fields are checked in order and the first empty one is reported in a toast. With nothing
        // typed, that is the sender name.
        activity.findViewById(R.id.right_layout).performClick();
        assertEquals("发货人名称不能为空", ShadowToast.getTextOfLatestToast());
        type(root, R.id.text_1, "王五");
        // The phone is typed with spaces and sent with them removed.
        type(root, R.id.text_2, "138 0000 1111");
        activity.findViewById(R.id.text_3).performClick();
        // Sheet position 0 sets the delivery type, which is sent as 1.
        ListView types = sheetList();
        types.performItemClick(types.getChildAt(0), 0, 0);
        // With the name, phone and type set, the driver's phone is the next required field, and
        // nothing has been sent yet.
        activity.findViewById(R.id.right_layout).performClick();
        assertEquals("司机电话不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("deliveryCPurInvoice"));

        type(root, R.id.text_4, "13911112222");
        type(root, R.id.text_5, "赵六");
        type(root, R.id.text_6, "京A12345");
        backend.answer("deliveryCPurInvoice", "ok");
        // Once the driver's phone, name and plate are filled in, the shipment is sent and the
        // screen finishes with key_ext 3.
        activity.findViewById(R.id.right_layout).performClick();
        until(activity::isFinishing);
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("key_ext", -1));
        // Worked through: deliveryType is 1 from the sheet, the phone loses its spaces, and the
        // driver and plate are sent as typed.
        JSONObject data = JSON.parseObject(backend.last("deliveryCPurInvoice").fields.get("data"));
        assertEquals("N2", data.getString("invoiceId"));
        assertEquals(1, data.getIntValue("deliveryType"));
        assertEquals("13800001111", data.getString("senderTel"));
        assertEquals("赵六", data.getString("driverName"));
        assertEquals("京A12345", data.getString("licensePlate"));

        // the buyer's phone
        activity.findViewById(R.id.left_layout).performClick();
        assertEquals("tel:13800000000", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Unlike the other routes, this payload nests the notice under bill and the orders under
     * orderList. What the screen sends back uses invoice and invoiceOrderList instead.
     */
    private static JSONObject arrived(int deliveryType) {
        JSONObject bill = new JSONObject();
        bill.put("invoiceId", "N3");
        bill.put("deliveryDate", "2030-01-02 00:00:00");
        bill.put("expectedArrivalDate", "2030-01-05 00:00:00");
        bill.put("purInvoiceAddress", "北京市海淀区中关村1号");
        bill.put("cPurInvoiceAddressId", "A1");
        bill.put("supplierRemark", "按时送达");
        bill.put("deliveryType", deliveryType);
        bill.put("driverName", "赵六");
        JSONObject item = new JSONObject();
        item.put("itemId", "11");
        item.put("materielName", "齿轮");
        item.put("deliveringAmount", "5");
        item.put("supDeliveringAmount", "5");
        JSONObject order = new JSONObject();
        order.put("orderNo", "PO-1");
        order.put("invoiceItemList", new JSONArray().fluentAdd(item));
        JSONObject data = new JSONObject();
        data.put("bill", bill);
        data.put("orderList", new JSONArray().fluentAdd(order));
        data.put("supPhone", "13900000000");
        return data;
    }

    @Test
    public void buyerConfirmsArrivalThenSignsForTheGoods() throws Exception {
        login(BUYER);
        // Confirm mode: key_ext 1 comes back in the result, param_key is true, and string_key 2 is
        // sent as the request's state.
        backend.answer("purInvoiceDetail", arrived(0));
        Intent confirm = new Intent(App.getInstance(), ArrivedGoodsActivity.class)
                .putExtra("key", "N3").putExtra("key_ext", 1).putExtra("param_key", true).putExtra("string_key", 2);
        final ArrivedGoodsActivity activity = Robolectric.buildActivity(ArrivedGoodsActivity.class, confirm).setup().get();
        until(() -> Host.text(activity).contains("按时送达"));
        assertTrue(Host.text(activity).contains("到货确认"));
        assertEquals("2", backend.last("purInvoiceDetail").fields.get("state"));
        View root = activity.getWindow().getDecorView();
        // Tapping 展开 expands the item so its confirm count field is shown.
        tap(root, "展开");
        CustomEditText count = root.findViewById(R.id.confirm_num);
        // The field is focused first. A count of 9, above the delivered 5, is then cleared to
        // empty.
        count.getEditText().requestFocus();
        // a count above the delivered one is rejected, and nothing is sent without a count
        count.getEditText().setText("9");
        assertEquals("", count.getEditText().getText().toString());
        // With no count, the confirm button shows a toast and sends nothing.
        activity.findViewById(R.id.right_layout).performClick();
        assertEquals("请填写确认数量", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("confirmInvoice"));
        // A count of 4 with a remark goes through. 4 is sent as the item's deliveringAmount and
        // the remark as purRemark.
        count.getEditText().setText("4");
        ((cc.obsario.purchase.view.ScrollEditText) root.findViewById(R.id.order_remark)).getEditText().setText("少一件");
        backend.answer("confirmInvoice", "ok");
        activity.findViewById(R.id.right_layout).performClick();
        until(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("key_ext", -1));
        JSONObject data = JSON.parseObject(backend.last("confirmInvoice").fields.get("data"));
        assertEquals("N3", data.getJSONObject("invoice").getString("invoiceId"));
        assertEquals("少一件", data.getJSONObject("invoice").getString("purRemark"));
        assertEquals("4", data.getJSONArray("invoiceOrderList").getJSONObject(0)
                .getJSONArray("invoiceItemList").getJSONObject(0).getString("deliveringAmount"));

        // signing, as the "to be signed" list opens it: the logistics are shown
        backend.answer("purInvoiceDetail", arrived(1));
        Intent sign = new Intent(App.getInstance(), ArrivedGoodsActivity.class)
                .putExtra("key", "N3").putExtra("key_ext", 0).putExtra("param_key", false).putExtra("string_key", 6);
        final ArrivedGoodsActivity signing = Robolectric.buildActivity(ArrivedGoodsActivity.class, sign).setup().get();
        until(() -> Host.text(signing).contains("汽车"));
        assertTrue(Host.text(signing).contains("赵六"));
        backend.answer("signInvoice", "ok");
        signing.findViewById(R.id.right_layout).performClick();
        until(signing::isFinishing);
        assertEquals("5", JSON.parseObject(backend.last("signInvoice").fields.get("data")).getJSONArray("invoiceOrderList")
                .getJSONObject(0).getJSONArray("invoiceItemList").getJSONObject(0).getString("signAmount"));
    }
}
