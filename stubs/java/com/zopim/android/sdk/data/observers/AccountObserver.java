// Stand-in for the Zopim chat SDK's AccountObserver (not served by any registry here): told the account's status when it is added.
package com.zopim.android.sdk.data.observers;

import com.zopim.android.sdk.model.Account;

public abstract class AccountObserver {
    public abstract void update(Account account);
}
