/*
 * Tests the approval-opinion screen, which is opened with a bill id, a bill type and a pass or
 * refuse flag built by feedback. On submit the screen checks that the opinion is not blank. If the
 * signature pad is not empty, it uploads the pad first and fails early when the upload fails. It
 * then posts the opinion with the uploaded fid, finishing with RESULT_OK and a toast on success
 * and staying open on failure. The full-screen pad is a separate activity started for a result,
 * and its byte-array result is loaded back into the small pad.
 */
package cc.obsario.purchase.audit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AuditFeedBackActivity;
import cc.obsario.purchase.activity.AutographActivity;
import cc.obsario.purchase.util.signature.views.SignaturePad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 审批意见: 同意或驳回, 意见必填, 手写签名先上传再提交, 全屏签名板带回签名
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * SUBMIT is answered with a plain value or a failure; UPLOAD is answered with raw JSON text
     * holding isSuccess and the uploaded file list.
     */
    static final String SUBMIT = "/SynckeyAction/subApproved.do";
    static final String UPLOAD = "/FileuploadAction!swfUploadzcg.do";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        App.getInstance().setUserId("u7");
        App.getInstance().setCookies("tk");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Flag "1" opens a pass with the preset opinion and a confirm-pass button, and "0" opens a
     * refusal; key and string_key reach the server as billId and billType.
     */
    static Intent feedback(String flag) {
        Intent intent = new Intent(App.getInstance(), AuditFeedBackActivity.class);
        intent.putExtra("key", "b1");
        intent.putExtra("string_key", "7741113689");
        intent.putExtra("key_ext", flag);
        return intent;
    }

    /**
     * A solid black 40x20 bitmap, so the pad holds a non-empty signature without any touch
     * drawing.
     */
    private static Bitmap strokes() {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    @Test
    public void passSendsTheOpinionAndReturnsOk() throws Exception {
        backend.answer(SUBMIT, "ok");
        AuditFeedBackActivity activity = Robolectric.buildActivity(AuditFeedBackActivity.class, feedback("1")).setup().get();
        assertTrue(Host.text(activity).contains("确认同意"));
        assertEquals("同意", ((EditText) activity.findViewById(R.id.content)).getText().toString());

        // The post is asynchronous, so the test waits for the activity to finish before reading
        // what was sent.
        activity.findViewById(R.id.btn_feedback).performClick();
        Host.until(activity::isFinishing);
        Backend.Request sent = backend.last(SUBMIT);
        assertEquals("b1", sent.fields.get("billId"));
        assertEquals("7741113689", sent.fields.get("billType"));
        assertEquals("u7", sent.fields.get("userId"));
        assertEquals("1", sent.fields.get("approvedStatus"));
        assertEquals("同意", sent.fields.get("approvedRemark"));
        // With an empty pad no upload runs, so the request carries no fid.
        assertNull(sent.fields.get("fid"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusingWithAnEmptyOpinionSendsNothingAndAFailedSubmitStaysOpen() throws Exception {
        AuditFeedBackActivity activity = Robolectric.buildActivity(AuditFeedBackActivity.class, feedback("0")).setup().get();
        assertTrue(Host.text(activity).contains("确认驳回"));
        ((EditText) activity.findViewById(R.id.content)).setText("  ");
        // A whitespace-only opinion counts as empty, so the screen shows a toast and no request is
        // made at all.
        activity.findViewById(R.id.btn_feedback).performClick();
        assertEquals("请填写审批意见", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().isEmpty());

        // The failure carries its own message, but the expected toast is the screen's generic
        // failure text, and the screen does not finish.
        backend.fail(SUBMIT, 0, "单据已被处理");
        ((EditText) activity.findViewById(R.id.content)).setText("价格偏高");
        activity.findViewById(R.id.btn_feedback).performClick();
        Host.until(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal flag "0" is sent as approvedStatus.
        assertEquals("0", backend.last(SUBMIT).fields.get("approvedStatus"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSignatureIsUploadedFirstAndItsFileGoesWithTheOpinion() throws Exception {
        AuditFeedBackActivity activity = Robolectric.buildActivity(AuditFeedBackActivity.class, feedback("1")).setup().get();
        ((SignaturePad) activity.findViewById(R.id.signature)).setSignatureBitmap(strokes());
        Host.wait(100);

        // isSuccess 0 stops the chain: a failure toast appears, and last returns null for SUBMIT
        // because the opinion is never posted.
        backend.raw(UPLOAD, "{\"isSuccess\":0,\"msg\":\"\"}");
        activity.findViewById(R.id.btn_feedback).performClick();
        Host.until(() -> "文件上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.last(SUBMIT));

        // On success the fid from data.results, here f9, is sent with the opinion, and the upload
        // itself carries intversion "2".
        backend.raw(UPLOAD, "{\"isSuccess\":1,\"msg\":\"\",\"data\":{\"results\":[{\"fid\":\"f9\",\"name\":\"a.png\"}]}}");
        backend.answer(SUBMIT, "ok");
        activity.findViewById(R.id.btn_feedback).performClick();
        Host.until(activity::isFinishing);
        assertEquals("2", backend.last(UPLOAD).fields.get("intversion"));
        assertEquals("f9", backend.last(SUBMIT).fields.get("fid"));
    }

    @Test
    public void theFullScreenPadBringsTheSignatureBack() {
        ActivityController<AuditFeedBackActivity> controller = Robolectric.buildActivity(AuditFeedBackActivity.class, feedback("1")).setup();
        AuditFeedBackActivity activity = controller.get();
        activity.findViewById(R.id.enlarge_signture).performClick();
        // The enlarge button must start the full-screen pad for a result, not as a plain start, so
        // that its signature can come back.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AutographActivity.class.getName(), request.intent.getComponent().getClassName());

        AutographActivity pad = Robolectric.buildActivity(AutographActivity.class, request.intent).setup().get();
        ((SignaturePad) pad.findViewById(R.id.signature)).setSignatureBitmap(strokes());
        Host.wait(100);
        // Finishing the pad puts the signature as a non-empty byte array under key in its result
        // intent.
        pad.findViewById(R.id.finish).performClick();
        assertTrue(pad.isFinishing());
        Intent result = shadowOf(pad).getResultIntent();
        assertTrue(result.getByteArrayExtra("key").length > 0);

        // Feeding the pad's own result back to the opinion screen fills the small pad, which is
        // why isEmpty turns false.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        Host.wait(100);
        assertFalse(((SignaturePad) activity.findViewById(R.id.signature)).isEmpty());
    }
}
