/*
 * Cash-fare payment screen. onCreate binds the views, builds the Dagger component so the presenter
 * is injected, and hands it the order id before showing the price from the extras. Each button
 * click goes to the presenter. The presenter answers through the View methods: wxPay and alipay
 * launch the payment helpers, finishPay and onOrderStateChanged close the screen, and payFailed
 * shows a toast. init is called in onCreate and destroy in onDestroy, so the presenter's
 * registrations last exactly as long as the activity.
 */
package com.syrelio.driver.module.order.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.entity.WxpayInfo;
import com.syrelio.driver.module.order.pay.dagger.DaggerOrderPayComponent;
import com.syrelio.driver.module.order.pay.dagger.OrderPayModule;
import com.syrelio.driver.module.pay.AlipayUtils;
import com.syrelio.driver.module.pay.WxPayUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import javax.inject.Inject;

/**
 * 现金代付: the fare the driver took in cash, paid through the platform by balance, WeChat or
 * Alipay. Extras: "ORDER_UUID" and "PRICE".
 */
public class OrderPayActivity extends BaseActivity implements OrderPayContract.View {

    @Inject
    OrderPayPresenter presenter;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    public static void start(Context context, String orderUuid, double price) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        intent.putExtra("PRICE", price);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Binding must come before showPayAmount, because mTvPrice is null until ButterKnife fills
        // it.
        ButterKnife.bind(this);
        DaggerOrderPayComponent.newBuilder()
                .setAppComponent(getAppComponent())
                .setModule(new OrderPayModule(this))
                .build()
                .inject(this);
        // The presenter is usable only after inject; calling it before build().inject would
        // dereference a null field.
        presenter.init();
        presenter.setOrderUuid(getIntent().getStringExtra("ORDER_UUID"));
        // A missing PRICE extra falls back to 0, so the screen then shows a zero amount rather
        // than failing.
        showPayAmount(getIntent().getDoubleExtra("PRICE", 0));
    }

    @Override
    protected void onDestroy() {
        // destroy runs before super.onDestroy so the presenter stops calling back into the view
        // before the activity tears down.
        presenter.destroy();
        super.onDestroy();
    }

    @OnClick({R.id.tv_pay_balance, R.id.tv_pay_wechat, R.id.tv_pay_alipay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_balance:
                presenter.payByBalance();
                break;
            case R.id.tv_pay_wechat:
                // WeChat is the only method that gets the device address, read at click time from
                // getIpAddress.
                presenter.payByWechat(getIpAddress());
                break;
            case R.id.tv_pay_alipay:
                presenter.payByAlipay();
                break;
        }
    }

    @Override
    public void wxPay(WxpayInfo info) {
        WxPayUtils.getInstance(this).pay(info);
    }

    @Override
    public void alipay(String orderInfo) {
        AlipayUtils.getInstance(this).pay2(orderInfo);
    }

    @Override
    public void finishPay() {
        finish();
    }

    @Override
    public void payFailed() {
        showToast(R.string.order_pay_failed);
    }

    @Override
    public void onOrderStateChanged() {
        finish();
    }

    @Override
    public void showPayAmount(double amount) {
        mTvPrice.setText(getString(R.string.order_pay_amount, amount));
    }

    /**
     * The device's IPv4 address, which the WeChat trade asks for; empty when there is none.
     */
    private String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            KLog.e(e);
        }
        // Reached when no interface has a usable IPv4 address, or after a SocketException has been
        // logged; the caller still proceeds with the empty string.
        return "";
    }
}
