/*
 * Holds one row of figures and identifiers as plain text, with one String field per value, such as
 * Zone, Tgt, Ach, Coll, MSPID and FIRMNAME. Numbers arrive and leave unparsed, so any arithmetic
 * or formatting belongs to the caller. Each getter and setter pair reads or writes exactly one
 * field with no checks, and fields that were never set read as null.
 */
package com.aldalia.margpartner.bssActvity.activity.getset;

public class TargetVsActModelClass {

    /**
     * These are declared in one statement as package-private Strings that default to null. Java
     * names are case-sensitive, so Ach, ACH and Achd, Act and act, UserType and User_Type, and
     * leadfwComm and LeadFwComm1 are all separate fields; a value set through one accessor is not
     * visible through another.
     */
    String Zone,Actd,ArcAmt,ArcQty,CommAmt,comnisson,Coll,Colld,Ac_Bal,Ac_Bald,Limit,Limitd,Tgt,Tgtd,UserType,PERMOB,R_id,User_Type,E_id,F_Name,LeadFwComm1,MP,MPd,
            Ach,Achd,targ,ACH,zoned,leadfwComm,leadfwCommd,leadfwMth,leadfwMthd,MState,MSPID,FIRMNAME,sale_amt,sale_qty,Act,act;

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getArcAmt() {
        return ArcAmt;
    }

    public void setArcAmt(String arcAmt) {
        ArcAmt = arcAmt;
    }

    public String getCommAmt() {
        return CommAmt;
    }

    public void setCommAmt(String commAmt) {
        CommAmt = commAmt;
    }

    public String getLimitd() {
        return Limitd;
    }

    public void setLimitd(String limitd) {
        Limitd = limitd;
    }

    public String getTgtd() {
        return Tgtd;
    }

    public void setTgtd(String tgtd) {
        Tgtd = tgtd;
    }

    public String getTgt() {
        return Tgt;
    }

    public void setTgt(String tgt) {
        Tgt = tgt;
    }

    public String getColld() {
        return Colld;
    }

    public void setColld(String colld) {
        Colld = colld;
    }

    public String getAc_Bald() {
        return Ac_Bald;
    }

    public void setAc_Bald(String ac_Bald) {
        Ac_Bald = ac_Bald;
    }

    public String getAchd() {
        return Achd;
    }

    public void setAchd(String achd) {
        Achd = achd;
    }

    public String getActd() {
        return Actd;
    }

    public void setActd(String actd) {
        Actd = actd;
    }

    public String getMPd() {
        return MPd;
    }

    public void setMPd(String mPd) {
        // The parameter mPd differs from the field MPd only in case, so a plain assignment reaches
        // the field without this.
        MPd = mPd;
    }

    public String getComnisson() {
        return comnisson;
    }

    public void setComnisson(String comnisson) {
        this.comnisson = comnisson;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getPERMOB() {
        return PERMOB;
    }

    /**
     * Here the parameter has exactly the field's name, so this is required; without it the
     * parameter would be assigned to itself and the field would stay null.
     */
    public void setPERMOB(String PERMOB) {
        this.PERMOB = PERMOB;
    }

    public String getR_id() {
        return R_id;
    }

    public void setR_id(String r_id) {
        R_id = r_id;
    }

    public String getUser_Type() {
        return User_Type;
    }

    public void setUser_Type(String user_Type) {
        User_Type = user_Type;
    }

    public String getE_id() {
        return E_id;
    }

    public void setE_id(String e_id) {
        E_id = e_id;
    }

    public String getF_Name() {
        return F_Name;
    }

    public void setF_Name(String f_Name) {
        F_Name = f_Name;
    }

    public String getLeadFwComm1() {
        return LeadFwComm1;
    }

    public void setLeadFwComm1(String leadFwComm1) {
        LeadFwComm1 = leadFwComm1;
    }

    public String getMP() {
        return MP;
    }

    public void setMP(String MP) {
        this.MP = MP;
    }

    /**
     * Returns Ach, not ACH; getACH further down reads the upper-case field, so callers must use
     * the accessor that matches the setter the value was stored with.
     */
    public String getAch() {
        return Ach;
    }

    public void setAch(String ach) {
        Ach = ach;
    }

    public String getColl() {
        return Coll;
    }

    public void setColl(String coll) {
        Coll = coll;
    }

    public String getAc_Bal() {
        return Ac_Bal;
    }

    public void setAc_Bal(String ac_Bal) {
        Ac_Bal = ac_Bal;
    }

    public String getLimit() {
        return Limit;
    }

    public void setLimit(String limit) {
        Limit = limit;
    }

    public String getZoned() {
        return zoned;
    }

    public void setZoned(String zoned) {
        this.zoned = zoned;
    }

    public String getMState() {
        return MState;
    }

    public void setMState(String MState) {
        this.MState = MState;
    }

    public String getLeadfwComm() {
        return leadfwComm;
    }

    public void setLeadfwComm(String leadfwComm) {
        this.leadfwComm = leadfwComm;
    }

    public String getLeadfwMth() {
        return leadfwMth;
    }

    public void setLeadfwMth(String leadfwMth) {
        this.leadfwMth = leadfwMth;
    }

    public String getLeadfwCommd() {
        return leadfwCommd;
    }

    public void setLeadfwCommd(String leadfwCommd) {
        this.leadfwCommd = leadfwCommd;
    }

    public String getLeadfwMthd() {
        return leadfwMthd;
    }

    public void setLeadfwMthd(String leadfwMthd) {
        this.leadfwMthd = leadfwMthd;
    }

    public String getFIRMNAME() {
        return FIRMNAME;
    }

    public void setFIRMNAME(String FIRMNAME) {
        this.FIRMNAME = FIRMNAME;
    }

    /**
     * sale_amt is independent of saleAmt, which is declared at the end of the class; getSale_amt
     * and getSaleAmt each return only what their own setter stored.
     */
    public String getSale_amt() {
        return sale_amt;
    }

    public void setSale_amt(String sale_amt) {
        this.sale_amt = sale_amt;
    }

    public String getSale_qty() {
        return sale_qty;
    }

    public void setSale_qty(String sale_qty) {
        this.sale_qty = sale_qty;
    }

    public String getMSPID() {
        return MSPID;
    }

    public void setMSPID(String MSPID) {
        this.MSPID = MSPID;
    }

    public String getArcQty() {
        return ArcQty;
    }

    public void setArcQty(String arcQty) {
        ArcQty = arcQty;
    }

    /**
     * Reads the capitalized Act field; the lowercase act declared with the others is a separate
     * field that this pair never touches.
     */
    public String getAct() {
        return Act;
    }

    public void setAct(String act) {
        Act = act;
    }

    public String getSaleAmt() {
        return saleAmt;
    }

    public void setSaleAmt(String saleAmt) {
        this.saleAmt = saleAmt;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    /**
     * targ and Tgt are separate fields, so setTarg leaves getTgt unchanged and the reverse.
     */
    public String getTarg() {
        return targ;
    }

    public void setTarg(String targ) {
        this.targ = targ;
    }

    public String getACH() {
        return ACH;
    }

    public void setACH(String ACH) {
        this.ACH = ACH;
    }

    /**
     * Fields may be declared after the methods that use them; these two behave like the fields at
     * the top and start as null.
     */
    String sale;
    String saleAmt;
}
