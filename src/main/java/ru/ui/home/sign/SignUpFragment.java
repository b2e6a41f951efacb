/*
 * Registers a new user by name, email and phone. onPostClick validates all three fields, hides the
 * keyboard and sends a register-by-phone request. setData follows the request's states and opens
 * VerifyPinFragment with the sign-up title when a response body arrives. The same TextWatcher is
 * attached to all three inputs, so typing in any of them clears every field's error.
 */
package ru.ui.home.sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.pinball83.maskededittext.MaskedEditText;

import ru.BaseFragment;
import ru.R;
import ru.enums.TypeResponse;
import ru.ixtero.RestRepository;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.sign.request.RegisterByPhoneResponse;
import ru.ixtero.model.sign.response.RegisterByPhone;

public class SignUpFragment extends BaseFragment implements TextWatcher {
    @BindView(R.id.etphone)
    MaskedEditText etPhone;
    @BindView(R.id.emailTextInputEditText)
    TextInputEditText etEmail;
    @BindView(R.id.namelTextInputEditText)
    TextInputEditText etName;


    @BindView(R.id.emailTextInputLayout)
    TextInputLayout tlEmail;
    @BindView(R.id.phoneTextInputLayout)
    TextInputLayout tlPhone;
    @BindView(R.id.nameTextInputLayout)
    TextInputLayout tlName;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_signup, container, false);
        ButterKnife.bind(this, v);
        etName.addTextChangedListener(this);
        etEmail.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        return v;
    }


    private void setData(ObjectResponse data) {
        switch (data.getNetworkStatus()) {
            case LOADING:
                showProgressBar();
                break;
            case SUCCESS:
                hideProgressBar();
                // Responses of another type only hide the progress bar.
                if (data.getTypeResponse() == TypeResponse.REGISTER_BY_PHONE) {
                    // A null body shows error_register_1; a non-null one leads to
                    // VerifyPinFragment with the sign-up title, the unmasked phone and false.
                    if (data.getObject() != null) {
                        RegisterByPhone res = (RegisterByPhone) data.getObject();
                        // Compares both the message and its type against localized string
                        // resources, so the server text must match the current locale's strings
                        // exactly.
                        if (res.getMessageBody() != null
                                && !TextUtils.isEmpty(res.getMessageBody().getMessage())
                                && res.getMessageBody().getMessage().equals(getString(R.string.user_registered))
                                && getString(R.string.new_device).equals(res.getMessageBody().getType())) {
                            showFragment(VerifyPinFragment.newInstance(getString(R.string.sign_up_title), etPhone.getUnmaskedText(), false), "", true, true);
                        } else {
                            showFragment(VerifyPinFragment.newInstance(getString(R.string.sign_up_title), etPhone.getUnmaskedText(), false), "", true, true);
                        }
                    } else {
                        showToast(R.string.error_register_1);
                    }
                }
                break;
            // Network failures hide the progress bar and show a generic network error toast.
            case ERROR:
                hideProgressBar();
                showToast(R.string.network_error);
                break;
        }
    }


    private boolean validation() {
        // Every check runs even after one fails, so all invalid fields are marked at once; a later
        // setError on the same layout replaces the earlier message.
        boolean valid = true;
        if (TextUtils.isEmpty(etName.getText().toString())) {
            tlName.setErrorEnabled(true);
            tlName.setError(getString(R.string.error_empty_name));
            valid = false;
        }
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            tlEmail.setErrorEnabled(true);
            tlEmail.setError(getString(R.string.error_empty_email));
            valid = false;
        }
        // Empty text also fails this pattern, so an empty email ends up showing
        // error_invalid_email rather than error_empty_email.
        if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
            tlEmail.setErrorEnabled(true);
            tlEmail.setError(getString(R.string.error_invalid_email));
            valid = false;
        }
        if (TextUtils.isEmpty(etPhone.getUnmaskedText())) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError(getString(R.string.error_empty_phone));
            valid = false;
        }
        // The same replacement happens for an empty phone: error_empty_phone is overwritten by
        // error_invalid_phone here.
        if (!Patterns.PHONE.matcher(etPhone.getUnmaskedText()).matches()) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError(getString(R.string.error_invalid_phone));
            valid = false;
        }
        // Non-empty input must have exactly 10 digits once unmasked: 9123456789 passes, while
        // 91234567890 (11 digits) fails. Empty input is left to the checks above.
        if (!TextUtils.isEmpty(etPhone.getUnmaskedText()) && etPhone.getUnmaskedText().length() != 10) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError(getString(R.string.error_invalid_phone));
            valid = false;
        }
        return valid;
    }


    /**
     * Turns error display off on all three layouts, which also hides any messages set by
     * validation.
     */
    private void clearErrors() {
        tlName.setErrorEnabled(false);
        tlEmail.setErrorEnabled(false);
        tlPhone.setErrorEnabled(false);
    }


    @OnClick(R.id.btn_post)
    public void onPostClick() {
        if (validation()) {
            // The keyboard is hidden only after validation passes, so the user can keep typing to
            // fix errors.
            hideKeyboard();
            RegisterByPhoneResponse request = new RegisterByPhoneResponse();
            request.setPhone(etPhone.getUnmaskedText());
            request.setEmail(etEmail.getText().toString());
            request.setName(etName.getText().toString());
            // Observed with this fragment as lifecycle owner; each status change comes back
            // through setData.
            RestRepository.getInstance().registerByPhone(etPhone.getUnmaskedText(), request).observe(this, this::setData);
        }
    }

    @OnClick(R.id.btn_back)
    public void onBackClick() {
        finish();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        clearErrors();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
