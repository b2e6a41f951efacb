/*
 * Shows a sign-in/sign-up entry screen over a centre-cropped background and launches SignActivity
 * in one of two modes, chosen by the boolean IS_SIGN_IN extra. Both buttons start it for a result
 * with request code 200. When a result comes back carrying a USER parcelable, this screen is
 * replaced by UserInfoFragment for that user. onResume casts the host to HomeActivity, so the
 * fragment only works inside that activity.
 */
package ru.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ru.BaseFragment;
import ru.R;
import ru.database.entitys.UserEntity;
import ru.enums.Extra;
import ru.ui.home.sign.SignActivity;

public class EntranceFragment extends BaseFragment {

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entrance, container, false);
        // Binding has to come first, because ivBg is still null until ButterKnife fills it.
        ButterKnife.bind(this, view);
        Glide.with(this)
                .load(R.drawable.background_main)
                .apply(new RequestOptions().centerCrop())
                .into(ivBg);
        return view;
    }

    @Override
    public void onResume() {
        // The colours are applied again on every resume, so coming back from SignActivity or the
        // back stack restores the home palette.
        super.onResume();
        ((HomeActivity) getActivity()).setBottomNavigationViewColor(R.color.navigation_home, R.color.state_menu_home);
    }

    @OnClick(R.id.btn_sign_in)
    public void onSignInClick() {
        final Intent intent = new Intent(getContext(), SignActivity.class);
        Bundle bundle = new Bundle();
        // true selects sign-in mode, while onSignUpClick sends false to the same activity.
        bundle.putBoolean(Extra.IS_SIGN_IN.name(), true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
    }

    @OnClick(R.id.btn_sign_up)
    public void onSignUpClick() {
        final Intent intent = new Intent(getContext(), SignActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(Extra.IS_SIGN_IN.name(), false);
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code and a non-null USER parcelable decide this; requestCode is not
        // compared, so any finished activity started here that returns a USER opens the profile.
        if (resultCode == SignActivity.RESULT_OK && data.getExtras() != null &&
                data.getExtras().getParcelable(Extra.USER.name()) != null)
            showFragment(UserInfoFragment.newInstance((UserEntity) data.getExtras().getParcelable(Extra.USER.name())),
                    "", true, false);
    }
}
