package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK: the result of a command sent to the push server (the stand-in
 * sends none).
 */
public class GTCmdMessage {
}
