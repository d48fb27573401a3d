/*
 * Drives the supplier's list of orders awaiting delivery, and its search, against a stubbed
 * supInvoiceNoitceList route. soon builds one order row, row finds a row by its order-number
 * label, and the tests check which requests go out and which intents the rows start. The
 * multi-select only accepts orders of one buyer company and sends their notice ids joined by
 * commas. A Refresh event reloads the first page, and the search screen asks for the next page
 * when scrolled to the end. tearDown closes the open screens before shutting the backend down.
 */
package cc.obsario.purchase.deliver;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.Backend;

import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.DeliverNoticeActivity;
import cc.obsario.purchase.activity.DeliverOrderSearchActivity;
import cc.obsario.purchase.activity.OrderDetailActivity;
import cc.obsario.purchase.activity.SupDeliverGoodsActivity;
import cc.obsario.purchase.model.Refresh;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static cc.obsario.purchase.Host.find;
import static cc.obsario.purchase.Host.tap;
import static cc.obsario.purchase.order.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The supplier's orders awaiting delivery: picking orders for one notice, opening an order or its
 * notice, and searching them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class DeliverOrderTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        // The supplier logged in here is the user whose id, 7, is sent as userId below.
        login(SUPPLIER);
    }

    @After
    public void tearDown() throws Exception {
        closeAll();
        backend.shutdown();
    }

    /**
     * The notice id is derived from the order number, so PO-1 gives N-PO-1. purCompanyId decides
     * which orders may be picked together.
     */
    private static JSONObject soon(String no, String company) {
        JSONObject o = new JSONObject();
        o.put("invoiceNoticeId", "N-" + no);
        o.put("orderNo", no);
        o.put("purchaserName", "中车采购部");
        o.put("purCompanyId", company);
        o.put("dateSigned", "2020-03-01 10:00:00");
        o.put("orderAmount", "800");
        return o;
    }

    /**
     * Climbs two parents from the label to the row view, so it depends on how deeply the row
     * layout nests the label.
     */
    private static View row(View page, String no) {
        return (View) find(page, "订单编号：" + no).getParent().getParent();
    }

    @Test
    public void supplierPicksOrdersOfOneBuyerForANoticeAndOpensThem() throws Exception {
        // PO-1 and PO-2 share buyer P9 and PO-3 belongs to P8, which sets up the mixed-buyer
        // refusal.
        backend.answer("supInvoiceNoitceList", new JSONArray().fluentAdd(soon("PO-1", "P9"))
                .fluentAdd(soon("PO-2", "P9")).fluentAdd(soon("PO-3", "P8")));
        final SupDeliverGoodsActivity activity = open(SupDeliverGoodsActivity.class);
        // Waiting for the last row means all three rows are bound before they are looked up.
        until(() -> find(page(activity, 0), "订单编号：PO-3") != null);
        assertEquals("7", backend.last("supInvoiceNoitceList").fields.get("userId"));
        assertEquals("1", backend.last("supInvoiceNoitceList").fields.get("page"));
        final View list = page(activity, 0);

        // The cancel button switches the list into selection mode and reveals the edit action.
        activity.findViewById(R.id.cancel).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit).getVisibility());
        row(list, "PO-1").findViewById(R.id.checkbox).performClick();
        row(list, "PO-2").findViewById(R.id.checkbox).performClick();
        CheckBox other = row(list, "PO-3").findViewById(R.id.checkbox);
        // Picking a P8 order after two P9 ones is refused with a toast, and the box stays
        // unchecked.
        other.performClick();
        assertEquals("只能选择同一采购单位的订单", ShadowToast.getTextOfLatestToast());
        assertTrue(!other.isChecked());
        // Worked through: the two picked rows give N-PO-1,N-PO-2 under key and their shared
        // company P9 under string_key_ext.
        activity.findViewById(R.id.edit).performClick();
        Intent notice = started(activity, DeliverNoticeActivity.class);
        assertEquals("N-PO-1,N-PO-2", notice.getStringExtra("key"));
        assertEquals("P9", notice.getStringExtra("string_key_ext"));

        // The left part of a row opens the order itself, carrying the order number, notice id and
        // company.
        row(list, "PO-3").findViewById(R.id.left).performClick();
        Intent order = started(activity, OrderDetailActivity.class);
        assertEquals("PO-3", order.getStringExtra("string_key"));
        assertEquals("N-PO-3", order.getStringExtra("param_key"));
        assertEquals("P8", order.getStringExtra("string_key_ext"));

        // an order confirmed elsewhere reloads the list
        int before = backend.requests().size();
        // Posting Refresh to the default EventBus must cause a new request. The first one after
        // the recorded count is page 1 of the list.
        EventBus.getDefault().post(new Refresh(2));
        until(() -> backend.requests().size() > before);
        assertEquals("supInvoiceNoitceList", backend.requests().get(before).route);
        assertEquals("1", backend.last("supInvoiceNoitceList").fields.get("page"));
    }

    @Test
    public void withNoOrdersTheMultiSelectIsHidden() throws Exception {
        // An empty page hides the cancel button, so selection mode can't be entered with no
        // orders.
        backend.answer("supInvoiceNoitceList", new JSONArray());
        final SupDeliverGoodsActivity activity = open(SupDeliverGoodsActivity.class);
        until(() -> backend.last("supInvoiceNoitceList") != null
                && activity.findViewById(R.id.cancel).getVisibility() == View.GONE);
    }

    @Test
    public void searchingOrdersAwaitingDeliveryLoadsTheNextPageOnScroll() throws Exception {
        JSONArray rows = new JSONArray();
        // Ten rows are enough for the search list to ask for page 2 once it is scrolled to its
        // end.
        for (int i = 0; i < 10; i++) {
            rows.add(soon("PO-" + i, "P9"));
        }
        backend.answer("supInvoiceNoitceList", rows);
        SupDeliverGoodsActivity tabs = open(SupDeliverGoodsActivity.class);
        tabs.findViewById(R.id.search).performClick();
        // The search screen is built from the intent the list screen started, so it gets the same
        // extras.
        Intent intent = started(tabs, DeliverOrderSearchActivity.class);
        final DeliverOrderSearchActivity activity = Robolectric.buildActivity(DeliverOrderSearchActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("PO");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The typed keyword is sent as q_keySearch together with page 1.
        until(() -> sent(backend, "supInvoiceNoitceList", "q_keySearch", "PO", "page", "1") != null);
        final RecyclerView list = ((UltimateRecyclerView) activity.findViewById(R.id.search_result)).mRecyclerView;
        until(() -> list.getAdapter().getItemCount() >= 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(() -> sent(backend, "supInvoiceNoitceList", "q_keySearch", "PO", "page", "2") != null);
    }
}
