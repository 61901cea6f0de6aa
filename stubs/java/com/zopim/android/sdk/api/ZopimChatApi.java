// Stand-in for the Zopim chat SDK's ZopimChatApi (not served by any registry here): the data source that holds the chat log and tells its observers.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.data.observers.AccountObserver;
import com.zopim.android.sdk.data.observers.ChatLogObserver;
import com.zopim.android.sdk.model.Account;
import com.zopim.android.sdk.model.ChatLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ZopimChatApi {
    private static final DataSource DATA_SOURCE = new DataSource();

    public static DataSource getDataSource() {
        return DATA_SOURCE;
    }

    public static class DataSource {
        final LinkedHashMap<String, ChatLog> chatLog = new LinkedHashMap<>();
        private final List<ChatLogObserver> chatLogObservers = new ArrayList<>();
        private final List<AccountObserver> accountObservers = new ArrayList<>();

        public void addChatLogObserver(ChatLogObserver observer) {
            chatLogObservers.add(observer);
            observer.post(chatLog);
        }

        public void deleteChatLogObserver(ChatLogObserver observer) {
            chatLogObservers.remove(observer);
        }

        public void addAccountObserver(AccountObserver observer) {
            accountObservers.add(observer);
            // Each account observer is told ONLINE at once and never again, since nothing else
            // reads the observer list; the real SDK reports the account's actual status, which can
            // be OFFLINE.
            observer.update(new Account(Account.Status.ONLINE));
        }

        public void deleteAccountObserver(AccountObserver observer) {
            accountObservers.remove(observer);
        }

        void changed() {
            for (ChatLogObserver observer : new ArrayList<>(chatLogObservers)) {
                observer.post(chatLog);
            }
        }
    }
}
