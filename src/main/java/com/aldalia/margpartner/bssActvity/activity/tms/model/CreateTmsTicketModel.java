/*
 * Holds eight String values, each with a plain getter and setter, and nothing else. There is no
 * constructor beyond the implicit one, no validation and no derived state, so every field stays
 * null until its setter runs.
 */
package com.aldalia.margpartner.bssActvity.activity.tms.model;

public class CreateTmsTicketModel {

    /**
     * Column1 starts with a capital letter, so setColumn1 assigns it without this. because its
     * parameter column1 is a different identifier. The fields have package access, so code in the
     * same package can read or write them directly.
     */
    String Column1;
    String tktpname;
    String tktcatname;
    String tktEmpcode;
    String tktpmstid;
    String tktcatmstid;
    String tktempname;
    String tktstaffid;

    public String getTktempname() {
        return tktempname;
    }

    public void setTktempname(String tktempname) {
        this.tktempname = tktempname;
    }

    public String getTktEmpcode() {
        return tktEmpcode;
    }

    public void setTktEmpcode(String tktEmpcode) {
        this.tktEmpcode = tktEmpcode;
    }

    public String getTktpmstid() {
        return tktpmstid;
    }

    public void setTktpmstid(String tktpmstid) {
        this.tktpmstid = tktpmstid;
    }

    public String getTktpname() {
        return tktpname;
    }

    public String getTktcatmstid() {
        return tktcatmstid;
    }

    public void setTktcatmstid(String tktcatmstid) {
        this.tktcatmstid = tktcatmstid;
    }

    public String getTktcatname() {
        return tktcatname;
    }

    public void setTktcatname(String tktcatname) {
        this.tktcatname = tktcatname;
    }

    public void setTktpname(String tktpname) {
        this.tktpname = tktpname;
    }

    public String getTktstaffid() {
        return tktstaffid;
    }

    public void setTktstaffid(String tktstaffid) {
        this.tktstaffid = tktstaffid;
    }

    public String getColumn1() {
        return Column1;
    }

    public void setColumn1(String column1) {
        Column1 = column1;
    }
}
