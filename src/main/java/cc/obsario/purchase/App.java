/*
 * Holds the app's shared state: a static reference to itself set in onCreate, the logged-in user,
 * three credential strings, a database session opened on first use, and a static map of picked
 * files. Each credential getter returns its field, reading SharedPreferences while the field is
 * null. Each setter writes the field and then the preference synchronously, so values survive a
 * restart. clear() runs every setter with null to log out. getInstance() returns null until
 * onCreate has run.
 */
package cc.obsario.purchase;

import android.app.Application;
import android.text.TextUtils;

import cc.obsario.purchase.model.DaoMaster;
import cc.obsario.purchase.model.DaoSession;
import cc.obsario.purchase.model.MessageEvent;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.push.IntentService;
import cc.obsario.purchase.util.SharedPreferencesUtil;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Application: sets up the image library and stores the logged-in user and tokens.
 */
public class App extends Application {
    /**
     * Assigned only in onCreate, so static callers depend on the Application having been created
     * first.
     */
    private static App instance;
    /**
     * Files selected on the file picker screen, keyed by path.
     */
    private static final Map<String, File> map = new LinkedHashMap<>();

    /**
     * These fields cache the stored values; null means the preference has not been read yet.
     */
    private User user;
    private String cookies;
    private String crrcToken;
    private String usersId;
    private DaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        // Getui push: pass-through messages are received by push.IntentService.
        PushManager.getInstance().initialize(getApplicationContext());
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), IntentService.class);
    }

    /**
     * Current user, or null if nobody has logged in.
     */
    public User getUser_2() {
        // When nothing is stored, the default "" leaves user null, so the preference is read again
        // on every call until a user is set.
        if (user == null) {
            String json = (String) SharedPreferencesUtil.getData(this, "user", "");
            if (!TextUtils.isEmpty(json)) {
                user = JSON.parseObject(json, User.class);
            }
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        // A null user deletes the key instead of storing text, which keeps getUser_2 returning
        // null after logout.
        if (user == null) {
            SharedPreferencesUtil.remove(this, "user");
        } else {
            SharedPreferencesUtil.saveDataSync(this, "user", JSON.toJSONString(user));
        }
    }

    /**
     * EC token.
     */
    public String getCookies() {
        // After one read the field holds "" rather than null when nothing is stored, so later
        // calls skip preferences.
        if (cookies == null) {
            cookies = (String) SharedPreferencesUtil.getData(this, "cookies", "");
        }
        return cookies;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
        // Null is stored as "", so after setCookies(null) the next getCookies call reads "" back
        // rather than returning null.
        SharedPreferencesUtil.saveDataSync(this, "cookies", cookies == null ? "" : cookies);
    }

    public String getCRRCToken() {
        if (crrcToken == null) {
            crrcToken = (String) SharedPreferencesUtil.getData(this, "crrc_token", "");
        }
        return crrcToken;
    }

    public void setCRRCToken(String crrcToken) {
        this.crrcToken = crrcToken;
        SharedPreferencesUtil.saveDataSync(this, "crrc_token", crrcToken == null ? "" : crrcToken);
    }

    /**
     * User id in the approval system.
     */
    public String getUsersId() {
        if (usersId == null) {
            usersId = (String) SharedPreferencesUtil.getData(this, "users_id", "");
        }
        return usersId;
    }

    public void setUserId(String usersId) {
        this.usersId = usersId;
        SharedPreferencesUtil.saveDataSync(this, "users_id", usersId == null ? "" : usersId);
    }

    /**
     * Session of the local database, which is opened on first use.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(this, "purchase-db");
        }
        return daoSession;
    }

    /**
     * Logs out: clears the user, tokens and login state.
     */
    public void clear() {
        setUser(null);
        setCookies(null);
        setCRRCToken(null);
        setUserId(null);
        // Stored as a boolean, unlike the string credentials above.
        SharedPreferencesUtil.saveDataSync(this, "is_login", false);
    }

    public static Map<String, File> getMap() {
        return map;
    }

    /**
     * Adds the file when selected, removes it when unselected.
     */
    public static void setMap(MessageEvent event) {
        // event.getFile() must not be null. Its absolute path is the key that both put and remove
        // use, so unselecting finds the entry that selecting created.
        String path = event.getFile().getAbsolutePath();
        if (event.isSelect()) {
            map.put(path, event.getFile());
        } else {
            map.remove(path);
        }
    }
}
