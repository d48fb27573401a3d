/*
 * Robolectric tests open the main screen as a buyer, switch to the supplier tab and check what its
 * three status pages request from a scripted backend and what they then show. setUp logs in buyer
 * 7 (code P001) and scripts one getSupplierList reply of four suppliers, which every page receives
 * whatever it asks for. Each test must call openTab or openFailing first: these build the
 * activity, select the tab and wait until the SupplierFragment and all three pages have loaded.
 * The helpers then find pages and rows by position, lay out lists by hand and read the fields of
 * recorded requests.
 */
package cc.obsario.purchase.supplier;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.MainActivity;
import cc.obsario.purchase.activity.SupplierDetailActivity;
import cc.obsario.purchase.activity.SupplierSearchActivity;
import cc.obsario.purchase.dao.SupplierDaoService;
import cc.obsario.purchase.fragment.SupplierFragment;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.User;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The buyer's supplier tab: the three status pages, the A-Z index, dialing and inviting.
 */
@RunWith(RobolectricTestRunner.class)
public class MySupplierTest {
    /**
     * Scripted server from Host: routes are given replies with answer or fail, and every request
     * it receives is recorded for sent and last to inspect.
     */
    private Backend backend;
    private MainActivity main;
    private SupplierFragment suppliers;

    @Before
    public void setUp() throws Exception {
        // A backend is obtained before each test and shut down after it by tearDown.
        backend = Host.backend();
        // Buyer 7 with code P001: later assertions expect "7" as userId, "P001" as code, and 7 as
        // the owner of the cached suppliers.
        User user = new User();
        user.setId(7);
        user.setCode("P001");
        user.setRole("CRRCPUR_BUYER");
        App.getInstance().setUser(user);
        // The reply is deliberately out of alphabetical order, so the first test can show the tab
        // sorts by initial: 阿里 and 安达 (A), 北方 (B), 成都 (C). Only S1 is invited ("1"), and S2 has
        // neither phone nor mail, so it is the supplier that can never be invited.
        JSONArray list = new JSONArray();
        list.add(supplier("成都轨道", "S3", "13800000003", null, "0"));
        list.add(supplier("阿里供应", "S1", "13800000001", "a@x.cn", "1"));
        list.add(supplier("安达机电", "S2", null, null, "0"));
        list.add(supplier("北方机械", "S4", null, "b@x.cn", "0"));
        // Every getSupplierList request gets this same list, whatever its invite field.
        backend.answer("getSupplierList", list);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Builds one supplier in the shape getSupplierList returns; the contact is derived from the
     * code, so row 0 reads "联系人S1", and a null phone or mail leaves that contact channel missing.
     */
    static JSONObject supplier(String name, String code, String phone, String mail, String status) {
        JSONObject o = new JSONObject();
        o.put("supplierName", name);
        o.put("supplierCode", code);
        o.put("supplierContact", "联系人" + code);
        o.put("supplierContactPhone", phone);
        o.put("supplierContactEmail", mail);
        o.put("invitationStatus", status);
        return o;
    }

    /** Opens the main screen as a buyer and selects the supplier tab by its title. */
    private void openTab() throws Exception {
        // setup() drives the activity through create, start and resume before the tab is chosen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AHBottomNavigation bar = main.findViewById(R.id.navigation);
        // The tab is found by its title rather than a fixed index; if no title matches, no tab is
        // selected and the wait below never succeeds.
        for (int i = 0; i < bar.getItemsCount(); i++) {
            if ("供应商".equals(bar.getItem(i).getTitle(main))) {
                bar.setCurrentItem(i);
            }
        }
        // The fragments are scanned again on every poll, because the SupplierFragment may only be
        // added after the tab switch has been processed.
        Host.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof SupplierFragment) {
                    suppliers = (SupplierFragment) f;
                }
            }
            // Loaded means three list requests were sent and every page titles itself with the
            // four suppliers of setUp's reply.
            return suppliers != null && sent("invite").size() >= 3 && everyPageShows("共4家供应商");
        });
    }

    /** Each of the three pages has shown its own reply (the server answers every page alike). */
    private boolean everyPageShows(String title) {
        // The pages are child fragments of SupplierFragment; fewer than three means the pager has
        // not yet created them all.
        List<Fragment> pages = suppliers.getChildFragmentManager().getFragments();
        if (pages.size() < 3) {
            return false;
        }
        for (Fragment page : pages) {
            View view = page.getView();
            // A page whose view does not exist yet counts as not loaded.
            if (view == null || !title.contentEquals(((TextView) view.findViewById(R.id.title)).getText())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Jumps to the page without the smooth-scroll animation, then waits briefly so the page can
     * react to being selected.
     */
    private void select(int position) {
        ((ViewPager) suppliers.getView().findViewById(R.id.viewpager)).setCurrentItem(position, false);
        Host.wait(10);
    }

    /**
     * Relies on the child fragment list being in pager order: 0 all, 1 invited, 2 uninvited.
     */
    private View page(int position) {
        return suppliers.getChildFragmentManager().getFragments().get(position).getView();
    }

    private RecyclerView list(int position) {
        // Reaches into the UltimateRecyclerView wrapper for the RecyclerView that holds the rows.
        return ((UltimateRecyclerView) page(position).findViewById(R.id.list)).mRecyclerView;
    }

    private View row(int page, int position) {
        RecyclerView rv = list(page);
        // Rows have no view holders until the list is laid out, so it is measured unspecified and
        // laid out 2000 px tall, enough for all four rows to exist.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Collects one form field from every getSupplierList request in the order sent; a request
     * without that field adds null, which is how the all page appears among the invite values.
     */
    private List<String> sent(String field) {
        List<String> values = new ArrayList<>();
        for (Backend.Request r : backend.requests()) {
            if ("getSupplierList".equals(r.route)) {
                values.add(r.fields.get(field));
            }
        }
        return values;
    }

    @Test
    public void eachStatusPageAsksForItsSuppliersSortedByInitialAndTheAllPageIsCached() throws Exception {
        openTab();
        List<String> invite = sent("invite");
        // One request per page: the all page sends no invite field, the invited page "1" and the
        // uninvited page "0".
        assertEquals(3, invite.size());
        assertTrue(invite.contains(null) && invite.contains("1") && invite.contains("0"));
        assertEquals("P001", sent("code").get(0));

        // After sorting by initial, row 0 is 阿里供应 and row 2 is 北方机械, although the reply listed
        // 成都轨道 first.
        TextView first = row(0, 0).findViewById(R.id.name);
        assertEquals("阿里供应", first.getText().toString());
        assertEquals("北方机械", ((TextView) row(0, 2).findViewById(R.id.name)).getText().toString());
        assertEquals("供应商联系人：联系人S1", ((TextView) row(0, 0).findViewById(R.id.contacts)).getText().toString());
        // the unfiltered page replaces the buyer's cached suppliers
        assertEquals(4, SupplierDaoService.getInstance().getCacheSuppliers(7, null, null).size());
        // Three of the four suppliers in the reply have invitation status "0".
        assertEquals(3, SupplierDaoService.getInstance().getSupplierByStatus("0", 7).size());
    }

    @Test
    public void theIndexBarScrollsToTheFirstSupplierOfALetter() throws Exception {
        openTab();
        View page = page(0);
        // Page 0 is given a real 480×800 size so the index bar has a height to turn a touch into a
        // letter.
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 480, 800);
        View bar = page.findViewById(R.id.index_bar);
        // 29 letters @ $ A ... Z #: "B" is the fourth
        float y = bar.getHeight() * 3.5f / 29;
        // The touch lands in the middle of the fourth cell: with a bar 580 px tall, y = 580 × 3.5
        // / 29 = 70, inside the B cell that spans 60 to 80.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        assertEquals("B", ((TextView) page.findViewById(R.id.dialog_text)).getText().toString());
        // The list is shrunk to 60 px so its scroll position can be read; the first visible item 2
        // is 北方机械, the first supplier under B.
        RecyclerView rv = list(0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 60);
        assertEquals(2, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void aRowDialsItsContactOrOpensTheSupplier() throws Exception {
        openTab();
        // Row 0 is 阿里供应, whose phone 13800000001 becomes the tel: URI of a dial intent rather than
        // a direct call.
        row(0, 0).findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getData().toString());

        // Row 1 is 安达机电 (S2); the detail screen receives the whole Supplier as a parcelable under
        // "string_key".
        row(0, 1).findViewById(R.id.content_layout).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SupplierDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("S2", ((Supplier) open.getParcelableExtra("string_key")).getSupplierCode());
    }

    @Test
    public void aSwipeInviteSendsOneSupplierAndOneWithoutContactIsRefused() throws Exception {
        openTab();
        // Scripts the invite reply before any click, so a request that gets through is answered.
        backend.answer("toInvitation", "邀请已发送");
        // Row 1 has neither phone nor mail, so the invite is refused with a toast and no
        // toInvitation request is recorded.
        row(0, 1).findViewById(R.id.invite).performClick();
        assertEquals("该供应商没有联系电话和邮箱，无法邀请", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("toInvitation"));

        row(0, 0).findViewById(R.id.invite).performClick();
        // The success toast appears only after the asynchronous reply, hence the wait before
        // reading the request.
        Host.until(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Request invite = backend.last("toInvitation");
        assertEquals("S1", invite.fields.get("supplierCode"));
        // The buyer id travels as the string "7".
        assertEquals("7", invite.fields.get("userId"));
        assertEquals("P001", invite.fields.get("code"));
    }

    @Test
    public void selectingAllOnTheUninvitedPageInvitesThoseWithAContactAndLeavesSelection() throws Exception {
        openTab();
        backend.answer("toInvitation", "邀请已发送");
        // Page 2 is the uninvited page, the only one on which the edit button is shown.
        select(2);
        assertEquals(View.VISIBLE, suppliers.editTV.getVisibility());
        // The first click enters selection mode with everything selected: a send-invite bar
        // replaces the bottom navigation, a back button appears, and the label switches to 全不选.
        suppliers.editTV.performClick();
        assertEquals(View.VISIBLE, main.sendInviteTV.getVisibility());
        assertEquals(View.GONE, main.mBottomNavigation.getVisibility());
        assertEquals(View.VISIBLE, suppliers.backTV.getVisibility());
        assertEquals("全不选", suppliers.editTV.getText().toString());
        // Counts the list requests so far, so the reload that follows an invite can be detected.
        int before = sent("invite").size();
        main.sendInviteTV.performClick();
        Host.until(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // S2 is left out for lack of a contact and the rest follow the page's A, B, C order; S1 is
        // included although it is invited, because this page was given the same four suppliers.
        assertEquals("S1,S4,S3", backend.last("toInvitation").fields.get("supplierCode"));
        assertEquals(View.GONE, main.sendInviteTV.getVisibility());
        assertEquals(View.VISIBLE, main.mBottomNavigation.getVisibility());
        assertEquals("全选", suppliers.editTV.getText().toString());
        // the uninvited page reloads after an invite
        Host.until(() -> sent("invite").size() > before);
    }

    @Test
    public void invitingWithNothingSelectedSendsNothing() throws Exception {
        openTab();
        select(2);
        // The second click deselects everything, turning the label back to 全选.
        suppliers.editTV.performClick();
        suppliers.editTV.performClick();
        assertEquals("全选", suppliers.editTV.getText().toString());
        // With nothing selected, sending is refused with a toast and no request is made.
        main.sendInviteTV.performClick();
        assertEquals("请选择有联系方式的供应商", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("toInvitation"));

        // The back button leaves selection mode and brings back the bottom navigation.
        suppliers.backTV.performClick();
        assertEquals(View.GONE, main.sendInviteTV.getVisibility());
        assertEquals(View.VISIBLE, main.mBottomNavigation.getVisibility());
    }

    @Test
    public void searchFromEachPageKeepsThePageStatus() throws Exception {
        openTab();
        // The search screen gets each page's status: "" for all, "1" for invited and "2" for
        // uninvited, although the uninvited page's list request sends "0".
        String[] expected = {"", "1", "2"};
        for (int i = 0; i < 3; i++) {
            select(i);
            suppliers.searchIV.performClick();
            Intent search = shadowOf(main).getNextStartedActivity();
            assertEquals(SupplierSearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(expected[i], search.getStringExtra("string_key"));
        }
    }

    /**
     * Like openTab, but every list request fails; readiness is three requests and three toasts,
     * since failed pages never show the four-supplier title that openTab waits for.
     */
    private void openFailing() throws Exception {
        // Status 500 with a message, which each page shows as a toast.
        backend.fail("getSupplierList", 500, "服务器错误");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AHBottomNavigation bar = main.findViewById(R.id.navigation);
        for (int i = 0; i < bar.getItemsCount(); i++) {
            if ("供应商".equals(bar.getItem(i).getTitle(main))) {
                bar.setCurrentItem(i);
            }
        }
        // every page's failure has been handled: each shows the server's message
        Host.until(() -> sent("invite").size() >= 3 && ShadowToast.shownToastCount() >= 3);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SupplierFragment) {
                suppliers = (SupplierFragment) f;
            }
        }
    }

    @Test
    public void aFailedLoadKeepsTheCachedSuppliers() throws Exception {
        // Two suppliers, using their names as codes, are cached for buyer 7 before the tab opens,
        // so the failed load has something to fall back on.
        ArrayList<Supplier> cached = new ArrayList<>();
        for (String name : new String[]{"阿里供应", "北方机械"}) {
            Supplier s = new Supplier();
            s.setSupplierName(name);
            s.setSupplierCode(name);
            s.setInvitationStatus("0");
            cached.add(s);
        }
        SupplierDaoService.getInstance().updateSuppliers(cached, 7);
        openFailing();
        // The title counts the two cached suppliers, not any server reply.
        assertEquals("共2家供应商", ((TextView) page(0).findViewById(R.id.title)).getText().toString());
        assertEquals(2, list(0).getAdapter().getItemCount());
        assertEquals("阿里供应", ((TextView) row(0, 0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aFailedLoadWithNothingCachedShowsTheErrorView() throws Exception {
        // With nothing cached, a failed load leaves the title empty and shows the error view's
        // 暂无数据 instead.
        openFailing();
        assertEquals(0, ((TextView) page(0).findViewById(R.id.title)).length());
        assertTrue(Host.text(main).contains("暂无数据"));
    }
}
