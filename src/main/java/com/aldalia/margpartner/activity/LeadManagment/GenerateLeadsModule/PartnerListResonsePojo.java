package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

/**
 * One partner {ID, Name} entry of a lead row's partner spinner.
 */
public class PartnerListResonsePojo {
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
