/*
 * Robolectric tests for the supplier detail screen and the contact edit screen it opens. Each test
 * scripts its backend routes before opening SupplierDetailActivity, because its pages request data
 * as soon as they appear; the supplier comes either as a parcelable under "string_key" or as a
 * code under "key". The detail's three pager pages load archives, supplied materials and purchase
 * records, and the tests follow clicks into WebActivity, OrderDetailActivity and
 * ModifySupplierActivity. Results between activities built separately are passed back by hand with
 * receiveResult.
 */
package cc.obsario.purchase.supplier;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ModifySupplierActivity;
import cc.obsario.purchase.activity.OrderDetailActivity;
import cc.obsario.purchase.activity.SupplierDetailActivity;
import cc.obsario.purchase.activity.WebActivity;
import cc.obsario.purchase.dao.SupplierDaoService;
import cc.obsario.purchase.model.Archives;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.User;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One supplier: its archives, supplied materials and past orders, and editing its contact.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierDetailTest {
    private Backend backend;
    /**
     * The supplier handed to the detail screen; its code, phone and mail reappear as fields of the
     * requests checked below.
     */
    private Supplier supplier;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        User user = new User();
        user.setId(7);
        user.setCode("P001");
        user.setRole("CRRCPUR_BUYER");
        // The buyer also gets an image base path, and the archive reply below carries only a
        // relative littleImg name.
        user.setImgBasePath("http://img.example/");
        App.getInstance().setUser(user);
        supplier = new Supplier();
        supplier.setSupplierName("北方机械");
        supplier.setSupplierCode("S1");
        supplier.setSupplierContact("王工");
        supplier.setSupplierContactPhone("13800000001");
        supplier.setSupplierContactEmail("w@x.cn");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * The intent goes to buildActivity so the activity reads these extras as it is created.
     */
    private SupplierDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(SupplierDetailActivity.class, intent).setup().get();
    }

    /**
     * Lays out a pager page's list at 480×800 so its view holders exist, then returns the row at
     * the given adapter position.
     */
    private static View row(View page, int position) {
        RecyclerView rv = ((UltimateRecyclerView) page.findViewById(R.id.list)).mRecyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theThreePagesLoadTheSuppliersArchivesMaterialsAndOrders() throws Exception {
        // One archive: its codeText becomes the web page's title and its url is the page that gets
        // loaded.
        JSONObject archive = new JSONObject();
        archive.put("codeText", "营业执照");
        archive.put("url", "http://docs.example/licence.html");
        archive.put("littleImg", "l.png");
        backend.answer("supplierQualified", new JSONArray(java.util.Collections.singletonList(archive)));
        JSONObject material = new JSONObject();
        material.put("materielCode", "M100");
        material.put("productCateName", "轴承");
        backend.answer("purSupplyScope", new JSONArray(java.util.Collections.singletonList(material)));
        JSONObject item = new JSONObject();
        item.put("materielName", "齿轮");
        item.put("materielNo", "M200");
        JSONObject order = new JSONObject();
        order.put("orderNo", "PO-9");
        // The numeric status is handed to the order detail as an int extra under "key".
        order.put("orderStatus", 2);
        order.put("dateSigned", "2024-05-06 10:00:00");
        order.put("purOrderItems", new JSONArray(java.util.Collections.singletonList(item)));
        // An order without items or a signing date still has to appear, as PO-10 in the list.
        JSONObject bare = new JSONObject().fluentPut("orderNo", "PO-10").fluentPut("orderStatus", 1);
        backend.answer("purchasingRecord", new JSONArray(java.util.Arrays.asList(order, bare)));

        SupplierDetailActivity activity = open(new Intent(App.getInstance(), SupplierDetailActivity.class)
                .putExtra("string_key", supplier));
        String text = Host.text(activity);
        assertTrue(text.contains("北方机械") && text.contains("联系人：王工") && text.contains("联系电话：13800000001"));

        // Archives are page 0 and load on opening; the wait covers both the request and the row
        // appearing.
        Host.until(() -> backend.last("supplierQualified") != null && Host.text(activity).contains("营业执照"));
        assertEquals("S1", backend.last("supplierQualified").fields.get("supplierCode"));
        assertEquals("P001", backend.last("supplierQualified").fields.get("code"));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Fragment 0 is taken as the archives page, relying on fragments being listed in pager
        // order.
        row(activity.getSupportFragmentManager().getFragments().get(0).getView(), 0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The started intent is built into a real WebActivity to check the title and the URL it
        // loaded.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("营业执照", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("http://docs.example/licence.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The materials page loads only once selected, asking for page "1".
        pager.setCurrentItem(1);
        Host.until(() -> Host.text(activity).contains("M100"));
        assertEquals("S1", backend.last("purSupplyScope").fields.get("supplierCode"));
        assertEquals("1", backend.last("purSupplyScope").fields.get("page"));

        pager.setCurrentItem(2);
        Host.until(() -> Host.text(activity).contains("PO-9") && Host.text(activity).contains("PO-10"));
        assertEquals("S1", backend.last("purchasingRecord").fields.get("supplierCode"));
        View orderRow = row(activity.getSupportFragmentManager().getFragments().get(2).getView(), 0);
        assertEquals("物料名称：齿轮", ((TextView) orderRow.findViewById(R.id.goods_name)).getText().toString());
        // Only the day part of "2024-05-06 10:00:00" is shown.
        assertEquals("2024-05-06", ((TextView) orderRow.findViewById(R.id.date)).getText().toString());
        orderRow.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("PO-9", detail.getStringExtra("string_key"));
        assertEquals(2, detail.getIntExtra("key", -1));
    }

    /**
     * Builds archive entries numbered from..to inclusive, each with its own URL.
     */
    private static JSONArray archives(int from, int to) {
        JSONArray page = new JSONArray();
        for (int i = from; i <= to; i++) {
            page.add(new JSONObject().fluentPut("codeText", "档案" + i).fluentPut("url", "http://docs.example/" + i + ".html"));
        }
        return page;
    }

    @Test
    public void aFullPageOfArchivesLoadsTheNextAtItsEnd() throws Exception {
        // Ten entries form a full first page, so reaching the list's end asks for page "2"; its
        // reply holds one more entry, eleven in all.
        backend.answer("supplierQualified", archives(1, 10));
        SupplierDetailActivity activity = open(new Intent(App.getInstance(), SupplierDetailActivity.class)
                .putExtra("string_key", supplier));
        Host.until(() -> Host.text(activity).contains("档案1"));
        assertEquals("1", backend.last("supplierQualified").fields.get("page"));

        backend.answer("supplierQualified", archives(11, 11));
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        // The list is laid out first so that scrolling has rows to move over.
        row(page, 0);
        UltimateRecyclerView list = page.findViewById(R.id.list);
        // Scrolling far past the end triggers loading the next page.
        list.mRecyclerView.scrollBy(0, 100000);
        Host.until(() -> "2".equals(backend.last("supplierQualified").fields.get("page")));
        Host.until(() -> list.mRecyclerView.getAdapter().getItemCount() >= 11);
        row(page, 10).performClick();
        // An archive row passes its Archives object under "string_key"; row 10 is the appended
        // 档案11.
        assertEquals("档案11", ((Archives) shadowOf(activity).getNextStartedActivity().getParcelableExtra("string_key")).getCodeText());
    }

    @Test
    public void aSupplierGivenByCodeIsFetchedForTheBuyer() throws Exception {
        // The reply carries only a name and a code, which is enough for the header.
        JSONObject answer = new JSONObject();
        answer.put("supplierName", "东方电气");
        answer.put("supplierCode", "S3");
        backend.answer("getSupplier", answer);
        SupplierDetailActivity activity = open(new Intent(App.getInstance(), SupplierDetailActivity.class)
                .putExtra("key", "S3"));
        Host.until(() -> Host.text(activity).contains("东方电气"));
        assertEquals("P001", backend.last("getSupplier").fields.get("purCode"));
        assertEquals("S3", backend.last("getSupplier").fields.get("supplierCode"));
    }

    @Test
    public void anEditedContactComesBackToTheDetailTheCacheAndTheCaller() throws Exception {
        // The supplier is cached for buyer 7 first, so the edit can be seen to update the cache;
        // the lookup by "北方" finds it by part of its name.
        ArrayList<Supplier> cached = new ArrayList<>();
        cached.add(supplier);
        SupplierDaoService.getInstance().updateSuppliers(cached, 7);
        assertEquals("王工", SupplierDaoService.getInstance().getSupplierByKey(7, "北方").get(0).getSupplierContact());
        backend.answer("editContacter", "ok");

        SupplierDetailActivity detail = open(new Intent(App.getInstance(), SupplierDetailActivity.class)
                .putExtra("string_key", supplier));
        detail.findViewById(R.id.modify).performClick();
        // The edit screen is started for a result, which is delivered back by hand further down.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ModifySupplierActivity.class.getName(), edit.getComponent().getClassName());

        ModifySupplierActivity modify = Robolectric.buildActivity(ModifySupplierActivity.class, edit).setup().get();
        assertEquals("供货单位名称：北方机械", ((TextView) modify.findViewById(R.id.supplier_name)).getText().toString());
        ((EditText) modify.findViewById(R.id.name)).setText("李工");
        modify.findViewById(R.id.save).performClick();
        // Saving waits for the server's reply, so the screen finishes asynchronously.
        Host.until(modify::isFinishing);
        Backend.Request sent = backend.last("editContacter");
        assertEquals("李工", sent.fields.get("contact"));
        assertEquals("13800000001", sent.fields.get("phone"));
        assertEquals("w@x.cn", sent.fields.get("mail"));
        assertEquals("P001", sent.fields.get("code"));
        assertEquals("S1", sent.fields.get("supplierCode"));
        Intent result = shadowOf(modify).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());

        // The edit screen's result intent is handed to the detail screen, which updates its header
        // and the cache.
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, result);
        assertTrue(Host.text(detail).contains("联系人：李工"));
        assertEquals("李工", SupplierDaoService.getInstance().getSupplierByKey(7, "北方").get(0).getSupplierContact());
        // Leaving the detail passes the edited supplier back to its caller with RESULT_OK.
        detail.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("李工", ((Supplier) shadowOf(detail).getResultIntent().getParcelableExtra("string_key")).getSupplierContact());
    }

    @Test
    public void anEditIsCheckedBeforeItIsSent() {
        // The edit screen is opened on its own, with nothing scripted for editContacter.
        Intent intent = new Intent(App.getInstance(), ModifySupplierActivity.class).putExtra("string_key", supplier);
        ModifySupplierActivity modify = Robolectric.buildActivity(ModifySupplierActivity.class, intent).setup().get();
        View save = modify.findViewById(R.id.save);
        // Saving unchanged fields is refused first.
        save.performClick();
        assertEquals("信息没有修改", ShadowToast.getTextOfLatestToast());

        ((EditText) modify.findViewById(R.id.mail)).setText("");
        // An empty mail fails the rule that contact, phone and mail are all required.
        save.performClick();
        assertEquals("联系人、联系电话和邮箱都不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) modify.findViewById(R.id.mail)).setText("w@x.cn");
        ((EditText) modify.findViewById(R.id.phone)).setText("12345");
        // A five-digit phone passes the empty check but fails the phone check, reported in an
        // alert dialog rather than a toast; no edit request is sent in any of the three cases.
        save.performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("请输入正确的手机号码", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertNull(backend.last("editContacter"));
    }
}
