/*
 * Profile screen for a signed-in user: name and photo in a collapsing toolbar, above the user's
 * appointments. The user passed to newInstance starts a chain in which getUserInfo succeeds, the
 * account is stored through DataRepository.updateUser, and getUserAppointment is requested. Both
 * responses land in setData and are told apart by their response type. Separately, the stored user
 * observed through UserDataViewMode refreshes photo, title and userEntity. Tapping an appointment
 * opens AppointmentInfoActivity, and an OK result from it reloads the list.
 */
package ru.ui.home;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.SubtitleCollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import ru.BaseFragment;
import ru.R;
import ru.database.DataRepository;
import ru.database.entitys.UserEntity;
import ru.enums.Extra;
import ru.ixtero.RestRepository;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.personalarea.ServiceHistory;
import ru.ixtero.model.personalarea.UserInfo;
import ru.ui.adapter.ServiceUserAdapter;
import ru.ui.adapter.utils.VerticalSpaceItemDecoration;
import ru.ui.viewmodel.UserDataViewMode;

public class UserInfoFragment extends BaseFragment implements ServiceUserAdapter.onClickListener {

    /**
     * Bundle key for the parcelable user argument.
     */
    private static final String USER = "user";

    @BindView(R.id.collapsing_toolbar)
    SubtitleCollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_user_icon)
    ImageView ivUser;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.rl)
    RelativeLayout alertMessage;

    @BindView(R.id.fab)
    FloatingActionButton btnEdit;

    private ServiceUserAdapter serviceAdapter;
    /**
     * Starts as the argument and is replaced whenever the observed stored user changes. It is used
     * for every appointment request and handed to AppointmentInfoActivity.
     */
    private UserEntity userEntity;

    /**
     * Keeps the user in the arguments bundle, which the framework restores when the fragment is
     * recreated.
     */
    public static UserInfoFragment newInstance(UserEntity userEntity) {
        Bundle bundle = new Bundle();
        final UserInfoFragment fragment = new UserInfoFragment();
        bundle.putParcelable(USER, userEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        ButterKnife.bind(this, view);
        // The adapter is attached before any request, so updateUserAppointment always has one to
        // fill.
        initRecyclerView();
        // Without a user argument no network request is made, and the screen fills only from the
        // observed stored user.
        if (getArguments() != null && getArguments().getParcelable(USER) != null) {
            userEntity = getArguments().getParcelable(USER);
            RestRepository.getInstance().getUserInfo(userEntity).observe(this, this::setData);
        }

        final UserDataViewMode userDataViewMode = ViewModelProviders.of(this).get(UserDataViewMode.class);
        // Runs for the current stored user and again each time it changes.
        userDataViewMode.getUser().observe(this, this::updateUserData);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).setBottomNavigationViewColor(R.color.navigation_lk, R.color.state_menu_lk);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not compared, and a null userEntity skips the reload.
        if (resultCode == AppointmentInfoActivity.RESULT_OK && userEntity != null) {
            RestRepository.getInstance().getUserAppointment(userEntity).observe(this, this::setData);
        }
    }

    private void initRecyclerView() {
        serviceAdapter = new ServiceUserAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(5));
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(serviceAdapter);
    }

    private void updateUserData(UserEntity user) {
        if (user != null) {
            userEntity = user;
            // The memory cache is cleared and this load skips both caches, so a changed photo at
            // an unchanged location is fetched again rather than served from cache.
            Glide.get(getActivity()).clearMemory();
            Glide.with(this)
                    .load(user.getPhoto())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(ivUser);
            collapsingToolbarLayout.setTitle(user.getName());
        }
    }


    private void setData(ObjectResponse response) {
        switch (response.getNetworkStatus()) {
            case LOADING:
                showProgressBar();
                break;
            case SUCCESS:
                hideProgressBar();
                // One handler serves both requests; the response type tells which one answered.
                switch (response.getTypeResponse()) {
                    case GET_USER_INFO:
                        if (response.getObject() != null) {
                            final UserInfo account = (UserInfo) response.getObject();
                            // The fetched account is stored locally before the appointments are
                            // requested.
                            DataRepository.getInstance().updateUser(account, null);
                            // Uses userEntity, which may already hold a newer value from
                            // updateUserData than the original argument.
                            RestRepository.getInstance().getUserAppointment(userEntity).observe(this, this::setData);
                        }
                        break;
                    case GET_USER_APPOINTMENTS:
                        updateUserAppointment(response);
                        break;
                    default:
                        break;
                }
                break;
            case ERROR:
                hideProgressBar();
                showToast(R.string.network_error);
                break;
        }
    }

    private void updateUserAppointment(ObjectResponse response) {
        if (response.getObject() != null) {
            final List<ServiceHistory> list = (List<ServiceHistory>) response.getObject();
            // Example: a non-empty list fills the adapter and shows it; an empty list and a null
            // payload both hide the list and show the alertMessage layout.
            if (list.size() != 0) {
                serviceAdapter.setData(list);
                recyclerView.setVisibility(View.VISIBLE);
                alertMessage.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                alertMessage.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            alertMessage.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.fab)
    public void onEditClick() {
        showFragment(new EditUserFragment(), "", true, true);
    }

    @Override
    public void onClick(ServiceHistory serviceHistory) {
        openAppointmentInfoActivity(serviceHistory);
    }

    private void openAppointmentInfoActivity(ServiceHistory serviceHistory) {
        final Intent intent = new Intent(getContext(), AppointmentInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Extra.SERVICE_INFO.name(), serviceHistory);
        // The extras carry both the tapped appointment and the current user. Request code 200 is
        // not checked when the result returns.
        bundle.putParcelable(Extra.USER.name(), userEntity);
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
    }
}
