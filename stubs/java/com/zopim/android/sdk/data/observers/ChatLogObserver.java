// Stand-in for the Zopim chat SDK's ChatLogObserver (not served by any registry here): given the whole chat log each time it changes.
package com.zopim.android.sdk.data.observers;

import com.zopim.android.sdk.model.ChatLog;

import java.util.LinkedHashMap;

public abstract class ChatLogObserver {
    protected abstract void update(LinkedHashMap<String, ChatLog> chatLog);

    /** Called by the chat's data source with the current log; the observer gets its own copy. */
    public final void post(LinkedHashMap<String, ChatLog> chatLog) {
        update(new LinkedHashMap<>(chatLog));
    }
}
