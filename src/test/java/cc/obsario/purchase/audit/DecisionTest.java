/*
 * Drives the screens behind an award decision under Robolectric against a stubbed backend. Each
 * test registers a canned JSON answer for a route, builds a screen with basis or with an intent
 * captured from the previous screen, waits until the answer is rendered, and then checks the shown
 * text and the fields the screen sent. setUp stores the user id and cookie on the App singleton
 * before any screen exists, and tearDown shuts the backend down after every test. An answer is
 * registered before the screen or reload that fetches it, because the fetch starts during setup or
 * on the click.
 */
package cc.obsario.purchase.audit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AuditingDetailActivity;
import cc.obsario.purchase.activity.BidDetailsActivity;
import cc.obsario.purchase.activity.BidEvaluationActivity;
import cc.obsario.purchase.activity.BusinessNegotiationActivity;
import cc.obsario.purchase.activity.ChangePriceActivity;
import cc.obsario.purchase.activity.DecisionBasisActivity;
import cc.obsario.purchase.activity.RecordDetailActivity;
import cc.obsario.purchase.activity.TenderDetailActivity;

import com.alibaba.fastjson.JSON;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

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
 * 定标依据: 标包明细, 评标意见 (按供应商切换评审表), 商务谈判记录逐条查看
 */
@RunWith(RobolectricTestRunner.class)
public class DecisionTest {
    /**
     * Taken from Host in setUp; it keeps the requests it receives by route, so a test can read the
     * fields of the last one.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        // Set before any activity is built because the screens read the user and cookie when they
        // send; ListsTest shows the cookie arriving as the token field.
        App.getInstance().setUserId("u7");
        App.getInstance().setCookies("tk");
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, pairing the backend taken in setUp.
        backend.shutdown();
    }

    /**
     * Builds any decision-basis screen with project key "p8" under the extra "key" and runs it
     * through setup, so it is created, started and resumed; the first test checks that this key
     * reaches the server as projectId.
     */
    static <T extends Activity> T basis(Class<T> screen) {
        Intent intent = new Intent(App.getInstance(), screen);
        intent.putExtra("key", "p8");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void packagesAndEvaluationCommentsAreListedPerPackage() throws Exception {
        // One package with two suppliers; waiting for the second supplier's name means the whole
        // list is bound before the heading and package name are checked.
        backend.answer("/SynckeyAction/stockAffirmPartSall.do", JSON.parse("{\"bidpacks\":[{\"bidPackName\":\"一标包\",\"suppliers\":[{\"supplierName\":\"甲公司\"},{\"supplierName\":\"乙公司\"}]}]}"));
        BidDetailsActivity packs = basis(BidDetailsActivity.class);
        Host.until(() -> Host.text(packs).contains("乙公司"));
        assertTrue(Host.text(packs).contains("标包明细") && Host.text(packs).contains("一标包"));
        assertEquals("p8", backend.last("/SynckeyAction/stockAffirmPartSall.do").fields.get("projectId"));

        // Two expert tables share one package; the screen first shows the first expert's scores
        // (88) and only switches to 75 once the second expert's row is clicked.
        backend.answer("/SynckeyAction/operatorYj.do", JSON.parse("{\"bidpacks\":[{\"bidPackName\":\"一标包\",\"bidpackdata\":["
                + "{\"bqName\":\"专家甲\",\"columName\":{\"s\":\"供应商\",\"p\":\"得分\"},\"hzmxs\":[{\"s\":\"甲公司\",\"p\":\"88\"}]},"
                + "{\"bqName\":\"专家乙\",\"columName\":{\"s\":\"供应商\",\"p\":\"得分\"},\"hzmxs\":[{\"s\":\"甲公司\",\"p\":\"75\"}]}]}]}"));
        BidEvaluationActivity comments = basis(BidEvaluationActivity.class);
        Host.until(() -> Host.text(comments).contains("88"));
        assertTrue(Host.text(comments).contains("专家乙") && Host.text(comments).contains("评标意见"));
        // The outer ListView has one child per package, and that child holds a nested
        // RecyclerView, also with id list, of expert rows; position 1 is the second expert.
        RecyclerView experts = ((ListView) comments.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.list);
        experts.getLayoutManager().findViewByPosition(1).performClick();
        Host.until(() -> Host.text(comments).contains("75"));
    }

    @Test
    public void negotiationRecordsAreReadOneByOne() throws Exception {
        // The count arrives as the string "2" and appears in the total heading; records r1 and r2
        // are listed in that order.
        backend.answer("/SynckeyAction/shangWuRecord.do", JSON.parse("{\"count\":\"2\",\"list\":[{\"id\":\"r1\",\"supplierName\":\"甲公司\",\"createUser\":\"孙工\","
                + "\"recordTime\":\"2018-08-01 10:00:00\"},{\"id\":\"r2\",\"supplierName\":\"乙公司\",\"createUser\":\"孙工\",\"recordTime\":\"2018-08-02 10:00:00\"}]}"));
        BusinessNegotiationActivity list = basis(BusinessNegotiationActivity.class);
        Host.until(() -> Host.text(list).contains("乙公司"));
        assertTrue(Host.text(list).contains("共2条谈判记录") && Host.text(list).contains("2018-08-01"));
        RecyclerView rows = ((UltimateRecyclerView) list.findViewById(R.id.list)).mRecyclerView;
        // The last laid-out row is the second record, so the started intent must name
        // RecordDetailActivity and carry "r2" under key.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("r2", open.getStringExtra("key"));

        // Shared tail of both detail answers (recorder, time, one attachment), so the two answers
        // differ only in supplier, content and the neighbour links.
        String detail = "\"recordTime\":\"2018-08-02 10:00:00\",\"createUser\":\"孙工\",\"list\":[{\"name\":\"纪要.pdf\",\"path\":\"/f/1.pdf\"}]";
        // beforRecord "r1" gives this record a previous one, which is why the up button must be
        // clickable; an empty afterRecord means there is no next record.
        backend.answer("/SynckeyAction/shangWuInfo.do", JSON.parse("{\"supplierName\":\"乙公司\",\"content\":\"同意降价百分之五\",\"beforRecord\":\"r1\",\"afterRecord\":\"\"," + detail + "}"));
        // Built from the captured intent itself, so the detail screen receives the same key "r2"
        // the list put there.
        RecordDetailActivity record = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        Host.until(() -> Host.text(record).contains("同意降价百分之五"));
        assertTrue(Host.text(record).contains("记录人: 孙工"));
        assertTrue(record.findViewById(R.id.up).isClickable());

        // The answer is swapped before up is clicked, so the reload shows the first record's
        // content, and the request must carry recordId r1 taken from beforRecord.
        backend.answer("/SynckeyAction/shangWuInfo.do", JSON.parse("{\"supplierName\":\"甲公司\",\"content\":\"首轮报价\",\"beforRecord\":\"\",\"afterRecord\":\"r2\"," + detail + "}"));
        record.findViewById(R.id.up).performClick();
        Host.until(() -> Host.text(record).contains("首轮报价"));
        assertEquals("r1", backend.last("/SynckeyAction/shangWuInfo.do").fields.get("recordId"));
    }

    @Test
    public void anAwardReportLeadsToItsDecisionBasis() throws Exception {
        // bidFileType and projectType come back later as string_key extras on two of the basis
        // tiles, so they are only compared verbatim at the end of the loop.
        backend.answer("/SynckeyAction/projectAuditInfo.do", JSON.parse("{\"state\":\"1\",\"bidFileName\":\"车轮定标\",\"bidFileCode\":\"DB-1\",\"bidFileType\":\"7741072277\","
                + "\"projectType\":\"165566\",\"cgyName\":\"郑工\",\"pbbf\":\"综合评分\",\"frmType\":\"单次合同\",\"stockType\":\"公开招标\",\"remark\":\"定标说明\",\"fileUrls\":[],"
                + "\"bidPackInfos\":[{\"packName\":\"一标包\",\"columName\":{\"name\":\"供应商\"},\"suppZbmxs\":[{\"name\":\"甲公司\"}]}]}"));
        // The report is opened with id c1, and that id, not p8, is what every tile forwards as
        // key.
        Activity report = BillsTest.open("7741072278", "c1");
        Host.until(() -> Host.text(report).contains("甲公司"));
        assertTrue(Host.text(report).contains("综合评分") && Host.text(report).contains("郑工"));
        report.findViewById(R.id.decision).performClick();
        Intent basis = shadowOf(report).getNextStartedActivity();
        assertEquals(DecisionBasisActivity.class.getName(), basis.getComponent().getClassName());

        DecisionBasisActivity decision = Robolectric.buildActivity(DecisionBasisActivity.class, basis).setup().get();
        RecyclerView tiles = ((UltimateRecyclerView) decision.findViewById(R.id.list)).mRecyclerView;
        // Six tiles are expected. The loop maps each tile index to the screens array below, so any
        // reordering of the tiles has to be mirrored in that array.
        Host.until(() -> tiles.getChildCount() == 6);
        String[] screens = {BidDetailsActivity.class.getName(), BidEvaluationActivity.class.getName(), ChangePriceActivity.class.getName(),
                BusinessNegotiationActivity.class.getName(), AuditingDetailActivity.class.getName(), TenderDetailActivity.class.getName()};
        for (int i = 0; i < 6; i++) {
            tiles.getChildAt(i).performClick();
            Intent next = shadowOf(decision).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName());
            assertEquals("c1", next.getStringExtra("key"));
            // Only the audit-detail tile (index 4) and the tender tile (index 5) carry string_key:
            // the first gets projectType and the second gets bidFileType, both from the report
            // answer.
            if (i == 4) assertEquals("165566", next.getStringExtra("string_key"));
            if (i == 5) assertEquals("7741072277", next.getStringExtra("string_key"));
        }

        // The price-change labels use a full-width colon followed by a space, and the contains
        // checks match that spacing exactly; the end time is checked by its date part alone.
        backend.answer("/SynckeyAction/tiaoJiaRecord.do", JSON.parse("{\"bidpacks\":[{\"bidpackName\":\"一标包\",\"startTime\":\"2018-09-01 00:00:00\","
                + "\"endTime\":\"2018-09-05 00:00:00\",\"list\":[{\"supplierName\":\"甲公司\",\"supplierCode\":\"S1\"}]}]}"));
        ChangePriceActivity prices = basis(ChangePriceActivity.class);
        Host.until(() -> Host.text(prices).contains("标包名称： 一标包"));
        assertTrue(Host.text(prices).contains("结束时间： 2018-09-05") && Host.text(prices).contains("调价明细"));
    }
}
