// Stand-in for the Zopim chat SDK's Account (not served by any registry here): the chat account's status; the stand-in chat is always online.
package com.zopim.android.sdk.model;

public class Account {
    public enum Status { ONLINE, OFFLINE }

    private final Status status;

    public Account(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
