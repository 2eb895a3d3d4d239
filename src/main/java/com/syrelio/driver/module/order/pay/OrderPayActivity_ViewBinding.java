/*
 * ButterKnife binding created when the activity calls ButterKnife.bind. The constructor looks up
 * the price label and the three payment buttons in the source view and routes every button's
 * clicks to target.onClick. unbind reverses all of it and may be called only once.
 */
package com.syrelio.driver.module.order.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
    protected T target;

    private View tvPayBalanceView;

    private View tvPayWechatView;

    private View tvPayAlipayView;

    @UiThread
    public OrderPayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the string names the
        // field or method in that error.
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_balance, "method 'onClick'");
        tvPayBalanceView = view;
        // The debouncing listener drops further taps until the main thread resets it, so a fast
        // double tap sends only one payment request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_wechat, "method 'onClick'");
        tvPayWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_alipay, "method 'onClick'");
        tvPayAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvPrice = null;

        // Clearing the listeners releases the anonymous classes that hold the activity, so the
        // views no longer keep it alive.
        tvPayBalanceView.setOnClickListener(null);
        tvPayBalanceView = null;
        tvPayWechatView.setOnClickListener(null);
        tvPayWechatView = null;
        tvPayAlipayView.setOnClickListener(null);
        tvPayAlipayView = null;

        this.target = null;
    }
}
