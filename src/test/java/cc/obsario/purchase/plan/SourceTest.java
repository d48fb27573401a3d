/*
 * Checks the buyer's own-purchase screens against a stubbed Backend: the category list, the
 * project schemes of one category, and their search. Requests carry the App's user id as userId
 * and its cookie as token, so setUp sets both. A category's id travels on as the type of the
 * scheme requests. The report state travels as key_ext into the search and comes back out as
 * isReported. An empty user id or cookie keeps the screens from asking at all.
 */
package cc.obsario.purchase.plan;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AuditingDetailActivity;
import cc.obsario.purchase.activity.MyPurchaseActivity;
import cc.obsario.purchase.activity.PurchaseSeekSourceActivity;
import cc.obsario.purchase.activity.PurchaseSeekSourceSearchActivity;
import cc.obsario.purchase.model.User;

import com.alibaba.fastjson.JSON;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的采购: 选采购分类, 看项目的寻源方案, 搜索, 打开一个
 */
@RunWith(RobolectricTestRunner.class)
public class SourceTest {
    private static final String SCHEMES = "/SynckeyAction/reportProjectList.do";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        User user = new User();
        user.setId(7);
        user.setRole("CRRCPUR_BUYER");
        App.getInstance().setUser(user);
        // The user id is set on App apart from the User object, and it is this value that requests
        // send as userId.
        App.getInstance().setUserId("u7");
        App.getInstance().setCookies("tk");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    static Object schemes() {
        // Two schemes under a string count; only the first has a stock type, date and process
        // name, while the second has just an id and a topic.
        return JSON.parse("{\"count\":\"2\",\"datas\":[{\"projectId\":\"PJ1\",\"projTopic\":\"转向架检修\",\"stockTypeName\":\"机电配件\","
                + "\"createdate\":\"2018-05-02\",\"processName\":\"方案编制\"},{\"projectId\":\"PJ2\",\"projTopic\":\"车门改造\"}]}");
    }

    @Test
    public void aCategoryOpensItsPlanManagement() throws Exception {
        // The category route takes the user id and token and answers with id, name pairs.
        backend.answer("/SynckeyAction/getMyPurchaseList.do", JSON.parse("{\"datas\":[{\"id\":\"11\",\"name\":\"环境控制\"},{\"id\":\"12\",\"name\":\"设备开发\"}]}"));
        MyPurchaseActivity activity = Robolectric.buildActivity(MyPurchaseActivity.class).setup().get();
        Host.until(() -> Host.text(activity).contains("设备开发"));
        Backend.Request asked = backend.last("/SynckeyAction/getMyPurchaseList.do");
        assertEquals("u7", asked.fields.get("userId"));
        assertEquals("tk", asked.fields.get("token"));
        // Position 1 is the second category, whose id goes on as a string under "key".
        RecommendTest.rows(activity, R.id.list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent plan = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseSeekSourceActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("12", plan.getStringExtra("key"));

        // 没有用户 id: 显示内置的分类, 不问服务器
        App.getInstance().setUserId("");
        // Snapshot of the request count, so the check below proves the offline screen asked
        // nothing new.
        int asks = backend.requests().size();
        MyPurchaseActivity offline = Robolectric.buildActivity(MyPurchaseActivity.class).setup().get();
        Host.until(() -> Host.text(offline).contains("质量控制"));
        assertEquals(asks, backend.requests().size());
    }

    @Test
    public void aProjectsSchemesAreListedByReportStateAndOpened() throws Exception {
        backend.answer(SCHEMES, schemes());
        // The category id arrives as a string extra and goes out unchanged as the request's type.
        Intent intent = new Intent(App.getInstance(), PurchaseSeekSourceActivity.class).putExtra("key", "12");
        PurchaseSeekSourceActivity activity = Robolectric.buildActivity(PurchaseSeekSourceActivity.class, intent).setup().get();
        Host.until(() -> Host.text(activity).contains("转向架检修"));
        Backend.Request asked = backend.last(SCHEMES);
        assertEquals("12", asked.fields.get("type"));
        // Opened with only a category, the screen asks for unreported schemes, isReported 0.
        assertEquals("0", asked.fields.get("isReported"));
        assertEquals("u7", asked.fields.get("userId"));
        String shown = Host.text(activity);
        assertTrue(shown, shown.contains("共2条") && shown.contains("查看寻源方案") && shown.contains("方案编制"));

        RecommendTest.rows(activity, R.id.list).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The scheme opens for a result, so it is read from the for-result queue instead of
        // getNextStartedActivity().
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuditingDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("PJ1", detail.intent.getStringExtra("key"));

        activity.findViewById(R.id.search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseSeekSourceSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("12", search.getStringExtra("key"));
        // The search inherits the category under "key" and report state 0 under "key_ext".
        assertEquals(0, search.getIntExtra("key_ext", -1));
    }

    @Test
    public void theSearchOfReportedSchemesSaysSo() throws Exception {
        backend.answer(SCHEMES, schemes());
        Intent intent = new Intent(App.getInstance(), PurchaseSeekSourceSearchActivity.class)
                .putExtra("key", "12").putExtra("key_ext", 1);
        PurchaseSeekSourceSearchActivity activity = Robolectric.buildActivity(PurchaseSeekSourceSearchActivity.class, intent)
                .setup().get();
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("转向架");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.until(() -> Host.text(activity).contains("转向架检修"));
        Backend.Request asked = backend.last(SCHEMES);
        assertEquals("转向架", asked.fields.get("searchParam"));
        assertEquals("1", asked.fields.get("isReported"));
        String shown = Host.text(activity);
        // Reported schemes show the view-report label and the audit_done string formatted with the
        // reply's count.
        assertTrue(shown, shown.contains("查看上报结果") && shown.contains(activity.getString(R.string.audit_done, "2")));
        RecommendTest.rows(activity, R.id.search_result).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 of the results is the second scheme, whose projectId reaches the next screen.
        assertEquals("PJ2", shadowOf(activity).getNextStartedActivity().getStringExtra("key"));
    }

    @Test
    public void withoutASessionNoSchemesAreAsked() throws Exception {
        // With an empty cookie, the screen sends nothing and falls back to its empty view.
        App.getInstance().setCookies("");
        Intent intent = new Intent(App.getInstance(), PurchaseSeekSourceActivity.class).putExtra("key", "12");
        PurchaseSeekSourceActivity activity = Robolectric.buildActivity(PurchaseSeekSourceActivity.class, intent).setup().get();
        UltimateRecyclerView list = activity.findViewById(R.id.list);
        Host.until(() -> ((easyRegularAdapter) list.mRecyclerView.getAdapter()).isEmptyViewShown());
        assertEquals(0, backend.requests().size());
    }
}
