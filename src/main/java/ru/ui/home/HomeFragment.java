/*
 * Home screen of the services tab. It shows the background image, opens TypeOfServiceEntryFragment
 * to start a booking, and places phone calls to salons. Numbers come from
 * R.array.salons_number_phone. With more than one, a dialog lists the names in
 * R.array.salons_name_phone and the chosen index picks the matching number, so both arrays must
 * keep the same order. Calls use ACTION_CALL and need CALL_PHONE; when that is missing it is
 * requested, and a grant reopens the number list instead of dialling.
 */
package ru.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

public class HomeFragment extends BaseFragment {

    /**
     * Request code linking requestPermissions to onRequestPermissionsResult.
     */
    private static final int CALL_ID = 112;

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        Glide.with(this)
                .load(R.drawable.background_main)
                .apply(new RequestOptions().centerCrop())
                .into(ivBg);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).setBottomNavigationViewColor(R.color.navigation_home, R.color.state_menu_home);
    }

    @OnClick(R.id.btn_entry)
    public void showDialogChoose() {
        // Targets android.R.id.content, the window's root content view, rather than HomeActivity's
        // container, and uses different flags from the tab fragments.
        showFragment(android.R.id.content, new TypeOfServiceEntryFragment(), "", false, true);
    }

    @OnClick(R.id.btn_call)
    public void onCallClick() {
        showNumberList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, matching the single permission requested. After
        // granting, the user has to pick a number again.
        if (requestCode == CALL_ID && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            showNumberList();
    }

    public void showNumberList() {
        final String[] numberPhone = getResources().getStringArray(R.array.salons_number_phone);
        // Example: with three numbers the dialog lists three names and which = 1 dials
        // numberPhone[1]; with exactly one number it dials at once.
        if (numberPhone.length > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setItems(R.array.salons_name_phone, (dialog, which) -> {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numberPhone[which]));
                // Permission is checked at tap time; when a request is made, the intent built
                // above is discarded.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_ID);
                } else {
                    startActivity(intent);
                }

            });
            builder.create().show();
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numberPhone[0]));
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_ID);
            } else {
                startActivity(intent);
            }
        }
    }
}
