/*
 * Hosts the appointment booking flow and picks its first screen. It obtains a ViewModel that holds
 * the shared AppointmentData, copies the Choose value from the intent into it, and requests the
 * salon list. Every network reply, whether for salons, masters or services, returns through the
 * single setData dispatcher, which branches on the response type. For a new booking, a single
 * salon leads straight to service categories or to masters, and several salons open the salon
 * list. To repeat a past visit, the code chains requests: find the visit's salon, then its master,
 * then its services, and finally open MasterSelectionFragment with those services preselected.
 */
package ru.ui.servicesign;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import butterknife.BindView;

import java.util.List;

import ru.BaseActivity;
import ru.R;
import ru.enums.Choose;
import ru.enums.Extra;
import ru.ixtero.RestRepository;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.masterinfo.MasterInfo;
import ru.ixtero.model.personalarea.ServiceHistory;
import ru.ixtero.model.salonInfo.SalonsInfo;
import ru.ixtero.model.services.Service;
import ru.ui.servicesign.viewmodel.AppointmentData;
import ru.ui.servicesign.viewmodel.ReserveServiceViewModel;
import ru.ui.view.ToolBar;

public class ReserveServiceActivity extends BaseActivity {

    @BindView(R.id.tb)
    ToolBar toolBar;

    ReserveServiceViewModel reserveServiceViewModel;
    AppointmentData appointmentData;
    /**
     * Set only when the intent asks for a repeat. The repeat chain reads its salon, master and
     * service ids.
     */
    ServiceHistory serviceHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(toolBar);
        reserveServiceViewModel = ViewModelProviders.of(this).get(ReserveServiceViewModel.class);
        // The extras are applied inside the observer, so they are applied again each time the
        // ViewModel publishes an AppointmentData.
        reserveServiceViewModel.getAppointmenData().observe(this, appointmentData -> {
            this.appointmentData = appointmentData;
            if(getIntent().getExtras() != null && getIntent().getExtras().get(Extra.CHOOSE.name()) != null) {
                Choose choose = (Choose) getIntent().getExtras().get(Extra.CHOOSE.name());
                this.appointmentData.setChoose(choose);
                if(choose == Choose.repeat) {
                    serviceHistory = getIntent().getExtras().getParcelable(Extra.SERVICE_HISTORY.name());
                }
            }
        });
        // Every step of the flow observes with this::setData, so setData tells the replies apart
        // by getTypeResponse.
        RestRepository.getInstance().getSalons().observe(this, this::setData);
    }

    private void setData(ObjectResponse response) {
        switch (response.getNetworkStatus()) {
            case LOADING:
                showProgressBar();
                break;
            case SUCCESS:
                hideProgressBar();
                switch (response.getTypeResponse()) {
                    case GET_SALONS:
                        // Only a repeat skips the first screen. Any other choice goes to
                        // showFirstScreen, which also handles a null list.
                        if(appointmentData.getChoose() != Choose.repeat)
                            showFirstScreen((List<SalonsInfo>) response.getObject());
                        else if(response.getObject() != null) {
                            setCurrentSalon((List<SalonsInfo>) response.getObject());
                        }

                        break;
                    case GET_MASTERS:
                        // Reached only in the repeat chain, since only setCurrentSalon requests
                        // masters here.
                        if(response.getObject() != null) {
                            setCurrentMaster((List<MasterInfo>) response.getObject());
                        }
                        break;
                    case GET_SERVICES:
                        if(response.getObject() != null) {
                            setServices((List<Service>) response.getObject());
                        }
                        break;
                }
                break;
            case ERROR:
                hideProgressBar();
                // A failure at any step of the chain shows the same toast.
                showToast(getString(R.string.network_error));
                break;
        }
    }

    private void setCurrentSalon(List<SalonsInfo> salonsInfoList) {
        if(salonsInfoList != null && salonsInfoList.size() != 0) {
            for(SalonsInfo salonsInfo  : salonsInfoList) {
                // Each salon whose id equals the visit's salon starts a masters request filtered
                // by the visit's master id. The answer comes back as GET_MASTERS.
                if(salonsInfo.getId().equals(serviceHistory.getSalon())) {
                    appointmentData.setCurrentSalon(salonsInfo);
                    RestRepository.getInstance().getMasters(
                            appointmentData.getCurrentSalon().getId(), null, null, serviceHistory.getMaster().getId())
                    .observe(this, this::setData);
                }
            }
        }else {
            showToast(getString(R.string.saloтs_error));
        }
    }

    private void setCurrentMaster(List<MasterInfo> masterInfoList) {
        if(masterInfoList != null && masterInfoList.size() != 0) {
            for(MasterInfo masterInfo  : masterInfoList) {
                // A match stores the master and requests the visit's services for the current
                // salon. The answer comes back as GET_SERVICES and ends the chain.
                if(masterInfo.getId().equals(serviceHistory.getMaster().getId())) {
                    appointmentData.setCurrentMaster(masterInfo);
                    RestRepository.getInstance().getServices(
                            appointmentData.getCurrentSalon().getId(), serviceHistory.getServiceId())
                    .observe(this, this::setData);
                }
            }
        }else {
            showToast(getString(R.string.saloтs_error));
        }
    }

    private void setServices(List<Service> serviceList) {
        if(serviceList != null && serviceList.size() != 0) {
            // The returned services become the preselected services, and the flow jumps ahead to
            // MasterSelectionFragment with an empty title.
            appointmentData.setSelectedServices(serviceList);
            showFragment(R.id.container, new MasterSelectionFragment(), "", true, false);
        }else {
            showToast(getString(R.string.saloтs_error));
        }
    }

    private void showFirstScreen(List<SalonsInfo> salonsInfos) {
        if(salonsInfos != null && salonsInfos.size() != 0) {
            // With several salons, the user must choose one from SalonInfoCityFragment.
            if (salonsInfos.size() > 1) {
                appointmentData.setSalons(salonsInfos);
                // The data is published to the ViewModel so the fragment opened next sees the
                // salons or the current salon.
                reserveServiceViewModel.setAppointmentLiveData(appointmentData);
                showFragment(R.id.container, new SalonInfoCityFragment(),
                        getString(R.string.salons), true, false);
            } else {
                appointmentData.setCurrentSalon(salonsInfos.get(0));
                reserveServiceViewModel.setAppointmentLiveData(appointmentData);
                // A service choice starts with the categories and a master choice with the masters
                // carousel.
                switch (appointmentData.getChoose()) {
                    case service:
                        showFragment(R.id.container, new SubCategorysFragment(), getString(R.string.category_services), true, false);
                        break;
                    case master:
                        showFragment(R.id.container, new MastersFragment(), getString(R.string.masters), true, false);
                        break;
                }
            }
        }else {
            showToast(getString(R.string.saloтs_error));
        }
    }
}
