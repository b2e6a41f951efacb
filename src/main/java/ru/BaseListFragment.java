/*
 * Shared list screen for categories and services. onCreateView inflates the common list layout and
 * binds views. It then calls init before initRecyclerView and makes the Next button visible.
 * Pressing Next replaces this screen with master selection and keeps this screen on the back
 * stack.
 */
package ru;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.ui.servicesign.MasterSelectionFragment;

/**
 * Общий экран списка категорий и услуг: кнопка "Далее" доступна, когда выбрана хотя бы одна услуга.
 */
public abstract class BaseListFragment extends BaseFragment {

    @BindView(R.id.rv)
    protected RecyclerView recyclerView;

    @BindView(R.id.btn_next)
    Button btnNext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        init();
        initRecyclerView();
        btnNext.setVisibility(View.VISIBLE);
        // With the fragment as owner, the button state is recomputed on every appointment update,
        // including the current value delivered when the observer becomes active.
        reserveServiceViewModel.getAppointmenData().observe(this,
                data -> btnNext.setEnabled(data.getSelectServices().size() != 0));
        return view;
    }

    protected abstract void init();

    protected abstract void initRecyclerView();

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        showFragment(new MasterSelectionFragment(), "", true, true);
    }
}
