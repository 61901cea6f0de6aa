/*
 * List adapter whose row count is the size of the given lead list. Each row inflates
 * assign_leads_expandable_item from the fragment's context, and existing row views are reused.
 */
package com.aldalia.margpartner.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Lead.PendingModule.LeadPendingChildResponse;

import java.util.ArrayList;

public class ListLeadGenerate extends BaseAdapter {
    Fragment mfragment;
    ArrayList<LeadPendingChildResponse> leadPendingChildResponses;
    /**
     * The fragment supplies the context used for inflating rows, and the list's size sets how many
     * rows there are.
     */
    public ListLeadGenerate(Fragment mfragment,ArrayList<LeadPendingChildResponse> leadPendingChildResponses,String title9,String instr3,String instr5){
        this.mfragment = mfragment;
        this.leadPendingChildResponses = leadPendingChildResponses;

    }
    @Override
    public int getCount() {
        return leadPendingChildResponses.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the list element.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no view to reuse. attachToRoot is false, so the list
            // view adds the row itself.
            convertView = LayoutInflater.from(mfragment.getContext()).inflate(R.layout.assign_leads_expandable_item, parent, false);
        }

        return convertView;
    }

}
