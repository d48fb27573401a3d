/*
 * Checks how the HTTP managers turn server envelopes into subscriber calls. Each call goes through
 * request, which hands a Probe to the manager and waits until onNext or onError has marked it
 * done. On failure, ErrorSubscriber.onError either shows a toast with the server message (or a
 * fallback) or, for an expired-login code, sends a broadcast instead of a toast. The failure and
 * expiry codes differ per manager: HttpManager fails with 500; HttpManager2 fails with 0 and
 * expires with -1; HttpManager4 fails with 112 and expires with 300. setUp puts user 7 and cookie
 * "ec-1" into App before every test. The last two tests check the form fields and headers that
 * list requests carry.
 */
package cc.obsario.purchase.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.BidQuote;
import cc.obsario.purchase.model.BillTypeList;
import cc.obsario.purchase.model.CRRCBaseResult;
import cc.obsario.purchase.model.Deliver;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.ronglian.pojo.Chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The managers: each one's envelope (success, error, and an expired login where no other test
 * reaches it) and a list request as the screens make it, through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagersTest {
    private static final String IM_ROUTE = "/2013-12-26/Application/YOUR_APP_ID/IM/GetIMHistoryMsg";

    private Backend backend;
    private Application app;

    /** Subscribes as the screens do and keeps what arrives. */
    private static class Probe<T> extends ErrorSubscriber<T> {
        /**
         * Stays null when the call fails, which is how assertFailure and assertExpired tell that
         * onNext never ran.
         */
        T data;
        /**
         * Set on both paths, so request's wait also ends for a failing call.
         */
        boolean done;

        Probe(Context context) {
            super(context);
        }

        @Override
        public void onNext(T t) {
            data = t;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            // The parent's handling runs first, so the toast or broadcast already exists when the
            // waiting test resumes.
            super.onError(e);
            done = true;
        }
    }

    /**
     * One lambda is replayed for success, failure and expiry, each time against a different
     * backend setup for the same route.
     */
    private interface Call {
        void make(Probe<?> probe);
    }

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(7);
        user.setRole("CRRCPUR_BUYER");
        App.getInstance().setUser(user);
        App.getInstance().setCookies("ec-1");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * T is not checked here; the caller's lambda casts the probe to the type the manager expects.
     */
    private <T> Probe<T> request(Call call) throws Exception {
        final Probe<T> probe = new Probe<>(app);
        call.make(probe);
        Host.until(() -> probe.done);
        return probe;
    }

    /** Another code reaches the subscriber as an error whose message is shown. */
    private void assertFailure(String route, int code, String message, String shown, Call call) throws Exception {
        // Replaces the route's earlier answer, so this call sees the failure.
        backend.fail(route, code, message);
        // Clearing first stops a toast from an earlier call from satisfying the equality check.
        ShadowToast.reset();
        assertNull(request(call).data);
        assertEquals(shown, ShadowToast.getTextOfLatestToast());
    }

    /** An expired login (-1 or 300) sends the token broadcast with the message instead. */
    private void assertExpired(String route, int expired, Call call) throws Exception {
        backend.fail(route, expired, "登录已失效");
        ShadowToast.reset();
        // Counts the broadcasts already sent so that only the new one is inspected. For example,
        // with 0 sent before, the size must become 1 and index 0 is read.
        int sent = shadowOf(app).getBroadcastIntents().size();
        assertNull(request(call).data);
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        assertEquals(sent + 1, intents.size());
        Intent intent = intents.get(sent);
        assertEquals("obsario.cc.token.BROADCAST", intent.getAction());
        assertEquals(app.getPackageName(), intent.getPackage());
        // For the IM route, the broadcast's message extra is not checked.
        if (!route.contains("/IM/")) {
            assertEquals("登录已失效", intent.getStringExtra("key"));
        }
        // The expiry path replaces the toast rather than adding to it.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpManagerReadsCodeAndMessage() throws Exception {
        JSONObject user = new JSONObject();
        user.put("id", 7);
        user.put("username", "buyer01");
        user.put("role", "CRRCPUR_BUYER");
        backend.answer("myInfo", user);
        // The id argument 7 reaches the server as the form field "userId" with value "7".
        Call call = p -> HttpManager.getInstance().user((Probe<User>) p, 7);
        Probe<User> probe = request(call);
        assertEquals("buyer01", probe.data.getUsername());
        assertEquals("7", backend.last("myInfo").fields.get("userId"));

        assertFailure("myInfo", 500, "服务器忙", "服务器忙", call);
        // An empty server message falls back to a fixed text instead of showing an empty toast.
        assertFailure("myInfo", 500, "", "未知错误", call);
    }

    @Test
    public void httpManager2ReadsIsSuccessAndMsg() throws Exception {
        JSONObject types = new JSONObject();
        JSONObject type = new JSONObject();
        type.put("billTypeId", "12");
        type.put("billTypeName", "采购申请");
        types.put("billTypeList", new JSONArray(java.util.Collections.<Object>singletonList(type)));
        backend.answer("/SynckeyAction/getBillType.do", types);
        Call call = p -> HttpManager2.getInstance().getBillType((Probe<BillTypeList>) p);
        Probe<BillTypeList> probe = request(call);
        assertEquals("采购申请", probe.data.getList().get(0).getBillTypeName());

        assertFailure("/SynckeyAction/getBillType.do", 0, "没有权限", "没有权限", call);
        // For this manager, 0 is an ordinary failure with a toast, while -1 is treated as an
        // expired login.
        assertExpired("/SynckeyAction/getBillType.do", -1, call);
    }

    @Test
    public void httpManager4ReadsStatusCode() throws Exception {
        JSONObject chat = new JSONObject();
        chat.put("msgId", "m1");
        chat.put("msgType", 1);
        chat.put("msgContent", "你好");
        backend.answer(IM_ROUTE, new JSONArray(java.util.Collections.<Object>singletonList(chat)));
        Call call = p -> HttpManager4.getInstance().history((Probe<List<Chat>>) p,
                RequestBody.create(MediaType.parse("application/json"), "{\"userName\":\"buyer01\"}"));
        Probe<List<Chat>> probe = request(call);
        assertEquals("你好", probe.data.get(0).getMsgContent());

        // A null message with code 112 is shown as a fixed request-error text.
        assertFailure(IM_ROUTE, 112, null, "请求异常", call);
        // For HttpManager4 the expired-login code is 300.
        assertExpired(IM_ROUTE, 300, call);
    }

    @Test
    public void deliverListSendsTheBuyerFormAndReadsThePage() throws Exception {
        JSONObject page = new JSONObject();
        page.put("outNum", 31);
        JSONObject deliver = new JSONObject();
        deliver.put("invoiceNo", "FH-001");
        deliver.put("editable", true);
        deliver.put("purCompanyId", "88");
        page.put("list", new JSONArray(java.util.Collections.<Object>singletonList(deliver)));
        backend.answer("cPurInvoice", page);
        App.getInstance().setCRRCToken("ob-1");
        // setRetrofit runs after the token is set; the request below then carries the header
        // Cookie: OBSARIO_TOKEN=ob-1.
        HttpManager.getInstance().setRetrofit();

        Probe<CRRCBaseResult<ArrayList<Deliver>>> probe = request(p ->
                HttpManager.getInstance().deliverList((Probe<CRRCBaseResult<ArrayList<Deliver>>>) p, "7", "1", "轴承", 10, 2));
        // The page's outNum comes through as the number 31, beside the parsed list.
        assertEquals(31, probe.data.getOutNum());
        Deliver first = probe.data.getList().get(0);
        assertEquals("FH-001", first.getInvoiceNo());
        assertTrue(first.getEditable());
        assertEquals("88", first.getPurCompanyId());

        Backend.Request sent = backend.last("cPurInvoice");
        assertEquals("7", sent.fields.get("userId"));
        assertEquals("1", sent.fields.get("state"));
        assertEquals("轴承", sent.fields.get("q_mobileKeySearch"));
        assertEquals("10", sent.fields.get("rows"));
        assertEquals("2", sent.fields.get("page"));
        assertEquals("OBSARIO_TOKEN=ob-1", sent.recorded.getHeader("Cookie"));
    }

    @Test
    public void bidQuoteListSendsTheTokenAndReadsDatas() throws Exception {
        JSONObject result = new JSONObject();
        result.put("count", "12");
        JSONObject quote = new JSONObject();
        quote.put("packId", "p-3");
        quote.put("bidName", "轴承招标");
        quote.put("status", 2);
        result.put("datas", new JSONArray(java.util.Collections.<Object>singletonList(quote)));
        backend.answer("/SynckeyAction/getSuppBidquotList.do", result);

        Probe<BaseResult<List<BidQuote>>> probe = request(p -> HttpManager2.getInstance().getBidQuoteList(
                (Probe<BaseResult<List<BidQuote>>>) p, "ec-1", "seller01", 1, 1, 10, "轴承"));
        // count stays a string, and the response's "datas" array is what getList returns.
        assertEquals("12", probe.data.getCount());
        BidQuote first = probe.data.getList().get(0);
        assertEquals("p-3", first.getPackId());
        assertEquals("轴承招标", first.getBidName());
        assertEquals(2, first.getStatus());

        Map<String, String> fields = backend.last("/SynckeyAction/getSuppBidquotList.do").fields;
        assertEquals("ec-1", fields.get("token"));
        assertEquals("seller01", fields.get("username"));
        assertEquals("1", fields.get("type"));
        assertEquals("10", fields.get("pageSize"));
        assertEquals("轴承", fields.get("searchParam"));
        // Only the given parameters are posted; no "method" field is added.
        assertFalse(fields.containsKey("method"));
    }
}
