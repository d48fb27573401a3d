/*
 * Shows a modal message passed in the "key" extra. On opening, it cancels all notifications and
 * turns push off. The submit button logs the user out: it resets the three HTTP managers, clears
 * the app state while keeping the user object, unbinds the push alias, resets the is_first flag
 * and starts login in a fresh task. Back presses are ignored, so submit is the way out.
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.api.HttpManager3;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.SharedPreferencesUtil;

import com.igexin.sdk.PushManager;

public class TokenActivity extends Activity implements View.OnClickListener {
    private TextView contentTxt;

    private TextView submitTxt;


    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_token);
        content = getIntent().getStringExtra("key");
        initView();
        setListener();
        NotificationManager notificationManager = (NotificationManager) getSystemService
                (NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        PushManager.getInstance().turnOffPush(getApplicationContext());
    }


    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        submitTxt = (TextView) findViewById(R.id.submit);
        contentTxt.setText(content);
    }

    private void setListener() {
        submitTxt.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                logout();
                break;
        }
    }

    private void logout() {
        HttpManager.getInstance().setRetrofit(); //重置HttpManager
        HttpManager2.getInstance().setRetrofit();
        HttpManager3.getInstance().setRetrofit();
        // The user is read before clear and set again afterwards, so it survives the clear and can
        // be used for unbinding the push alias.
        User user = App.getInstance().getUser_2();
        App.getInstance().clear();
        App.getInstance().setUser(user);
        NotificationManager notificationManager = (NotificationManager) getSystemService
                (NOTIFICATION_SERVICE);
        notificationManager.cancelAll(); //清除通知消息
        PushManager.getInstance().turnOffPush(getApplicationContext());
        // The push alias is unbound by the username of the user fetched from App after it was
        // restored.
        PushManager.getInstance().unBindAlias(getApplicationContext(), App.getInstance().getUser_2().getUsername(), true);

        SharedPreferencesUtil.saveDataSync(getApplicationContext(), "is_first", false);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so leaving the login screen
        // does not return to any earlier screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
    }

    /**
     * The empty body swallows back presses, so the message cannot be dismissed without logging
     * out.
     */
    @Override
    public void onBackPressed() {
    }
}
