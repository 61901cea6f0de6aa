/*
 * Holds fixed sample records as public static string arrays in three groups: four salesman arrays
 * of four entries, seven product arrays of seven entries, and six party arrays of six entries.
 * Within each group every array has the same contents. There are no methods, only data.
 */
package com.aldalia.margpartner.utility;

public class DummyData {

    /**
     * The fields are public and not final, so any code can reassign an array or change its
     * elements, and the change is seen by every reader of that field.
     */
    public static String[] str__SalesmanMaster0 =
            {
                    "100","DELHI","MANAGER1","MANA57"
            };
    public static String[] str__SalesmanMaster1 =
            {
                    "100","DELHI","MANAGER1","MANA57"
            };
    public static String[] str__SalesmanMaster2 =
            {
                    "100","DELHI","MANAGER1","MANA57"
            };
    public static String[] str__SalesmanMaster3 =
            {
                    "100","DELHI","MANAGER1","MANA57"
            };
    /**
     * Seven entries each, all kept as strings, including the numeric-looking ones.
     */
    public static String[] str_ProductMaster0 =
            {
                    "100","DELHI","#7","CONCOR  5 NEW 10T","E.MERK PVT.LTD.","500","R:32.83"
            };
    public static String[] str_ProductMaster1 =
            {
                    "100","DELHI","#7","CONCOR  5 NEW 10T","E.MERK PVT.LTD.","500","R:32.83"
            };
    public static String[] str_ProductMaster2 =
            {
                    "100","DELHI","#7","CONCOR  5 NEW 10T","E.MERK PVT.LTD.","500","R:32.83"
            };
    public static String[] str_ProductMaster3 =
            {
                    "100","DELHI","#7","CONCOR  5 NEW 10T","E.MERK PVT.LTD.","500","R:32.83"
            };
    public static String[] str_ProductMaster4 =
            {
                    "100","DELHI","#7","CONCOR  5 NEW 10T","E.MERK PVT.LTD.","500","R:32.83"
            };
    public static String[] str_ProductMaster5 =
            {
                    "100","DELHI","#7","CONCOR  5 NEW 10T","E.MERK PVT.LTD.","500","R:32.83"
            };
    public static String[] str_ProductMaster6 =
            {
                    "100","DELHI","#7","CONCOR  5 NEW 10T","E.MERK PVT.LTD.","500","R:32.83"
            };
    /**
     * The arrays in this group are separate objects with equal contents, so changing an element of
     * one leaves the others as they are.
     */
    public static String[] str_PartyMaster0 =
            {
                    "100","DELHI","#7","SAMPLE PHARMACY STORE","12 SAMPLE ROAD  TOWNVILLE","0"
            };
    public static String[] str_PartyMaster1 =
            {
                    "100","DELHI","#7","SAMPLE PHARMACY STORE","12 SAMPLE ROAD  TOWNVILLE","0"
            };public static String[] str_PartyMaster2 =
            {
                    "100","DELHI","#7","SAMPLE PHARMACY STORE","12 SAMPLE ROAD  TOWNVILLE","0"
            };public static String[] str_PartyMaster3 =
            {
                    "100","DELHI","#7","SAMPLE PHARMACY STORE","12 SAMPLE ROAD  TOWNVILLE","0"
            };public static String[] str_PartyMaster4 =
            {
                    "100","DELHI","#7","SAMPLE PHARMACY STORE","12 SAMPLE ROAD  TOWNVILLE","0"
            };public static String[] str_PartyMaster5 =
            {
                    "100","DELHI","#7","SAMPLE PHARMACY STORE","12 SAMPLE ROAD  TOWNVILLE","0"
            };
}
