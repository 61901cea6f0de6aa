// Stand-in for MultiLevelListView's ItemInfo (not served by any registry here): where a row sits in the tree and whether it is a group and open.
package pl.openrnd.multilevellistview;

public interface ItemInfo {
    /** 0 for top-level rows. */
    int getLevel();

    /** The row's index among its siblings. */
    int getIdxInLevel();

    /** The number of siblings, the row included. */
    int getLevelSize();

    boolean isExpandable();

    boolean isExpanded();
}
