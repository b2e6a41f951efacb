/*
 * Shows one booked appointment passed in the launching Intent and lets the user cancel it while it
 * is still upcoming. onCreate reads the ServiceHistory and UserEntity extras, and updateUI fills
 * the bound views from them. The cancel button opens a confirmation dialog. Confirming calls
 * RestRepository.deleteServices and observes its LiveData in setData. On success, setData returns
 * result code 200 to the caller and closes the screen.
 */
package ru.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;

import ru.BaseActivity;
import ru.DateUtils;
import ru.R;
import ru.database.entitys.UserEntity;
import ru.enums.Extra;
import ru.ixtero.RestRepository;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.personalarea.ServiceHistory;

public class AppointmentInfoActivity extends BaseActivity {

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_services)
    TextView tvServices;
    @BindView(R.id.tv_master)
    TextView tvMaster;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cl_advice)
    ConstraintLayout clAdvice;
    @BindView(R.id.btn_go_main)
    Button btnCancel;

    private ServiceHistory serviceHistory;
    private UserEntity userEntity;

    /**
     * Hides Activity.RESULT_OK, which is -1. Code that reads this screen's result must compare
     * against this class's constant, 200.
     */
    public static final int RESULT_OK = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras must be present before anything is filled in. If either is missing, the
        // views keep their layout defaults and both fields stay null, which the dialog's confirm
        // handler checks before calling the server.
        if (getIntent() != null && getIntent().getExtras().getParcelable(Extra.SERVICE_INFO.name()) != null && getIntent().getExtras().getParcelable(Extra.USER.name()) != null) {
            serviceHistory = getIntent().getExtras().getParcelable(Extra.SERVICE_INFO.name());
            userEntity = getIntent().getExtras().getParcelable(Extra.USER.name());

            updateUI(serviceHistory);
        }
        // Runs whether or not the extras were found, so the button text never depends on the data.
        btnCancel.setText(getString(R.string.cancel_appointment));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_info;
    }

    private void updateUI(ServiceHistory serviceHistory) {

        // A single snapshot of "now" taken when the UI is filled. It is not refreshed while the
        // screen stays open.
        Date todayDate = Calendar.getInstance().getTime();

        tvDay.setText(DateFormat.format("dd", DateUtils.getDateFromString(serviceHistory.getDate())));
        tvMonth.setText(DateFormat.format("MMMM", DateUtils.getDateFromString(serviceHistory.getDate())));

        tvServices.setText(serviceHistory.getServiceNamesString());
        tvAddress.setText(serviceHistory.getPlace().getAddress());
        tvPhone.setText(serviceHistory.getPlace().getPhone());
        // Only an appointment strictly later than now counts as upcoming. Take one at 15:00 today:
        // opened at 14:00, it shows the "waiting for you" time, the advice block and the cancel
        // button. Opened at 15:00 or later, it shows the "you visited" text and hides both.
        if (todayDate.before(DateUtils.getDateFromString(serviceHistory.getDate()))) {
            tvTime.setText(String.format(getString(R.string.waiting_for_you_in), DateFormat.format("HH:mm", DateUtils.getDateFromString(serviceHistory.getDate()))));
            tvMaster.setText(String.format(getString(R.string.to_the_master), serviceHistory.getMaster().getName()));

            clAdvice.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            tvTime.setText(String.format(getString(R.string.you_visited), DateFormat.format("HH:mm", DateUtils.getDateFromString(serviceHistory.getDate()))));
            tvMaster.setText(String.format(getString(R.string.to_the_master), serviceHistory.getMaster().getName()));
            clAdvice.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Receives every state the delete request's LiveData emits. LOADING shows the spinner. SUCCESS
     * confirms with a toast, sets the result and finishes. ERROR shows a network toast and leaves
     * the screen open so the user can retry.
     */
    private void setData(ObjectResponse networkResponse) {
        switch (networkResponse.getNetworkStatus()) {

            case LOADING:
                showProgressBar();
                break;

            case SUCCESS:
                hideProgressBar();
                showToast(getString(R.string.delete_appointment_complete));
                // An empty Intent is attached; the caller learns about the deletion from the
                // result code alone.
                setResult(RESULT_OK, new Intent());
                finish();
                break;

            case ERROR:
                hideProgressBar();
                showToast(R.string.network_error);
                break;
        }
    }

    @OnClick(R.id.btn_back)
    public void onBackClick() {
        finish();
    }

    /**
     * Cancelling only closes the dialog. The positive button starts the delete request, and its
     * result arrives later through setData.
     */
    private void deleteAppointmentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.delete_appointment_question);
        builder.setNegativeButton(R.string.cancel,
                (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.ok,
                (dialog, which) -> {
                    if (userEntity != null && serviceHistory != null) {
                        // The activity is passed as lifecycle owner, so setData stops receiving
                        // updates once the activity is destroyed.
                        RestRepository.getInstance().deleteServices(userEntity, serviceHistory.getId()).observe(this, this::setData);
                    } else showToast(R.string.network_error);
                    // The dialog closes at once; progress for the request is shown by setData's
                    // LOADING branch, not by the dialog.
                    dialog.dismiss();
                });

        builder.show();
    }

    @OnClick(R.id.btn_go_main)
    public void onCancelClick() {
        deleteAppointmentDialog();
    }

    @OnClick(R.id.cl_address)
    public void onAddressClick() {
        // Passes the place's address to the base class's copyTextToBuffer when the address row is
        // tapped.
        copyTextToBuffer(serviceHistory.getPlace().getAddress());
    }
}
