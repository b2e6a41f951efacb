/*
 * Signs in with a phone number. The user types into a masked field, and onPostClick validates the
 * unmasked digits and sends a register-by-phone request carrying only the phone. setData reacts to
 * the request's states, and a success whose message matches the user_registered string moves on to
 * VerifyPinFragment. Any edit clears the field's error.
 */
package ru.ui.home.sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class SignInFragment extends BaseFragment implements TextWatcher {

    @BindView(R.id.etphone)
    MaskedEditText etPhone;
    @BindView(R.id.phoneTextInputLayout)
    TextInputLayout tlPhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_signin, container, false);
        ButterKnife.bind(this, v);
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
                // Other response types, or a null body, only hide the progress bar.
                if (data.getTypeResponse() == TypeResponse.REGISTER_BY_PHONE && data.getObject() != null) {
                    RegisterByPhone res = (RegisterByPhone) data.getObject();
                    // The server message is compared to a localized string resource, so it must
                    // match that text exactly in the current locale; anything else shows the
                    // authorization error.
                    if (res.getMessageBody() != null
                            && !TextUtils.isEmpty(res.getMessageBody().getMessage())
                            && res.getMessageBody().getMessage().equals(getString(R.string.user_registered))) {
                        // Passes the sign-in title, the unmasked phone and false to the PIN
                        // screen.
                        showFragment(VerifyPinFragment.newInstance(getString(R.string.sing_in_title), etPhone.getUnmaskedText(), false), "", true, true);
                    } else {
                        showToast(R.string.error_autorization);
                    }
                }
                break;
            case ERROR:
                hideProgressBar();
                showToast(R.string.network_error);
                break;
        }
    }


    private boolean validation() {
        boolean valid = true;
        // An empty number fails this match, so the second check only needs to cover non-empty
        // input.
        if (!Patterns.PHONE.matcher(etPhone.getUnmaskedText()).matches()) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError(getString(R.string.error_invalid_phone));
            valid = false;
        }
        // Requires exactly 10 digits after the mask is removed: 9123456789 passes, while 912345 (6
        // digits) fails with the same message.
        if (!TextUtils.isEmpty(etPhone.getUnmaskedText()) && etPhone.getUnmaskedText().length() != 10) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError(getString(R.string.error_invalid_phone));
            valid = false;
        }
        return valid;
    }


    @OnClick(R.id.btn_post)
    public void onPostClick() {
        if (validation()) {
            RegisterByPhoneResponse request = new RegisterByPhoneResponse();
            request.setPhone(etPhone.getUnmaskedText());
            // The phone goes both as an argument and in the request body. Results arrive in
            // setData with this fragment as lifecycle owner.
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
        // Any edit hides the phone error until the next submit.
        tlPhone.setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
