/*
 * Shows the driver info layout and receives its DriverInfoPresenter from DaggerDriverInfoComponent
 * when it attaches, before onCreateView runs. The fragment both implements DriverInfoContract.View
 * and supplies itself, through DriverInfoMoudle, as that view.
 */
package com.syrelio.driver.module.account.info;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.account.info.dagger.DaggerDriverInfoComponent;
import com.syrelio.driver.module.account.info.dagger.DriverInfoMoudle;

import javax.inject.Inject;

public class DriverInfoFragment extends BaseFragment implements DriverInfoContract.View {
    @Inject
    DriverInfoPresenter presenter;

    public static DriverInfoFragment newInstance() {
        return new DriverInfoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets presenter, built with this fragment as its view.
        DaggerDriverInfoComponent.
                builder().
                appComponent(getAppComponent()).
                module(new DriverInfoMoudle(this)).
                build().injectView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited; passing false leaves adding the inflated view to the container to
        // the fragment manager.
        rootView = inflater.inflate(R.layout.fragment_driver_info,container,false);
        return rootView;
    }
}
