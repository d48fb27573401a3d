/*
 * Checks the signed-in user's account state against the server. Each handled intent requests the
 * user by the id from App, and the result decides update prompting and push state. A server
 * versionCode newer than the installed one turns push off, clears notifications and broadcasts the
 * update action. A seller level outside three resource strings, with a non-empty role other than
 * the buyer role, does the same with the pay action; otherwise push is turned on if it reports
 * off.
 */
package cc.obsario.purchase.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.OSUtil;

import com.igexin.sdk.PushManager;

import rx.Subscriber;

public class UserService extends IntentService {

    private Subscriber<User> mSubscriber;

    public UserService() {
        super("UserService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<User>() {
            @Override
            public void onNext(User user) {
                String levelA = getApplication().getString(R.string.a);
                String levelB = getApplication().getString(R.string.b);
                String levelC = getApplication().getString(R.string.c);
                // isRight is true only when the user's seller level equals one of the three level
                // strings read from resources; a null level matches none of them.
                boolean isRight = levelA.equals(user.getSellerLevel())
                        || levelB.equals(user.getSellerLevel())
                        || levelC.equals(user.getSellerLevel());
                // The update branch does not return, so the role check below still runs for the
                // same user and both broadcasts can go out from one response.
                if (user.getVersionCode() > OSUtil.getLocalVersion(getApplication())) {
                    //停掉个推推送
                    PushManager.getInstance().turnOffPush(getApplicationContext());
                    ((NotificationManager) UserService.this.getSystemService(Context.NOTIFICATION_SERVICE))
                            .cancelAll();

                    Intent intent4 = new Intent();
                    intent4.setAction("obsario.cc.update_app.BROADCAST");
                    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // setPackage limits delivery of the broadcast to receivers inside this app.
                    intent4.setPackage(getPackageName());
                    sendBroadcast(intent4);
                }
                String role = user.getRole();
                // An empty role counts as allowed, as does the buyer role; both fall to the else
                // branch that only makes sure push is on.
                if (!isRight && !TextUtils.isEmpty(role) && !role.equals("CRRCPUR_BUYER")) {
                    //停掉个推推送
                    ((NotificationManager) UserService.this.getSystemService(Context.NOTIFICATION_SERVICE))
                            .cancelAll();
                    PushManager.getInstance().turnOffPush(getApplicationContext());

                    Intent intent2 = new Intent();
                    intent2.setAction("obsario.cc.pay.BROADCAST");
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.setPackage(getPackageName());
                    sendBroadcast(intent2);
                } else if (!PushManager.getInstance().isPushTurnedOn(getApplicationContext())) {
                    PushManager.getInstance().turnOnPush(getApplicationContext());
                }
            }
        };

        int user_id = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().user(mSubscriber,
                user_id);
    }
}
