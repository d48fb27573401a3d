/*
 * Drives the supplier's bidding home screen under Robolectric against the local backend stub. Each
 * test first registers canned replies for the endpoints a screen will call, then builds the
 * activity, waits for text to appear, and checks both the rendered text and the fields of the
 * requests the screen sent. setUp signs in before every test and tearDown shuts the backend down,
 * so replies from one test do not carry into the next. The first test walks the bottom bar and
 * each tab's search button; the second opens each search screen directly.
 */
package cc.obsario.purchase.bid;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;

import backend.Backend;

import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.BidMainActivity;
import cc.obsario.purchase.activity.BidQuotationSearchActivity;
import cc.obsario.purchase.activity.BiddingSearchActivity;
import cc.obsario.purchase.activity.CommonSearchActivity;
import cc.obsario.purchase.activity.PreTrialSearchActivity;
import cc.obsario.purchase.activity.SupplierBidEnrollSearchActivity;
import cc.obsario.purchase.fragment.BaseBidFragment;
import cc.obsario.purchase.fragment.BaseBidQuotationFragment;
import cc.obsario.purchase.fragment.BasePreTrialFragment;
import cc.obsario.purchase.fragment.BaseSupplierBidEnrollFragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The supplier's bidding area: its four tabs and their searches.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class BidMainTest {
    /**
     * Created fresh for each test; every answer, fail and last call in the test body goes through
     * this instance.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        BidTests.signIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void theFourTabsSwitchTheirAreas() throws Exception {
        // Both replies are registered before setup() so the screen's first load finds them. The
        // amount 123456 is expected to show as 12.35, which matches 123456 / 10000 rounded to two
        // places.
        backend.answer("/SynckeyAction/getBidQuotSum.do", new JSONObject().fluentPut("quotcount", "12").fluentPut("dcount", "3").fluentPut("amount", "123456"));
        // An empty list answers the first tab's load without adding any row text that could match
        // the checks below.
        backend.answer("/SynckeyAction/getSuppBidquotList.do", new JSONObject().fluentPut("list", new JSONArray()));
        final BidMainActivity activity = Robolectric.buildActivity(BidMainActivity.class).setup().get();
        Host.until(() -> Host.text(activity).contains("12.35"));
        assertTrue(Host.text(activity).contains("12\n投标总数"));

        AHBottomNavigation bar = activity.findViewById(R.id.navigation);
        Class<?>[] tabs = {BaseBidQuotationFragment.class, BaseBidFragment.class, BaseSupplierBidEnrollFragment.class, BasePreTrialFragment.class};
        String[] titles = {"投标报价", "投标结果", "招标公告", "产品预验收"};
        Class<?>[] searches = {BidQuotationSearchActivity.class, BiddingSearchActivity.class, SupplierBidEnrollSearchActivity.class, PreTrialSearchActivity.class};
        // Tab 0 is visited last, so returning to a tab that was already created is also covered;
        // tabs, titles and searches are indexed by bar position, not by visit order.
        for (int i : new int[]{1, 2, 3, 0}) {
            bar.setCurrentItem(i);
            // A short pause lets the tab switch settle before the fragment list is inspected.
            Host.wait(10);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Exactly one fragment, the selected tab's class, may be visible; on failure the
                // message names the fragment class.
                assertEquals(f.getClass().getSimpleName(), tabs[i] == f.getClass(), !f.isHidden());
                if (!f.isHidden()) {
                    // Only the visible fragment's search button is clicked, so each visit starts
                    // exactly one search screen.
                    f.getView().findViewById(R.id.search).performClick();
                }
            }
            Intent search = shadowOf(activity).getNextStartedActivity();
            assertEquals(searches[i].getName(), search.getComponent().getClassName());
            // the quotations' search asks for the type that their first tab (to be quoted) lists
            assertEquals(i == 0 ? -1 : 0, search.getIntExtra("key", -2));
            assertTrue(Host.text(activity).contains(titles[i]));
        }
        // Four visits leave exactly four fragments, one per tab, so switching hides and shows
        // fragments and never adds duplicates.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());

        // on another quotation tab the search asks for that tab's type
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Second page of the quotation pager: its search carries 2, where the first page gave -1.
        pager.setCurrentItem(1);
        activity.findViewById(R.id.search).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("key", -2));
    }

    @Test
    public void eachSearchSendsItsKeyAndShowsTheRows() throws Exception {
        // Each row holds a search activity, the endpoint it calls and that endpoint's reply; the
        // list key differs per endpoint (datas or list), and every row name contains the text
        // being searched.
        Object[][] screens = {
                {BidQuotationSearchActivity.class, "/SynckeyAction/getSuppBidquotList.do", "{datas:[{packId:'P1',packName:'钢板包'}]}"},
                {BiddingSearchActivity.class, "/SynckeyAction/getBidresultList.do", "{list:[{packId:'P1',packName:'钢板包'}]}"},
                {SupplierBidEnrollSearchActivity.class, "/SynckeyAction/getBidnoticeList.do", "{datas:[{noticeId:'N1',noticeName:'钢板包'}]}"},
                {PreTrialSearchActivity.class, "/SynckeyAction/getBidnoticeSuppzsList.do", "{datas:[{noticeId:'T1',noticeName:'钢板包'}]}"}};
        for (Object[] screen : screens) {
            backend.answer((String) screen[1], BidTests.json((String) screen[2]));
            // The int extra 1 is expected to return as the request's type field, sent as the
            // string "1".
            Intent intent = new Intent().putExtra("key", 1);
            CommonSearchActivity search = (CommonSearchActivity) Robolectric.buildActivity((Class<? extends Activity>) screen[0], intent).setup().get();
            search.mSearchInputET.setText("钢板");
            // The query is triggered by the keyboard's search action, not by a button.
            search.mSearchInputET.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            BidTests.shows(search, "钢板包");
            // The typed text is sent as searchParam.
            assertEquals("钢板", backend.last((String) screen[1]).fields.get("searchParam"));
            assertEquals("1", backend.last((String) screen[1]).fields.get("type"));
        }
    }
}
