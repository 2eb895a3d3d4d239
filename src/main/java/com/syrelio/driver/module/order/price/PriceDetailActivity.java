/*
 * Shows an order's total fare and its list of cost items, and opens the pricing rules page.
 * Callers start it with start, which passes a full cost entity, or with startWithPrice, which
 * passes only a price and a flag. onCreate shows whatever cost came in the intent right away. It
 * then has the presenter run one of three requests, whose results come back through showCost to
 * fill the price text and the adapter.
 */
package com.syrelio.driver.module.order.price;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.module.order.price.dagger.DaggerPriceDetailComponent;
import com.syrelio.driver.module.order.price.dagger.PriceDetailModule;
import com.syrelio.driver.module.web.WebActivity;
import com.syrelio.driver.widget.ImageViewPlus;
import com.syrelio.driver.widget.TextViewPlus;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * <b>功能：</b>展示各个计费项
 * <p>
 * <b>思路：</b><br>
 * 使用RecyclerView加Adapter的方式
 */
public class PriceDetailActivity extends BaseActivity implements PriceDetailContract.View {

    @Inject
    PriceDetailPresenter presenter;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_additional)
    LinearLayout mLlAdditional;

    /**
     * Created in onCreate before the first showCost call, which writes into it.
     */
    PriceDetailAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_rule)
    TextViewPlus mTvRule;

    @BindView(R.id.iv_close)
    ImageViewPlus mIvClose;


    /**
     * Replaced in onCreate by the ORDER_UUID extra, which is null when that extra is absent; it is
     * also appended to the rules URL.
     */
    private String orderUuid = "";

    /**
     * entity must not be null, because its totalFare is read for the log line before the activity
     * starts.
     */
    public static void start(Context context, String orderUuid, OrderCostEntity entity) {
        Intent intent = new Intent(context, PriceDetailActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        intent.putExtra("PARAMS", entity);
        Log.i("order--", "orderUuid:" + orderUuid + ",totalFare:" + entity.totalFare);
        context.startActivity(intent);
    }

    /**
     * No PARAMS extra is put here, so onCreate builds a cost entity holding only this price;
     * config becomes the CONFIG flag that selects the realtime fare request.
     */
    public static void startWithPrice(Context context, String orderUuid, boolean config, double price) {
        Intent intent = new Intent(context, PriceDetailActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        intent.putExtra("CONFIG", config);
        intent.putExtra("PRICE", price);
        context.startActivity(intent);
    }

    @Override
    public void showCost(OrderCostEntity entity) {
        // A null entity leaves the current price text and items as they were.
        if (entity != null) {
            mTvPrice.setText(TypeUtils.formatOneDecimal(entity.totalFare) + "元");
            adapter.setAll(entity.costItems);
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @OnClick({R.id.iv_close, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            // close
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_rule:
                // The value from getPriceRules sits between AppConfig.hostUrl and the orderUuid
                // query part.
                String url = AppConfig.hostUrl + presenter.getPriceRules() + "&orderUuid=" + orderUuid;
                Log.i("url--", "" + url);
                if (TextUtils.isEmpty(url)) {
                    showToast("未获取到计价规则");
                } else {
                    WebActivity.start(this, url, "计价规则");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_detail);
        ButterKnife.bind(this);
        // Injection has to run before setOrderUuid and the fetch calls, which all use the
        // presenter field.
        DaggerPriceDetailComponent.builder()
                .appComponent(getAppComponent())
                .priceDetailModule(new PriceDetailModule(this))
                .build()
                .inject(this);

        orderUuid = getIntent().getStringExtra("ORDER_UUID");
        presenter.setOrderUuid(orderUuid);
        // The adapter is set up before showCost so the intent's cost items have somewhere to go.
        adapter = new PriceDetailAdapter(this, R.layout.item_order_cost);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        OrderCostEntity entity = new OrderCostEntity();
        // PARAMS is present only when start was used; for startWithPrice, the PRICE extra (0.0
        // when absent) fills a fresh entity so a price shows before any response.
        Serializable serializable = getIntent().getSerializableExtra("PARAMS");
        if(serializable!=null){
            entity = (OrderCostEntity) serializable;
        }else {
            entity.totalFare = getIntent().getDoubleExtra("PRICE",0.0);
        }
        showCost(entity);
        mLlAdditional.setVisibility(View.GONE);
        boolean netxFee = getIntent().getBooleanExtra("CONFIG", false);
        // In special mode the CONFIG flag chooses the realtime or the order fare request;
        // otherwise fare items are requested and the rule link is hidden and disabled.
        if(AppConfig.isSpecial()){
            if (netxFee) {
                presenter.fetchRealtimeFare();
            } else {
                presenter.fetchOrderFare();
            }
        }else {
            presenter.fetchFareItems();
            mTvRule.setVisibility(View.GONE);
            mTvRule.setEnabled(false);
        }



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribing on every resume and unsubscribing on every stop keeps the two calls paired
        // across repeated stop and resume cycles.
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }
}
