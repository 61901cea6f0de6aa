/*
 * Builds a menu tree of up to three levels from three tables: parent menus, child menus keyed by
 * cParrentId, and sub-child menus keyed by sParrentId. getInitialItems returns the top level, and
 * a caller then passes an expandable item to getSubItems, which picks the next table by that
 * item's level. An entry becomes an expandable GroupItem only when the next table has at least one
 * row pointing at its id; otherwise it is a plain BaseItem, and no level is set on it here. Query
 * errors are printed and swallowed, so callers get whatever items were read before the failure.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.content.Context;
import android.database.Cursor;

import com.aldalia.margpartner.database.DataBase;

import java.util.ArrayList;
import java.util.List;

public class CustomDataProvider {
    /**
     * Levels run from 1 to 3. An item at MAX_LEVELS or deeper gets no children from getSubItems.
     */
    private static final int MAX_LEVELS = 3;
    private static final int LEVEL_1 = 1;
    private static final int LEVEL_2 = 2;
    private static final int LEVEL_3 = 3;
    private static List<BaseItem> mMenu = new ArrayList<>();
    static Context ctx;

    /**
     * Opens the database and walks every row of tbl_parrentMenu, counting the matching
     * tbl_childMenu rows for each to decide the item type. The finally block closes the database
     * even if a query throws.
     */
    public static List<BaseItem> getInitialItems(DataBase database) {

        List<BaseItem> items = new ArrayList<>();

        try {
            database.open();
            String sql="Select menu,menuId,status,AppMenuID From tbl_parrentMenu";
            Cursor c=database.getAll(sql);
            if(c.moveToFirst())
            {
                do{
                    // Only the row count is needed, so the cursor is closed right away. This costs
                    // one extra query per parent row.
                    String s="Select cParrentId,AppMenuID From tbl_childMenu Where cParrentId = '"+c.getString(1)+"'";
                    Cursor ccd=database.getAll(s);
                    int childCount=ccd.getCount();
                    ccd.close();
                    if(childCount>0)
                    {
                        // Column indexes follow the select list: 0 is menu, 1 is menuId, 2 is
                        // status and 3 is AppMenuID. Level 1 routes this item's expansion to
                        // getChildsData.
                        GroupItem parentItem = new GroupItem(c.getString(0));


                        parentItem.setMenu(c.getString(0));
                        parentItem.setMenuid(c.getString(1));
                        parentItem.setMenustatus(c.getString(2));
                        parentItem.setAppMenuID(c.getString(3));

                        parentItem.setLevel(LEVEL_1);
                        items.add(parentItem);

                    }
                    else
                    {
                        // Leaf entries get an empty name and no level, and isExpandable reports
                        // false for them.
                        BaseItem parentItem = new BaseItem("");
                        parentItem.setMenu(c.getString(0));
                        parentItem.setMenuid(c.getString(1));
                        parentItem.setMenustatus(c.getString(2));
                        parentItem.setAppMenuID(c.getString(3));
                        items.add(parentItem);
                    }
                }while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            database.close();
        }

        return items;
    }

    /**
     * Dispatches on the parent's level: 1 reads children from tbl_childMenu and 2 reads
     * sub-children from tbl_subChildMenu. A level that matches neither case returns the empty
     * list.
     */
    public static List<BaseItem> getSubItems(BaseItem parentItem, DataBase database) {

        List<BaseItem> subItems = new ArrayList<>();

        int level = ((GroupItem) parentItem).getLevel();
        parentItem.getName();

        if (!(parentItem instanceof GroupItem)) {
            throw new IllegalArgumentException("GroupItem required");
        }

        // At level 3 or above the result is null rather than an empty list, so callers must check
        // for null on this path.
        if (((GroupItem) parentItem).getLevel() >= MAX_LEVELS) {
            return null;
        }

        switch (level) {
            case LEVEL_1:
                subItems = getChildsData(parentItem,database);
                break;
            case LEVEL_2:
                subItems = getSubChildsData(parentItem,database);
                break;

        }

        return subItems;
    }

    /**
     * Same pattern one level down: it reads the tbl_childMenu rows under the parent's menu id and
     * checks each one for rows in tbl_subChildMenu.
     */
    private static List<BaseItem> getChildsData(BaseItem parentItem,DataBase database)
    {
        List<BaseItem> subItems = new ArrayList<>();
        try {
            database.open();
            String sql="Select cMenuId,cMenu,status,cParrentId,AppMenuID From tbl_childMenu Where cParrentId ='"+parentItem.getMenuid()+"'";
            Cursor c=database.getAll(sql);
            if(c.moveToFirst())
            {
                do{
                    String s="Select sParrentId,AppMenuID From tbl_subChildMenu Where sParrentId = '"+c.getString(0)+"'";
                    Cursor ccd=database.getAll(s);
                    int childCount=ccd.getCount();
                    ccd.close();
                    if(childCount>0)
                    {

                        // The column order differs here: 0 is cMenuId, 1 is cMenu, 2 is status and
                        // 4 is AppMenuID. This GroupItem's name is the id, not the menu text.
                        // Level 2 routes its expansion to getSubChildsData.
                        GroupItem parentItem1 = new GroupItem(c.getString(0));
                        parentItem1.setMenu(c.getString(1));
                        parentItem1.setMenuid(c.getString(0));
                        parentItem1.setMenustatus(c.getString(2));
                        parentItem1.setAppMenuID(c.getString(4));
                        parentItem1.setLevel(LEVEL_2);
                        subItems.add(parentItem1);

                    }
                    else
                    {
                        BaseItem parentItem1 = new BaseItem("");
                        parentItem1.setMenu(c.getString(1));
                        parentItem1.setMenuid(c.getString(0));
                        parentItem1.setMenustatus(c.getString(2));
                        parentItem1.setAppMenuID(c.getString(4));
                        subItems.add(parentItem1);
                    }
                }while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return subItems;
    }

    /**
     * Last level: every sub-child row becomes a leaf BaseItem, so no count query is run. It calls
     * neither open nor close on the database, so the connection must already be usable when it
     * runs.
     */
    private static List<BaseItem> getSubChildsData(BaseItem parentItem,DataBase database)
    {
        List<BaseItem> subItems = new ArrayList<>();
        try {
            String sql="Select sMenuId,subSubMenu,status,sParrentId,AppMenuID From tbl_subChildMenu Where sParrentId = '"+parentItem.getMenuid()+"'";
            Cursor c=database.getAll(sql);
            if(c.moveToFirst())
            {

                do{
                    BaseItem parentItem1 = new BaseItem("");
                    parentItem1.setMenu(c.getString(1));
                    parentItem1.setMenuid(c.getString(0));
                    parentItem1.setMenustatus(c.getString(2));
                    parentItem1.setAppMenuID(c.getString(4));
                    subItems.add(parentItem1);
                }while (c.moveToNext());


            }
            c.close();

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return subItems;
    }

    /**
     * Only GroupItems count as expandable, and the builders create those only when a deeper table
     * has matching rows.
     */
    public static boolean isExpandable(BaseItem item) {
        return item instanceof GroupItem;
    }


}
