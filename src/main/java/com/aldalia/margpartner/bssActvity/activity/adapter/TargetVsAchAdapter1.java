/*
 * Renders one list row per target-vs-achievement record, showing the zone name in upper case along
 * with that record's figures. Each row gets its own view type, so a recycled row is only reused
 * for the same position. Rows for the West and South zones get their own icon and zone text
 * colour. Tapping a row starts Activity_StateWise, passing that row's zone and the month, year and
 * country values the adapter was built with.
 */
package com.aldalia.margpartner.bssActvity.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.Activity_StateWise;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;
import com.aldalia.margpartner.utility.Utils;

import java.util.List;

public class TargetVsAchAdapter1 extends ArrayAdapter<TargetVsActModelClass> {
	private Context context;
	private int layoutResourceId;
	private List<TargetVsActModelClass> listItems;

	/**
	 * These period values come in through the constructor and are only read by the row click
	 * handler, which forwards them unchanged as intent extras.
	 */
	String strMonth = "", strYear = "",strCountry="";
	int count;
	/**
	 * This is one shared field rather than a local, so each getView call overwrites it before use;
	 * it only refers to the holder of the row being bound.
	 */
	ViewHolder holder = null;

	public TargetVsAchAdapter1(Context context, int layoutResourceId,
							   List<TargetVsActModelClass> listItems, String strMonth, String strYear, String strCountry) {
		super(context, layoutResourceId, listItems);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.listItems = listItems;
		this.count = count;
		this.strMonth = strMonth;
		this.strYear = strYear;
		this.strCountry = strCountry;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated without attaching it to the parent, because the ListView
		// attaches it itself. The holder is stored as the row's tag so a recycled row can skip the
		// findViewById lookups.
		if (convertView == null) {
			LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
			convertView = layoutInflater.inflate(layoutResourceId, parent, false);
			holder = new ViewHolder();
			convertView.setTag(holder);

			holder.zone = (MyTextView_Roboto_Regular) convertView.findViewById(R.id.zone);
			holder.tv_lead = (TextView) convertView.findViewById(R.id.tv_lead);
			holder.tv_tgtach = (TextView) convertView.findViewById(R.id.tv_tgtach);
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.ll_click = (LinearLayout) convertView.findViewById(R.id.ll_click);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.zone.setText(listItems.get(position).getZone().toUpperCase());
			holder.tv_lead.setText(listItems.get(position).getLeadfwComm());
			holder.tv_month.setText(Utils.replaceNull(listItems.get(position).getLeadfwMth()));
			holder.tv_tgtach.setText(listItems.get(position).getTgt());
			holder.tv_act.setText(listItems.get(position).getAct());
			holder.tv_mp.setText(listItems.get(position).getMP());
			holder.tv_ach.setText(listItems.get(position).getAch());
			holder.tv_coll.setText(listItems.get(position).getColl());
			holder.tv_acbl.setText(listItems.get(position).getAc_Bal());
			holder.tv_limit.setText(listItems.get(position).getLimit());

			// The comparison ignores case, so "west" or "WEST" also match. Because every position
			// has its own view type, a recycled row never carries this icon or colour over to a
			// different zone.
			if (listItems.get(position).getZone().equalsIgnoreCase("West")) {
				holder.iv_image.setImageResource(R.drawable.west);
				holder.zone.setTextColor(context.getResources().getColor(R.color.green_complete));
			}
			if (listItems.get(position).getZone().equalsIgnoreCase("South")) {
				holder.iv_image.setImageResource(R.drawable.south);
				holder.zone.setTextColor(context.getResources().getColor(R.color.orange4));
			}

			// The anonymous listener captures the final position, so the zone it passes is the one
			// for the row that was tapped, read from listItems when the tap happens.
			holder.ll_click.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent i=new Intent(context, Activity_StateWise.class);
					i.putExtra("Zone",listItems.get(position).getZone());
					i.putExtra("strMonth",strMonth);
					i.putExtra("strYear",strYear);
					i.putExtra("strCountry",strCountry);
					context.startActivity(i);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public int getViewTypeCount() {
		// Math.max keeps the type count at least 1, which ListView requires even when the list is
		// empty. For example, 4 items give 4 types and an empty list gives 1.
		return Math.max(1, getCount());
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own type (0 to getCount()-1), which stays below getViewTypeCount as
		// the ListView requires.
		return position;
	}

	public static class ViewHolder {
		MyTextView_Roboto_Regular zone;
		TextView tv_lead, tv_tgtach, tv_month, tv_act, tv_mp, tv_ach, tv_coll, tv_acbl, tv_limit;
		ImageView iv_image;
		LinearLayout ll_click;
	}

}
