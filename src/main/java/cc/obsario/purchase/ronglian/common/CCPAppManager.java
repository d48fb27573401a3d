package cc.obsario.purchase.ronglian.common;

import android.content.Context;

import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.SharedPreferencesUtil;

import com.yuntongxun.ecsdk.ECDevice;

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
    }
}
