/*
 * Hosts the order-grabbing settings screen. It inflates a layout with a fragment container and
 * adds one OrderSettingFragment, reusing any fragment the system restores on recreation.
 */
package com.syrelio.driver.module.order.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

/**
 * 抢单设置Activity
 */
public class OrderSettingActivity extends BaseActivity {

    OrderSettingFragment fragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof OrderSettingFragment) {
            // This runs during super.onCreate when a saved fragment is restored, so the field is
            // already set when the null check below runs and no second fragment is added.
            this.fragment = (OrderSettingFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_setting);
        if (fragment == null) {
            addFragment(R.id.fragment_container, OrderSettingFragment.newInstance());
        }
    }

}
