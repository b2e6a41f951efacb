/*
 * Shares one AppointmentData between booking screens through a LiveData created on first access,
 * which starts with an empty AppointmentData unless setAppointmentLiveData posts another one
 * first.
 */
package ru.ui.servicesign.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import java.util.List;

import ru.ixtero.model.salonInfo.SalonsInfo;

public class ReserveServiceViewModel extends ViewModel {

    private MutableLiveData<AppointmentData> appointmentLiveData;

    public LiveData<AppointmentData> getAppointmenData() {
        if ( appointmentLiveData == null) {
            appointmentLiveData = new MutableLiveData<>();
            // postValue sets the value asynchronously, so getValue right after this first call may
            // still be null.
            appointmentLiveData.postValue(new AppointmentData());
        }

        return appointmentLiveData;
    }

    public void setAppointmentLiveData(AppointmentData appointmentData) {
        if ( this.appointmentLiveData == null ) {
            this.appointmentLiveData = new MutableLiveData<>();
        }

        this.appointmentLiveData.postValue(appointmentData);
    }

    public MutableLiveData<List<SalonsInfo>> getSalonsInfoLiveData() {
        MutableLiveData<List<SalonsInfo>> data = new MutableLiveData<>();

        // Needs the LiveData created and its value delivered, otherwise getValue is null; each
        // call returns a new LiveData holding the salons as of now.
        data.postValue(appointmentLiveData.getValue().getSalons());

        return data;
    }

}
