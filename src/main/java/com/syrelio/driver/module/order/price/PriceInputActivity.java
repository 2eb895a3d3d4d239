/*
 * Fare input screen for one order. onCreate injects the presenter, gives it the order id, sets up
 * the cost list, shows the optional passenger, wires the three buttons and asks the presenter for
 * the city. Each onResume makes the presenter reload the fare, and showFare fills the total, the
 * cost rows and, if still empty, the input. Submit checks the typed amount before the presenter
 * sends it; onFareSubmitted then posts an event and closes. The city only chooses which
 * customer-service number the dispute dialog dials.
 */
package com.syrelio.driver.module.order.price;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.module.order.price.dagger.DaggerPriceInputComponent;
import com.syrelio.driver.module.order.price.dagger.PriceInputModule;
import com.syrelio.driver.module.vo.PassengerVO;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.widget.CircleImageView;
import com.syrelio.driver.widget.dialog.TwoSelectorDialog;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * 输入费用（专车）：到达目的地后由订单详情打开。显示计价明细，司机确认或改写实际费用后提交给乘客。
 */
public class PriceInputActivity extends BaseActivity implements PriceInputContract.View {

    public static void start(Context context, String orderUuid, PassengerVO passenger) {
        Intent intent = new Intent(context, PriceInputActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        // The passenger is optional; when it is absent, the avatar and phone tail are left unset
        // and the call button dials an empty number.
        if (passenger != null) {
            intent.putExtra("PARAMS", passenger);
        }
        context.startActivity(intent);
    }

    @Inject
    PriceInputPresenter presenter;

    private TextView mTvPrice;
    private EditText mEtPrice;
    private PriceDetailAdapter adapter;
    private PassengerVO passenger;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_input);
        DaggerPriceInputComponent.builder()
                .appComponent(getAppComponent())
                .module(new PriceInputModule(this))
                .build()
                .inject(this);
        // The order id must be set here, before onResume, because subscribe loads the fare with
        // it.
        presenter.setOrderUuid(getIntent().getStringExtra("ORDER_UUID"));

        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mEtPrice = (EditText) findViewById(R.id.et_price);
        adapter = new PriceDetailAdapter(this, R.layout.item_order_cost);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Read again from the intent because the call and dialog listeners read this field at
        // click time.
        passenger = (PassengerVO) getIntent().getSerializableExtra("PARAMS");
        if (passenger != null) {
            if (!TextUtils.isEmpty(passenger.face)) {
                Glide.with(this).load(passenger.face).into((CircleImageView) findViewById(R.id.iv_avatar));
            }
            String phoneEnd = passenger.getPassengerPhoneEnd();
            ((TextView) findViewById(R.id.tv_info)).setText(TextUtils.isEmpty(phoneEnd) ? "" : "尾号" + phoneEnd);
        }
        // The lambda reads passenger when clicked, and a null mobile becomes an empty string
        // through stringOrEmpty.
        findViewById(R.id.iv_phone).setOnClickListener(v ->
                PhoneUtils.call(this, passenger == null ? "" : TypeUtils.stringOrEmpty(passenger.mobile)));
        findViewById(R.id.tv_error).setOnClickListener(v -> showContactDialog());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        presenter.locateCity();
    }

    private void submit() {
        String text = mEtPrice.getText().toString().trim();
        // A parse failure leaves fare at 0, so empty or non-numeric text is rejected just like
        // zero or a negative amount: "abc" gives 0 and a toast, while "35.5" submits 35.5.
        double fare = 0;
        try {
            fare = Double.parseDouble(text);
        } catch (NumberFormatException ignored) {
        }
        if (fare <= 0) {
            showToast(R.string.price_input_empty);
            return;
        }
        presenter.submitFare(fare);
    }

    private void showContactDialog() {
        TwoSelectorDialog dialog = new TwoSelectorDialog(this, "若您或乘客对费用有异议,可协商后联系客服进行修改。", null, "取消", "联系客服");
        dialog.setConfirmClickListener(d -> {
            d.dismiss();
            // Only an exact match on 天津市 picks the Tianjin number; any other city, or a null city
            // because locating never answered, dials the other number.
            PhoneUtils.call(this, "天津市".equals(city) ? R.string.contact_phone_tianjing : R.string.contact_phone_other);
        });
        dialog.setCancelClickListener(d -> d.dismiss());
        dialog.show();
    }

    @Override
    public void showFare(OrderCostEntity costEntity) {
        mTvPrice.setText(TypeUtils.formatOneDecimal(costEntity.totalFare) + "元");
        // setAll replaces the whole list, so reloads on resume do not duplicate rows.
        adapter.setAll(costEntity.costItems);
        // The computed fare is offered as the actual fare until the driver types another one
        if (mEtPrice.getText().length() == 0) {
            // Because of the emptiness check, a later reload on resume never overwrites an amount
            // the driver has already edited.
            mEtPrice.setText(TypeUtils.formatOneDecimal(costEntity.totalFare));
        }
    }

    @Override
    public void showCity(String city) {
        this.city = city;
    }

    @Override
    public void onFareSubmitted() {
        // Other subscribers learn about the submission through the default EventBus before this
        // screen closes.
        EventBus.getDefault().post(new SocketEvent(106, 3));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribing on every resume reloads the fare each time the screen returns to the
        // foreground.
        presenter.subscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with subscribe in onResume, so work started while visible is handed back to the
        // presenter when the screen pauses.
        presenter.unsubscribe();
    }
}
