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
 * 应用: 初始化图片库, 保存登录用户和令牌
 */
public class App extends Application {
    private static App instance;
    /**
     * 文件选择页选中的文件, 按路径
     */
    private static final Map<String, File> map = new LinkedHashMap<>();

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
        // 个推: 透传消息由 push.IntentService 接收
        PushManager.getInstance().initialize(getApplicationContext());
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), IntentService.class);
    }

    /**
     * 当前用户, 没有登录过时为 null
     */
    public User getUser_2() {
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
        if (user == null) {
            SharedPreferencesUtil.remove(this, "user");
        } else {
            SharedPreferencesUtil.saveDataSync(this, "user", JSON.toJSONString(user));
        }
    }

    /**
     * EC 令牌
     */
    public String getCookies() {
        if (cookies == null) {
            cookies = (String) SharedPreferencesUtil.getData(this, "cookies", "");
        }
        return cookies;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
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
     * 审批系统里的用户 id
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
     * 本地数据库的会话, 第一次用到时打开数据库
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(this, "purchase-db");
        }
        return daoSession;
    }

    /**
     * 退出登录: 清除用户, 令牌和登录状态
     */
    public void clear() {
        setUser(null);
        setCookies(null);
        setCRRCToken(null);
        setUserId(null);
        SharedPreferencesUtil.saveDataSync(this, "is_login", false);
    }

    public static Map<String, File> getMap() {
        return map;
    }

    /**
     * 选中则加入, 取消选中则移除
     */
    public static void setMap(MessageEvent event) {
        String path = event.getFile().getAbsolutePath();
        if (event.isSelect()) {
            map.put(path, event.getFile());
        } else {
            map.remove(path);
        }
    }
}
