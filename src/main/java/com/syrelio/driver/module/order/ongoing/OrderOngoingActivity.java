/*
 * Hosts the ongoing-order screen. It reads the order UUID from the launching intent and places an
 * order fragment and a map navigation fragment into their containers. onAttachFragment records
 * each fragment as it attaches, and onCreate adds a fragment only when none of that type has been
 * recorded.
 */
package com.syrelio.driver.module.order.ongoing;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivityWithoutIconics;
import com.syrelio.driver.module.amap.ANavigateFragment;

public class OrderOngoingActivity extends BaseActivityWithoutIconics {
    OrderOngoingFragment ongoingFragment;
    ANavigateFragment navigateFragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // A fragment that attaches before the null checks in onCreate sets its field here, so
        // onCreate does not add a second copy.
        if(fragment instanceof OrderOngoingFragment){
            ongoingFragment = (OrderOngoingFragment) fragment;
        }
        if(fragment instanceof ANavigateFragment){
            navigateFragment = (ANavigateFragment) fragment;
        }

    }

    /**
     * With an empty body, pressing back neither finishes the activity nor pops fragments.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order_ongoing);

        // If the extra is absent this is null, and it is still passed to newInstance.
        String order_uuid = getIntent().getStringExtra("ORDER_UUID");

        if(ongoingFragment == null){
            OrderOngoingFragment fragment = OrderOngoingFragment.newInstance(order_uuid);
            addFragment(R.id.order_container, fragment);
        }

        if(navigateFragment == null) {
            ANavigateFragment amap = ANavigateFragment.newInstance();
            addFragment(R.id.map_container, amap);
        }

    }
}
