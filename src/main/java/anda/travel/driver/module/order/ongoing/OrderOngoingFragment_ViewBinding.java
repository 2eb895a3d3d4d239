/*
 * Binds the order-in-progress fragment's view fields to views taken from the source view, and
 * routes clicks on ten of those views to the fragment's single onClick(View) handler through
 * debouncing listeners. The constructor sets 17 fields on the target and keeps its own reference
 * to each clickable view. unbind() undoes this. It sets those 17 fields to null, removes the ten
 * click listeners, and clears target, so calling it a second time throws.
 */
package anda.travel.driver.module.order.ongoing;

import anda.travel.driver.R;
import anda.travel.driver.widget.slide.SlideView;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Each field below holds a clickable view so that unbind() can remove its listener later,
 * including the two image views that have no matching field on the target.
 */
public class OrderOngoingFragment_ViewBinding<T extends OrderOngoingFragment> implements Unbinder {
    /**
     * Non-null while bound; unbind() sets it to null last and uses a null value to detect a
     * repeated call.
     */
    protected T target;
    private View tvTopStartView;
    private View tvNavigateView;
    private View tvPhoneView;
    private View tvLateView;
    private View tvPriceView;
    private View tvEmulatorView;
    private View tvBreakView;
    private View tvLocationView;
    private View ivTrafficView;
    private View ivLocationView;

    /**
     * Must run on the UI thread, because it attaches listeners to views; it is meant to be called
     * once, before any unbind().
     */
    @UiThread
    public OrderOngoingFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mSlideView = Utils.b(source, R.id.slide_view, "field 'mSlideView'", SlideView.class);
        target.mHeadView = Utils.b(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        // One call serves both the target field and the click listener, so the same view object is
        // stored three ways: as the typed field, as tvTopStartView, and as the listener's host.
        View view = Utils.a(source, R.id.tv_top_start, "field 'mTvTopStart' and method 'onClick'");
        target.mTvTopStart = Utils.c(view, R.id.tv_top_start, "field 'mTvTopStart'", TextView.class);
        this.tvTopStartView = view;
        // The anonymous listener captures target, so this view keeps the fragment reachable until
        // unbind() sets the listener back to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler in this constructor calls the same onClick, so the fragment has to
                // tell the controls apart by the view passed in.
                target.onClick(v);
            }
        });
        target.mTvTopMore = Utils.b(source, R.id.tv_top_more, "field 'mTvTopMore'", TextView.class);
        target.mTvTopPhone = Utils.b(source, R.id.tv_top_phone, "field 'mTvTopPhone'", TextView.class);
        view = Utils.a(source, R.id.tv_navigate, "field 'mTvNavigate' and method 'onClick'");
        target.mTvNavigate = Utils.c(view, R.id.tv_navigate, "field 'mTvNavigate'", ImageView.class);
        this.tvNavigateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.a(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
        target.mTvPhone = Utils.c(view, R.id.tv_phone, "field 'mTvPhone'", ImageView.class);
        this.tvPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvLeft = Utils.b(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        target.mTvRight = Utils.b(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mLayoutSub = Utils.b(source, R.id.layout_sub, "field 'mLayoutSub'", LinearLayout.class);
        target.mTvLateTime = Utils.b(source, R.id.tv_late_time, "field 'mTvLateTime'", TextView.class);
        // The divider is assigned as a plain View with no cast type and gets no click handling.
        target.mDivider = Utils.a(source, R.id.divider, "field 'mDivider'");
        view = Utils.a(source, R.id.tv_late, "field 'mTvLate' and method 'onClick'");
        target.mTvLate = Utils.c(view, R.id.tv_late, "field 'mTvLate'", TextView.class);
        this.tvLateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.a(source, R.id.tv_price, "field 'mTvPrice' and method 'onClick'");
        target.mTvPrice = Utils.c(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        this.tvPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.a(source, R.id.tv_emulator, "field 'mTvEmulator' and method 'onClick'");
        target.mTvEmulator = Utils.c(view, R.id.tv_emulator, "field 'mTvEmulator'", Button.class);
        this.tvEmulatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.a(source, R.id.tv_break, "field 'mTvBreak' and method 'onClick'");
        target.mTvBreak = Utils.c(view, R.id.tv_break, "field 'mTvBreak'", Button.class);
        this.tvBreakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.a(source, R.id.tv_location, "field 'mTvLocation' and method 'onClick'");
        target.mTvLocation = Utils.c(view, R.id.tv_location, "field 'mTvLocation'", Button.class);
        this.tvLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_traffic and iv_location only take a click listener; the target has no field for them,
        // so only this binding keeps a reference to each.
        view = Utils.a(source, R.id.iv_traffic, "method 'onClick'");
        this.ivTrafficView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.a(source, R.id.iv_location, "method 'onClick'");
        this.ivLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclasses that override this must call super, or the fields below stay bound and the
     * listeners keep holding the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mSlideView = null;
        target.mHeadView = null;
        target.mTvTopStart = null;
        target.mTvTopMore = null;
        target.mTvTopPhone = null;
        target.mTvNavigate = null;
        target.mTvPhone = null;
        target.mTvLeft = null;
        target.mTvRight = null;
        target.mLayoutSub = null;
        target.mTvLateTime = null;
        target.mDivider = null;
        target.mTvLate = null;
        target.mTvPrice = null;
        target.mTvEmulator = null;
        target.mTvBreak = null;
        target.mTvLocation = null;
        // Removing each listener drops the captured reference to the fragment before the binding
        // lets go of the view.
        this.tvTopStartView.setOnClickListener(null);
        this.tvTopStartView = null;
        this.tvNavigateView.setOnClickListener(null);
        this.tvNavigateView = null;
        this.tvPhoneView.setOnClickListener(null);
        this.tvPhoneView = null;
        this.tvLateView.setOnClickListener(null);
        this.tvLateView = null;
        this.tvPriceView.setOnClickListener(null);
        this.tvPriceView = null;
        this.tvEmulatorView.setOnClickListener(null);
        this.tvEmulatorView = null;
        this.tvBreakView.setOnClickListener(null);
        this.tvBreakView = null;
        this.tvLocationView.setOnClickListener(null);
        this.tvLocationView = null;
        this.ivTrafficView.setOnClickListener(null);
        this.ivTrafficView = null;
        this.ivLocationView.setOnClickListener(null);
        this.ivLocationView = null;
        // Cleared last, after all field and listener cleanup has succeeded, so a failure partway
        // through leaves target set.
        this.target = null;
    }
}
