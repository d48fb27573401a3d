package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for Baidu mobile statistics (an analytics service, not rebuilt): page views and
 * events are only written to the log.
 */
public class StatService {
    private static final String TAG = "StatService";

    public static void onPageStart(Context context, String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }
}
