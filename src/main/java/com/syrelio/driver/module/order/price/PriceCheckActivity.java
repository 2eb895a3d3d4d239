/*
 * Lets a driver check an order's fare and add highway, parking and other fees before submitting
 * it. The presenter loads the base fare and cost lines through showFare, while each fee field's
 * watcher stores its own value and redraws the total as base plus all three fees. Sliding the
 * SlideView calls submitFare; if the driver has not done so, timeoutRunnable submits the same
 * values ten minutes after onCreate. onFareSubmitted then posts a SocketEvent and closes this
 * screen, and it also closes the starting OrderDetailActivity when submitted is still false.
 * EventBus registration and presenter subscription last from onResume to onPause.
 */
package com.syrelio.driver.module.order.price;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.utils.TypeUtils;
import com.cynemex.view.HeadView;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.price.dagger.DaggerPriceCheckComponent;
import com.syrelio.driver.module.order.price.dagger.PriceCheckModule;
import com.syrelio.driver.module.vo.PassengerVO;
import com.syrelio.driver.module.web.WebActivity;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.util.PointFilter;
import com.syrelio.driver.widget.CircleImageView;
import com.syrelio.driver.widget.ImageViewPlus;
import com.syrelio.driver.widget.SlideView;
import com.syrelio.driver.widget.TextViewPlus;
import com.syrelio.driver.widget.dialog.TwoSelectorDialog;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePalApplication;

public class PriceCheckActivity extends BaseActivity implements PriceCheckContract.View {
    @Inject
    PriceCheckPresenter presenter;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.iv_phone)
    ImageViewPlus mIvPhone;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.rl_highspeed)
    RelativeLayout mRlHighspeed;
    @BindView(R.id.rl_parking)
    RelativeLayout mRlParking;
    @BindView(R.id.rl_other)
    RelativeLayout mRlOther;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.et_highspeed)
    EditText mEtHighspeed;
    @BindView(R.id.et_parking)
    EditText mEtParking;
    @BindView(R.id.et_other)
    EditText mEtOther;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.tv_rule)
    TextViewPlus mTvRule;
    @BindView(R.id.slide_view)
    SlideView mSlideView;
    /**
     * Created in onCreate and used only for the fare timeout, whose callback onDestroy removes.
     */
    private Handler handler;
    private double highspeedFee;
    private double parkingFee;
    private double otherFee;
    private PriceDetailAdapter priceDetailAdapter;
    /**
     * Zero until showFare runs, so totals drawn before the fare loads are just the sum of the
     * entered fees.
     */
    private double baseFare;
    private PassengerVO passenger;
    private String orderUuid;
    private String city;
    /**
     * Set once the driver submits through the slider; the timeout and onFareSubmitted both check
     * it.
     */
    private boolean submitted = false;
    // Submits the fare automatically if the driver has not done so in time
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Submits only when the driver has not already done so, sending the same values
            // submitFare would.
            if (!submitted) {
                presenter.submitFare(highspeedFee == 0? null: (int) highspeedFee,
                        parkingFee == 0? null : (int)parkingFee,
                        otherFee == 0? null: (int)otherFee
                        );
            }

        }
    };

    /**
     * Static so onFareSubmitted can close the screen that opened this one; it is set only in
     * start, so this activity must be launched through start before onFareSubmitted reads it.
     */
    static OrderDetailActivity sourceActivity;

    /**
     * The passenger extra is added only when non-null; otherwise onCreate reads null for it and
     * showPassenger changes nothing.
     */
    public static void start(OrderDetailActivity activity, String orderUuid, PassengerVO passenger) {
        Intent intent = new Intent(activity, PriceCheckActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        if (passenger != null)
            intent.putExtra("PARAMS", passenger);
        sourceActivity = activity;
        activity.startActivity(intent);
    }

    /**
     * Highlights exactly one of the three fee rows. It is called from both row clicks and touches
     * in the fee fields, so the highlighted row follows the field being edited.
     */
    private void selectFeeItem(boolean highspeed, boolean parking, boolean other) {
        mRlHighspeed.setSelected(highspeed);
        mRlParking.setSelected(parking);
        mRlOther.setSelected(other);
    }

    private void initRecyclerView() {
        priceDetailAdapter = new PriceDetailAdapter(this, R.layout.item_order_cost);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(priceDetailAdapter);
    }

    /**
     * The three watchers differ only in which fee they set: each re-parses its own text, keeps the
     * other two fees as last stored, and redraws the total from all four values.
     */
    private void initFeeInputs() {
        mEtHighspeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String highspeed = s.toString().trim();
                if (highspeed.length() <= 0) {
                    highspeedFee = 0;
                } else {
                    // The text is parsed as a decimal; input that is not a number, such as a lone
                    // point, counts as zero.
                    try {
                        highspeedFee = Double.parseDouble(highspeed);
                    } catch (NumberFormatException e) {
                        highspeedFee = 0;
                    }
                }
                double total = baseFare + highspeedFee + parkingFee + otherFee;
                // One decimal place, with Locale.CHINA giving a point as separator. For example, a
                // base of 30 with highway "12.5" and the other fields empty gives 30 + 12.5 + 0 +
                // 0, shown as "42.5" followed by the 元 suffix.
                mTvPrice.setText(String.format(Locale.CHINA, "%.01f", total) + "元");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtParking.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String parking = s.toString().trim();
                if (parking.length() <= 0) {
                    parkingFee = 0;
                } else {
                    try {
                        parkingFee = Double.parseDouble(parking);
                    } catch (NumberFormatException e) {
                        parkingFee = 0;
                    }
                }
                double total = baseFare + highspeedFee + parkingFee + otherFee;
                mTvPrice.setText(String.format(Locale.CHINA, "%.01f", total) + "元");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String other = s.toString().trim();
                if (other.length() <= 0) {
                    otherFee = 0;
                } else {
                    try {
                        otherFee = Double.parseDouble(other);
                    } catch (NumberFormatException e) {
                        otherFee = 0;
                    }
                }
                double total = baseFare + highspeedFee + parkingFee + otherFee;
                mTvPrice.setText(String.format(Locale.CHINA, "%.01f", total) + "元");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtHighspeed.setFilters(new InputFilter[]{new PointFilter()});
        mEtParking.setFilters(new InputFilter[]{new PointFilter()});
        mEtOther.setFilters(new InputFilter[]{new PointFilter()});
    }

    /**
     * The (int) cast drops fractions, so 12.5 is sent as 12 and 0.4 as 0, while a fee of exactly
     * zero is sent as null. submitted becomes true only after presenter.submitFare has returned.
     */
    final void submitFare() {
        presenter.submitFare(highspeedFee == 0? null: (int) highspeedFee,
                parkingFee == 0? null : (int)parkingFee,
                    otherFee == 0? null: (int)otherFee
                    );
        submitted = true;
    }
    /**
     * Replaces the base fare, then recomputes the total with the fees already entered, so a reload
     * after typing keeps them. The cost lines go to the adapter through setAll.
     */
    @Override
    public void showFare(OrderCostEntity costEntity) {
        baseFare = costEntity.totalFare;
        double total = baseFare + highspeedFee + parkingFee + otherFee;
        mTvPrice.setText(String.format(Locale.CHINA, "%.01f", total) + "元");
        priceDetailAdapter.setAll(costEntity.costItems);
    }

    /**
     * A null passenger leaves the avatar and info untouched. An empty face skips the image load,
     * and an empty phone end clears the info text rather than showing the prefix alone.
     */
    @Override
    public void showPassenger(PassengerVO passenger) {
        if (passenger != null) {
            if (!TextUtils.isEmpty(passenger.face)) {
                Glide.with(this).load(passenger.face).into(mIvAvatar);
            }
            String passengerPhoneEnd = passenger.getPassengerPhoneEnd();
            mTvInfo.setText(TextUtils.isEmpty(passengerPhoneEnd) ? "" : "尾号" + passengerPhoneEnd);
        }
    }

    /**
     * Closes this screen whichever path submitted. The starting activity is closed too only when
     * submitted is false, which holds after the timeout because only submitFare sets it.
     */
    @Override
    public void onFareSubmitted() {
        EventBus.getDefault().post(new SocketEvent(106, 3));
        finish();
        if (!submitted) {
            sourceActivity.finish();
        }
    }

    /**
     * Stored only for the customer-service dialog, which picks its phone number from it.
     */
    @Override
    public void showCity(String city) {
        this.city = city;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * Loading ends by resetting the slider rather than hiding a progress view.
     */
    @Override
    public void hideLoading() {
        mSlideView.reset();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Highlighting for the text fields comes from onTouch; et_highspeed is listed here but has no
     * case and falls to default.
     */
    @OnClick({R.id.tv_error
            , R.id.rl_highspeed
            , R.id.rl_parking
            , R.id.rl_other
            , R.id.et_highspeed
            , R.id.iv_phone
            , R.id.tv_rule
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_error:
                TwoSelectorDialog twoSelectorDialog = new TwoSelectorDialog(this, "若您或乘客对费用有异议,可协商后联系客服进行修改。", null, "取消", "联系客服");
                twoSelectorDialog
                        .setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(ExSweetAlertDialog dialog) {
                                if (dialog != null) dialog.dismiss();
                                // city is only set by showCity after locateCity; until the lookup
                                // has finished the other number is used.
                                if ("天津市".equals(city)) {
                                    PhoneUtils.call(LitePalApplication.getContext(), R.string.contact_phone_tianjing);
                                } else {
                                    PhoneUtils.call(LitePalApplication.getContext(), R.string.contact_phone_other);
                                }
                            }
                        })
                        .setCancelClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(ExSweetAlertDialog dialog) {
                                if (dialog != null) dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.rl_highspeed:
                selectFeeItem(true, false, false);
                break;
            case R.id.rl_parking:
                selectFeeItem(false, true, false);
                break;
            case R.id.rl_other:
                selectFeeItem(false, false, true);
                break;
            case R.id.iv_phone:
                // With no passenger or no mobile, an empty string is passed to PhoneUtils.call.
                PhoneUtils.call(LitePalApplication.getContext(), passenger == null? "": TypeUtils.stringOrEmpty(passenger.mobile));
                break;
            case R.id.tv_rule:
                // Built from the host, the path the presenter returns, and the order uuid appended
                // as a query parameter.
                String priceRules = AppConfig.hostUrl + presenter.getPriceRules() + "&orderUuid=" + orderUuid;
                if (!TextUtils.isEmpty(priceRules)) {
                    WebActivity.start(this, priceRules, "计价规则");
                } else {
                    showToast("未获取到计价规则");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Injection must come before any presenter call, and ButterKnife.bind before any view is
     * touched. The timeout is posted once here rather than in onResume, so it counts from creation
     * and keeps running while the screen is paused.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_check);
        ButterKnife.bind(this);
        handler = new Handler();
        mHeadView.setLeftVisibility(false);
        DaggerPriceCheckComponent
                .builder()
                .appComponent(getAppComponent())
                .priceCheckModule(new PriceCheckModule(this))
                .build()
                .inject(this);
        orderUuid = getIntent().getStringExtra("ORDER_UUID");
        presenter.setOrderUuid(orderUuid);
        presenter.locateCity();
        initRecyclerView();
        passenger = (PassengerVO) getIntent().getSerializableExtra("PARAMS");
        showPassenger(passenger);
        initFeeInputs();
        mSlideView.setOnSlideListener(() -> submitFare());
        // 10 * 60 * 1000 is 600000 ms, or ten minutes.
        handler.postDelayed(timeoutRunnable, 10 * 60 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the pending timeout could still submit the fare after the screen is gone.
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Arrives only while the screen is resumed, since registration happens in onResume. Only type
     * 3007 is handled, by reloading the fare; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        switch (event.type) {
            case 3007:
                presenter.loadFare();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so the bus never sees a second registration
        // for this activity.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribe();

    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        presenter.subscribe();
    }

    /**
     * Only ACTION_DOWN changes the highlight, and returning false lets the EditText still handle
     * the touch for focus and cursor placement.
     */
    @OnTouch({R.id.et_highspeed, R.id.et_parking, R.id.et_other})
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.et_highspeed:
                    selectFeeItem(true, false, false);
                    break;
                case R.id.et_parking:
                    selectFeeItem(false, true, false);
                    break;
                case R.id.et_other:
                    selectFeeItem(false, false, true);
                    break;
            }
        }
        return false;
    }
}
