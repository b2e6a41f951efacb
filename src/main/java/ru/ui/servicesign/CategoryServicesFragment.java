/*
 * Inflates the shared list layout and binds its RecyclerView for this fragment. newInstance
 * attaches an empty argument bundle, and onCreateView calls initRecyclerView after binding, so the
 * recyclerView field is already set when that method runs.
 */
package ru.ui.servicesign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.BaseFragment;
import ru.R;

public class CategoryServicesFragment extends BaseFragment {

    @BindView(R.id.rv) RecyclerView recyclerView;



    public static CategoryServicesFragment newInstance() {

        Bundle args = new Bundle();

        CategoryServicesFragment fragment = new CategoryServicesFragment();
        // An empty bundle still gives getArguments a non-null value.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);

        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {

    }


}
