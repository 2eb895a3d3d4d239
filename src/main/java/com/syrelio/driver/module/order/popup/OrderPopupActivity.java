/*
 * Hosts the order popup screen. start() puts an order id and an assign flag into the launch
 * intent, and onCreate() passes both to one OrderPopupFragment. The fragment reads them back from
 * its arguments under the same literal keys, so the extra names here and the fragment's keys must
 * stay equal.
 */
package com.syrelio.driver.module.order.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class OrderPopupActivity extends BaseActivity {

    OrderPopupFragment popupFragment;

    public static final String EXTRA_ORDER_UUID = "ORDER_UUID";
    public static final String EXTRA_ASSIGN = "ASSIGN";

    public static void start(Context context, String orderUuid, boolean assign) {
        Intent intent = new Intent(context, OrderPopupActivity.class);
        intent.putExtra(EXTRA_ORDER_UUID, orderUuid);
        intent.putExtra(EXTRA_ASSIGN, assign);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof OrderPopupFragment) {
            popupFragment = (OrderPopupFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_popup);
        String orderUuid = getIntent().getStringExtra(EXTRA_ORDER_UUID);
        boolean assign = getIntent().getBooleanExtra(EXTRA_ASSIGN, false);
        // When the activity is recreated, the fragment is restored during super.onCreate and is
        // set through onAttachFragment, so this check stops a second popup fragment being added.
        if (popupFragment == null) {
            addFragment(R.id.fragment_container, OrderPopupFragment.newInstance(orderUuid, assign));
        }
    }

}
