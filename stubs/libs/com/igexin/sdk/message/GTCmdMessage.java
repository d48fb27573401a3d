package com.igexin.sdk.message;

/**
 * Plain stand-in for the Getui push SDK's command result (the app reads none of it).
 */
public class GTCmdMessage {
}
