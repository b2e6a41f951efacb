/*
 * Lets the user choose how to book: by service, by master, or by repeating a past appointment.
 * Each choice opens ReserveServiceActivity with a Choose extra and then closes this screen. Repeat
 * first reads the stored user from UserDataViewMode, then asks RestRepository for that user's
 * appointments and passes the LOADING, SUCCESS and ERROR states to setData. The first entry of a
 * non-empty history goes on as SERVICE_HISTORY, while a missing user or an empty history ends in a
 * toast and leaves the screen open.
 */
package ru.ui.home;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.BaseFragment;
import ru.R;
import ru.database.entitys.UserEntity;
import ru.enums.Choose;
import ru.enums.Extra;
import ru.ixtero.RestRepository;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.personalarea.ServiceHistory;
import ru.ui.servicesign.ReserveServiceActivity;
import ru.ui.viewmodel.UserDataViewMode;

public class TypeOfServiceEntryFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btn_service)
    ImageView btnService;

    @BindView(R.id.btn_master)
    ImageView btnMaster;

    @BindView(R.id.btn_repeat)
    ImageView btnRepeat;

    @BindView(R.id.btn_close)
    ImageView btnClose;

    /**
     * Scoped to this fragment, so it is a separate instance from HomeActivity's.
     */
    UserDataViewMode userDataViewMode;
    /**
     * Kept so a later tap on repeat can remove the earlier observer before subscribing again.
     */
    LiveData<UserEntity> user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type_of_service_entry, container, false);
        ButterKnife.bind(this, view);
        btnClose.setOnClickListener(this);
        btnService.setOnClickListener(this);
        btnMaster.setOnClickListener(this);
        btnRepeat.setOnClickListener(this);
        userDataViewMode = ViewModelProviders.of(this).get(UserDataViewMode.class);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_service:
                openHome(Choose.service);
                break;
            case R.id.btn_master:
                openHome(Choose.master);
                break;
            case R.id.btn_repeat:
                // Without this removal each tap would add another observer, and onNext would run
                // once for every earlier tap.
                if (user != null) user.removeObservers(this);
                user = userDataViewMode.getUser();
                user.observe(this, this::onNext);
                break;
        }
    }

    private void setData(ObjectResponse response) {
        switch (response.getNetworkStatus()) {
            case LOADING:
                showProgressBar();
                break;
            case SUCCESS:
                hideProgressBar();
                if (response.getObject() != null) {
                    // Unchecked cast: the SUCCESS payload of getUserAppointment is treated as a
                    // list of ServiceHistory.
                    List<ServiceHistory> list = (List<ServiceHistory>) response.getObject();
                    // A null payload on SUCCESS does nothing beyond hiding the progress bar.
                    if (list.size() == 0)
                        showToast(R.string.error_repeat_appointment_2);
                    else
                        openHome(Choose.repeat, list.get(0));
                }
                break;
            case ERROR:
                hideProgressBar();
                showToast(R.string.network_error);
                break;
        }
    }

    private void openHome(Choose choose, ServiceHistory serviceHistory) {
        Intent intent = new Intent(getActivity(), ReserveServiceActivity.class);
        // Choose goes in as a Serializable extra, which the receiving activity reads back under
        // the same key.
        intent.putExtra(Extra.CHOOSE.name(), choose);
        intent.putExtra(Extra.SERVICE_HISTORY.name(), serviceHistory);
        startActivity(intent);
        // Closes this chooser right after starting the activity, for every choice except close.
        finish();
    }

    private void openHome(Choose choose) {
        Intent intent = new Intent(getActivity(), ReserveServiceActivity.class);
        intent.putExtra(Extra.CHOOSE.name(), choose);
        startActivity(intent);
        finish();
    }

    public void onNext(UserEntity user) {
        if (user != null) {
            // Each call registers a new observer on the returned LiveData; because it is bound to
            // this fragment's lifecycle, it is removed when the fragment is destroyed.
            RestRepository.getInstance().getUserAppointment(user).observe(this, this::setData);
        } else
            showToast(R.string.error_repeat_appointment_1);
    }
}
