/*
 * Holds an ID and a display name, each freely set and read, with no validation and no
 * serialization annotations.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

/**
 * One {ID, Name} entry of a DetailsResponse list.
 */
public class DetailsListResonse {
    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
