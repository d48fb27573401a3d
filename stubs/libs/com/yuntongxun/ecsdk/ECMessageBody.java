package com.yuntongxun.ecsdk;

/**
 * Plain stand-in for the Yuntongxun IM SDK: the content of a message (text, voice, file...).
 */
public abstract class ECMessageBody {
}
