/*
 * Read-only ID and name pair; with no setters, values arrive only through reflection or Java
 * deserialization.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule.Model;

import java.io.Serializable;

public class DispositionResponse implements Serializable {
    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
