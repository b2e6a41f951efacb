/*
 * Holds the choices a user builds up while booking: the salon list, current salon, current master,
 * selected services, a cached service-type response and a date item. Selected services live in a
 * list created on first use, and every read helper treats a missing list as an empty selection
 * when deriving ids, titles, totals and the start-price flag. The per-master totals prefer prices
 * or minutes tied to the master's type and fall back to the plain totals. getServices serves the
 * cached response set through setSevices, or else asks the repository.
 */
package ru.ui.servicesign.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ru.enums.Choose;
import ru.ixtero.RestRepository;
import ru.ixtero.model.DateItem;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.masterinfo.MasterInfo;
import ru.ixtero.model.salonInfo.SalonsInfo;
import ru.ixtero.model.services.MinutesType;
import ru.ixtero.model.services.Price;
import ru.ixtero.model.services.Service;

public class AppointmentData {

    private Choose choose;

    private  List<SalonsInfo> salons;

    private SalonsInfo currentSalon;

    private MasterInfo currentMaster;

    /**
     * Stays null until the first add or set; every reader below treats null as no selection.
     */
    private List<Service> selectedServices;

    /**
     * Cached response returned by getServices when set.
     */
    private ObjectResponse serviceTypes;

    private DateItem dateItem;

    public void setChoose(Choose choose) {
        this.choose = choose;
    }

    public  Choose getChoose() {
        return choose;
    }

    public List<SalonsInfo> getSalons() {
        return salons;
    }

    public void setSalons(List<SalonsInfo> salons) {
        this.salons = salons;
    }

    public SalonsInfo getCurrentSalon() {
        return currentSalon;
    }

    public void setCurrentSalon(SalonsInfo currentSalon) {
        this.currentSalon = currentSalon;
    }

    public void setSevices(ObjectResponse objectResponse) {
        this.serviceTypes = objectResponse;
    }

    /**
     * Without a cache the repository's LiveData is returned as is and the local liveData is
     * dropped; the fetched result is not written back into serviceTypes here. With a cache the
     * value is posted, so observers receive it asynchronously on the main thread.
     */
    public LiveData<ObjectResponse> getServices(Integer id) {
        MutableLiveData<ObjectResponse> liveData = new MutableLiveData<>();

        if (serviceTypes == null) {
            return RestRepository.getInstance().getServicesType(id, null, null);
        } else {
            liveData.postValue(serviceTypes);
            return liveData;
        }
    }

    /**
     * Joins ids with commas, e.g. ids "3" and "7" give "3,7"; an empty selection joins to an empty
     * string, so null is returned, unlike the list variant below, which returns an empty list.
     */
    public String getSelectServicesIds() {
        List<String> stringList = new ArrayList<>();

        if ( selectedServices != null && selectedServices.size() != 0 ) {
            for (Service service: selectedServices) {
                stringList.add(service.getIdString());
            }
        }

        String ids = TextUtils.join(",",stringList);

        if ( TextUtils.isEmpty(ids) ) {
            return null;
        } else {
            return ids;
        }
    }

    public List<String> getSelectServicesIdsList() {
        List<String> serviceIds = new ArrayList<>();

        if ( selectedServices != null && selectedServices.size() != 0 ) {
            for (Service service: selectedServices) {
                serviceIds.add(service.getIdString());
            }
        }

        return serviceIds;
    }

    /**
     * Returns the internal list itself, so callers' edits change the selection; with no selection
     * a fresh empty list is returned and edits to it are not kept.
     */
    public List<Service> getSelectServices() {
        if ( selectedServices != null ) return selectedServices;
        return new ArrayList<>();
    }

    /**
     * Titles are joined with "/", e.g. "Cut/Color"; an empty selection yields "" rather than null.
     */
    public String getSelectServicesString() {
        List<String> serviceStrings = new ArrayList<>();

        String servicesString = null;

        if ( selectedServices != null && selectedServices.size() != 0 ) {
            for (Service service: selectedServices) {
                serviceStrings.add(service.getTitle());
            }

            servicesString = TextUtils.join("/",serviceStrings);
        }

        return TextUtils.isEmpty(servicesString) ? "" : servicesString;
    }

    public List<Long> getSelecterServicesListLong() {
        List<Long> selectServices = new ArrayList<>();

        if ( selectedServices != null ) {
            for (Service service : selectedServices) {
                selectServices.add(Long.valueOf(service.getId()));
            }
        }

        return selectServices;
    }

    /**
     * The list is created on the first add; the same service may be added twice.
     */
    public void addSelectedServices(Service service) {
        if ( selectedServices == null ) {
            selectedServices = new ArrayList<>();
        }
        selectedServices.add(service);
    }



    /**
     * Copies into the held list instead of keeping the caller's list, so later changes to the
     * argument do not affect the selection; the argument must not be null since addAll is called
     * on it.
     */
    public void setSelectedServices(List<Service> selectedServices) {
        if ( this.selectedServices == null ) {
            this.selectedServices = new ArrayList<>();
        }
        this.selectedServices.clear();
        this.selectedServices.addAll(selectedServices);
    }

    /**
     * remove relies on Service equality and removes only the first matching entry.
     */
    public void removeSelectedServices(Service service) {
        if ( selectedServices != null ) {
            selectedServices.remove(service);
        }
    }

    public MasterInfo getCurrentMaster() {
        return currentMaster;
    }

    public void setCurrentMaster(MasterInfo currentMaster) {
        this.currentMaster = currentMaster;
    }

    public DateItem getDateItem() {
        return dateItem;
    }

    public void setDateItem(DateItem dateItem) {
        this.dateItem = dateItem;
    }

    /**
     * Plain sum of list prices; 0 for an empty selection.
     */
    public Integer getSelectServicesPrice(){
        Integer price = 0;

        for (Service service: getSelectServices()) {
            price += service.getPrice();
        }
        return price;
    }

    public Integer getSelectServicesTime(){
        Integer time = 0;

        for (Service service: getSelectServices()) {
            time += service.getMinutes();
        }

        return time;
    }

    /**
     * Adds every Price whose type id equals masterTypeId. If any service lacks a price list the
     * plain total is returned, discarding matches already summed; a sum of 0 also falls back.
     * Example: A has type 1 at 500 and type 2 at 700, B has type 1 at 300; type 1 gives 800, type
     * 2 gives 700, type 3 gives the plain total.
     */
    public Integer getSelectServicesPriceForMaster(int masterTypeId) {
        int price = 0;

        for (Service service: getSelectServices()) {
            if ( service.getPrices() != null ) {
                for (Price typePrice: service.getPrices()) {
                    if ( typePrice.getTypeId() == masterTypeId ) {
                        price += typePrice.getTypePrice();
                    }
                }
            } else {
                return getSelectServicesPrice();
            }
        }

        if ( price != 0 ) return price;
        else  return getSelectServicesPrice();
    }

    /**
     * Same rules as the price variant, using each service's per-type minutes.
     */
    public Integer getSelectServicesTimeForMaster(int masterTypeId) {
        int time = 0;

        for (Service service: getSelectServices()) {
            if ( service.getMinutesTypes() != null) {
                for (MinutesType minutesType: service.getMinutesTypes()) {
                    if ( minutesType.getTypeId() == masterTypeId ) {
                        time += minutesType.getTypeMinutes();
                    }
                }
            } else {
                return getSelectServicesTime();
            }
        }

        if ( time != 0 ) return time;
        else  return getSelectServicesTime();
    }

    /**
     * True as soon as any selected service reports a start price; false for an empty selection.
     */
    public Boolean getStartPrice() {

        for (Service service: getSelectServices()) {

            if ( service.getStartPrice() ) {
                return true;
            }

        }
        return false;
    }
}
