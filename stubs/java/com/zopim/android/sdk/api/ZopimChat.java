// Stand-in for the Zopim chat SDK's ZopimChat (not served by any registry here): the one chat session; a visitor's message starts it and goes into the chat log, endChat ends it and empties the log.
package com.zopim.android.sdk.api;

import android.app.Activity;

import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.VisitorInfo;

import java.io.Serializable;

public class ZopimChat {
    private static final ZopimChat CHAT = new ZopimChat();
    private static final SessionConfig DEFAULT_CONFIG = new SessionConfig();
    private static VisitorInfo visitorInfo;
    private boolean ended = true;
    private long lastTimestamp;

    public static SessionConfig init(String accountKey) {
        return DEFAULT_CONFIG;
    }

    public static void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    public static ZopimChat resume(Activity activity) {
        return CHAT;
    }

    public boolean hasEnded() {
        return ended;
    }

    public void endChat() {
        ended = true;
        ZopimChatApi.getDataSource().chatLog.clear();
        ZopimChatApi.getDataSource().changed();
    }

    /** Puts the visitor's message in the chat log (timestamps kept unique) and tells the observers. */
    public void send(String message) {
        ended = false;
        lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        String name = visitorInfo == null || visitorInfo.getName() == null ? "Visitor" : visitorInfo.getName();
        ZopimChatApi.getDataSource().chatLog.put(String.valueOf(lastTimestamp),
                new ChatLog(ChatLog.Type.CHAT_MSG_VISITOR, name, message, lastTimestamp));
        ZopimChatApi.getDataSource().changed();
    }

    /** The department a chat goes to (kept; the stand-in has one chat for all departments). */
    public static class SessionConfig implements Serializable {
        private String department;

        public SessionConfig department(String department) {
            this.department = department;
            return this;
        }
    }
}
