// Stand-in for MultiLevelListView's MultiLevelListAdapter (not served by any registry here): holds the tree of items, asks the subclass for a group's sub-items each time it opens, and lists the rows now visible.
package pl.openrnd.multilevellistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tree as Node objects and flattens the open ones, depth first, into rows, which the
 * inner BaseAdapter serves to the list. Each time a group opens, getSubObjects is asked again;
 * closing a group drops its children, so the sub-groups of a reopened group start closed.
 */
public abstract class MultiLevelListAdapter {
    private List<Node> roots = new ArrayList<>();
    final List<Node> rows = new ArrayList<>();

    final BaseAdapter listAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position).object;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Node node = rows.get(position);
            return getViewForObject(node.object, convertView, node);
        }
    };

    public abstract List<?> getSubObjects(Object object);

    public abstract boolean isExpandable(Object object);

    public abstract View getViewForObject(Object object, View convertView, ItemInfo itemInfo);

    public void setDataItems(List<?> dataItems) {
        roots = nodes(dataItems, 0);
        refresh();
    }

    /** Opens a closed group (reading its sub-items anew) or closes an open one. */
    void toggle(Node node) {
        node.expanded = !node.expanded;
        node.children = node.expanded ? nodes(getSubObjects(node.object), node.level + 1) : new ArrayList<>();
        refresh();
    }

    private List<Node> nodes(List<?> objects, int level) {
        List<Node> nodes = new ArrayList<>();
        for (int i = 0; objects != null && i < objects.size(); i++) {
            nodes.add(new Node(objects.get(i), level, i, objects.size(), isExpandable(objects.get(i))));
        }
        return nodes;
    }

    private void refresh() {
        rows.clear();
        addRows(roots);
        listAdapter.notifyDataSetChanged();
    }

    private void addRows(List<Node> nodes) {
        for (Node node : nodes) {
            rows.add(node);
            addRows(node.children);
        }
    }

    static class Node implements ItemInfo {
        final Object object;
        final int level;
        final int idxInLevel;
        final int levelSize;
        final boolean expandable;
        boolean expanded;
        List<Node> children = new ArrayList<>();

        Node(Object object, int level, int idxInLevel, int levelSize, boolean expandable) {
            this.object = object;
            this.level = level;
            this.idxInLevel = idxInLevel;
            this.levelSize = levelSize;
            this.expandable = expandable;
        }

        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public int getIdxInLevel() {
            return idxInLevel;
        }

        @Override
        public int getLevelSize() {
            return levelSize;
        }

        @Override
        public boolean isExpandable() {
            return expandable;
        }

        @Override
        public boolean isExpanded() {
            return expanded;
        }
    }
}
