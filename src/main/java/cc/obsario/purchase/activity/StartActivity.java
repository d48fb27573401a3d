/*
 * Splash screen that waits one second, routes the user according to two stored flags, then
 * finishes itself. A first launch goes to GuideActivity. Otherwise, a stored login with a complete
 * user record starts the ECDevice connection and opens MainActivity, and any other case opens
 * LoginActivity.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.push.OfflinePushService;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.util.SharedPreferencesUtil;

import com.yuntongxun.ecsdk.ECDevice;

public class StartActivity extends BaseActivity {

    private boolean isFirst = false;
    private boolean isLogin = false;

    private int position = 0;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {

        // Missing keys default to a first launch and a logged-out user.
        isFirst = (boolean) SharedPreferencesUtil.getData(getApplicationContext(), "is_first", true);
        isLogin = (boolean) SharedPreferencesUtil.getData(getApplicationContext(), "is_login", false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirst) {
                    startActivity(new Intent(StartActivity.this, GuideActivity.class));
                } else {
                    User user = App.getInstance().getUser_2();
                    // A user record needs a positive id plus a non-empty role and password; if any
                    // of these is missing, the user is sent to login even when is_login is set.
                    if (isLogin && user != null && user.getId() > 0 && !TextUtils.isEmpty(user.getRole())
                            && !TextUtils.isEmpty(user.getPassword())) {// 登录情况下
                        ECDevice.initServer(StartActivity.this, CCPAppManager.configure());
                        CCPAppManager.saveAccount(StartActivity.this, user);
                        registerReceiver(new String[]{"com.yuntongxun.Intent_Action_SDK_CONNECT"});
                        // A launch that carries the param extra forwards all its extras to
                        // OfflinePushService and opens MainActivity with key 1 instead of 0.
                        if (getIntent().hasExtra("param")) {
                            position = 1;
                            startService(new Intent(StartActivity.this, OfflinePushService.class).putExtras(getIntent()));
                        }
                        startActivity(new Intent(StartActivity.this, MainActivity.class).putExtra("key", position));
                    } else {
                        startActivity(new Intent(StartActivity.this, LoginActivity.class));
                    }
                }
                // Runs in every branch, so going back never returns to the splash screen.
                finish();
            }
        }, 1000);
    }

    @Override
    protected void setListener() {

    }
}
