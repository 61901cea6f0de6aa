// Stand-in for the Zopim chat SDK's ZopimChatFragment (not served by any registry here): the chat window that starts a new chat; the same log, box and Send button as ZopimChatLogFragment.
package com.zopim.android.sdk.prechat;

import android.os.Bundle;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.chatlog.ZopimChatLogFragment;

public class ZopimChatFragment extends ZopimChatLogFragment {
    public static ZopimChatFragment newInstance(ZopimChat.SessionConfig config) {
        ZopimChatFragment fragment = new ZopimChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("CHAT_CONFIG", config);
        fragment.setArguments(args);
        return fragment;
    }
}
