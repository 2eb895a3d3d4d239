package com.syrelio.driver.module.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.amap.AMapFragment;

/**
 * 订单详情: the map behind, the order panel (OrderDetailFragment) over it. The fragment draws on
 * the map through MapEvents. Extras: "ORDER_UUID", and "REFRESH" to read the order from the server.
 */
public class OrderDetailActivity extends BaseActivity {

    OrderDetailFragment detailFragment;
    AMapFragment mapFragment;

    /**
     * No "REFRESH" extra is set here, so onCreate passes false to the fragment.
     */
    public static void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fragments restored after recreation attach here, so onCreate adds no second copy.
        if (fragment instanceof OrderDetailFragment) {
            detailFragment = (OrderDetailFragment) fragment;
        }
        if (fragment instanceof AMapFragment) {
            mapFragment = (AMapFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both containers come from this layout, so it is set before any fragment is added.
        setContentView(R.layout.activity_order_detail);
        // A missing "ORDER_UUID" extra gives the fragment a null uuid.
        String orderUuid = getIntent().getStringExtra("ORDER_UUID");
        // Callers that need the server's current state put "REFRESH" as true themselves.
        boolean refresh = getIntent().getBooleanExtra("REFRESH", false);
        if (mapFragment == null) {
            addFragment(R.id.map_container, AMapFragment.newInstance());
        }
        if (detailFragment == null) {
            addFragment(R.id.order_container, OrderDetailFragment.newInstance(orderUuid, refresh));
        }
    }
}
