/*
 * Shows a confirmation of a booked appointment: day, month, time, services, master, salon address
 * and phone, filled in by init right after the layout is bound. The appointment comes from the
 * fragment arguments. While the fragment is resumed, the root view takes focus and handles the
 * back key itself. As a result, back and the go-home button both finish the whole activity instead
 * of returning to earlier screens.
 */
package ru.ui.servicesign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.BaseActivity;
import ru.BaseFragment;
import ru.R;
import ru.ixtero.model.Appointment;

public class AppointmentReportFragment extends BaseFragment implements View.OnKeyListener {

    @BindView(R.id.tv_day) TextView tvDay;
    @BindView(R.id.tv_month) TextView tvMonth;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_services) TextView tvServices;
    @BindView(R.id.tv_master) TextView tvMaster;
    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.tv_phone) TextView tvPhone;

    private Appointment appointment;

    /**
     * Argument key for the parcelled appointment.
     */
    private static String APPOINTMENT = "Appointment";

    public static AppointmentReportFragment newInstance(Appointment appointment) {

        Bundle args = new Bundle();

        AppointmentReportFragment fragment = new AppointmentReportFragment();
        args.putParcelable(APPOINTMENT, appointment);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_appointment_report, container, false);
        ButterKnife.bind(this, view);
        // The up arrow is hidden here and again in onResume.
        setDisplayHomeAsUpEnabled(false);
        if (getArguments() != null) {
            appointment = getArguments().getParcelable(APPOINTMENT);
        }

        init();
        return view;
    }

    private void init() {
        // Without an appointment argument the views keep their layout text.
        if (appointment != null) {
            // The time string is split after two characters, so "0930" becomes "09:30"; a value
            // shorter than two characters would throw.
            String time = appointmentData.getDateItem().getTime().substring(0, 2) + ":" + appointmentData.getDateItem().getTime().substring(2);
            tvDay.setText(appointmentData.getDateItem().getDay());
            tvMonth.setText(appointmentData.getDateItem().getMonthForReport().toLowerCase());
            tvTime.setText(String.format(getString(R.string.waiting_for_you_in),time));
            tvServices.setText(appointmentData.getSelectServicesString());
            tvMaster.setText(String.format(getString(R.string.to_the_master),appointment.getMaster().getName()));
            tvAddress.setText(appointmentData.getCurrentSalon().getAddress());
            tvPhone.setText(appointmentData.getCurrentSalon().getMobileapp().getTelefon());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() == null) {
            return;
        }
        // The view must be focusable in touch mode and focused, otherwise key events would not
        // reach its OnKeyListener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(this);
        setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of the back key is handled, and returning true consumes it; the press
        // and all other keys return false and pass on.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().finish();
            return true;
        }
        return false;
    }

    @OnClick(R.id.btn_go_main)
    public void onGoHomeClick(){

        getActivity().finish();
    }

    /**
     * Copies the salon address to the clipboard through the host activity, which must be a
     * BaseActivity or the cast throws.
     */
    @OnClick(R.id.cl_address)
    public void onAddressClick(){
        ((BaseActivity)getActivity()).copyTextToBuffer(appointmentData.getCurrentSalon().getAddress());
    }
}
