/*
 * Static entry points for instant messaging: an SDK init callback that starts message receiving,
 * saving the account before login, and intent builders that open the chat and call screens with
 * their extras. Both screen starters follow the same pattern of putting extras and optionally
 * clearing screens above the target.
 */
package cc.obsario.purchase.ronglian.common;

import android.content.Context;
import android.content.Intent;

import cc.obsario.purchase.SDKCoreHelper;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.ronglian.ui.chatting.ChattingActivity;
import cc.obsario.purchase.ronglian.ui.voip.VoIPCallActivity;
import cc.obsario.purchase.util.SharedPreferencesUtil;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPCallManager;

/**
 * Entry point for instant messaging (Ronglian).
 */
public class CCPAppManager {
    /**
     * Private so the class is used only through its static methods.
     */
    private CCPAppManager() {
    }

    /**
     * Callback for SDK initialization.
     */
    public static ECDevice.InitListener configure() {
        return new ECDevice.InitListener() {
            @Override
            public void onInitialized() {
                // Start receiving messages once initialization succeeds.
                SDKCoreHelper.init();
            }

            @Override
            public void onError(Exception exception) {
            }
        };
    }

    /**
     * Saves the account used for the instant messaging login.
     */
    public static void saveAccount(Context context, User user) {
        // The username is stored under im_account before login is called, so it is saved whatever
        // login then does; user must not be null or getUsername() throws.
        SharedPreferencesUtil.saveData(context, "im_account", user.getUsername());
        ECDevice.login(user.getUsername());
    }

    /**
     * Opens a chat with someone.
     *
     * @param id       the other party's account
     * @param name     the other party's name (title)
     * @param clearTop whether to close screens above the chat screen
     */
    public static void startChattingAction(Context context, String id, String name, boolean clearTop) {
        // Delegates with null order data, so the chat opens with only recipient and name filled
        // in.
        startChattingAction(context, id, name, null, clearTop);
    }

    /**
     * Opens a chat and sends an order card.
     *
     * @param userData order JSON (orderNo, orderAmount, dateSigned, supplierContact,
     *                 supplierContactPhone)
     */
    public static void startChattingAction(Context context, String id, String name, String userData, boolean clearTop) {
        Intent intent = new Intent(context, ChattingActivity.class);
        intent.putExtra(ChattingActivity.RECIPIENTS, id);
        intent.putExtra(ChattingActivity.CONTACT_USER, name);
        intent.putExtra(ChattingActivity.USER_DATA, userData);
        // With clearTop, screens above a chat screen already in the task are closed and that
        // screen comes forward instead of a new one stacking on top.
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // context needs to be an Activity, because the intent carries no new-task flag.
        context.startActivity(intent);
    }

    /**
     * Starts a voice or video call.
     *
     * @param name   the other party's name
     * @param number the other party's account
     */
    public static void callVoIPAction(Context context, ECVoIPCallManager.CallType callType, String name,
                                      String number, boolean clearTop) {
        Intent intent = new Intent(context, VoIPCallActivity.class);
        // CallType is an enum and so travels as a Serializable extra.
        intent.putExtra(VoIPCallActivity.CALL_TYPE, callType);
        intent.putExtra(VoIPCallActivity.CALL_NAME, name);
        intent.putExtra(VoIPCallActivity.CALL_NUMBER, number);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
}
