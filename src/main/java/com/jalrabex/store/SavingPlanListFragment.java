/*
 * Shows a list of saving plans filtered by a status string passed in as the first argument.
 * onCreateView inflates the layout, finds the RecyclerView, then sends a GET request carrying that
 * status. A non-empty result fills a fresh SavingPlanAdapter and plays a fall-down layout
 * animation. An empty result or a request error replaces the list with an empty-page message
 * through MyConfig.showEmptyPage.
 */
package com.jalrabex.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.jalrabex.store.models.DataModelSavingPlan;

import java.util.HashMap;
import java.util.Map;

public class SavingPlanListFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both must match exactly.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Context context;
    SessionManager sessionManager;
    RecyclerView rvSavingPlanList;
    /**
     * Endpoint is built once per fragment instance from the shared base URL.
     */
    String url = MyConfig.URL + "customer-scheme/get_saving_plans";
    private String mParam1;
    private String mParam2;

    public SavingPlanListFragment() {
    }

    /**
     * Storing the values in the arguments bundle, rather than in fields, lets a fragment recreated
     * by the system get them back in onCreate.
     */
    public static SavingPlanListFragment newInstance(String param1, String param2) {
        SavingPlanListFragment fragment = new SavingPlanListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 stays null, so getData sends a null status value.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saving_plan_list, container, false);
        // requireContext is valid here because the fragment is attached while its view is created;
        // the stored context is reused later by the request callbacks.
        context = requireContext();
        sessionManager = new SessionManager(context);

        // fromXml must run before getData, because both callbacks write to rvSavingPlanList.
        fromXml(view);
        listener();
        getData();
        return view;
    }

    private void fromXml(View view) {
        rvSavingPlanList = view.findViewById(R.id.rvSavingPlanList);
    }

    private void listener() {

    }

    private void getData() {
        Map<String, String> param = new HashMap<>();
        // The status filter is the only query parameter.
        param.put("status", mParam1);

        // The request is only constructed here and no reference is kept; its callback later
        // receives the parsed DataModelSavingPlan.
        new GsonRequest<DataModelSavingPlan>(context, Request.Method.GET, url, param, DataModelSavingPlan.class, new ApiCallBack<DataModelSavingPlan>() {
            @Override
            public void onSuccess(DataModelSavingPlan object) {
                // A null list and an empty list are treated the same, and returning early leaves
                // no adapter attached.
                if(object.data == null || object.data.isEmpty()) {
                    MyConfig.showEmptyPage(context, rvSavingPlanList, "No plans added");
                    return;
                }
                // A new adapter is made for each response, and the animation is set before the
                // adapter so the first rows animate in.
                SavingPlanAdapter adapter = new SavingPlanAdapter();
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
                rvSavingPlanList.setLayoutAnimation(controller);
                rvSavingPlanList.setAdapter(adapter);
                adapter.submitList(object.data);
            }

            @Override
            public void onError(String message) {
                // The server or network message is shown in the same empty-page slot that is used
                // for "No plans added".
                MyConfig.showEmptyPage(context, rvSavingPlanList, message);
            }
        });
    }
}
