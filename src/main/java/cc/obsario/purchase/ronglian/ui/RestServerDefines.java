package cc.obsario.purchase.ronglian.ui;

/**
 * 即时通讯里的特殊账号
 */
public class RestServerDefines {
    /**
     * 机器人客服的会话
     */
    public static final String ROBOT = "~ytxrobot";

    private RestServerDefines() {
    }
}
