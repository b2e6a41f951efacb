/*
 * Exercises sign-up and sign-in from HomeActivity's entrance screen. Each test clicks an entrance
 * button, builds SignActivity from the intent that click started, fills its fields and posts.
 * enterPin reads the issued PIN from the test server and can shift it to force a wrong code.
 * returnHome checks that SignActivity finished with code 200, then replays that result into
 * HomeActivity until the personal area shows the expected name.
 */
package ru;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import ru.ui.home.EntranceFragment;
import ru.ui.home.HomeActivity;
import ru.ui.home.UserInfoFragment;
import ru.ui.home.sign.SignActivity;
import ru.ui.home.sign.SignInFragment;
import ru.ui.home.sign.SignUpFragment;
import ru.ui.home.sign.VerifyPinFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.TestEnv.click;
import static ru.TestEnv.freshPhone;
import static ru.TestEnv.shown;
import static ru.TestEnv.type;

/** Sign up and sign in, from the entrance screen of the my-services tab. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    private HomeActivity home;
    /**
     * Holds the intent from open(); returnHome passes it back so HomeActivity matches the result
     * to its request.
     */
    private Intent started;

    @Before
    public void setUp() {
        TestEnv.server();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestEnv.waitFor(() -> shown(home) instanceof EntranceFragment);
    }

    /**
     * The button decides which form SignActivity opens with, as the fragment checks in the tests
     * show.
     */
    private SignActivity open(int button) {
        click(home, button);
        started = shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SignActivity.class, started).setup().get();
    }

    private SignActivity signUp(String name, String email, String phone) {
        SignActivity sign = open(R.id.btn_sign_up);
        // Sign-up must start on its own form before any field is typed.
        assertTrue(shown(sign) instanceof SignUpFragment);
        type(sign, R.id.namelTextInputEditText, name);
        type(sign, R.id.emailTextInputEditText, email);
        type(sign, R.id.etphone, phone);
        click(sign, R.id.btn_post);
        return sign;
    }

    /** Types the PIN the server issued to the phone, plus shift (mod 10000: a wrong one). */
    private void enterPin(SignActivity sign, String phone, int shift) {
        TestEnv.waitFor(() -> shown(sign) instanceof VerifyPinFragment);
        int pin = Integer.parseInt(TestEnv.server().pinFor(phone));
        // %04d keeps leading zeros, so a PIN of 42 is typed as 0042; a shift of 1 on 9999 wraps to
        // 0000, which is still wrong.
        type(sign, R.id.et_pin, String.format(Locale.ROOT, "%04d", (pin + shift) % 10000));
        click(sign, R.id.btn_post);
    }

    /** The result SignActivity finishes with reaches the entrance screen: the personal area shows. */
    private void returnHome(SignActivity sign, String name) {
        TestEnv.waitFor(sign::isFinishing);
        // The app finishes with 200, not RESULT_OK, so the same code is expected and replayed.
        assertEquals(200, shadowOf(sign).getResultCode());
        shadowOf(home).receiveResult(started, 200, shadowOf(sign).getResultIntent());
        TestEnv.waitFor(() -> shown(home) instanceof UserInfoFragment && name.equals(String.valueOf(
                ((CollapsingToolbarLayout) home.findViewById(R.id.collapsing_toolbar)).getTitle())));
    }

    @Test
    public void signUpWithPinFromServerOpensPersonalArea() {
        String phone = freshPhone();
        SignActivity sign = signUp("Мария", "maria@example.com", phone);
        enterPin(sign, phone, 0);
        returnHome(sign, "Мария");
    }

    @Test
    public void signUpWithWrongPinShowsServerMessage() {
        String phone = freshPhone();
        SignActivity sign = signUp("Мария", "maria@example.com", phone);
        enterPin(sign, phone, 1);
        TestEnv.waitFor(() -> "Неверный код подтверждения".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong PIN leaves SignActivity open after the server's message.
        assertFalse(sign.isFinishing());
    }

    @Test
    public void signUpShowsFieldErrorsAndSendsNothing() {
        // Dropping the first digit leaves nine digits, one short of a full number.
        String nineDigits = freshPhone().substring(1);
        SignActivity sign = signUp("", "maria@", nineDigits);
        // One post sets all three field errors together.
        assertEquals(sign.getString(R.string.error_empty_name), error(sign, R.id.nameTextInputLayout));
        assertEquals(sign.getString(R.string.error_invalid_email), error(sign, R.id.emailTextInputLayout));
        assertEquals(sign.getString(R.string.error_invalid_phone), error(sign, R.id.phoneTextInputLayout));
        type(sign, R.id.namelTextInputEditText, "Мария");
        type(sign, R.id.emailTextInputEditText, "maria@example.com");
        click(sign, R.id.btn_post);
        // Fixing name and email clears their errors, while the short phone keeps its error.
        assertNull(error(sign, R.id.nameTextInputLayout));
        assertEquals(sign.getString(R.string.error_invalid_phone), error(sign, R.id.phoneTextInputLayout));
        type(sign, R.id.etphone, freshPhone());
        click(sign, R.id.btn_post);
        TestEnv.waitFor(() -> shown(sign) instanceof VerifyPinFragment);
        assertNull(TestEnv.server().pinFor(nineDigits)); // the server never got the 9-digit number
    }

    private static CharSequence error(FragmentActivity activity, int layout) {
        // getError is null when no error is set, which the assertNull checks rely on.
        return ((TextInputLayout) activity.findViewById(layout)).getError();
    }

    @Test
    public void signInWithKnownPhoneOpensPersonalArea() {
        String phone = freshPhone();
        // Registers the phone on the server beforehand, so sign-in finds it and the title shows
        // this name.
        TestEnv.http("POST", "register?phone=" + phone, "{\"name\":\"Ольга\",\"email\":\"olga@example.com\"}");
        SignActivity sign = open(R.id.btn_sign_in);
        assertTrue(shown(sign) instanceof SignInFragment);
        type(sign, R.id.etphone, phone);
        click(sign, R.id.btn_post);
        enterPin(sign, phone, 0);
        returnHome(sign, "Ольга");
    }

    @Test
    public void signInWithUnknownPhoneShowsAuthorizationError() {
        SignActivity sign = open(R.id.btn_sign_in);
        type(sign, R.id.etphone, freshPhone());
        click(sign, R.id.btn_post);
        // An unknown phone gets the authorization error as a toast.
        TestEnv.waitFor(() -> sign.getString(R.string.error_autorization).equals(ShadowToast.getTextOfLatestToast()));
        // The sign-in form stays in place, with no move to the PIN screen.
        assertTrue(shown(sign) instanceof SignInFragment);
    }
}
