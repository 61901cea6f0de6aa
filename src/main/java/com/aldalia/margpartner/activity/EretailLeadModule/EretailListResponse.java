/*
 * Holds one e-retail lead's id, name, mobile number, type and registration date as plain strings,
 * with getters and setters and no validation or derived values.
 */
package com.aldalia.margpartner.activity.EretailLeadModule;

/**
 * Every field starts null until its setter runs, so reading an unfilled lead returns null.
 */
public class EretailListResponse {

    private String MobileNo;

    private String Name;

    private String Type;

    private String Id;
    private String RegestrationDate;

    public String getRegestrationDate() {
        return RegestrationDate;
    }

    public void setRegestrationDate(String regestrationDate) {
        RegestrationDate = regestrationDate;
    }

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
    }

    public String getType ()
    {
        return Type;
    }

    public void setType (String Type)
    {
        this.Type = Type;
    }

    public String getId ()
    {
        return Id;
    }

    public void setId (String Id)
    {
        this.Id = Id;
    }

    public String getMobileNo ()
    {
        return MobileNo;
    }

    public void setMobileNo (String MobileNo)
    {
        this.MobileNo = MobileNo;
    }
}
