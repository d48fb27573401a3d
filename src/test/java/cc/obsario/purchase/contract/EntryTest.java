/*
 * Robolectric tests for the contract entry screen. open() builds the activity with the extras the
 * elements screen sends and waits for the detail load. The tests then fill fields, pick dates
 * through pickToday, answer started activities with receiveResult, press pass, and read the saved
 * contract back through sent(). entry() supplies the detail response, and its single material row
 * takes the start date as a parameter, so one fixture covers both a missing date and a filled one.
 */
package cc.obsario.purchase.contract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ContractEntryActivity;
import cc.obsario.purchase.activity.ContractOtherInfoActivity;
import cc.obsario.purchase.activity.FileSelectActivity;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.User;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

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
import java.util.Calendar;
import java.util.Locale;

import static cc.obsario.purchase.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 合同录入: 各项, 日期, 提交方式, 附件, 其他信息, 上报; 已有合同只能查看
 */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {
    /**
     * The detail endpoint is called with either the chosen sourcing results (a new contract) or a
     * contract id (an existing one).
     */
    static final String DETAIL = "/SynckeyAction/getContractDetail.do";
    /**
     * The save request carries the contract as a JSON string in its datas field, plus supplierId
     * and fileIds as separate fields.
     */
    static final String SAVE = "/SynckeyAction/saveOrUpdateContract.do";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        User user = new User();
        user.setId(7);
        user.setCode("CG01");
        App.getInstance().setUser(user);
        App.getInstance().setUserId("u7");
        App.getInstance().setCookies("tk");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * The list offers two submission options with ids "1" and "2". Passing an empty startDate
     * leaves the material row undated, which the pass check rejects. columName maps each list
     * field to its table header.
     */
    static Object entry(String startDate) {
        return JSON.parse("{\"contractname\":\"转向架配件采购合同\",\"mainMater\":\"转向架配件\",\"csaveno\":\"YJ-01\","
                + "\"bargainor\":\"华东机电\",\"purchaser\":\"长春客车\",\"currencySpeciesName\":\"人民币\",\"amountSum\":\"56000\","
                + "\"submis\":[{\"submisId\":\"1\",\"submisText\":\"纸质提交\"},{\"submisId\":\"2\",\"submisText\":\"电子提交\"}],"
                + "\"fileUrls\":[],\"columName\":{\"name\":\"物料名称\",\"num\":\"数量\",\"price\":\"单价\",\"sum\":\"金额\",\"startContime\":\"开始日期\"},"
                + "\"list\":[{\"name\":\"空气弹簧\",\"num\":\"16\",\"price\":\"3500\",\"sum\":\"56000\",\"startContime\":\"" + startDate + "\"}]}");
    }

    /**
     * An empty contractId means a new contract. edit goes into string_key_ext and decides whether
     * the fields can be changed.
     */
    private ContractEntryActivity open(String contractId, boolean edit) throws Exception {
        Intent intent = new Intent(App.getInstance(), ContractEntryActivity.class);
        intent.putExtra("key", "S1");
        intent.putExtra("key_ext", contractId);
        intent.putExtra("string_key", "SA1,SA2");
        intent.putExtra("string_key_ext", edit);
        ContractEntryActivity activity = Robolectric.buildActivity(ContractEntryActivity.class, intent).setup().get();
        Host.until(() -> Host.text(activity).contains("转向架配件采购合同"));
        return activity;
    }

    /** 日期选择框里点"确定", 选中的是今天 */
    private static String pickToday() {
        // The latest dialog must be the date picker that the previous click opened; otherwise the
        // assertion fails here.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        find(picker.getWindow().getDecorView(), "确定").performClick();
        // The expected value is today's date in yyyy-MM-dd form. Calendar.MONTH counts from zero,
        // so month index 2 becomes "03", and Locale.ROOT keeps the digits ASCII whatever the
        // default locale is.
        Calendar c = Calendar.getInstance();
        return String.format(Locale.ROOT, "%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private static JSONObject sent(Backend backend) {
        // The datas field is parsed from the most recent save request.
        return JSON.parseObject(backend.last(SAVE).fields.get("datas"));
    }

    @Test
    public void anEntryIsReportedOnlyWithItsRequiredFieldsAndDates() throws Exception {
        backend.answer(DETAIL, entry("")).answer(SAVE, "ok");
        ContractEntryActivity activity = open("", true);
        Backend.Request asked = backend.last(DETAIL);
        // token carries the cookie value set in setUp, and the other fields carry the ids passed
        // into open().
        assertEquals("tk", asked.fields.get("token"));
        assertEquals("u7", asked.fields.get("userId"));
        assertEquals("SA1,SA2", asked.fields.get("stockaffirmIds"));
        assertEquals("S1", asked.fields.get("supplierId"));
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("立即上报") && shown.contains("华东机电") && shown.contains("空气弹簧"));

        // 物料没有开始日期: 不上报
        activity.findViewById(R.id.pass).performClick();
        assertEquals("请选择每条物料的开始日期", ShadowToast.getTextOfLatestToast());
        // 合同主旨为空: 不上报
        EditText name = activity.findViewById(R.id.contract_name).findViewById(R.id.edit);
        name.setText("");
        // The name is now empty while the date is still missing, yet the name message wins. So the
        // contract name is checked before the material start dates.
        activity.findViewById(R.id.pass).performClick();
        assertEquals("请输入合同主旨", ShadowToast.getTextOfLatestToast());
        // Neither rejected press sent a save request.
        assertNull(backend.last(SAVE));

        name.setText("空气弹簧采购合同");
        // 点物料表里的开始日期格子, 选今天
        View table = activity.findViewById(R.id.tab);
        // The start-date cell is the only empty-text view in the table. The test waits because the
        // table's cells appear only after the detail response is bound.
        Host.until(() -> find(table, "") != null);
        find(table, "").performClick();
        String today = pickToday();
        activity.findViewById(R.id.pass).performClick();
        // A successful save finishes the activity with RESULT_OK.
        Host.until(() -> activity.isFinishing());
        JSONObject datas = sent(backend);
        assertEquals("空气弹簧采购合同", datas.getString("contractname"));
        // The picked date is written into the material row's startContime, and the edited name is
        // sent as contractname.
        assertEquals(today, datas.getJSONArray("list").getJSONObject(0).getString("startContime"));
        assertEquals("S1", backend.last(SAVE).fields.get("supplierId"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void submissionDatesAttachmentsAndOtherInfoGoWithTheEntry() throws Exception {
        backend.answer(DETAIL, entry("2018-08-01")).answer(SAVE, "ok");
        ContractEntryActivity activity = open("", true);

        activity.findViewById(R.id.submis).performClick();
        ListView submis = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Item position 1 is the second option, "电子提交". Its submisId "2" is what the save sends as
        // submi.
        submis.performItemClick(null, 1, 1);
        assertTrue(Host.text(activity).contains("电子提交"));

        // The date picked here is sent as signedDate.
        activity.findViewById(R.id.visa_date).performClick();
        String today = pickToday();

        activity.findViewById(R.id.other_info).performClick();
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractOtherInfoActivity.class.getName(), other.getComponent().getClassName());
        // The other-info screen gets a seven-element list in key, and key_ext true lets it be
        // edited.
        assertEquals(7, other.getStringArrayListExtra("key").size());
        assertTrue(other.getBooleanExtra("key_ext", false));
        // The returned list keeps the same seven positions. Elements 0, 3 and 4 are sent as
        // payClause, qdhtsy and djcg.
        shadowOf(activity).receiveResult(other, Activity.RESULT_OK, new Intent().putStringArrayListExtra("key",
                new ArrayList<>(Arrays.asList("月结", "分两批交货", "", "年度框架", "2", "1", "1"))));

        activity.findViewById(R.id.attach).performClick();
        Intent files = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileSelectActivity.class.getName(), files.getComponent().getClassName());
        // The file picker receives 9 in key_ext.
        assertEquals(9, files.getIntExtra("key_ext", -1));
        Attachment file = new Attachment();
        file.setFid("F1");
        file.setName("结算单.pdf");
        ArrayList<Attachment> picked = new ArrayList<>();
        picked.add(file);
        // The returned attachment's fid is what ends up in the save request's fileIds field.
        shadowOf(activity).receiveResult(files, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key", picked));

        activity.findViewById(R.id.pass).performClick();
        // This waits only for the save request, not for the activity to finish.
        Host.until(() -> backend.last(SAVE) != null);
        JSONObject datas = sent(backend);
        assertEquals("2", datas.getString("submi"));
        assertEquals(today, datas.getString("signedDate"));
        assertEquals("月结", datas.getString("payClause"));
        assertEquals("年度框架", datas.getString("qdhtsy"));
        assertEquals("2", datas.getString("djcg"));
        assertEquals("F1", backend.last(SAVE).fields.get("fileIds"));
    }

    @Test
    public void afterAFailedLoadTheSubmissionFieldOpensNothing() throws Exception {
        // Status 500 makes the detail load fail, so no submission options are ever stored.
        backend.fail(DETAIL, 500, "服务繁忙");
        Intent intent = new Intent(App.getInstance(), ContractEntryActivity.class)
                .putExtra("key", "S1").putExtra("key_ext", "").putExtra("string_key_ext", true);
        ContractEntryActivity activity = Robolectric.buildActivity(ContractEntryActivity.class, intent).setup().get();
        Host.until(() -> backend.last(DETAIL) != null);
        // The extra 100 ms lets the failure handling finish before the dialog count is taken.
        Host.wait(100);
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.findViewById(R.id.submis).performClick();
        // No new dialog means the submission field opens nothing when there are no options.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void anExistingContractIsOnlyViewed() throws Exception {
        backend.answer(DETAIL, entry("2018-08-01"));
        // An existing contract id with edit false gives the read-only mode.
        ContractEntryActivity activity = open("C9", false);
        assertEquals("C9", backend.last(DETAIL).fields.get("contractId"));
        assertTrue(Host.text(activity).contains("合同查看"));
        // The title switches to view mode and the footer holding pass is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.footer).getVisibility());
        assertFalse(activity.findViewById(R.id.contract_name).findViewById(R.id.edit).isEnabled());
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.findViewById(R.id.start_date).performClick();
        // In view mode the start-date field opens no picker.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        activity.findViewById(R.id.other_info).performClick();
        // Other info still opens, but with key_ext false, so that screen is read-only too.
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("key_ext", true));
    }
}
