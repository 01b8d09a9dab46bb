// Stand-in for the Getui push SDK (com.igexin.sdk), which no package registry serves. No push
// server is reached; pass-through messages come only from the cloud stand-in (see PushManager).
package com.igexin.sdk.message;

/** A pass-through message: raw payload bytes, no notification. */
public class GTTransmitMessage {
    private final String taskId;
    private final String messageId;
    private final String payloadId;
    private final byte[] payload;

    public GTTransmitMessage(String taskId, String messageId, String payloadId, byte[] payload) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.payloadId = payloadId;
        this.payload = payload;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
