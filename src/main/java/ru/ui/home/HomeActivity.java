/*
 * Hosts the main sections behind a bottom navigation bar and swaps the fragment in R.id.container
 * on each selection. On create it observes the stored user through UserDataViewMode and picks the
 * starting tab from it. The last handled item id is kept so that reselecting the current tab does
 * nothing. The my-services tab asks DataRepository for the user asynchronously, and onDone then
 * shows either the profile or EntranceFragment. Child fragments call setBottomNavigationViewColor
 * on resume to recolour the bar.
 */
package ru.ui.home;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.BaseActivity;
import ru.R;
import ru.database.DataRepository;
import ru.database.entitys.UserEntity;
import ru.ui.home.photos.GalleryAlbumFragment;
import ru.ui.viewmodel.UserDataViewMode;

public class HomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        DataRepository.dbObjectCallback {

    /**
     * Scoped to this activity through ViewModelProviders.of(this).
     */
    UserDataViewMode userDataViewMode;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    /**
     * Id of the item last handled. It starts at 0, which no resource id equals, so the first
     * selection always goes through.
     */
    private int currentNavigationItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        userDataViewMode = ViewModelProviders.of(this).get(UserDataViewMode.class);
        // Every user value the LiveData emits runs showFirstFragment again.
        userDataViewMode.getUser().observe(this, this::showFirstFragment);
    }

    private void showFirstFragment(UserEntity user) {
        // Example: with no user, or with my services already current, my services is selected;
        // otherwise a signed-in user lands on services. Selecting the already current id is then
        // rejected by onNavigationItemSelected.
        if (user == null || currentNavigationItem == R.id.action_my_services)
            bottomNavigationView.setSelectedItemId(R.id.action_my_services);
        else
            bottomNavigationView.setSelectedItemId(R.id.action_services);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false skips rebuilding when the tapped tab is already the current one.
        if (currentNavigationItem == item.getItemId())
            return false;
        // Popping inclusively from null clears the whole back stack, so screens from the previous
        // tab do not remain under the new one.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Set before the switch, so a repeat tap during the asynchronous user lookup already
        // counts as current.
        currentNavigationItem = item.getItemId();
        switch (item.getItemId()) {
            case R.id.action_my_services:
                // The answer arrives later in onDone on this activity.
                DataRepository.getInstance().getUserObject(this);
                break;

            case R.id.action_photo:
                showFragment(R.id.container, new GalleryAlbumFragment(), getString(R.string.salons), true, false);
                break;

            case R.id.action_services:
                showFragment(R.id.container, new HomeFragment(), getString(R.string.salons), true, false);
                break;
        }
        return true;
    }

    @Override
    public void onDone(Object object) {
        // A non-null object is cast to UserEntity; null means no stored user, so the entrance
        // screen appears instead.
        if (object != null)
            showFragment(R.id.container, UserInfoFragment.newInstance((UserEntity) object), "", true, false);
        else
            showFragment(R.id.container, new EntranceFragment(), "", true, false);
    }

    /**
     * color1 is a colour resource for item backgrounds; color2 must be a colour state list, used
     * for both text and icons.
     */
    public void setBottomNavigationViewColor(@ColorRes int color1, @ColorRes int color2) {
        bottomNavigationView.setItemBackgroundResource(color1);
        bottomNavigationView.setItemTextColor(getResources().getColorStateList(color2));
        bottomNavigationView.setItemIconTintList(getResources().getColorStateList(color2));
    }
}
