/*
 * Hosts the order-pool screen: start() launches it, and onCreate inflates a layout containing a
 * fragment container and adds a PoolFragment unless one is already attached.
 */
package com.syrelio.driver.module.order.pool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

import javax.inject.Inject;

public class PoolActivity extends BaseActivity {

    @Inject
    PoolPresenter presenter;
    PoolFragment fragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, PoolActivity.class);
        context.startActivity(starter);
    }

    /**
     * On recreation the framework reattaches the saved PoolFragment during super.onCreate, before
     * the null check below, so recording it here stops a second PoolFragment being added on top.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof PoolFragment) {
            this.fragment = (PoolFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pool);

        // Null only on a fresh start; a reattached fragment was already stored by
        // onAttachFragment.
        if (fragment == null) {
            fragment = PoolFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container, fragment);
            ft.commit();
        }
    }
}
