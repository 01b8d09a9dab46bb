// Stand-in for the Getui push SDK (com.igexin.sdk), which no package registry serves. No push
// server is reached and no message is ever delivered.
package com.igexin.sdk.message;

/** A notification shown in the status bar. */
public class GTNotificationMessage {
    private final String taskId;
    private final String messageId;
    private final String title;
    private final String content;
    private final String payload;
    private final String intentUri;
    private final String url;

    public GTNotificationMessage(String taskId, String messageId, String title, String content,
                                 String payload, String intentUri, String url) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.payload = payload;
        this.intentUri = intentUri;
        this.url = url;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPayload() {
        return payload;
    }

    public String getIntentUri() {
        return intentUri;
    }

    public String getUrl() {
        return url;
    }
}
