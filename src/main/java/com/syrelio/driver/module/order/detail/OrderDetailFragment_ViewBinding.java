/*
 * Wires the order detail fragment's views into its fields from an inflated root view, and sends
 * clicks on nine views to the fragment's single onClick method. The constructor looks up each
 * required id in source, casts it to the expected type and stores it in the fragment. For each
 * clickable view it also keeps the view in a private field, so that unbind can later detach its
 * listener. Call the constructor once with the inflated layout and call unbind once when the views
 * go away; a second unbind throws.
 */
package com.syrelio.driver.module.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;
import com.syrelio.driver.widget.CircleImageView;
import com.syrelio.driver.widget.TextViewPlus;

public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
    /**
     * The fragment being filled. It is held until unbind sets it to null, and its null state is
     * how unbind detects that the bindings were already cleared.
     */
    protected T target;

    /**
     * These private View fields exist only so unbind can remove click listeners. The iv_phone and
     * tv_price_detail views have no fragment field at all, so these fields are the only references
     * this class keeps to them.
     */
    private View tvBeginView;

    private View tvContinueView;

    private View tvTag1View;

    private View tvTag2View;

    private View tvTag3View;

    private View tvTag4View;

    private View tvPriceView;

    private View tvPriceDetailView;

    private View ivPhoneView;

    @UiThread
    public OrderDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted string only names the field in that error message.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextViewPlus.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextViewPlus.class);
        target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextViewPlus.class);
        // For views that are both a field and a click target, the view is found once, then cast
        // for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClick'");
        target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        tvPriceView = view;
        // Butter Knife's DebouncingOnClickListener drops a click that follows another too closely,
        // then forwards the remaining click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners call the same onClick, so the fragment has to tell the views
                // apart by v's id.
                target.onClick(v);
            }
        });
        target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvTag1, "field 'mTvTag1' and method 'onClick'");
        target.mTvTag1 = Utils.castView(view, R.id.tvTag1, "field 'mTvTag1'", TextView.class);
        tvTag1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Dividers are bound as plain View, so no cast is applied and any view type with this id
        // is accepted.
        target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
        view = Utils.findRequiredView(source, R.id.tvTag2, "field 'mTvTag2' and method 'onClick'");
        target.mTvTag2 = Utils.castView(view, R.id.tvTag2, "field 'mTvTag2'", TextView.class);
        tvTag2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
        view = Utils.findRequiredView(source, R.id.tvTag3, "field 'mTvTag3' and method 'onClick'");
        target.mTvTag3 = Utils.castView(view, R.id.tvTag3, "field 'mTvTag3'", TextView.class);
        tvTag3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDivider3 = Utils.findRequiredView(source, R.id.divider3, "field 'mDivider3'");
        view = Utils.findRequiredView(source, R.id.tvTag4, "field 'mTvTag4' and method 'onClick'");
        target.mTvTag4 = Utils.castView(view, R.id.tvTag4, "field 'mTvTag4'", TextView.class);
        tvTag4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continue, "field 'mTvContinue' and method 'onClick'");
        target.mTvContinue = Utils.castView(view, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
        tvContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_begin, "field 'mTvBegin' and method 'onClick'");
        target.mTvBegin = Utils.castView(view, R.id.tv_begin, "field 'mTvBegin'", TextView.class);
        tvBeginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", LinearLayout.class);
        // A click-only binding: the fragment gets no field for this view, and only ivPhoneView
        // refers to it.
        view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onClick'");
        ivPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_price_detail, "method 'onClick'");
        tvPriceDetailView = view;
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
        // The target is copied to a local first; if it is already null, the bindings were cleared
        // before and an IllegalStateException is thrown.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields keeps the fragment from holding views that belong to a destroyed
        // layout.
        target.mIvAvatar = null;
        target.mTvOrderNo = null;
        target.mTvInfo = null;
        target.mTvTime = null;
        target.mTvType = null;
        target.mTvStatus = null;
        target.mTvStart = null;
        target.mTvEnd = null;
        target.mTvPrice = null;
        target.mLlPrice = null;
        target.mTvTag1 = null;
        target.mDivider1 = null;
        target.mTvTag2 = null;
        target.mDivider2 = null;
        target.mTvTag3 = null;
        target.mDivider3 = null;
        target.mTvTag4 = null;
        target.mTvContinue = null;
        target.mTvBegin = null;
        target.mLayoutDetail = null;

        // Each listener's closure holds the target, so removing it breaks the reference from the
        // view back to the fragment. The field is cleared only after the listener is removed.
        tvPriceView.setOnClickListener(null);
        tvPriceView = null;
        tvTag1View.setOnClickListener(null);
        tvTag1View = null;
        tvTag2View.setOnClickListener(null);
        tvTag2View = null;
        tvTag3View.setOnClickListener(null);
        tvTag3View = null;
        tvTag4View.setOnClickListener(null);
        tvTag4View = null;
        tvContinueView.setOnClickListener(null);
        tvContinueView = null;
        tvBeginView.setOnClickListener(null);
        tvBeginView = null;
        ivPhoneView.setOnClickListener(null);
        ivPhoneView = null;
        tvPriceDetailView.setOnClickListener(null);
        tvPriceDetailView = null;

        // Cleared last so the whole unbind runs first, and so any later call fails at the null
        // check.
        this.target = null;
    }
}
