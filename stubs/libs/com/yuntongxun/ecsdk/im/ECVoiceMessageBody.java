package com.yuntongxun.ecsdk.im;

import java.io.File;

/**
 * Plain stand-in for the Yuntongxun IM SDK: a voice message's content, its recording and length
 * in seconds.
 */
public class ECVoiceMessageBody extends ECFileMessageBody {
    private int duration;

    public ECVoiceMessageBody(File file, int duration) {
        this.duration = duration;
        if (file != null) {
            setLocalUrl(file.getAbsolutePath());
            setFileName(file.getName());
        }
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
