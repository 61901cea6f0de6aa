// Stand-in for the Zopim chat SDK's ChatLog (not served by any registry here): one message of the chat log, with its sender, text, time and type.
package com.zopim.android.sdk.model;

public class ChatLog {
    public enum Type { CHAT_MSG_VISITOR }

    private final Type type;
    private final String displayName;
    private final String message;
    private final Long timestamp;

    public ChatLog(Type type, String displayName, String message, Long timestamp) {
        this.type = type;
        this.displayName = displayName;
        this.message = message;
        this.timestamp = timestamp;
    }

    public Type getType() {
        return type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMessage() {
        return message;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
