package com.yuntongxun.ecsdk.im;

/**
 * Plain stand-in for the Yuntongxun IM SDK: a picture message's content.
 */
public class ECImageMessageBody extends ECFileMessageBody {
}
