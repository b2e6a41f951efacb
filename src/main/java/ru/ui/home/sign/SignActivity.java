/*
 * Hosts the sign-in or sign-up screen, chosen by the IS_SIGN_IN boolean extra on the launching
 * intent, inside the shared base layout with its bottom navigation hidden.
 */
package ru.ui.home.sign;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.BaseActivity;
import ru.R;
import ru.enums.Extra;

public class SignActivity extends BaseActivity {

    /**
     * This name hides the framework's Activity.RESULT_OK inside this class, so code here reads
     * 200.
     */
    public static final int RESULT_OK = 200;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        bottomNavigationView.setVisibility(View.GONE);
        showFirstFragment();
    }

    private void showFirstFragment() {
        // A missing extra reads as false, which opens sign-up.
        if (getIntent().getBooleanExtra(Extra.IS_SIGN_IN.name(), false)) {
            showFragment(R.id.container, new SignInFragment(), "", true, false);
        } else {
            showFragment(R.id.container, new SignUpFragment(), "", true, false);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }
}
