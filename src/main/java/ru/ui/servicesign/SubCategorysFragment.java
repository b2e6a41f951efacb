/*
 * Lists the salon's service subtypes vertically and opens the service grid for the one tapped.
 * Where the data comes from depends on the choice mode: master mode asks the server for the
 * current master's service types, and service mode asks appointmentData. Either reply is flattened
 * into subtypes in setServices before reaching the adapter.
 */
package ru.ui.servicesign;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.BaseListFragment;
import ru.R;
import ru.ixtero.RestRepository;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.services.ServiceSubtype;
import ru.ixtero.model.services.ServiceType;
import ru.ui.adapter.SubCategoryAdapter;
import ru.ui.adapter.utils.ItemOffsetDecoration;

public class SubCategorysFragment extends BaseListFragment implements SubCategoryAdapter.OnClickListener {

    private SubCategoryAdapter subCategoryAdapter;

    private String selectedIds;

    public static SubCategorysFragment newInstance() {

        Bundle bundle = new Bundle();
        SubCategorysFragment f = new SubCategorysFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onResume() {
        // The title is set on every resume. The hosting activity must be an AppCompatActivity with
        // a support action bar.
        super.onResume();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.category_services);
    }

    @Override
    protected void initRecyclerView() {
        subCategoryAdapter = new SubCategoryAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(getContext(), R.dimen.category_spacing,false));
        recyclerView.setAdapter(subCategoryAdapter);

        getServices();
    }

    private void getServices() {

        // Only the service branch uses this id.
        Integer id = appointmentData.getCurrentSalon().getId();

        // Choice modes other than master and service, such as repeat, start no request, so the
        // adapter gets no data.
        switch (appointmentData.getChoose()) {

            case master:

                //Получаем спсиок для мастера
                RestRepository.getInstance().getServicesType(
                        appointmentData.getCurrentSalon().getId(),
                        null,
                        appointmentData.getCurrentMaster().getId()
                ).observe(this, this::setData);

                break;
            case service:
                appointmentData.getServices(id).observe(this, this::setData);
                break;
        }
    }

    private void setData(ObjectResponse response) {

        switch (response.getNetworkStatus()) {

            case SUCCESS:
                hideProgressBar();
                // A SUCCESS reply must carry a List<ServiceType>, since it is cast unchecked.
                setServices((List<ServiceType>) response.getObject());
                break;
            case ERROR:
                hideProgressBar();
                showToast(R.string.network_error);
                break;
            case LOADING:
                showProgressBar();
                break;
        }


    }

    /**
     * Flattens types into one subtype list in type order, skipping null or empty lists. For
     * example, types with subtypes [A, B] and [] give [A, B]. The adapter also gets the
     * selected-id string as read at this moment.
     */
    private void setServices(List<ServiceType> services) {

        List<ServiceSubtype> subtypes = new ArrayList<>();

        for (ServiceType serviceType : services) {
            if (serviceType.getServicesSubType() != null && serviceType.getServicesSubType().size() != 0) {
                subtypes.addAll(serviceType.getServicesSubType());
            }
        }

        selectedIds = appointmentData.getSelectServicesIds();

        subCategoryAdapter.setData(subtypes, selectedIds);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(ServiceSubtype subType) {

        // Each tap opens a new ServicesFragment for that subtype under the services title.
        showFragment(ServicesFragment.newInstance(subType), getString(R.string.services), true, true);
    }
}
