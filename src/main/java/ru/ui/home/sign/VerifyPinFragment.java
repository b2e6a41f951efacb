/*
 * Lets the user enter the SMS PIN for a phone number and, on success, signs them in and returns a
 * result to the calling activity. onPostClick sends the phone and code to activateByPhone, and
 * every network update lands in setData, which routes an ACTIVATE_BY_PHONE result to
 * validationActivate. When the device is reported activated with a user key, a getUserInfo request
 * follows. Its GET_USER_INFO result is saved through DataRepository with this fragment as the
 * callback. onDone then puts the stored UserEntity into the result intent and finishes the
 * activity, and the phone read from arguments in onCreateView is shared by every step.
 */
package ru.ui.home.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.BaseFragment;
import ru.R;
import ru.database.DataRepository;
import ru.database.entitys.UserEntity;
import ru.enums.Extra;
import ru.ixtero.RestRepository;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.personalarea.UserInfo;
import ru.ixtero.model.sign.request.ActivateByPhoneRequest;
import ru.ixtero.model.sign.response.ActivateDevice;

public class VerifyPinFragment extends BaseFragment implements TextWatcher, DataRepository.dbObjectCallback {


    @BindView(R.id.et_pin) TextInputEditText etPin;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.btn_post) Button btnPin;
    @BindView(R.id.pinTextInputLayout) TextInputLayout tlPin;

    private static final String PHONE = "phone";
    private static final String TITLE = "title";
    private static final String SIGN_UP = "signUp";

    /**
     * Set only in onCreateView from the arguments; if it is null or empty, onPostClick sends
     * nothing.
     */
    private String phone;
    /**
     * Holds the last user info received, after its device id has been replaced by the phone.
     */
    private UserInfo userInfo;


    /**
     * The title is shown both as the heading and as the post button's text.
     */
    public static VerifyPinFragment newInstance(String title, String phone, boolean isSignUp) {

        Bundle args = new Bundle();

        VerifyPinFragment fragment = new VerifyPinFragment();
        args.putString(TITLE, title);
        args.putBoolean(SIGN_UP, isSignUp);
        args.putString(PHONE, phone);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_verify, container, false);
        ButterKnife.bind(this, view);
        // Registered at view creation so that typing clears the PIN error shown by validation.
        etPin.addTextChangedListener(this);
        if (getArguments() != null) {
            tvTitle.setText(getArguments().getString(TITLE));
            btnPin.setText(getArguments().getString(TITLE));
            phone = getArguments().getString(PHONE);
        }
        return view;

    }

    private void setData(ObjectResponse objectResponse) {
        // LOADING shows the progress bar, while SUCCESS and ERROR hide it; a SUCCESS with a null
        // object, or of another response type, only hides it.
        switch (objectResponse.getNetworkStatus()) {
            case LOADING:
                showProgressBar();

                break;
            case SUCCESS:
                hideProgressBar();
                switch (objectResponse.getTypeResponse()) {
                    case ACTIVATE_BY_PHONE:
                        if (objectResponse.getObject() != null) {
                            validationActivate((ActivateDevice) objectResponse.getObject());
                        }
                        break;
                    case GET_USER_INFO:
                        if (objectResponse.getObject() != null) {
                            UserInfo userInfo = (UserInfo) objectResponse.getObject();
                            // The phone number is stored as the device id, matching the UserEntity
                            // built in validationActivate.
                            userInfo.setDeviceId(phone);
                            this.userInfo = userInfo;
                            DataRepository.getInstance().insertAllUserDataSignIn(userInfo, this);
                        }
                        break;
                }
                break;
            case ERROR:
                hideProgressBar();
                showToast(R.string.network_error);
                break;
        }

    }

    /**
     * Checks only that the PIN is non-empty; on failure it shows the SMS advice on the layout,
     * which onTextChanged later clears.
     */
    private boolean validation() {
        boolean isValidate = true;
        if (TextUtils.isEmpty(etPin.getText().toString())) {
            tlPin.setErrorEnabled(true);
            tlPin.setError(getString(R.string.advice_pin_sms));
            isValidate = false;
        }
        return isValidate;
    }

    /**
     * A server error shows its own message, or a generic authorization error if it has none.
     * Success requires the message to equal the device_activated string exactly. A non-empty user
     * key then starts the user info request, and an empty key shows the authorization error. Any
     * other message leaves the screen unchanged.
     */
    private void validationActivate(ActivateDevice activateDevice) {

        if (activateDevice.getError() != null) {
            if (!TextUtils.isEmpty(activateDevice.getError().getMessage())) {
                showToast(activateDevice.getError().getMessage());
            } else { showToast(R.string.error_autorization); }
        } else if (activateDevice.getMessage() != null && !TextUtils.isEmpty(activateDevice.getMessage().getMessage())
                && activateDevice.getMessage().getMessage().equals(getString(R.string.device_activated))) {
            if (!TextUtils.isEmpty(activateDevice.getMessage().getXUSERKEY())) {
                UserEntity userEntity = new UserEntity();
                userEntity.setUserKey(activateDevice.getMessage().getXUSERKEY());
                userEntity.setDeviceId(phone);
                showToast(R.string.response_ok);
                RestRepository.getInstance().getUserInfo(userEntity).observe(
                        this, this::setData);
            } else {
                showToast(R.string.error_autorization);
            }

        }
    }

    @Override
    public void onDone(Object obj) {
        Intent intent = new Intent();
        UserEntity userEntity = (UserEntity) obj;
        intent.putExtra(Extra.USER.name(), userEntity);
        getActivity().setResult(SignActivity.RESULT_OK, intent);
        getActivity().finish();

    }

    @OnClick(R.id.btn_back)
    public void onBackClick(){
        finish();
    }

    @OnClick(R.id.btn_post)
    public void onPostClick(){
        // Both the PIN check and a non-empty phone must hold; the code is trimmed before sending.
        if (validation() && !TextUtils.isEmpty(phone)) {
            hideKeyboard();
            ActivateByPhoneRequest activateByPhoneRequest = new ActivateByPhoneRequest();
            activateByPhoneRequest.setPhone(phone);
            activateByPhoneRequest.setCode(etPin.getText().toString().trim());
            RestRepository.getInstance().activateByPhone(phone, activateByPhoneRequest).observe(
                    this,
                    this::setData);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        tlPin.setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
