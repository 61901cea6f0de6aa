/*
 * Binds each lead in the list to a RecyclerView row showing its date, client name, email and
 * number, with controls to dial the client, open the lead, toggle an update panel and forward the
 * lead to a partner. Clicks are not handled here but passed, with the row index or lead IDs, to
 * the hosting fragment, which must implement IClickEventListner. Picking a partner type in the
 * first spinner posts a request to the PartnerEmployeeList endpoint; on success the returned
 * partners replace that lead's partner list and fill the second spinner. The send button then
 * reads both spinners' positions to pick the business and partner IDs, and each row's index is
 * stored as a view tag so listeners and the asynchronous callback find the right lead.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenerateLeadsAdapter extends RecyclerView.Adapter<GenerateLeadsAdapter.ViewHolder> {
    /**
     * Hosting fragment; it supplies the Context for inflating, toasts and the API client, starts
     * the dial intent, and is also the click listener.
     */
    private Fragment fragment;
    /**
     * The same list object the caller passed in, not a copy; onClickSpinnerFirst replaces each
     * lead's partner list inside it, and the caller must notify the adapter after changing the
     * list itself.
     */
    private ArrayList<LeadManagmentSelfResponse> listResponse;
    /**
     * The first three are sent as Created_by, Usertype and User_UType in every partner request;
     * name is passed back with each update click.
     */
    private String userId,userType,U_type,name;
    /**
     * Overwritten on every bind and every successful partner fetch, so these hold only the most
     * recently created spinner adapters, not one per row.
     */
    private MySpinner mySpinner;
    private MySpinner2 mySpinner2;

    private IClickEventListner iClickEventListnerItems;
    private IClickEventListner iClickEventListnerItemsParent;

    public GenerateLeadsAdapter(Fragment fragment, ArrayList<LeadManagmentSelfResponse> listResponse, String name, GenerateLeadsParentAdapter generateLeadsParentAdapter, String userId, String userType, String u_type) {
        this.fragment = fragment;
        this.listResponse = listResponse;
        this.name = name;
        this.userId = userId;
        this.userType = userType;
        this.U_type = u_type;
        // Throws ClassCastException here if the fragment does not implement IClickEventListner.
        iClickEventListnerItems = (IClickEventListner) fragment;
        // Both listener fields refer to the same fragment object, so calls made through either
        // reach the same methods.
        iClickEventListnerItemsParent = iClickEventListnerItems;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated against the parent for layout parameters but not attached; RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.assign_leads_expandable_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int index) {
        // Captured by the dial and details listeners, so those use the lead bound here; the other
        // listeners look the lead up again through the row's tag.
        final LeadManagmentSelfResponse pojo = listResponse.get(index);

        // Holders are reused, so both branches must set visibility and text, or a recycled row
        // would keep the previous lead's panel state.
        if (pojo.getUpdateStatus() == true) {
            holder.ll_update_view.setVisibility(View.VISIBLE);
            holder.btn_update.setText("Close");
        } else {
            holder.ll_update_view.setVisibility(View.GONE);
            holder.btn_update.setText("Update");
        }
        // The partner row starts hidden on every bind and is shown only after a successful partner
        // fetch.
        holder.ll_spinner_partnerlist.setVisibility(View.GONE);
        // Only leads whose status string is 1 get an update button; getLeadStatus must not return
        // null.
        if (pojo.getLeadStatus().equalsIgnoreCase("1")) {
            holder.btn_update.setVisibility(View.VISIBLE);
        } else {
            holder.btn_update.setVisibility(View.GONE);
        }
        holder.tv_date.setText(pojo.getLeadDate());
        holder.tv_name.setText(pojo.getClientName());
        holder.tv_email_id.setText(pojo.getClientEmailId());
        holder.tv_number.setText(pojo.getClientMobileNo());

        // The index is read back from the view at click time rather than captured.
        holder.btn_update.setTag(index);
        holder.btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = (Integer) view.getTag();
                iClickEventListnerItems.onClickUpdateButton(tag, name);
            }

        });

        // Built from this lead's partner types; positions in this spinner line up with indexes
        // into getDetailsListResonse, which the selection and send listeners rely on.
        mySpinner = new MySpinner(pojo.getDetailsListResonse(), fragment);
        holder.spineer_PartnerType.setAdapter(mySpinner);

        // Starts with whatever partner list the lead already holds; a successful fetch replaces
        // it.
        mySpinner2 = new MySpinner2(pojo.getPartnerListResonse(), fragment);
        holder.spineer_partnerList.setAdapter(mySpinner2);

        holder.spineer_PartnerType.setTag(index);
        holder.spineer_PartnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 hides the partner row and send button without a request; any other
                // position fetches partners for that type's ID. Example: choosing position 2 looks
                // up getDetailsListResonse().get(2) and posts its ID as Status.
                if (i == 0) {
                    holder.ll_spinner_partnerlist.setVisibility(View.GONE);
                    holder.ll_sendPartnerLead.setVisibility(View.GONE);
                } else {
                    int tag = (Integer) holder.spineer_PartnerType.getTag();
                    DetailsListResonse listResonse = listResponse.get(tag).getDetailsListResonse().get(i);
                    onClickSpinnerFirst(listResonse.getID(), holder.spineer_partnerList, tag, holder.ll_spinner_partnerlist, holder.ll_sendPartnerLead);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        holder.spineer_partnerList.setTag(index);
        holder.spineer_partnerList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int tag = (Integer) holder.spineer_partnerList.getTag();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        holder.ll_sendPartnerLead.setTag(index);
        holder.ll_sendPartnerLead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The send button is only made visible by a successful fetch that returned at
                // least one partner, so the partner spinner then holds entries from the fetched
                // list.
                int tag = (Integer) view.getTag();
                    String lead_id=listResponse.get(tag).getLid();
                    String business_id=listResponse.get(tag).getDetailsListResonse().get(holder.spineer_PartnerType.getSelectedItemPosition()).getID();
                    String PartnerEId=listResponse.get(tag).getPartnerListResonse().get(holder.spineer_partnerList.getSelectedItemPosition()).getID();
                    // The fragment receives the lead, partner type and partner IDs and performs
                    // the send.
                    iClickEventListnerItemsParent.onClickSendLead(lead_id,business_id,PartnerEId);
            }

        });

          holder.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + pojo.getClientMobileNo()));
                fragment.startActivity(intent);
            }

        });

        holder.ll_mainView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the row body opens the lead's details by its ID.
                iClickEventListnerItemsParent.onClickLeadDetails(pojo.getLid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listResponse.size();
    }

    /**
     * Asks the server for partners of the chosen type and, if the row still shows the same lead
     * when the reply arrives, swaps in the new partner list and shows or hides the partner spinner
     * and send button. The views and index are passed in separately so the callback can compare
     * the spinner's current tag with the index captured here.
     */
    private void onClickSpinnerFirst(String ID, Spinner spineer_partnerList, int tag, LinearLayout ll_spinner_partnerlist, LinearLayout ll_sendPartnerLead) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Created_by", userId);
            jsonObject.put("Usertype", userType);
            jsonObject.put("User_UType", U_type);
            // Status carries the selected partner type's ID, not a status value.
            jsonObject.put("Status", ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Convert JSONObject to String
        String jsonObjecttString = jsonObject.toString();

        RequestBody jsonbody = RequestBody.create(MediaType.parse("application/json"), jsonObjecttString);
        Call<DetailsResponse> call = ApiClient.getInstance(fragment.getContext()).PartnerEmployeeList(jsonbody);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can update views.
        call.enqueue(new Callback<DetailsResponse>() {
            @Override
            public void onResponse(Call<DetailsResponse> call, Response<DetailsResponse> response) {
                // The holder may now be bound to another lead; its rows are left alone.
                if ((Integer) spineer_partnerList.getTag() != tag) {
                    return;
                }
                // A null body comes from a non-2xx response; the row is hidden with no message.
                if (response.body() != null) {
                    // The status must be non-null. A success with empty Details still shows the
                    // partner row, with an empty spinner, but no send button.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        // Each returned entry is copied into a partner item with its ID and Name;
                        // Details must be non-null.
                        final ArrayList<PartnerListResonsePojo> partnerList = new ArrayList<>();
                        for (int i = 0; i < response.body().getDetails().size(); i++) {
                            PartnerListResonsePojo listResonse = new PartnerListResonsePojo();
                            listResonse.setID(response.body().getDetails().get(i).getID());
                            listResonse.setName(response.body().getDetails().get(i).getName());
                            partnerList.add(listResonse);
                        }
                        // The lead's existing partner list must be non-null; it is emptied, then
                        // replaced by the new list object so later send clicks read the fetched
                        // partners.
                        listResponse.get(tag).getPartnerListResonse().clear();
                        listResponse.get(tag).setPartnerListResonse(partnerList);
                        // Setting a new adapter shows the fetched partners in this row's spinner;
                        // the field keeps only this latest adapter.
                        mySpinner2 = new MySpinner2(partnerList, fragment);
                        spineer_partnerList.setAdapter(mySpinner2);

                        ll_spinner_partnerlist.setVisibility(View.VISIBLE);
                        ll_sendPartnerLead.setVisibility(partnerList.isEmpty() ? View.GONE : View.VISIBLE);
                    } else {
                        // Any other status collapses the row and shows the server's Message as a
                        // toast.
                        ll_spinner_partnerlist.setVisibility(View.GONE);
                        ll_sendPartnerLead.setVisibility(View.GONE);
                        Toast.makeText(fragment.getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                    }
                } else {
                    ll_spinner_partnerlist.setVisibility(View.GONE);
                    ll_sendPartnerLead.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<DetailsResponse> call, Throwable t) {
                // The row's partner list and send button are hidden, and the user is told.
                System.out.println("xxx failed");
                if ((Integer) spineer_partnerList.getTag() == tag) {
                    ll_spinner_partnerlist.setVisibility(View.GONE);
                    ll_sendPartnerLead.setVisibility(View.GONE);
                    Toast.makeText(fragment.getContext(), "Could not load partners", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the adapter. Views are found
     * once per holder and reused across binds, which is why binding resets visibility and tags for
     * each lead.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_name, tv_email_id, tv_number;
        Button btn_update;
        LinearLayout ll_update_view;
        Spinner spineer_PartnerType, spineer_partnerList;
        LinearLayout ll_sendPartnerLead;
        LinearLayout ll_spinner_partnerlist;
        ImageView iv_call;

        /**
         * Private, yet the enclosing adapter can still read it, as Java allows for nested classes.
         */
        private LinearLayout ll_mainView;

        public ViewHolder(View itemView) {
            super(itemView);
             tv_date = itemView.findViewById(R.id.tv_date);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_email_id = itemView.findViewById(R.id.tv_email_id);
            tv_number = itemView.findViewById(R.id.tv_number);
            btn_update = itemView.findViewById(R.id.btn_update);
            ll_update_view = itemView.findViewById(R.id.ll_update_view);
            spineer_PartnerType = itemView.findViewById(R.id.spineer_PartnerType);
            spineer_partnerList = itemView.findViewById(R.id.spineer_partnerList);
            ll_sendPartnerLead = itemView.findViewById(R.id.ll_sendPartnerLead);
            ll_spinner_partnerlist = itemView.findViewById(R.id.ll_spinner_partnerlist);
            iv_call = itemView.findViewById(R.id.iv_call);
            ll_mainView = itemView.findViewById(R.id.ll_mainView);
            iv_call = itemView.findViewById(R.id.iv_call);
        }
    }
}
