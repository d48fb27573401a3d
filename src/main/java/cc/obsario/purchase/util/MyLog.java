/*
 * Offers static logging calls at verbose, info, debug and error level, with an optional tag and
 * throwable, that all return without output. Call sites can therefore stay in place without
 * producing any log.
 */
package cc.obsario.purchase.util;

/**
 * 日志输出已关闭，所有方法均为空实现
 */
public class MyLog {
    /**
     * Throwing here blocks instantiation even through reflection, so the class is only used
     * through its static methods.
     */
    private MyLog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static final String TAG = "cc.obsario.purchase";

    public static void v(String msg) {
    }

    public static void v(String tag, String msg) {
    }

    public static void v(String tag, String msg, Throwable tr) {
    }

    public static void i(String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void i(String tag, String msg, Throwable tr) {
    }

    public static void d(String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void d(String tag, String msg, Throwable tr) {
    }

    public static void e(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, String msg, Throwable tr) {
    }
}
