/*
 * Shows a summary of the appointment being booked and collects the client's name, email, phone,
 * optional comment and SMS-notification choice before sending it. onCreateView binds the views,
 * fills the summary from the inherited appointmentData and prefills the contact fields from the
 * user held by UserDataViewMode. Pressing the post button runs validation and then a confirmation
 * dialog. Only that dialog's positive button calls postedAppointment, whose LiveData result drives
 * setData to show progress, a toast or the report screen. The notify index is shared state: it is
 * set from the salon default or the picker dialog, then sent with the appointment.
 */
package ru.ui.servicesign;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.pinball83.maskededittext.MaskedEditText;

import java.util.Arrays;
import java.util.List;

import ru.BaseFragment;
import ru.R;
import ru.database.entitys.UserEntity;
import ru.ixtero.RestRepository;
import ru.ixtero.model.Appointment;
import ru.ixtero.model.ObjectResponse;
import ru.ui.viewmodel.UserDataViewMode;

public class ContactsFragment extends BaseFragment implements TextWatcher {

    @BindView(R.id.etphone)
    MaskedEditText etPhone;
    @BindView(R.id.phoneTextInputLayout)
    TextInputLayout tlPhone;
    @BindView(R.id.namelTextInputEditText)
    TextInputEditText etName;
    @BindView(R.id.nameTextInputLayout)
    TextInputLayout tlName;
    @BindView(R.id.emailTextInputEditText)
    TextInputEditText etEmail;
    @BindView(R.id.emailTextInputLayout)
    TextInputLayout tlEmail;
    @BindView(R.id.notifyTextInputLayout)
    TextInputLayout notifyTextInputLayout;
    @BindView(R.id.etNotify)
    TextInputEditText etNotify;
    @BindView(R.id.tv_address)
    TextView tvAdress;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_services)
    TextView tvServices;
    @BindView(R.id.tv_master)
    TextView tvMaster;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.commentTextInputLayout)
    TextInputLayout commentTextInputLayout;
    @BindView(R.id.commentTextInputEditText)
    TextInputEditText etComment;

    /**
     * Index into notifyList of the chosen SMS notification option. It is sent as-is with the
     * appointment and stays 1 unless the salon offers the choice or the user picks an item.
     */
    private int notify=1;

    /**
     * Options from the salons_notify array, whose positions match the indices stored in notify and
     * the positions the picker dialog passes back.
     */
    private List<String> notifyList;

    private UserDataViewMode userDataViewMode;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        ButterKnife.bind(this, view);
        userDataViewMode = ViewModelProviders.of(this).get(UserDataViewMode.class);
        // Must be loaded before setAppointmentInfo runs, because that method reads notifyList to
        // show the default option.
        notifyList = Arrays.asList(getResources().getStringArray(R.array.salons_notify));
        // Every edit in these three fields clears the error state of all of them through
        // onTextChanged.
        etName.addTextChangedListener(this);
        etEmail.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        // With no key listener the field can't be typed into, so its value changes only through
        // onNotifyClick.
        etNotify.setKeyListener(null);
        setAppointmentInfo();
        // The stored user may arrive after the view is shown, and any of its non-empty values then
        // replace what is already in the matching field.
        userDataViewMode.getUser().observe(this,this::updateUserData);
        return view;
    }



    /**
     * Fills the read-only summary and does nothing when appointmentData is null, leaving the
     * notify row as the layout defines it. The price is the total of the selected services for the
     * current master's type id.
     */
    private void setAppointmentInfo(){
        if (appointmentData!=null){
            tvAdress.setText(appointmentData.getCurrentSalon().getAddress());
            tvDate.setText(appointmentData.getDateItem().getDateForUI());
            tvServices.setText(appointmentData.getSelectServicesString());
            tvMaster.setText(appointmentData.getCurrentMaster().getName());
            tvTime.setText(appointmentData.getDateItem().getDisplayTime());
            tvPrice.setText(Integer.toString(appointmentData.
                    getSelectServicesPriceForMaster(appointmentData.
                            getCurrentMaster().getTypeId())));
            // The notification row is shown only when the salon's extra data exists and allows
            // choosing. In that case notify takes the salon's default, which must be a valid index
            // into notifyList or get throws.
            if (appointmentData.getCurrentSalon().getExtra()!=null&&appointmentData.getCurrentSalon().getExtra().getChooseSmsNotification()) {
                notifyTextInputLayout.setVisibility(View.VISIBLE);
                notify=appointmentData.getCurrentSalon().getExtra().getChooseSmsNotificationDefault();
                etNotify.setText(notifyList.get(notify));
            }else notifyTextInputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies only non-empty stored values, so a missing name, phone or email leaves the field as
     * it is. The phone goes through setMaskedText so it appears in the mask's format.
     */
    private void updateUserData(UserEntity userEntity) {
        if (userEntity!=null){
            if (!TextUtils.isEmpty(userEntity.getName()))
                etName.setText(userEntity.getName());
            if (!TextUtils.isEmpty(userEntity.getPhone()))
                etPhone.setMaskedText(userEntity.getPhone());
            if (!TextUtils.isEmpty(userEntity.getEmail()))
                etEmail.setText(userEntity.getEmail());
        }
    }



    /**
     * Nothing is sent here: passing validation only opens the first confirmation dialog.
     */
    @OnClick(R.id.btn_post)
    public void onPostedClick() {
        if (validation()) {
            hideKeyboard();
            showTreatment(R.string.treatment_contact,true);
        }
    }

    /**
     * Receives each status the post LiveData emits. On SUCCESS the report screen replaces this one
     * only when a returned Appointment is present; otherwise the progress bar is just hidden.
     */
    private void setData(ObjectResponse objectResponse) {
        switch (objectResponse.getNetworkStatus()) {
            case LOADING:
                showProgressBar();
                break;
            case SUCCESS:
                hideProgressBar();
                if (objectResponse.getObject()!=null)
                    showFragment(AppointmentReportFragment.newInstance((Appointment) objectResponse.getObject()),
                            getString(R.string.appointment_succes).toUpperCase(),true,true);
                break;
            case ERROR:
                hideProgressBar();
                showToast(R.string.network_error);
                break;
        }

    }

    /**
     * Runs every check instead of stopping at the first, so all bad fields are marked at once.
     * When two checks fail for one field, the later setError wins. For example, an empty email
     * also fails the pattern check, so error_invalid_email is shown. The phone is judged on its
     * unmasked digits, which must number exactly 10, so a 9-digit entry fails the last check.
     */
    private boolean validation() {
        boolean valid=true;
        if (TextUtils.isEmpty(etName.getText().toString())) {
            tlName.setErrorEnabled(true);
            tlName.setError(getString(R.string.error_empty_name));
            valid=false;
        }
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            tlEmail.setErrorEnabled(true);
            tlEmail.setError(getString(R.string.error_empty_email));
            valid=false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
            tlEmail.setErrorEnabled(true);
            tlEmail.setError(getString(R.string.error_invalid_email));
            valid=false;
        }
        if (TextUtils.isEmpty(etPhone.getUnmaskedText())) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError(getString(R.string.error_empty_phone));
            valid=false;
        }
        if (!Patterns.PHONE.matcher(etPhone.getUnmaskedText()).matches()) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError(getString(R.string.error_invalid_phone));
            valid=false;
        }
        if (!TextUtils.isEmpty(etPhone.getUnmaskedText())&&etPhone.getUnmaskedText().length()!=10){
            tlPhone.setErrorEnabled(true);
            tlPhone.setError(getString(R.string.error_invalid_phone));
            valid=false;
        }
        return valid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires for any of the three watched fields and hides the errors on all of them, not just
        // the one being edited.
        clearErrors();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void clearErrors(){
        tlName.setErrorEnabled(false);
        tlEmail.setErrorEnabled(false);
        tlPhone.setErrorEnabled(false);
    }
    /**
     * Builds the Appointment from appointmentData plus the current form values and the notify
     * index.
     */
    private void postedAppointment(){
        RestRepository.getInstance()
                .postAppointment(new Appointment(appointmentData).
                        setEmail(etEmail.getText().toString()).
                        setName(etName.getText().toString()).
                        setPhone(etPhone.getText().toString()).
                        setChooseSmsNotification(notify).
                        setComment(etComment.getText().toString()))
                      .observe(this, this::setData);
    }

    /**
     * Two-step confirmation. The first refusal (isFirstWarning true) reopens the dialog with the
     * treatment_contact_warning text, and a second refusal only shows an error toast and sends
     * nothing. The positive button on either step posts the appointment.
     */
    private void showTreatment(@StringRes int res,boolean isFirstWarning){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.treatment_contact_title);
        builder.setMessage(res);
        builder.setPositiveButton(getString(R.string.treatment_contact_warning_positive) , (dialog, which) -> {
            postedAppointment();
        });
        builder.setNegativeButton(getString(R.string.treatment_contact_warning_negative), (dialog, which) -> {
            if (isFirstWarning){
                dialog.dismiss();
                showTreatment(R.string.treatment_contact_warning,false);
            }else {
                dialog.dismiss();
                showToast(R.string.treatment_contact_warning_error);
            }

        });
        builder.create().show();
    }

    /**
     * Both the layout and the read-only field open the picker. The tapped position becomes notify
     * and its text is shown, which keeps the index and the displayed label in step.
     */
    @OnClick({R.id.notifyTextInputLayout, R.id.etNotify})
    public void onNotifyClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(R.array.salons_notify, (dialog, which) -> {
            etNotify.setText(notifyList.get(which));
            notify = which;
        });
        builder.create().show();
    }
}
