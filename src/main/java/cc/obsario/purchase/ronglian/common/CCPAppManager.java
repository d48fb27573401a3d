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
 * 即时通讯 (容联云) 的入口
 */
public class CCPAppManager {
    private CCPAppManager() {
    }

    /**
     * SDK 初始化的回调
     */
    public static ECDevice.InitListener configure() {
        return new ECDevice.InitListener() {
            @Override
            public void onInitialized() {
                // 初始化成功后接收消息
                SDKCoreHelper.init();
            }

            @Override
            public void onError(Exception exception) {
            }
        };
    }

    /**
     * 记下用于即时通讯登录的账号
     */
    public static void saveAccount(Context context, User user) {
        SharedPreferencesUtil.saveData(context, "im_account", user.getUsername());
        ECDevice.login(user.getUsername());
    }

    /**
     * 打开与某人的会话
     *
     * @param id       对方的账号
     * @param name     对方的名字(标题)
     * @param clearTop 是否关掉会话界面之上的界面
     */
    public static void startChattingAction(Context context, String id, String name, boolean clearTop) {
        startChattingAction(context, id, name, null, clearTop);
    }

    /**
     * 打开会话并发出一张订单卡片
     *
     * @param userData 订单的 JSON (orderNo, orderAmount, dateSigned, supplierContact, supplierContactPhone)
     */
    public static void startChattingAction(Context context, String id, String name, String userData, boolean clearTop) {
        Intent intent = new Intent(context, ChattingActivity.class);
        intent.putExtra(ChattingActivity.RECIPIENTS, id);
        intent.putExtra(ChattingActivity.CONTACT_USER, name);
        intent.putExtra(ChattingActivity.USER_DATA, userData);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * 发起语音或视频通话
     *
     * @param name   对方的名字
     * @param number 对方的账号
     */
    public static void callVoIPAction(Context context, ECVoIPCallManager.CallType callType, String name,
                                      String number, boolean clearTop) {
        Intent intent = new Intent(context, VoIPCallActivity.class);
        intent.putExtra(VoIPCallActivity.CALL_TYPE, callType);
        intent.putExtra(VoIPCallActivity.CALL_NAME, name);
        intent.putExtra(VoIPCallActivity.CALL_NUMBER, number);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
}
