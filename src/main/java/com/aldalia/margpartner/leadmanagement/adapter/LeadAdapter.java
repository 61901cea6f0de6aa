/*
 * Binds a list of LeadModel items to partner_leads_row_data1 rows, showing client name, business
 * type, date, city, a fresh-or-transfer label and a letter icon in a random colour from
 * R.array.colors. mLeadTypes decides which labels appear, and for "all" a second label shows each
 * lead's accept or reject state. Each time the last row binds, the adapter passes its position to
 * the OnBottomReachedListener set through setOnBottomReachedListener.
 */
package com.aldalia.margpartner.leadmanagement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.leadmanagement.fragment.PendingListFragment;
import com.aldalia.margpartner.leadmanagement.interfaces.OnBottomReachedListener;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.utils.MyTextView_One;

import java.util.List;

public class LeadAdapter extends RecyclerView.Adapter<LeadAdapter.MyViewHolder> {
    /**
     * Held by reference, so getItemCount and binding always read the caller's list as it is now.
     */
    private List<LeadModel> listItems;
    private Context context;
    private final TypedValue mTypedValue = new TypedValue();
    private int mBackground;
    /**
     * Palette loaded once in the constructor; each bind picks from it at random.
     */
    private int[] mMaterialColors;
    /**
     * Compared case-insensitively with "pending", "accepted", "reject", "autoReject" and "all";
     * any other value leaves both labels as the layout or the last bind set them.
     */
    private String mLeadTypes = "";

    public LeadAdapter(List<LeadModel> listItems, Context context, String mTypesLead) {
        this.listItems = listItems;
        this.context = context;
        mLeadTypes = mTypesLead;
        Log.d("a", "a");
        // With resolveRefs true, resourceId holds the drawable behind selectableItemBackground.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        mMaterialColors = context.getResources().getIntArray(R.array.colors);
        mBackground = mTypedValue.resourceId;
    }

    /**
     * Null until setOnBottomReachedListener is called.
     */
    OnBottomReachedListener onBottomReachedListener;

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;

    }

    @NonNull
    @Override
    public LeadAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.partner_leads_row_data1, parent, false);
        return new LeadAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LeadAdapter.MyViewHolder holder, int position) {
        try {
            //if position is equal to the last position in the arraylist then we will call onBottomReached
            if (position == listItems.size() - 1) {
                onBottomReachedListener.onBottomReached(position);
                Log.d("a", "a");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listItems.size() >= position) {
            try {

                final LeadModel listItem = listItems.get(position);
                holder.tv_home_client_name.setText(listItem.getClientName());
                holder.tv_home_business_type.setText(listItem.getBussinessType());
                holder.tv_home_date.setText(listItem.getDate());
                holder.tv_home_city.setText(listItem.getCity());
                try {
                    // The four single-type lists hide the status label and show only the
                    // fresh-or-transfer text.
                    if (mLeadTypes.equalsIgnoreCase("pending")) {
                        holder.tv_home_fresh_transfer.setVisibility(View.GONE);
                        holder.tv_all_fresh_trasf.setVisibility(View.VISIBLE);
                        holder.tv_all_fresh_trasf.setText(listItem.getFreshOrTransferType());

                    } else if (mLeadTypes.equalsIgnoreCase("accepted")) {
                        holder.tv_home_fresh_transfer.setVisibility(View.GONE);
                        holder.tv_all_fresh_trasf.setVisibility(View.VISIBLE);
                        holder.tv_all_fresh_trasf.setText(listItem.getFreshOrTransferType());

                    } else if (mLeadTypes.equalsIgnoreCase("reject")) {
                        holder.tv_home_fresh_transfer.setVisibility(View.GONE);
                        holder.tv_all_fresh_trasf.setVisibility(View.VISIBLE);
                        holder.tv_all_fresh_trasf.setText(listItem.getFreshOrTransferType());

                    } else if (mLeadTypes.equalsIgnoreCase("autoReject")) {
                        holder.tv_home_fresh_transfer.setVisibility(View
                                .GONE);
                        holder.tv_all_fresh_trasf.setVisibility(View.VISIBLE);
                        holder.tv_all_fresh_trasf.setText(listItem.getFreshOrTransferType());

                    } else if (mLeadTypes.equalsIgnoreCase("all")) {
                        holder.tv_all_fresh_trasf.setVisibility(View.VISIBLE);
                        holder.tv_home_fresh_transfer.setVisibility(View.VISIBLE);
                        holder.tv_all_fresh_trasf.setText(listItem.getFreshOrTransferType());
                        // "0", "1" and "2" map to Pending, Accepted and Reject, each with its own
                        // colour; any other value keeps whatever text a recycled holder had
                        // before.
                        if (listItem.getIsAcceptOrReject().equalsIgnoreCase("0")) {
                            holder.tv_home_fresh_transfer.setText("Pending");
                            holder.tv_home_fresh_transfer.setTextColor(Color.parseColor("#008000"));

                        } else if (listItem.getIsAcceptOrReject().equalsIgnoreCase("1")) {
                            holder.tv_home_fresh_transfer.setText("Accepted");
                            holder.tv_home_fresh_transfer.setTextColor(Color.parseColor("#FFA500"));

                        } else if (listItem.getIsAcceptOrReject().equalsIgnoreCase("2")) {
                            holder.tv_home_fresh_transfer.setText("Reject");
                            holder.tv_home_fresh_transfer.setTextColor(Color.parseColor("#FF0000"));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The icon draws two initials taken from the client name passed to setLetter
                    // below.
                    holder.mIcon.setInitials(true);
                    holder.mIcon.setInitialsNumber(2);
                    holder.mIcon.setLetterSize(18);
                    // Holds the model's toString text.
                    holder.mBoundString = String.valueOf(listItems.get(position));
                    holder.mIcon.setShapeColor(mMaterialColors[PendingListFragment.RANDOM
                            .nextInt(mMaterialColors.length)]);
                    holder.tv_home_client_name.setText(listItem.getClientName());
                    holder.mIcon.setLetter(String.valueOf(listItem.getClientName()));
                    // The colour is chosen again on every bind, so a row can change colour when it
                    // is rebound.
                    holder.mIcon.setShapeColor(mMaterialColors[PendingListFragment.RANDOM
                            .nextInt(mMaterialColors.length)]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return (listItems == null) ? 0 : listItems.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyTextView_One tv_home_client_name, tv_home_business_type, tv_home_date,
                tv_home_fresh_transfer, tv_home_city, tv_all_fresh_trasf;
        public MaterialLetterIcon mIcon;
        public String mBoundString;

        public MyViewHolder(final View view) {
            super(view);
            mIcon = (MaterialLetterIcon) view.findViewById(R.id.icon);

            tv_home_client_name = (MyTextView_One) view.findViewById(R.id.tv_home_client_name);
            tv_home_business_type = (MyTextView_One) view.findViewById(R.id.tv_home_business_type);
            tv_home_date = (MyTextView_One) view.findViewById(R.id.tv_home_date);
            tv_home_city = (MyTextView_One) view.findViewById(R.id.tv_home_city);
            tv_home_fresh_transfer = (MyTextView_One) view.findViewById(R.id.tv_home_fresh_transfer);
            tv_all_fresh_trasf = (MyTextView_One) view.findViewById(R.id.tv_all_fresh_trasf);


            view.setClickable(true);
            view.setFocusableInTouchMode(true);

        }

    }


}
