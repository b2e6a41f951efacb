/*
 * Narrows the salon list to one city and, when a location is known, orders the result by distance.
 * onLocation and locationPermissionDenial each ask the server for a city, with or without
 * coordinates, and the GET_CITY reply sets the first filter. A menu action opens a dialog over the
 * cities list so the user can switch city later. Filtering always reads the full list in
 * appointmentData, shows the result in salonInfoAdapter and puts the city name in the action bar
 * title.
 */
package ru.ui.servicesign;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import ru.BaseSalonInfoFragment;
import ru.R;
import ru.ixtero.RestRepository;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.salonInfo.SalonsInfo;
import ru.ixtero.model.salonInfo.geo.Nearest;

public class SalonInfoCityFragment extends BaseSalonInfoFragment {

    /**
     * Stays null until onLocation runs. While it is null, filtered salons are shown in list order
     * without distances.
     */
    private Location location = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_geo, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_geo:
                showDialogCites();
                return true;
            default:return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void locationPermissionDenial() {
        // With no coordinates, the city comes from the server's own choice.
        RestRepository.getInstance().getCity(null, null).observe(this, this::setData);
    }

    @Override
    protected void onLocation(Location location) {
        this.location = location;
        RestRepository.getInstance().getCity(
                location.getLatitude(), location.getLongitude()).observe(this, this::setData);
    }

    private void showDialogCites() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog lists cities in their list order, so which is an index into that same list.
        builder.setItems(cities.toArray(new CharSequence[cities.size()]),
                (dialog, which) -> salonSortForCity(cities.get(which)));
        builder.create().show();
    }

    private void salonSortForCity(String sort) {
        List<SalonsInfo> infos = new ArrayList<>();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(sort);
        // Filters the full salon list, so switching cities never narrows an already filtered
        // result.
        for(SalonsInfo salonsInfo : appointmentData.getSalons()) {
            if(salonsInfo.getCityName().equalsIgnoreCase(sort)) {
                infos.add(salonsInfo);
            }
        }
        if(location == null) {
            salonInfoAdapter.setData(infos);
            salonInfoAdapter.notifyDataSetChanged();
        }else {
            salonsSort(infos);
        }
    }

    private void salonsSort(List<SalonsInfo> salonsInfos) {
        if (location != null && appointmentData.getSalons() != null) {
            // distanceBetween writes the distance in metres to result[0]. The later slots take
            // bearings, and only result[0] is used.
            float[] result = new float[5];
            for (SalonsInfo salonInfo : salonsInfos) {
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        salonInfo.getLat(), salonInfo.getLon(), result);
                // The distance is stored on each salon so sortByDistance can order them, nearest
                // first.
                salonInfo.setDistance(result[0]);
            }
            salonInfoAdapter.setData(sortByDistance(salonsInfos));
            salonInfoAdapter.notifyDataSetChanged();
        }
    }

    private void setData(ObjectResponse response) {
        switch (response.getNetworkStatus()) {
            // LOADING is not handled, so this fragment shows no progress bar while the city
            // request runs.
            case SUCCESS:
                hideProgressBar();
                switch (response.getTypeResponse()) {
                    case GET_CITY:
                        if(response.getObject() != null)
                            salonSortForCity(((Nearest)response.getObject()).getTown().getTownName());
                        break;
                }
                break;
            case ERROR:
                hideProgressBar();
                break;
        }
    }
}
