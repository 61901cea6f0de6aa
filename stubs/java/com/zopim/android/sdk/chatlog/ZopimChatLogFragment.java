// Stand-in for the Zopim chat SDK's ZopimChatLogFragment (not served by any registry here): an androidx Fragment showing the chat log as "name: message" lines, with a box and a Send button for the visitor's messages.
package com.zopim.android.sdk.chatlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.api.ZopimChatApi;
import com.zopim.android.sdk.data.observers.ChatLogObserver;
import com.zopim.android.sdk.model.ChatLog;

import java.util.LinkedHashMap;

/**
 * Builds its view in code: the log text, an input box and a Send button stacked vertically. The
 * observer added in onCreateView rewrites the whole log on every change, and onDestroyView removes
 * it.
 */
public class ZopimChatLogFragment extends Fragment {
    private TextView logView;

    private final ChatLogObserver observer = new ChatLogObserver() {
        @Override
        protected void update(LinkedHashMap<String, ChatLog> chatLog) {
            StringBuilder text = new StringBuilder();
            for (ChatLog log : chatLog.values()) {
                text.append(log.getDisplayName()).append(": ").append(log.getMessage()).append('\n');
            }
            logView.setText(text);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        logView = new TextView(inflater.getContext());
        final EditText input = new EditText(inflater.getContext());
        input.setHint("Type a message");
        Button send = new Button(inflater.getContext());
        send.setText("Send");
        send.setOnClickListener(v -> {
            if (input.getText().toString().trim().length() > 0) {
                ZopimChat.resume(getActivity()).send(input.getText().toString().trim());
                input.setText("");
            }
        });
        layout.addView(logView);
        layout.addView(input);
        layout.addView(send);
        ZopimChatApi.getDataSource().addChatLogObserver(observer);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ZopimChatApi.getDataSource().deleteChatLogObserver(observer);
    }
}
