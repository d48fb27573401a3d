/*
 * Drives three contract screens under Robolectric against a stubbed backend. The sourcing result
 * detail loads from getStockAffirmDetail and passes its ids on to contract entry or to the audit
 * process. The contract material list loads by contract id. The other-info screen edits a
 * seven-item string list and returns it, or only shows it. Each test registers its canned answers
 * before building the activity, because the screens request data while being set up. setUp puts a
 * user into the App singleton that the screens read.
 */
package cc.obsario.purchase.contract;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AuditProcessActivity;
import cc.obsario.purchase.activity.ContractEntryActivity;
import cc.obsario.purchase.activity.ContractMaterialActivity;
import cc.obsario.purchase.activity.ContractOtherInfoActivity;
import cc.obsario.purchase.activity.SeeContractDetailActivity;
import cc.obsario.purchase.model.User;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 查看寻源结果再去编辑合同, 合同物料, 合同的其他信息
 */
@RunWith(RobolectricTestRunner.class)
public class ViewTest {
    /**
     * Created for each test in setUp and shut down in tearDown, so answers registered on it apply
     * only to the current test.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        // The screens read the user and ids from App. The requests below carry the string id "u7",
        // not the numeric id 7 set on the User.
        User user = new User();
        user.setId(7);
        App.getInstance().setUser(user);
        App.getInstance().setUserId("u7");
        App.getInstance().setCookies("tk");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void aSourceResultIsViewedAndGoesOnToTheEntry() throws Exception {
        // columName maps row keys to column headings, and each row in list uses the same keys. The
        // screen is expected to show the approval name, the manager, the remark and the row's
        // name.
        backend.answer("/SynckeyAction/getStockAffirmDetail.do", JSON.parse("{\"approvalName\":\"转向架配件寻源\",\"endTime\":\"2018-09-30\","
                + "\"totalAll\":\"56000\",\"contractManager\":\"王经理\",\"remark\":\"分两批交货\","
                + "\"columName\":{\"name\":\"物料名称\"},\"list\":[{\"name\":\"空气弹簧\"}]}"));
        // string_key is the id the screen sends as stockaffirmId, while key is only passed on to
        // the entry screen.
        Intent intent = new Intent(App.getInstance(), SeeContractDetailActivity.class)
                .putExtra("key", "S1").putExtra("string_key", "SA1");
        SeeContractDetailActivity activity = Robolectric.buildActivity(SeeContractDetailActivity.class, intent).setup().get();
        // Loading is asynchronous, so the test waits for the approval name before reading the
        // whole text.
        Host.until(() -> Host.text(activity).contains("转向架配件寻源"));
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("王经理") && shown.contains("空气弹簧") && shown.contains("分两批交货"));
        Backend.Request asked = backend.last("/SynckeyAction/getStockAffirmDetail.do");
        assertEquals("SA1", asked.fields.get("stockaffirmId"));
        assertEquals("u7", asked.fields.get("userId"));

        // Pass forwards both incoming ids unchanged and adds string_key_ext = true to the entry
        // screen.
        activity.findViewById(R.id.pass).performClick();
        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("S1", entry.getStringExtra("key"));
        assertEquals("SA1", entry.getStringExtra("string_key"));
        assertTrue(entry.getBooleanExtra("string_key_ext", false));

        // getNextStartedActivity removes the intent it returns, so this call sees the audit screen
        // rather than the entry screen again. The sourcing id moves from string_key to key here.
        activity.findViewById(R.id.audit_process).performClick();
        Intent process = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuditProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals("SA1", process.getStringExtra("key"));
    }

    @Test
    public void aContractsMaterialsAreShown() throws Exception {
        backend.answer("/SynckeyAction/getContractPartByContract.do", JSON.parse("{\"columName\":{\"name\":\"物料名称\",\"num\":\"数量\"},"
                + "\"list\":[{\"name\":\"空气弹簧\",\"num\":\"16\"},{\"name\":\"减振器\",\"num\":\"8\"}]}"));
        Intent intent = new Intent(App.getInstance(), ContractMaterialActivity.class).putExtra("key", "C9");
        ContractMaterialActivity activity = Robolectric.buildActivity(ContractMaterialActivity.class, intent).setup().get();
        // Waiting on the second row's name shows that both rows were bound, not just the first.
        Host.until(() -> Host.text(activity).contains("减振器"));
        assertEquals("C9", backend.last("/SynckeyAction/getContractPartByContract.do").fields.get("contractId"));
    }

    @Test
    public void otherInfoIsEditedAndReturnedOrOnlyShown() throws Exception {
        // Positions are fixed: index 3 is the visa reason and index 4 holds the sole-purchase
        // choice, as the result below shows.
        ArrayList<String> info = new ArrayList<>(Arrays.asList("月结", "分两批交货", "", "", "1", "2", ""));
        // key_ext = true opens the screen in edit mode, with a footer that submits.
        Intent intent = new Intent(App.getInstance(), ContractOtherInfoActivity.class)
                .putStringArrayListExtra("key", info).putExtra("key_ext", true);
        ContractOtherInfoActivity activity = Robolectric.buildActivity(ContractOtherInfoActivity.class, intent).setup().get();
        assertTrue(Host.text(activity).contains("分两批交货"));
        ((EditText) activity.findViewById(R.id.contract_visa_reason).findViewById(R.id.edit)).setText("年度框架");
        ((RadioButton) activity.findViewById(R.id.sole_purchase).findViewById(R.id.radio_yes)).performClick();
        // Worked through: typing into the visa reason writes index 3, and choosing yes turns index
        // 4 from "1" into "2". Every other position comes back as it went in.
        activity.findViewById(R.id.pass).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("月结", "分两批交货", "", "年度框架", "2", "2", ""),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("key"));

        // The same intent is reused with only the flag flipped, so the second screen gets the same
        // list but opens read-only, with no footer and disabled fields.
        intent.putExtra("key_ext", false);
        ContractOtherInfoActivity shown = Robolectric.buildActivity(ContractOtherInfoActivity.class, intent).setup().get();
        assertEquals(View.GONE, shown.findViewById(R.id.footer).getVisibility());
        assertFalse(shown.findViewById(R.id.remark).findViewById(R.id.edit).isEnabled());
    }
}
