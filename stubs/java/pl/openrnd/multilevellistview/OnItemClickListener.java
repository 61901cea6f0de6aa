// Stand-in for MultiLevelListView's OnItemClickListener (not served by any registry here): told of a tap on a leaf row or on a group row.
package pl.openrnd.multilevellistview;

import android.view.View;

public interface OnItemClickListener {
    void onItemClicked(MultiLevelListView parent, View view, Object item, ItemInfo itemInfo);

    void onGroupItemClicked(MultiLevelListView parent, View view, Object item, ItemInfo itemInfo);
}
