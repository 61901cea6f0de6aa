/*
 * Shows each finalized lead of one group as a row with its date, client name, email and phone, an
 * update toggle, a partner-type spinner, a partner spinner, and actions to send the lead, open its
 * details or dial the client. Update, send and detail clicks go to the hosting fragment, cast to
 * IClickEventListner, and the group position is passed along so the fragment can find the lead.
 * Picking a partner type stores the spinner index on the lead and asks the server for that type's
 * partners through onClickSpinnerFirst. The reply replaces the lead's partner list and refills the
 * partner spinner if the row still shows that lead. Sending reads both spinners' current
 * selections together with the lead's stored partner list.
 */
package com.aldalia.margpartner.activity.LeadManagment.FinalizedLeadsModule;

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
import com.aldalia.margpartner.activity.LeadManagment.AssignLeadsModule.Assign_FinalizedLead;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsListResonse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsResponse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.IClickEventListner;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.MySpinner;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.MySpinner2;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.PartnerListResonsePojo;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinalizedleadsAdapter extends RecyclerView.Adapter<FinalizedleadsAdapter.ViewHolder> {

    private Fragment fragment;
    private ArrayList<Assign_FinalizedLead> listResponse;
    private ArrayList<DetailsListResonse> detailsListResonses;
    /**
     * Index of this list's group in the parent adapter, sent back with each update click.
     */
    private int Parent_position;
    /**
     * Both point to the same fragment, and the constructor throws ClassCastException if the
     * fragment does not implement IClickEventListner.
     */
    private IClickEventListner iClickEventListnerItems,iClickEventListnerItemsParent;

    private String userId, userType, U_type;
    /**
     * Both spinner adapter fields are replaced on every bind and by each partner reply, so they
     * only refer to the latest one created.
     */
    private MySpinner mySpinner;
    private MySpinner2 mySpinner2;


    public FinalizedleadsAdapter(Fragment fragment, ArrayList<Assign_FinalizedLead> listResponse, int parent_pos, String userId, String userType, String U_type, ArrayList<DetailsListResonse> detailsListResonses) {
        this.fragment = fragment;
        this.listResponse = listResponse;
        this.Parent_position = parent_pos;
        this.userId = userId;
        this.userType = userType;
        this.U_type = U_type;
        this.iClickEventListnerItems = (IClickEventListner) fragment;
        this.iClickEventListnerItemsParent = (IClickEventListner) fragment;
        this.detailsListResonses = detailsListResonses;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(fragment.getContext()).inflate(R.layout.assign_leads_expandable_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Assign_FinalizedLead pojo = listResponse.get(position);

        // An open update panel turns the button into Close, and a closed panel shows Update. The
        // host toggles the flag when it handles onClickAssignUpdateButton.
        if (pojo.getUpdateStatus()) {
            holder.ll_update_view.setVisibility(View.VISIBLE);
            holder.btn_update.setText("Close");
        } else {
            holder.ll_update_view.setVisibility(View.GONE);
            holder.btn_update.setText("Update");
        }

        // Only leads whose status is "1" get an update button.
        if(pojo.getLeadStatus().equalsIgnoreCase("1")){
            holder.btn_update.setVisibility(View.VISIBLE);
        }else{
            holder.btn_update.setVisibility(View.GONE);
        }

        holder.tv_date.setText(pojo.getLeadDate());
        holder.tv_name.setText(pojo.getClientName());
        holder.tv_email_id.setText(pojo.getClientEmailId());
        holder.tv_number.setText(pojo.getClientMobileNo());

        // The bound position is stored in the view's tag, and the click reads it back, so the
        // index follows the row's latest bind.
        holder.btn_update.setTag(position);
        holder.btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int child_pos = (int) view.getTag();
                iClickEventListnerItems.onClickAssignUpdateButton(Parent_position, child_pos);
            }
        });

         // Spinner adapters are rebuilt on every bind. The type spinner shows the type last
         // picked for this lead, and the partner spinner starts from the partners stored on it.
         mySpinner = new MySpinner(detailsListResonses, fragment);
        holder.spineer_PartnerType.setAdapter(mySpinner);
        holder.spineer_PartnerType.setSelection(pojo.getSpinner_position());

         mySpinner2 = new MySpinner2(pojo.getPartnerListResonse(), fragment);
        holder.spineer_partnerList.setAdapter(mySpinner2);

        holder.spineer_PartnerType.setTag(position);
        // Each bind replaces the previous listener, so a recycled holder reacts only for the lead
        // it currently shows.
        holder.spineer_PartnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The tag is reset on each bind, so this reads the row the holder currently shows.
                int spin_pos = (int) holder.spineer_PartnerType.getTag();
                listResponse.get(spin_pos).setSpinner_position(i);

                // Spinner index i maps directly to detailsListResonses entry i. For example,
                // choosing index 2 on row 5 stores 2 on lead 5 and requests the partners for entry
                // 2's ID.
                onClickSpinnerFirst(detailsListResonses.get(i).getID(), holder.spineer_partnerList, spin_pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        holder.spineer_partnerList.setTag(position);
        // Partner choices are not recorded; the send click reads the spinner's current selection
        // instead.
        holder.spineer_partnerList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        holder.ll_sendPartnerLead.setTag(position);
        holder.ll_sendPartnerLead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int child_pos = (int) view.getTag();
                String leadId = listResponse.get(child_pos).getLid();
                int partnerPos = holder.spineer_partnerList.getSelectedItemPosition();
                // An empty partner spinner, for example after a failed load, reports
                // INVALID_POSITION, and the send is dropped.
                if (partnerPos == AdapterView.INVALID_POSITION) {
                    return;
                }
                // Both indices match their lists because each spinner's adapter is built from the
                // same list that is indexed here.
                String partnerType = detailsListResonses.get(holder.spineer_PartnerType.getSelectedItemPosition()).getID();
                String partnerId = listResponse.get(child_pos).getPartnerListResonse().get(partnerPos).getID();
                iClickEventListnerItemsParent.onClickSendLead(leadId,partnerType, partnerId);
            }
        });

        holder.ll_mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the lead captured at this bind, not a tag lookup.
                iClickEventListnerItemsParent.onClickLeadDetails(pojo.getLid());
            }
        });


        holder.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                Intent intent=new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" +pojo.getClientMobileNo()));
                fragment.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return listResponse.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_mainView, ll_update_view, ll_sendPartnerLead;
        Button btn_update;
        ImageView iv_call;
        Spinner spineer_PartnerType, spineer_partnerList;
        TextView tv_date, tv_name, tv_email_id, tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_date = ((TextView) itemView.findViewById(R.id.tv_date));
            tv_name = ((TextView) itemView.findViewById(R.id.tv_name));
            tv_email_id = ((TextView) itemView.findViewById(R.id.tv_email_id));
            tv_number = ((TextView) itemView.findViewById(R.id.tv_number));

            btn_update = ((Button) itemView.findViewById(R.id.btn_update));
            ll_update_view = ((LinearLayout) itemView.findViewById(R.id.ll_update_view));
            spineer_PartnerType = ((Spinner) itemView.findViewById(R.id.spineer_PartnerType));
            spineer_partnerList = ((Spinner) itemView.findViewById(R.id.spineer_partnerList));
            ll_sendPartnerLead = ((LinearLayout) itemView.findViewById(R.id.ll_sendPartnerLead));
            ll_mainView = ((LinearLayout) itemView.findViewById(R.id.ll_mainView));
            iv_call = ((ImageView) itemView.findViewById(R.id.iv_call));


        }
    }

    // Loads the partners of the chosen partner type and refills the partner spinner of that row
    private void onClickSpinnerFirst(String PartnerType, Spinner partnerList, int child_pos) {
        // Request fields are the creator id, user type, user U_type and the chosen partner-type ID
        // sent as Status.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Created_by", userId);
            jsonObject.put("Usertype", userType);
            jsonObject.put("User_UType", U_type);
            jsonObject.put("Status", PartnerType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is sent as the raw request body with an application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance(fragment.getContext()).PartnerEmployeeList(body).enqueue(new Callback<DetailsResponse>() {
            @Override
            public void onResponse(Call<DetailsResponse> call, Response<DetailsResponse> response) {
                // A null body, such as from an error response, leaves the lead's list and the
                // spinner unchanged.
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        ArrayList<PartnerListResonsePojo> list = new ArrayList<>();
                        // Only each entry's ID and name are copied into the new partner list.
                        for (int i = 0; i < response.body().getDetails().size(); i++) {
                            PartnerListResonsePojo pojo = new PartnerListResonsePojo();
                            pojo.setID(response.body().getDetails().get(i).getID());
                            pojo.setName(response.body().getDetails().get(i).getName());
                            list.add(pojo);
                        }
                        // The new partners are stored on the lead so later rebinds and the send
                        // click read the same list the spinner shows.
                        listResponse.get(child_pos).getPartnerListResonse().clear();
                        listResponse.get(child_pos).setPartnerListResonse(list);

                        // When the holder was recycled to another row while the request was
                        // pending, its tag no longer matches. For example, tag 4 against child_pos
                        // 1 leaves the spinner alone, while lead 1 still keeps its new list.
                        if ((int) partnerList.getTag() == child_pos) {
                            mySpinner2 = new MySpinner2(list, fragment);
                            partnerList.setAdapter(mySpinner2);
                        }

                    } else if (fragment.getContext() != null) {
                        // A non-Success status shows the server's message, and the context check
                        // skips the toast once the fragment is detached.
                        Toast.makeText(fragment.getContext(),  response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DetailsResponse> call, Throwable t) {
                // Failure is logged, the lead's partner list is emptied and a message is shown.
                System.out.println("xxx failed");
                ArrayList<PartnerListResonsePojo> empty = new ArrayList<>();
                // Replacing the list with an empty one makes the send click stop at
                // INVALID_POSITION until a later load succeeds.
                listResponse.get(child_pos).setPartnerListResonse(empty);
                // The same tag check as on success keeps a recycled row's spinner from being
                // emptied.
                if ((int) partnerList.getTag() == child_pos) {
                    partnerList.setAdapter(new MySpinner2(empty, fragment));
                }
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), "Could not load partners", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
