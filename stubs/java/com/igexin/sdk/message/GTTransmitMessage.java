package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK: a pass-through message, its payload as the server sent it.
 */
public class GTTransmitMessage {
    private byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
