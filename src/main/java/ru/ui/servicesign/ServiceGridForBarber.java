/*
 * Shows all services of the current salon as one two-column grid and keeps the appointment's
 * service selection in step with taps. initRecyclerView sets the price mode and requests the
 * salon's service types. Every observed reply lands in setData: a services reply redraws the grid,
 * and a masters reply either chains a services request for the first master or resets the
 * selection. The first selected service starts the masters lookup, and removing the last one
 * reloads services; neither happens in master mode. Selection state lives in the inherited
 * appointmentData.
 */
package ru.ui.servicesign;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.BaseListFragment;
import ru.R;
import ru.enums.Choose;
import ru.ixtero.RestRepository;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.masterinfo.MasterInfo;
import ru.ixtero.model.services.Service;
import ru.ixtero.model.services.ServiceSubtype;
import ru.ixtero.model.services.ServiceType;
import ru.ui.adapter.ServiceAdapter;
import ru.ui.adapter.utils.ItemOffsetDecoration;

public class ServiceGridForBarber extends BaseListFragment implements ServiceAdapter.onClickListener, ServiceInfoDialog.Listener {

    private ServiceAdapter serviceAdapter;

    @Override
    protected void initRecyclerView() {
        serviceAdapter = new ServiceAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(getContext(), R.dimen.category_spacing, true));
        recyclerView.setAdapter(serviceAdapter);

        setPriceServicesData();

        // Requests the salon's service types filtered by the ids already selected. The reply,
        // including its LOADING and ERROR states, arrives in setData.
        RestRepository.getInstance().getServicesType(
                appointmentData.getCurrentSalon().getId(),
                appointmentData.getSelectServicesIds(),
                null
        ).observe(this, this::setData);
    }

    /**
     * Handles every reply this fragment observes. LOADING shows progress, and ERROR hides it and
     * shows a network toast. On SUCCESS the response type decides between redrawing the grid and
     * making a follow-up request, and other types are ignored.
     */
    private void setData(ObjectResponse response) {

        switch (response.getNetworkStatus()) {

            case SUCCESS:
                hideProgressBar();

                switch (response.getTypeResponse()) {

                    case GET_SERVICES_TYPE:

                        if (response != null) {
                            updateServices(response);
                        }

                        break;
                    case GET_MASTERS:

                        // A non-empty masters list chains a services request for the first
                        // master's id instead of the selected ids. For example, masters [12, 30]
                        // lead to a request for master 12, and that reply returns here as
                        // GET_SERVICES_TYPE.
                        if (response.getObject() != null && ((List<MasterInfo>) response.getObject()).size() != 0) {

                            RestRepository.getInstance().getServicesType(
                                    appointmentData.getCurrentSalon().getId(),
                                    null,
                                    ((List<MasterInfo>) response.getObject()).get(0).getId()
                            ).observe(this, this::setData);

                        } else {
                            // An empty masters list means no master covers the selection, so the
                            // grid checks, the stored selection and the appointment data are all
                            // reset.
                            serviceAdapter.clearSelection();
                            appointmentData.getSelectServices().clear();
                            updateAppointmentData();
                            showToast(R.string.service_master_error);
                        }

                        break;
                }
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
     * Flattens types into subtypes, then subtypes into services, skipping null or empty lists, so
     * the grid shows one list in type order. For example, subtypes [A] and [B, C] give A's
     * services followed by B's and C's. getObject must be a List<ServiceType>.
     */
    private void updateServices(ObjectResponse response) {

        List<ServiceType> services = (List<ServiceType>) response.getObject();

        List<ServiceSubtype> subtypes = new ArrayList<>();

        List<Service> serv = new ArrayList<>();

        for (ServiceType serviceType : services) {
            if (serviceType.getServicesSubType() != null && serviceType.getServicesSubType().size() != 0) {
                subtypes.addAll(serviceType.getServicesSubType());
            }
        }

        for (ServiceSubtype sub : subtypes) {
            if (sub.getServices() != null) {
                serv.addAll(sub.getServices());
            }
        }

        serviceAdapter.setServices(serv, appointmentData.getSelectServicesIdsList());

        appointmentData.setSevices(response);
        updateAppointmentData();
    }

    /**
     * In service mode the adapter shows general prices. In repeat and master modes it shows the
     * current master's type prices, so those modes require a current master.
     */
    private void setPriceServicesData() {

        switch (appointmentData.getChoose()) {
            case service:
                serviceAdapter.setDataForPrice(false, null);
                break;
            case repeat:
                serviceAdapter.setDataForPrice(true, appointmentData.getCurrentMaster().getTypeId());
                break;
            case master:
                serviceAdapter.setDataForPrice(true, appointmentData.getCurrentMaster().getTypeId());
                break;
        }
    }

    @Override
    public void onChecked(Service service) {

        // Skips services whose id string already appears in getSelectServicesString(), so a
        // repeated check event adds nothing.
        if (!appointmentData.getSelectServicesString().contains(service.getIdString())) {
            //Обновляем выбранные услуги
            appointmentData.addSelectedServices(service);
            updateAppointmentData();

            // Only the first selection starts the masters lookup, and later additions make no
            // request.
            if (appointmentData.getSelectServices().size() == 1) {
                if (appointmentData.getChoose() != Choose.master) {
                    //Получаем спсиок мастеров
                    RestRepository.getInstance().getMasters(
                            appointmentData.getCurrentSalon().getId(),
                            appointmentData.getSelectServicesIds(),
                            null,
                            null
                    ).observe(this, this::setData);
                }
            }
        }

    }

    @Override
    public void onUnChecked(Service service) {

        appointmentData.removeSelectedServices(service);

        // When the last service is removed, services are requested again (except in master mode)
        // before the list is cleared. updateAppointmentData runs in every case.
        if (appointmentData.getSelectServices() != null && appointmentData.getSelectServices().size() == 0) {

            if (appointmentData.getChoose() != Choose.master) {
                //Получаем спсиок всех услуг в salon
                RestRepository.getInstance().getServicesType(
                        appointmentData.getCurrentSalon().getId(),
                        appointmentData.getSelectServicesIds(),
                        null
                ).observe(this, this::setData);
            }

            appointmentData.getSelectServices().clear();
        }

        updateAppointmentData();
    }

    @Override
    public void onInfo(Service service) {

        boolean priceForMaster = false;
        Integer masterTypeId = null;

        if (appointmentData.getCurrentMaster() != null) {

            priceForMaster = true;
            masterTypeId = appointmentData.getCurrentMaster().getTypeId();

        }

        new ServiceInfoDialog(getContext(), service, priceForMaster, masterTypeId, this).show();
    }

    @Override
    public void onSelect(Service service) {

        // Reached from the info dialog's select button. The grid did not set this check itself, so
        // the adapter is handed the new selected ids.
        if (!appointmentData.getSelectServices().contains(service)) {

            //Обновляем выбранные услуги
            appointmentData.addSelectedServices(service);
            updateAppointmentData();

            serviceAdapter.setSelectServices(appointmentData.getSelectServicesIdsList());

            if (appointmentData.getSelectServices().size() == 1) {

                if (appointmentData.getChoose() != Choose.master) {
                    //Получаем спсиок мастеров для конкретных услуг
                    RestRepository.getInstance().getMasters(
                            appointmentData.getCurrentSalon().getId(),
                            appointmentData.getSelectServicesIds(),
                            null,
                            null
                    ).observe(this, this::setData);
                }

            }
        }
    }

    @Override
    protected void init() {

    }

}
