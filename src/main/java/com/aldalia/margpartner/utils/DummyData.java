/*
 * Fixed sample rows kept as public static string arrays in three groups: salesman rows of four
 * fields, product rows of seven and party rows of six. Within each group every array holds
 * identical values. The fields are neither final nor copied, so any code can reassign an array or
 * change its elements, and every reader sees the change.
 */
package com.aldalia.margpartner.utils;

/**
 * This class is used to hold And use some dummy data just for testing app.
 **/

public class DummyData {

    /**    Sales Man Master
     * Dummy Data Only used For Testing.*/

    public static String str__SalesmanMaster0[] = { "100","DELHI","MANAGER1","MANA57" };
    /**
     * A separate array object from row 0 despite equal contents, so editing an element here leaves
     * the other rows unchanged.
     */
    public static String str__SalesmanMaster1[] = { "100","DELHI","MANAGER1","MANA57" };
    public static String str__SalesmanMaster2[] = { "100","DELHI","MANAGER1","MANA57" };
    public static String str__SalesmanMaster3[] = { "100","DELHI","MANAGER1","MANA57" };

    /**     Product Master
     * Dummy Data Only used For Testing.*/

    public static String str_ProductMaster0[] = { "100","DELHI","#7","CONCOR  5 NEW 10T", "E.MERK PVT.LTD.","500","R:32.83"};
    /**
     * Each product row is a new array with the same seven values; index 6 is the last valid
     * position.
     */
    public static String str_ProductMaster1[] = { "100","DELHI","#7","CONCOR  5 NEW 10T", "E.MERK PVT.LTD.","500","R:32.83"};
    public static String str_ProductMaster2[] = { "100","DELHI","#7","CONCOR  5 NEW 10T", "E.MERK PVT.LTD.","500","R:32.83"};
    public static String str_ProductMaster3[] = { "100","DELHI","#7","CONCOR  5 NEW 10T", "E.MERK PVT.LTD.","500","R:32.83"};
    public static String str_ProductMaster4[] = { "100","DELHI","#7","CONCOR  5 NEW 10T", "E.MERK PVT.LTD.","500","R:32.83"};
    public static String str_ProductMaster5[] = { "100","DELHI","#7","CONCOR  5 NEW 10T", "E.MERK PVT.LTD.","500","R:32.83"};
    public static String str_ProductMaster6[] = { "100","DELHI","#7","CONCOR  5 NEW 10T", "E.MERK PVT.LTD.","500","R:32.83"};
    /**  Party Master
     * Dummy Data Only used For Testing.*/

    public static String str_PartyMaster0[] =  { "100","DELHI","#7","SAMPLE PHARMA STORE","12 MAIN ROAD  TOWNSHIP","0"};
    /**
     * Party rows have six elements, so index 6, valid on product rows, is out of range here.
     */
    public static String str_PartyMaster1[] =  { "100","DELHI","#7","SAMPLE PHARMA STORE","12 MAIN ROAD  TOWNSHIP","0"};
    public static String str_PartyMaster2[] =  { "100","DELHI","#7","SAMPLE PHARMA STORE","12 MAIN ROAD  TOWNSHIP","0"};
    public static String str_PartyMaster3[] =  { "100","DELHI","#7","SAMPLE PHARMA STORE","12 MAIN ROAD  TOWNSHIP","0"};
    public static String str_PartyMaster4[] =  { "100","DELHI","#7","SAMPLE PHARMA STORE","12 MAIN ROAD  TOWNSHIP","0"};
    public static String str_PartyMaster5[] =  { "100","DELHI","#7","SAMPLE PHARMA STORE","12 MAIN ROAD  TOWNSHIP","0"};

}
