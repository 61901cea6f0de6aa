// Stand-in for MultiLevelListView (not served by any registry here): a ListView of a MultiLevelListAdapter's tree; a tap on a group opens or closes it, a tap on a leaf goes to onItemClicked. It reads no XML attributes.
package pl.openrnd.multilevellistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MultiLevelListView extends ListView {
    private MultiLevelListAdapter adapter;
    // Named in full: inside a ListView the plain name means AdapterView.OnItemClickListener.
    private pl.openrnd.multilevellistview.OnItemClickListener listener;

    public MultiLevelListView(Context context) {
        this(context, null);
    }

    public MultiLevelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemClickListener((parent, view, position, id) -> {
            MultiLevelListAdapter.Node node = adapter.rows.get(position);
            if (node.expandable) {
                adapter.toggle(node);
                if (listener != null) {
                    listener.onGroupItemClicked(this, view, node.object, node);
                }
            } else if (listener != null) {
                listener.onItemClicked(this, view, node.object, node);
            }
        });
    }

    public void setAdapter(MultiLevelListAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter.listAdapter);
    }

    public void setOnItemClickListener(pl.openrnd.multilevellistview.OnItemClickListener listener) {
        this.listener = listener;
    }
}
