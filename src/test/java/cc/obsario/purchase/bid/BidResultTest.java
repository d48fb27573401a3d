/*
 * Covers the bid results tab with its materials and notification letters, the bid notice tab with
 * enrolment, and the pre-qualification tab with result confirmation. The tab() helper opens the
 * main screen on a bottom-bar position, and started() reads the next launched intent and checks
 * its target class. Each test then reuses those intents to build the target screens, so the extras
 * a list sends are the extras the detail screens receive. One results endpoint serves both the
 * materials and the letter screens, told apart by the request's type field.
 */
package cc.obsario.purchase.bid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.Backend;

import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.BidMainActivity;
import cc.obsario.purchase.activity.BidMaterialActivity;
import cc.obsario.purchase.activity.BidNotifyActivity;
import cc.obsario.purchase.activity.NoticeDetailActivity;
import cc.obsario.purchase.activity.PreTrialDetailActivity;
import cc.obsario.purchase.activity.TenderEnrollActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static cc.obsario.purchase.bid.BidTests.click;
import static cc.obsario.purchase.bid.BidTests.json;
import static cc.obsario.purchase.bid.BidTests.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bid results, bid notices with enrolment, and pre-qualification.
 */
@RunWith(RobolectricTestRunner.class)
public class BidResultTest {
    /**
     * Shared by the materials screen (type "1") and the notification letter (type "2").
     */
    private static final String RESULT = "/SynckeyAction/getBidresultInfo.do";
    /**
     * Enrolment and its cancellation share this endpoint and differ by type "0" and "1".
     */
    private static final String ENROLL = "/SynckeyAction/bidnoticeSuppSave.do";
    private static final String ACCEPT = "/SynckeyAction/bidnoticeSuppzsSave.do";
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

    /**
     * Builds the main screen and switches the bottom bar to the given position; replies must be
     * registered first, because the tab loads as soon as it is selected.
     */
    private BidMainActivity tab(int position) {
        BidMainActivity activity = Robolectric.buildActivity(BidMainActivity.class).setup().get();
        ((AHBottomNavigation) activity.findViewById(R.id.navigation)).setCurrentItem(position);
        return activity;
    }

    /**
     * Consumes the next started intent and fails unless it targets the given screen class.
     */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aResultOpensItsMaterialsAndItsNotification() throws Exception {
        backend.answer("/SynckeyAction/getBidresultList.do", json("{list:[{packId:'P1',packName:'第一包 钢板',compName:'北方机车',status:1}]}"));
        BidMainActivity activity = tab(1);
        shows(activity, "第一包 钢板");
        // The results list requests type "0".
        assertEquals("0", backend.last("/SynckeyAction/getBidresultList.do").fields.get("type"));
        click(activity, "投标资料");
        Intent material = started(activity, BidMaterialActivity.class);
        assertEquals("P1", material.getStringExtra("key"));
        click(activity, "投标通知");
        Intent notify = started(activity, BidNotifyActivity.class);
        assertEquals("P1", notify.getStringExtra("key"));

        // Each package arrives with its own column map and rows; the screen first shows the first
        // package and switches on its name.
        backend.answer(RESULT, json("{list:[{packName:'第一包',columName:{a:'物品',b:'数量'},list:[{a:'钢板',b:'3'}]},"
                + "{packName:'第二包',columName:{a:'物品',b:'数量'},list:[{a:'螺栓',b:'40'}]}]}"));
        BidMaterialActivity materials = Robolectric.buildActivity(BidMaterialActivity.class, material).setup().get();
        shows(materials, "钢板");
        assertEquals("1", backend.last(RESULT).fields.get("type"));
        click(materials, "第二包");
        shows(materials, "螺栓");

        backend.answer(RESULT, json("{status:1,type:0,suppname:'大连钢铁',compName:'北方机车',startdate:'2026-12-01 08:00',"
                + "enddate:'2026-12-20',bidName:'钢板采购',bidNo:'ZB-01',strbidpacks:['第一包','第二包'],"
                + "columName:{a:'标包',b:'金额'},list:[{a:'第一包',b:'3000'}]}"));
        BidNotifyActivity letter = Robolectric.buildActivity(BidNotifyActivity.class, notify).setup().get();
        shows(letter, "确定贵公司为第 第一包，第二包 包的中标人");
        assertTrue(Host.text(letter).contains("中标通知书\n大连钢铁："));
        assertTrue(Host.text(letter).contains("北方机车\n2026-12-01"));
        assertEquals("2", backend.last(RESULT).fields.get("type"));
        backend.answer("/SynckeyAction/bidresultSave.do", "ok");
        // Confirming receipt sends the package id as billId, then finishes with RESULT_OK.
        click(letter, "确认收到");
        Host.until(letter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(letter).getResultCode());
        assertEquals("P1", backend.last("/SynckeyAction/bidresultSave.do").fields.get("billId"));

        // status 0 gives the losing letter, which hides the enrol button and the tab bar.
        backend.answer(RESULT, json("{status:0,type:1,suppname:'大连钢铁',compName:'北方机车',startdate:'2026-12-01 08:00',"
                + "bidName:'钢板采购',bidNo:'ZB-01',list:[]}"));
        BidNotifyActivity lost = Robolectric.buildActivity(BidNotifyActivity.class, notify).setup().get();
        shows(lost, "经评审，贵公司未中标");
        assertTrue(Host.text(lost).contains("未中标通知书"));
        assertEquals(View.GONE, lost.findViewById(R.id.enroll).getVisibility());
        assertEquals(View.GONE, lost.findViewById(R.id.tab).getVisibility());
    }

    @Test
    public void aNoticeIsReadAndEnrolledFromTheList() throws Exception {
        // has 0 and timeout 0 are expected to reach the enrolment form as key_ext 0 and string_key
        // 0.
        backend.answer("/SynckeyAction/getBidnoticeList.do", json("{datas:[{noticeId:'N1',noticeName:'钢板招标公告',compName:'北方机车',"
                + "enddate:'2026-12-10',changetimes:'2',has:0,timeout:0}]}"));
        BidMainActivity activity = tab(2);
        shows(activity, "钢板招标公告");
        assertTrue(Host.text(activity).contains("已变更次数：2\n报名截止日：2026-12-10"));
        click(activity, "查看详情");
        Intent notice = started(activity, NoticeDetailActivity.class);
        assertEquals("N1", notice.getStringExtra("key"));
        click(activity, "报名");
        Intent enroll = started(activity, TenderEnrollActivity.class);
        assertEquals(0, enroll.getIntExtra("key_ext", -1));
        assertEquals(0, enroll.getIntExtra("string_key", -1));

        // A change of type 2 is expected to be labelled 内容变更.
        backend.answer("/SynckeyAction/getBidnoticeInfo.do", json("{noticeName:'钢板招标公告',enddate:'2026-12-10',content:'欢迎报名',"
                + "type:0,has:0,list:[],changeList:[{changedate:'2026-12-01 10:30:00',content:'增加一个标包',type:2}]}"));
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, notice).setup().get();
        shows(detail, "欢迎报名");
        shows(detail, "增加一个标包");
        assertTrue(Host.text(detail).contains("内容变更"));
        click(detail, "报名");
        assertEquals("N1", started(detail, TenderEnrollActivity.class).getStringExtra("key"));

        backend.answer("/SynckeyAction/getBidnoticeSuppInfo.do", json("{name:'大连钢铁',remark:'',list:[]}"));
        backend.answer(ENROLL, "ok");
        TenderEnrollActivity form = Robolectric.buildActivity(TenderEnrollActivity.class, enroll).setup().get();
        shows(form, "大连钢铁");
        // Cancel stays hidden for a supplier who has not enrolled (key_ext 0).
        assertEquals(View.GONE, form.findViewById(R.id.cancel).getVisibility());
        ((android.widget.EditText) form.findViewById(R.id.remark)).setText("按期参加");
        // Going back with typed input does not leave the form.
        form.onBackPressed();
        assertFalse(form.isFinishing());
        form.findViewById(R.id.enroll).performClick();
        Host.until(form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // Enrolling sends type "0" with the remark and the notice id as billId, then finishes with
        // a toast.
        assertEquals("0", backend.last(ENROLL).fields.get("type"));
        assertEquals("按期参加", backend.last(ENROLL).fields.get("remark"));
        assertEquals("N1", backend.last(ENROLL).fields.get("billId"));
    }

    @Test
    public void anEnrolmentIsCancelledOnlyWhileItIsOpen() throws Exception {
        backend.answer("/SynckeyAction/getBidnoticeSuppInfo.do", json("{name:'大连钢铁',remark:'已报名',list:[]}"));
        backend.answer(ENROLL, "ok");
        // key_ext 1 marks an existing enrolment and string_key 0 keeps it open, so cancel is
        // offered.
        Intent enrolled = new Intent().putExtra("key", "N1").putExtra("key_ext", 1).putExtra("string_key", 0);
        TenderEnrollActivity form = Robolectric.buildActivity(TenderEnrollActivity.class, enrolled).setup().get();
        shows(form, "报名信息");
        click(form, "取消报名");
        BidTests.confirm();
        Host.until(form::isFinishing);
        assertEquals("已取消报名", ShadowToast.getTextOfLatestToast());
        assertEquals("1", backend.last(ENROLL).fields.get("type"));

        // string_key 1 closes the enrolment: the whole bottom bar of actions is hidden.
        TenderEnrollActivity closed = Robolectric.buildActivity(TenderEnrollActivity.class, enrolled.putExtra("string_key", 1)).setup().get();
        shows(closed, "已报名");
        assertEquals(View.GONE, closed.findViewById(R.id.bottom_layout).getVisibility());

        backend.answer("/SynckeyAction/getBidnoticeSuppInfo.do", json("{name:'华北钢铁',list:[]}"));
        TenderEnrollActivity blank = Robolectric.buildActivity(TenderEnrollActivity.class,
                new Intent().putExtra("key", "N2").putExtra("key_ext", 0).putExtra("string_key", 0)).setup().get();
        shows(blank, "华北钢铁");
        // With no input typed, going back finishes at once.
        blank.onBackPressed();
        assertTrue(blank.isFinishing());
    }

    @Test
    public void preQualificationResultsAreAcceptedOnce() throws Exception {
        // T1 passed and is still unconfirmed (status 0); T2 is already confirmed (status 1) and
        // shows 已确认.
        backend.answer("/SynckeyAction/getBidnoticeSuppzsList.do", json("{datas:[{noticeId:'T1',noticeName:'轴承预审',compName:'北方机车',ispass:1,status:0},"
                + "{noticeId:'T2',noticeName:'齿轮预审',compName:'北方机车',ispass:0,status:1}]}"));
        backend.answer(ACCEPT, "ok");
        BidMainActivity activity = tab(3);
        shows(activity, "齿轮预审");
        click(activity, "已确认");
        // Clicking an already confirmed row only shows a toast; no confirmation is sent.
        assertEquals("预审结果已确认，无需重复确认", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(ACCEPT));
        click(activity, "查看详情");
        Intent detail = started(activity, PreTrialDetailActivity.class);
        assertEquals("T2", detail.getStringExtra("key"));
        click(activity, "确认结果");
        // A confirmed row is expected to leave the list, so the test waits until its name is gone.
        Host.until(() -> !Host.text(activity).contains("轴承预审"));
        assertEquals("T1", backend.last(ACCEPT).fields.get("billId"));
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());

        backend.answer("/SynckeyAction/getBidnoticeSuppzsInfo.do", json("{noticeName:'轴承预审',compName:'北方机车',ispass:1,result:'资质齐全',type:0,list:[]}"));
        PreTrialDetailActivity screen = Robolectric.buildActivity(PreTrialDetailActivity.class, detail).setup().get();
        shows(screen, "资质齐全");
        // ispass 1 is shown as 是.
        assertTrue(Host.text(screen).contains("是否通过\n是"));
        click(screen, "确认结果");
        shows(screen, "已确认");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The detail screen reports the confirmation through its result: RESULT_OK with 1 under
        // string_key_ext.
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("string_key_ext", -1));
        click(screen, "已确认");
        assertEquals("预审结果已确认，无需重复确认", ShadowToast.getTextOfLatestToast());
        click(screen, "轴承预审");
        // The notice name opens the notice with key_ext 1.
        assertEquals(1, started(screen, NoticeDetailActivity.class).getIntExtra("key_ext", 0));
    }
}
