/*
 * Covers the account settings screens with a buyer signed in from setUp. Most tests first type
 * invalid input and check that each field rule shows its message and sends no request. Then they
 * fix the input and check the request fields and the screen that follows. The notification test
 * calls Host.freshStores() between two launches, so the second screen reads the switches back from
 * saved settings rather than from the live singleton.
 */
package cc.obsario.purchase.account;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.HelpCenterActivity;
import cc.obsario.purchase.activity.LoginActivity;
import cc.obsario.purchase.activity.ResetPwdActivity;
import cc.obsario.purchase.activity.SettingFeedbackActivity;
import cc.obsario.purchase.activity.SettingMessageNotificationActivity;
import cc.obsario.purchase.activity.StartActivity;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.PushNotificationManager;
import cc.obsario.purchase.util.SharedPreferencesUtil;
import cc.obsario.purchase.view.CustomEditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account settings: password, feedback, notification switches, help.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The backend starts before the user is saved, so the user goes into this test's
        // application.
        backend = Host.backend();
        User user = new User();
        user.setId(7);
        user.setUsername("buyer01");
        user.setPassword("oldpass1");
        user.setRole("CRRCPUR_BUYER");
        App.getInstance().setUser(user);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Overwrites all three fields on every call and taps reset, so each case in a test stands
     * alone.
     */
    private static void type(ResetPwdActivity a, String old, String pwd, String again) {
        ((CustomEditText) a.findViewById(R.id.old_pwd)).getEditText().setText(old);
        ((CustomEditText) a.findViewById(R.id.new_pwd)).getEditText().setText(pwd);
        ((CustomEditText) a.findViewById(R.id.re_new_pwd)).getEditText().setText(again);
        a.findViewById(R.id.reset).performClick();
    }

    @Test
    public void passwordChangeSendsBothAndRestartsAtLogin() throws Exception {
        // Stored flags for a user who has launched before and is signed in; the start screen read
        // at the end runs against them.
        SharedPreferencesUtil.saveDataSync(App.getInstance(), "is_first", false);
        SharedPreferencesUtil.saveDataSync(App.getInstance(), "is_login", true);
        // A null body is enough; only the request's fields are checked.
        backend.answer("changePwd", null);
        ResetPwdActivity activity = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(activity, "oldpass1", "newpass22", "newpass22");
        Host.until(activity::isFinishing);

        Backend.Request sent = backend.last("changePwd");
        // Form fields are strings, so the user id 7 arrives as "7".
        assertEquals("7", sent.fields.get("userId"));
        assertEquals("oldpass1", sent.fields.get("oldPwd"));
        assertEquals("newpass22", sent.fields.get("newPwd"));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The saved password is blanked, so an automatic sign-in has nothing to use.
        assertEquals("", App.getInstance().getUser_2().getPassword());
        assertFalse(PushManager.getInstance().isPushTurnedOn(activity));

        // launched again, a new process reads the stored user and does not sign in by itself
        Field cached = App.class.getDeclaredField("user");
        cached.setAccessible(true);
        cached.set(App.getInstance(), null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // 1000 ms of looper time lets the start screen's delayed navigation run.
        Host.wait(1000);
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordRulesStopTheRequest() {
        ResetPwdActivity activity = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        // An empty old password stops at the first rule.
        type(activity, "", "newpass22", "newpass22");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // "short1" has six characters, under the 8-character minimum, and shows the inline new_tip
        // instead of a toast.
        type(activity, "oldpass1", "short1", "short1");
        assertTrue(activity.findViewById(R.id.new_tip).isShown());
        // Eight digits have the right length but fail the mixed-characters rule.
        type(activity, "oldpass1", "12345678", "12345678");
        assertEquals("密码为8-20位，不能全为数字、全为字母或全为符号", ShadowToast.getTextOfLatestToast());
        // The two new passwords differ in their last character.
        type(activity, "oldpass1", "newpass22", "newpass23");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void feedbackIsSentAfterItsFieldsPass() throws Exception {
        SettingFeedbackActivity activity = Robolectric.buildActivity(SettingFeedbackActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.content);
        EditText email = activity.findViewById(R.id.email);
        EditText phone = activity.findViewById(R.id.phone);
        // Submitting with all fields empty stops at the content rule of at least 10 characters;
        // later fields are not checked yet.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("反馈内容不能少于10个字", content.getError().toString());
        content.setText("订单列表打开很慢，希望改进一下");
        email.setText("not-mail");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的邮箱", email.getError().toString());
        email.setText("a@b.cn");
        // "123" is too short to pass the phone number check.
        phone.setText("123");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的手机号码", phone.getError().toString());
        assertTrue(backend.requests().isEmpty());

        backend.answer("feedBackAdd", null);
        phone.setText("13800138000");
        activity.findViewById(R.id.submit).performClick();
        Host.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        Backend.Request sent = backend.last("feedBackAdd");
        assertEquals("订单列表打开很慢，希望改进一下", sent.fields.get("content"));
        assertEquals("a@b.cn", sent.fields.get("email"));
        assertEquals("13800138000", sent.fields.get("mobile"));
        // memberId is the signed-in user's id from setUp.
        assertEquals("7", sent.fields.get("memberId"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationSwitchesAreKeptAcrossLaunches() {
        SettingMessageNotificationActivity activity = Robolectric.buildActivity(SettingMessageNotificationActivity.class).setup().get();
        SwitchCompat receive = activity.findViewById(R.id.receive_notification);
        SwitchCompat voice = activity.findViewById(R.id.voice);
        // By default notifications are received and the voice switch is usable.
        assertTrue(receive.isChecked() && voice.isEnabled());
        voice.setChecked(false);
        receive.setChecked(false);
        // Turning off receiving disables the voice switch, which was already off.
        assertFalse(voice.isEnabled());

        // Drops the PushNotificationManager singleton, so the next getInstance reads what the
        // switches saved.
        Host.freshStores();
        assertFalse(PushNotificationManager.getInstance(App.getInstance()).isReceiveNotification());
        SettingMessageNotificationActivity again = Robolectric.buildActivity(SettingMessageNotificationActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.receive_notification)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.voice)).isChecked());
        // Vibrate keeps its checked value but is disabled while receiving stays off.
        assertFalse(again.findViewById(R.id.vibrate).isEnabled());
        assertTrue(((SwitchCompat) again.findViewById(R.id.vibrate)).isChecked());
    }

    @Test
    public void helpCentreShowsItsQuestions() {
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        String text = Host.text(activity);
        // The failure message prints the whole text. The title must be the first line, and one of
        // the questions must appear somewhere below it.
        assertTrue(text, text.startsWith("帮助中心\n") && text.contains("忘记密码怎么办"));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        // Back only finishes the screen; it opens nothing else.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
