/*
 * Holds one selectable option as a text name and a text ID; SpinnerAdapter displays only the name.
 */
package com.aldalia.margpartner.activity.CustomerSupportModule;

public class DispositionData {

    private String Name;
    private String ID;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
