/*
 * Base screen listing the salons stored in the shared appointment data. onCreateView fills the
 * adapter and collects the distinct city names. It then either reads the last known location at
 * once or asks for the fine location permission. Subclasses receive the outcome through onLocation
 * or locationPermissionDenial, and can order salons with sortByDistance. Tapping a salon stores it
 * in the appointment data, publishes the change and opens the next step chosen earlier.
 */
package ru;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.ixtero.model.salonInfo.SalonsInfo;
import ru.ui.adapter.SalonInfoAdapter;
import ru.ui.servicesign.MastersFragment;
import ru.ui.servicesign.SubCategorysFragment;

/**
 * Список салонов: города, местоположение и переход к выбору услуг или мастера.
 */
public abstract class BaseSalonInfoFragment extends BaseFragment implements SalonInfoAdapter.OnClickListener {

    /**
     * Request code checked in onRequestPermissionsResult to tell this permission request apart
     * from others.
     */
    private static final int LOCATION_ID = 113;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    protected SalonInfoAdapter salonInfoAdapter;

    /**
     * Города салонов без повторов, в порядке списка.
     */
    protected List<String> cities = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        salonInfoAdapter = new SalonInfoAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(salonInfoAdapter);
        salonInfoAdapter.setData(appointmentData.getSalons());
        // The contains check keeps the first-seen order: salons in cities A, B, A give the list A,
        // B. Because of this check, rerunning onCreateView on the same instance does not duplicate
        // cities.
        for (SalonsInfo salonsInfo : appointmentData.getSalons()) {
            if (!cities.contains(salonsInfo.getCityName())) {
                cities.add(salonsInfo.getCityName());
            }
        }
        // This runs each time the view is created. When the permission is missing, the answer
        // arrives later through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            findLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_ID);
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_ID) {
            // An empty result array is treated as a denial as well.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findLocation();
            } else {
                locationPermissionDenial();
            }
        }
    }

    /**
     * Последнее известное местоположение; без него город выбирает сервер.
     */
    @SuppressWarnings("MissingPermission")
    private void findLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are queried, and the first one with a cached fix wins. If none
        // has a fix, subclasses get the same callback as for a refused permission.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                onLocation(location);
                return;
            }
        }
        locationPermissionDenial();
    }

    protected abstract void onLocation(Location location);

    protected abstract void locationPermissionDenial();

    /**
     * Сортирует салоны по расстоянию, ближайший первый.
     */
    protected List<SalonsInfo> sortByDistance(List<SalonsInfo> salonsInfos) {
        // Sorts the given list in place and returns that same list. Equal distances keep their
        // relative order, because Collections.sort is stable.
        Collections.sort(salonsInfos, (s1, s2) -> Float.compare(s1.getDistance(), s2.getDistance()));
        return salonsInfos;
    }

    @Override
    public void onClick(SalonsInfo item) {
        appointmentData.setCurrentSalon(item);
        updateAppointmentData();
        // For repeat, no case matches, so the salon is stored and published but no screen opens.
        switch (appointmentData.getChoose()) {
            case service:
                showFragment(new SubCategorysFragment(), getString(R.string.category_services), true, true);
                break;
            case master:
                showFragment(new MastersFragment(), getString(R.string.masters), true, true);
                break;
        }
    }
}
