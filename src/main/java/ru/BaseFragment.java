/*
 * Base for the booking screens whose host activity extends BaseActivity. onCreate fetches the
 * activity-scoped ReserveServiceViewModel and keeps a reference to its current appointment data.
 * Subclasses edit that object and call updateAppointmentData to publish it back to observers. The
 * remaining methods forward navigation, progress, toasts and keyboard handling to the host
 * activity.
 */
package ru;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ru.ui.servicesign.viewmodel.AppointmentData;
import ru.ui.servicesign.viewmodel.ReserveServiceViewModel;

public abstract class BaseFragment extends Fragment {

    /**
     * Данные записи, общие для всех экранов ReserveServiceActivity.
     */
    protected AppointmentData appointmentData;

    protected ReserveServiceViewModel reserveServiceViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity rather than to this fragment makes every fragment of that
        // activity share one view model, and so one appointment object. This call needs the
        // fragment to be attached.
        reserveServiceViewModel = ViewModelProviders.of(getActivity()).get(ReserveServiceViewModel.class);
        // Holds whatever object the LiveData carries at this moment. If the LiveData has no value
        // yet, this field stays null.
        appointmentData = reserveServiceViewModel.getAppointmenData().getValue();
    }

    protected void updateAppointmentData() {
        // Republishing the edited object triggers observers, such as the Next button state in
        // BaseListFragment.
        reserveServiceViewModel.setAppointmentLiveData(appointmentData);
    }

    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showFragment(Fragment fragment, String title, boolean replace, boolean addToBackStack) {
        // Uses the R.id.container frame of the host layout as the default container.
        showFragment(R.id.container, fragment, title, replace, addToBackStack);
    }

    public void showFragment(int container, Fragment fragment, String title, boolean replace, boolean addToBackStack) {
        getBaseActivity().showFragment(container, fragment, title, replace, addToBackStack);
    }

    /**
     * Закрывает этот экран, а если возвращаться некуда, то и активити.
     */
    public void finish() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            getActivity().finish();
        }
    }

    public void clearBackStack() {
        // A null name combined with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Does nothing when no view has focus, because there is no window token to hide the
            // keyboard from.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        getBaseActivity().setDisplayHomeAsUpEnabled(enabled);
    }

    public void showProgressBar() {
        // The null check skips the call when the fragment is no longer attached to an activity;
        // the same guard is used by the toast helpers below.
        if (getActivity() != null) getBaseActivity().showProgressBar();
    }

    public void hideProgressBar() {
        if (getActivity() != null) getBaseActivity().hideProgressBar();
    }

    public void showToast(@StringRes int message) {
        if (getActivity() != null) getBaseActivity().showToast(message);
    }

    public void showToast(String message) {
        if (getActivity() != null) getBaseActivity().showToast(message);
    }
}
