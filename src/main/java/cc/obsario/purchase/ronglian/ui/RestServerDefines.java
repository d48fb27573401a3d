/*
 * Holds account ids that have a special meaning in chats. ROBOT is the account for the robot
 * customer service.
 */
package cc.obsario.purchase.ronglian.ui;

/**
 * Special accounts in instant messaging.
 */
public class RestServerDefines {
    /**
     * Chat with the robot customer service.
     */
    public static final String ROBOT = "~ytxrobot";

    private RestServerDefines() {
    }
}
