package com.yuntongxun.ecsdk;

import android.text.TextUtils;

import java.util.UUID;

/**
 * Plain stand-in for the Yuntongxun VoIP call manager (the VoIP cloud is not rebuilt, there is no
 * media): one call at a time, which rings until it is released.
 */
public class ECVoIPCallManager {
    public enum CallType {VOICE, VIDEO}

    private String callId;
    private CallType callType;

    ECVoIPCallManager() {
    }

    /** Dials the number; the call's id, or null when the number is empty or a call is under way. */
    public synchronized String makeCall(CallType type, String number) {
        if (TextUtils.isEmpty(number) || callId != null) {
            return null;
        }
        callId = UUID.randomUUID().toString();
        callType = type;
        return callId;
    }

    /** Hangs up the call. */
    public synchronized void releaseCall(String id) {
        if (id != null && id.equals(callId)) {
            callId = null;
            callType = null;
        }
    }

    /** The kind of the call under way, or null. */
    public synchronized CallType getCallType() {
        return callType;
    }
}
