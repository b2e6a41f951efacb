/*
 * Gson target for the services_sub_type list; the getter returns it as read, which is null if the
 * key was absent.
 */
package ru.ixtero.model.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceType {

    @Expose
    @SerializedName("services_sub_type")
    private List<ServiceSubtype> servicesSubType = null;

    public List<ServiceSubtype> getServicesSubType() {
        return servicesSubType;
    }
}
