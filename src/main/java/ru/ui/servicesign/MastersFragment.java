/*
 * Shows the current salon's masters in a horizontal carousel and lets the user pick one before
 * going on to service categories. onCreateView binds the views, sets up the carousel and requests
 * the masters. setData puts the sorted list into the adapter. Each change of the centred item runs
 * onItemChanged, which fills the labels, shows or hides the Instagram button and stores the master
 * in the shared appointmentData. Both the Next button and a tap on a master card clear previously
 * chosen services and publish the appointment data before opening SubCategorysFragment.
 */
package ru.ui.servicesign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.Collections;
import java.util.List;

import ru.BaseFragment;
import ru.R;
import ru.ixtero.RestRepository;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.masterinfo.MasterInfo;
import ru.ui.adapter.MasterAdapter;

/**
 * Listens to the carousel for the centred item and to the adapter for taps on a master card.
 */
public class MastersFragment extends BaseFragment implements DiscreteScrollView.OnItemChangedListener,
        MasterAdapter.onClickListener{

    @BindView(R.id.master_view)
    DiscreteScrollView masterView;

    @BindView(R.id.tv_master_name)
    TextView tvMasterName;

    @BindView(R.id.tv_master_type)
    TextView tvMasterType;

    @BindView(R.id.tv_master_desc)
    TextView tvDescription;

    @BindView(R.id.btn_instagram)
    ConstraintLayout btnInstagram;

    private MasterAdapter masterAdapter;
    /**
     * Master currently centred in the carousel. It is null until the first item change, which is
     * why the Instagram handler checks it.
     */
    private MasterInfo masterInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_masters, container, false);
        // Binding must come before initMasterRecyclerView, which uses masterView.
        ButterKnife.bind(this, view);
        initMasterRecyclerView();
        // Uses the salon already stored in appointmentData, so a salon must be chosen before this
        // screen opens. The reply arrives through LiveData tied to this fragment, first as LOADING
        // and then as SUCCESS or ERROR.
        RestRepository.getInstance().getMasters(
                appointmentData.getCurrentSalon().getId(), null, "63", null)
                .observe(this, this::setData);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.masters);
    }

    private void initMasterRecyclerView() {
        masterAdapter = new MasterAdapter(this);
        masterView.setOrientation(DSVOrientation.HORIZONTAL);
        // Side items shrink to 70% of full size, which sets the centred master apart.
        masterView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build());
        // Uses the same transition time as MasterSelectionFragment, so both carousels move at one
        // speed.
        masterView.setItemTransitionTimeMillis(MasterSelectionFragment.TRANSITION_TIME);
        masterView.addOnItemChangedListener(this);
        masterView.setAdapter(masterAdapter);
    }

    private void setData(ObjectResponse response) {
        switch (response.getNetworkStatus()) {
            case LOADING:
                showProgressBar();
                break;
            case SUCCESS:
                if(response.getObject() != null) {
                    List<MasterInfo> masterInfoList = (List<MasterInfo>) response.getObject();
                    // A null or empty list leaves the adapter as it was.
                    if (masterInfoList != null && masterInfoList.size() != 0)
                        masterAdapter.setData(sortByProfession(masterInfoList));
                }
                hideProgressBar();
                break;
            // Errors only hide the progress bar and show no message.
            case ERROR:
                hideProgressBar();
                break;
        }
    }

    private void onItemChanged(MasterInfo masterInfo) {
        this.masterInfo = masterInfo;
        // TextUtils.isEmpty treats null and "" alike, so a master without a link gets no Instagram
        // button.
        if (TextUtils.isEmpty(masterInfo.getInstagram())) {
            btnInstagram.setVisibility(View.GONE);
        } else {
            btnInstagram.setVisibility(View.VISIBLE);
        }
        // The centred master is written into appointmentData here, so Next goes on with whichever
        // master is in view.
        appointmentData.setCurrentMaster(masterInfo);
        tvMasterName.setText(masterInfo.getName());
        tvMasterType.setText(masterInfo.getProfessionName());
        tvDescription.setText(masterInfo.getDesc());
    }

    /**
     * The button, the icon and the label all lead here. The checks cover a click made before any
     * master is centred.
     */
    @OnClick({R.id.btn_instagram, R.id.iv_instagram, R.id.tv_instagram})
    public void onInstagrammClick() {
        if(masterInfo != null && !TextUtils.isEmpty(masterInfo.getInstagram())) {
            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(masterInfo.getInstagram()));
            startActivity(browse);
        }
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        // Services from an earlier pass are dropped so the category screen starts empty.
        // updateAppointmentData publishes the change before the fragment switch.
        appointmentData.setSevices(null);
        appointmentData.getSelectServices().clear();
        updateAppointmentData();
        showFragment(new SubCategorysFragment(), getString(R.string.category_services), true, true);
    }


    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // The guard keeps getItem from running on an empty adapter, for example when the carousel
        // reports a position before any data has arrived.
        if(masterAdapter.getItemCount() != 0)
            onItemChanged(masterAdapter.getItem(adapterPosition));
    }

    @Override
    public void onMasterClick(MasterInfo masterInfo) {
        appointmentData.setSevices(null);
        appointmentData.getSelectServices().clear();
        appointmentData.setCurrentMaster(masterInfo);
        updateAppointmentData();
        showFragment(new SubCategorysFragment(), getString(R.string.category_services), true, true);
    }

    /**
     * Sorts the list in place by profession name, ignoring case, and returns the same list.
     * Collections.sort is stable, so masters with equal profession names keep the order the server
     * sent, e.g. "barber", "Colorist", "stylist".
     */
    public List<MasterInfo> sortByProfession(List<MasterInfo> masterInfoList) {
        Collections.sort(masterInfoList, (f1, f2) -> f1.getProfessionName().compareToIgnoreCase(f2.getProfessionName()));
        return masterInfoList;
    }
}
