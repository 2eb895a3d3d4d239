/*
 * Shows one order's details to a driver and turns presenter callbacks into views, dialogs, map
 * events and screen changes. onAttach injects the presenter and repository. onCreateView then
 * binds the views, passes the order id from the arguments to the presenter, loads the order
 * (refreshing it too when asked), and starts a connectivity receiver that lives until
 * onDestroyView. When the presenter calls showOrder, the main and sub status choose the status
 * text, the begin or continue button and an action strategy, and setActionButtons writes an int
 * tag onto each of the four tag views. Clicks read that tag back to pick an action. The presenter
 * subscribes in onResume and unsubscribes in onPause.
 */
package com.syrelio.driver.module.order.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.module.order.cancel.OrderCancelActivity;
import com.syrelio.driver.module.order.complain.OrderComplainActivity;
import com.syrelio.driver.module.order.detail.dagger.DaggerOrderDetailComponent;
import com.syrelio.driver.module.order.detail.dagger.OrderDetailModule;
import com.syrelio.driver.module.order.pay.OrderPayActivity;
import com.syrelio.driver.module.order.price.PriceCheckActivity;
import com.syrelio.driver.module.order.price.PriceDetailActivity;
import com.syrelio.driver.module.order.price.PriceInputActivity;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.util.Navigate;
import com.syrelio.driver.util.SpeechUtil;
import com.syrelio.driver.widget.CircleImageView;
import com.syrelio.driver.widget.TextViewPlus;
import com.syrelio.driver.widget.dialog.ConfirmDialog;
import com.syrelio.driver.widget.dialog.TwoSelectorDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailFragment extends BaseFragment implements OrderDetailContract.View {

    /**
     * Filled during onAttach by the injector, so it is already set when onCreateView first calls
     * it.
     */
    @Inject OrderDetailPresenter presenter;
    @Inject UserRepository userRepository;
    @BindView(R.id.iv_avatar) CircleImageView mIvAvatar;
    @BindView(R.id.tv_info) TextView mTvInfo;
    @BindView(R.id.tv_type) TextView mTvType;
    @BindView(R.id.tv_status) TextView mTvStatus;
    @BindView(R.id.tv_time) TextViewPlus mTvTime;
    @BindView(R.id.tv_start) TextViewPlus mTvStart;
    @BindView(R.id.tv_end) TextViewPlus mTvEnd;
    @BindView(R.id.tv_begin) TextView mTvBegin;
    @BindView(R.id.tv_continue) TextView mTvContinue;
    @BindView(R.id.layout_detail) LinearLayout mLayoutDetail;
    @BindView(R.id.tvTag1) TextView mTvTag1;
    @BindView(R.id.tvTag2) TextView mTvTag2;
    @BindView(R.id.tvTag3) TextView mTvTag3;
    @BindView(R.id.tvTag4) TextView mTvTag4;
    @BindView(R.id.ll_price) LinearLayout mLlPrice;
    @BindView(R.id.tv_price) TextView mTvPrice;
    @BindView(R.id.tv_order_no) TextView mTvOrderNo;
    @BindView(R.id.divider1) View mDivider1;
    @BindView(R.id.divider2) View mDivider2;
    @BindView(R.id.divider3) View mDivider3;

    /**
     * Last amount passed to showPrice, 0.0 until then; the cash dialog's confirm forwards it to
     * the pay screen.
     */
    double price;
    private ConfirmDialog pushDialog;
    private ConfirmDialog finishDialog;
    private TwoSelectorDialog cashDialog;
    /**
     * Action ids stored as view tags on the four tag views; onActionTagClicked switches on them,
     * and the value 0 used by resetTags matches none of them.
     */
    private final int helpTag = 1;
    private final int complainTag = 2;
    private final int cancelTag = 3;
    private final int remindTag = 4;
    private final int cashTag = 5;
    private String cityName;
    NetworkChangeReceiver networkChangeReceiver;

    public OrderDetailFragment() {
    }

    /**
     * needGrab is stored under the key "REFRESH"; when true, onCreateView calls refreshOrder right
     * after loadOrder.
     */
    public static OrderDetailFragment newInstance(String orderUuid, boolean needGrab) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putString("ORDER_UUID", orderUuid);
        args.putBoolean("REFRESH", needGrab);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Strategy 4 shows all four tags (remind, cash, complain, help), 3 shows three (help,
     * complain, cancel), and any other value shows help and complain only. Tag1 is disabled only
     * under strategy 4 when canHurryPay is not 1: for example canHurryPay = 0 greys out the remind
     * button, while null also counts as not allowed.
     */
    private void setActionButtons(int strategy, OrderVO orderVO) {
        boolean canRemind = true;
        switch (strategy) {
            case 4:
                // Nothing is hidden here because every tag and divider is used, which undoes any
                // hiding from an earlier call with another strategy.
                showViews(mTvTag1, mDivider1, mTvTag2, mDivider2, mTvTag3, mDivider3, mTvTag4);
                mTvTag1.setTag(remindTag);
                mTvTag1.setText(R.string.order_detail_btn_remind);
                // The null check comes first so a missing canHurryPay is not unboxed.
                canRemind = orderVO.canHurryPay != null && orderVO.canHurryPay == 1;
                mTvTag2.setTag(cashTag);
                mTvTag2.setText(R.string.order_detail_btn_cash);
                mTvTag3.setTag(complainTag);
                mTvTag3.setText(R.string.order_detail_btn_complain);
                mTvTag4.setTag(helpTag);
                mTvTag4.setText(R.string.order_detail_btn_help);
                break;
            case 3: // 行程中
                showViews(mTvTag1, mDivider1, mTvTag2, mDivider2, mTvTag3);
                hideViews(mDivider3, mTvTag4);

                mTvTag1.setTag(helpTag);
                mTvTag1.setText(R.string.order_detail_btn_help);
                mTvTag2.setTag(complainTag);
                mTvTag2.setText(R.string.order_detail_btn_complain);
                mTvTag3.setTag(cancelTag);
                mTvTag3.setText(R.string.order_detail_btn_cancel);
                break;
            default:
                showViews(mTvTag1, mDivider1, mTvTag2);
                hideViews(mDivider2, mTvTag3, mDivider3, mTvTag4);
                mTvTag1.setTag(helpTag);
                mTvTag1.setText(R.string.order_detail_btn_help);
                mTvTag2.setTag(complainTag);
                mTvTag2.setText(R.string.order_detail_btn_complain);
                break;
        }
        // canRemind stays true outside strategy 4, so this also re-enables Tag1 when it switches
        // back from remind to help on a later call.
        mTvTag1.setEnabled(canRemind);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        ButterKnife.bind(this, rootView);

        // Gives each tag view an Integer tag before any order arrives, so the cast in onClick
        // never meets null and a click does nothing until setActionButtons assigns an action.
        resetTags();

        presenter.onCreate();
        String orderUuid = getArguments().getString("ORDER_UUID");
        presenter.setOrderUuid(orderUuid);
        presenter.loadOrder();
        boolean needGrab = getArguments().getBoolean("REFRESH", false);
        if (needGrab) {
            presenter.refreshOrder();
        }
        // Paired with unregisterNetworkReceiver in onDestroyView, so each created view adds
        // exactly one receiver.
        registerNetworkReceiver();
        return rootView;
    }

    /**
     * getHeight reads the panel's current size, which is 0 if the view has not been laid out yet;
     * showOrder calls this 200 ms after its route event.
     */
    final void postMapPadding() {
        EventBus.getDefault().post(new MapEvent(5, 0, mLayoutDetail.getHeight()));
    }

    @Override public void showPrice(double amount) {
        price = amount;
        mLlPrice.setVisibility(View.VISIBLE);
        // "%.01f" rounds to one decimal using the default locale, so 12.345 is shown as "12.3"
        // followed by the currency suffix.
        mTvPrice.setText(String.format("%.01f", amount) + "元");
    }

    @Override
    public void showOrder(OrderVO order) {
        if (order.passenger != null && !TextUtils.isEmpty(order.passenger.face)) {
            Glide.with(getContext()).load(order.passenger.face).into(mIvAvatar);
        }
        // tripType returns a string resource id, with 0 meaning none, so the label is hidden
        // rather than passing 0 to setText.
        int tripTypeStr = OrderSummaryVO.tripType(order.typeTripNew, order.typeTimeNew);
        if (tripTypeStr == 0) {
            mTvType.setVisibility(View.GONE);
        } else {
            mTvType.setText(tripTypeStr);
            mTvType.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(order.orderNo)) {
            mTvOrderNo.setVisibility(View.VISIBLE);
            mTvOrderNo.setText(getString(R.string.the_order_no, order.orderNo));
        }else{
            mTvOrderNo.setVisibility(View.GONE);
        }

        // The actual passenger mobile's ending takes priority over the passenger phone's ending;
        // an empty ending leaves the info line blank.
        if (!TextUtils.isEmpty(order.actualPasMob)) {
            mTvInfo.setText(TextUtils.isEmpty(order.getActualPasMobEnd()) ? ""
                    : "尾号" + order.getActualPasMobEnd());
        } else {
            mTvInfo.setText(TextUtils.isEmpty(order.getPassengerPhoneEnd()) ? ""
                    : "尾号" + order.getPassengerPhoneEnd());
        }

        mTvTime.setText(order.getStrDepartTime());
        mTvStart.setText(order.originAddress);
        mTvEnd.setText(order.destAddress);

        // Both statuses are required; without them only a toast appears, and the status, buttons,
        // price and map keep their previous state.
        if (order.mainStatus != null && order.subStatus != null) {
            // Strategy 2 (help and complain only) stays for paid, cancelled and any sub-status not
            // listed below.
            int actionStrategy = 2;
            boolean canDrive = false;
            boolean showBegin = false, showContinue = false, showPriceInput = false, showPricingCheck = false;
            String status = "";
            // Main status 3, 4 and 5 decide directly; any other main status falls to the
            // sub-status. For example main 2 with sub 220 gives the in-progress text, the continue
            // button and strategy 3, and sub 400 gives strategy 4 just like main 3.
            switch (order.mainStatus) {
                case 3:
                    canDrive = true;
                    actionStrategy = 4;
                    status = "未支付";
                    break;
                case 4:
                    status = "已支付";
                    break;
                case 5:
                    status = "已取消";
                    actionStrategy = 2;
                    break;
                default:
                    // A sub-status other than 200, 210, 220, 300 or 400 leaves the status text
                    // empty, canDrive false and the begin and continue buttons hidden.
                    switch (order.subStatus) {
                        case 200:
                            status = "未开始";
                            canDrive = true;
                            showBegin = true;
                            break;
                        case 220:
                            showContinue = true;
                            canDrive = true;
                            status = "进行中";
                            actionStrategy = 3;
                            break;
                        case 210:
                        case 300:
                            status = "进行中";
                            canDrive = true;
                            showContinue = true;
                            break;
                        case 400:
                            // Each flag opens its price screen once the views are updated; if both
                            // AppConfig checks are true, both screens open.
                            showPriceInput = AppConfig.isSpecial();
                            if (AppConfig.isTaxi()) {
                                showPricingCheck = true;
                            }
                            canDrive = true;
                            status = "未支付";
                            actionStrategy = 4;
                            break;
                    }
                    break;
            }
            setActionButtons(actionStrategy, order);

            mTvStatus.setText(status);
            // The status view's selected state follows canDrive, which is true for unpaid,
            // not-started and in-progress orders.
            mTvStatus.setSelected(canDrive);
            mTvContinue.setVisibility(showContinue ? View.VISIBLE : View.GONE);
            mTvBegin.setVisibility(showBegin ? View.VISIBLE : View.GONE);

            // Only the begin button's text depends on driver type 2; other types keep the text
            // from the layout.
            if (presenter.getDriverType() == 2) {
                mTvBegin.setText(R.string.order_begin);
            }

            // 订单计价
            if (order.totalFare == null) {
                // 未获取到乘客计价
                mLlPrice.setVisibility(View.GONE);
            } else if (order.mainStatus == 5 && order.totalFare == 0) {
                // 已取消订单0元不显示计价
                mLlPrice.setVisibility(View.GONE);
            } else {
                // Hiding the price row in the two branches above does not reset price, so a later
                // cash confirmation still sends the last amount shown.
                showPrice(order.totalFare);
            }
            // This runs on every showOrder with sub-status 400, so each reload of such an order
            // opens the screen again.
            if (showPriceInput) {
                PriceInputActivity.start(getContext(), presenter.getOrderUuid(), presenter.getPassenger());
            }
            if (showPricingCheck) {
                PriceCheckActivity.start((OrderDetailActivity) getActivity(), presenter.getOrderUuid(),
                    presenter.getPassenger());
            }
            // typeTime 3 or 4 sends one map event that carries the panel height directly (type 9
            // for main status 3 or 4, otherwise type 6 with the origin only). Any other typeTime
            // sends type 3 with the route and the driver type, and then sends the height
            // separately.
            if (order.typeTime == 3 || order.typeTime == 4) {
                if (order.mainStatus == 4
                    || order.mainStatus == 3) {
                    EventBus.getDefault().post(new MapEvent(9, order.getOriginLatLng(), order.getDestLatLng(), mLayoutDetail.getHeight()));
                } else {
                    EventBus.getDefault().post(new MapEvent(6, order.getOriginLatLng()));
                }
            } else {
                EventBus.getDefault().post(new MapEvent(3, order.getOriginLatLng(), order.getDestLatLng(), 2, presenter.getDriverType()));
                // new Handler() binds to the current thread's Looper, so showOrder must run on a
                // looper thread such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        postMapPadding();
                    }
                }, 200L);
            }
        } else {
            showToast("订单状态异常");
        }
    }

    private void resetTags() {
        mTvTag1.setTag(0);
        mTvTag2.setTag(0);
        mTvTag3.setTag(0);
        mTvTag4.setTag(0);
    }

    /**
     * Tags come from setActionButtons; 0 and any unknown value fall through without action.
     */
    private void onActionTagClicked(int tag) {
        switch (tag) {
            case helpTag:
                // cityName is set only through setCity.
                if ("天津市".equals(cityName)) {
                    PhoneUtils.call(getContext(), R.string.contact_phone_tianjing);
                } else {
                    PhoneUtils.call(getContext(), R.string.contact_phone_other);
                }
                break;
            case complainTag:
                OrderComplainActivity.start(getContext(), presenter.getOrderUuid());
                break;

            case cancelTag:
                OrderCancelActivity.start(getContext(), presenter.getOrderUuid());
                break;

            case remindTag:
                presenter.remindPay();
                break;

            case cashTag:
                // hideLoading is what builds and shows the cash-collection dialog, so the cash
                // action opens that dialog.
                hideLoading();
                break;
        }
    }

    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A present but unavailable network counts as offline; setNetworkStatus receives the
        // inverted flag, true when offline, and SocketEvent 2 is posted for offline, 1 for online.
        boolean isOnline = networkInfo != null && networkInfo.isAvailable();
        userRepository.setNetworkStatus(!isOnline);
        if (!isOnline) {
            EventBus.getDefault().post(new SocketEvent(2));
        } else {
            EventBus.getDefault().post(new SocketEvent(1));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with presenter.onCreate in onCreateView, so each view lifetime opens and closes
        // the presenter once.
        presenter.onDestroy();
        unregisterNetworkReceiver();
    }

    @Override public void onPause() {
        super.onPause();
        // Mirrors subscribe in onResume, so presenter subscriptions run only while the fragment is
        // resumed.
        presenter.unsubscribe();
    }

    @Override public void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @OnClick({
        R.id.tv_price, R.id.tv_price_detail, R.id.iv_phone, R.id.tv_begin, R.id.tv_continue,
        R.id.tvTag1, R.id.tvTag2, R.id.tvTag3, R.id.tvTag4
    }) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_price:
            case R.id.tv_price_detail: {
                PriceDetailActivity.start(getContext(), presenter.getOrderUuid(), presenter.getPriceInfo());
            }
            break;
            case R.id.tv_continue:
                SpeechUtil.speakText(getActivity(), "继续行程");
                Navigate.openOrder(getContext(), presenter.getOrderUuid());
                break;
            case R.id.tv_begin:
                showDepartDialog();
                break;
            case R.id.iv_phone:
                PhoneUtils.call(getContext(), presenter.getPassengerPhone());
                break;
            case R.id.tvTag1:
            case R.id.tvTag2:
            case R.id.tvTag3:
            case R.id.tvTag4:
                // The cast relies on resetTags and setActionButtons always storing an Integer on
                // these four views.
                int tag = (Integer) v.getTag();
                onActionTagClicked(tag);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here, before onCreateView, and the module is given this fragment as the
        // contract's view.
        DaggerOrderDetailComponent.builder()
            .appComponent(getAppComponent())
            .orderDetailModule(new OrderDetailModule(this))
            .build()
            .inject(this);
    }

    private class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any connectivity broadcast re-reads the whole state rather than using the intent's
            // extras.
            checkNetworkStatus();
        }
    }

    /**
     * data.data supplies the title and content, so a push without it cannot be shown.
     */
    @Override public void showSocketPush(SocketPushContent data) {
        // pushDialog is set back to null once confirmed. While it is open, later pushes on this
        // fragment show no dialog.
        if (pushDialog == null) {
            pushDialog = new ConfirmDialog(getActivity(), data.data.title, data.data.content, "确认");
            pushDialog.setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
                @Override public void onClick(ExSweetAlertDialog sweetAlertDialog) {
                    // The order is reloaded before the dialog is dismissed, and clearing the field
                    // lets the next push open a new dialog.
                    presenter.reloadOrder(true);
                    if (pushDialog != null) {
                        pushDialog.dismiss();
                        pushDialog = null;
                    }
                }
            });
            pushDialog.show();
        }
    }

    @Override public void showPushUpdate(SocketPushContent data) {
        // finishDialog is shared with showOrderInvalidDialog. Whichever runs first creates the dialog, and the
        // other is ignored from then on.
        if (finishDialog == null) {
            finishDialog = new ConfirmDialog(getActivity(), data.data.title, data.data.content, "确认");
            finishDialog.setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
                @Override public void onClick(ExSweetAlertDialog sweetAlertDialog) {
                    // finishDialog is never cleared, so after the first such dialog later calls to
                    // this method or showOrderInvalidDialog show nothing; confirming always
                    // finishes the activity.
                    if (finishDialog != null) {
                        finishDialog.dismiss();
                    }
                    getActivity().finish();
                }
            });
            finishDialog.show();
        }
    }

    @Override
    public void setCity(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public void openOrder(String orderUuid) {
        Navigate.openOrder(getContext(), orderUuid);
        getActivity().finish();
    }

    /**
     * Despite its name, this dismisses any earlier cash dialog and builds a new one, so only the
     * latest is tracked; the message stays empty unless driver type is 2. Confirm opens the pay
     * screen with price, and cancel only dismisses the dialog.
     */
    @Override
    public void hideLoading() {
        if (cashDialog != null) {
            cashDialog.dismiss();
        }
        String content = "";
        if (presenter.getDriverType() == 2) {
            content = "确认已收到乘客支付的现金？";
        }
        cashDialog = new TwoSelectorDialog(getActivity(), "提醒", content, "取消", "确认");
        cashDialog.setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(ExSweetAlertDialog sweetAlertDialog) {
                if (cashDialog != null) {
                    cashDialog.dismiss();
                }
                // price is the last amount passed to showPrice, or 0.0 if it was never called.
                OrderPayActivity.start(getContext(), presenter.getOrderUuid(), price);
            }
        }).setCancelClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(ExSweetAlertDialog sweetAlertDialog) {
                if (cashDialog != null) {
                    cashDialog.dismiss();
                }
            }
        });
        cashDialog.show();
    }

    @Override
    public void showOrderInvalidDialog(String message1) {
        // message1 becomes the title with no body; the check on finishDialog means at most one
        // finishing dialog is ever created for this fragment.
        if (finishDialog == null) {
            finishDialog = new ConfirmDialog(getActivity(), message1, null, "确认");
            finishDialog.setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(ExSweetAlertDialog sweetAlertDialog) {
                    if (finishDialog != null) {
                        finishDialog.dismiss();
                    }
                    getActivity().finish();
                }
            });
            finishDialog.show();
        }
    }

    @Override
    public void dismissCashDialog() {
        // The field is kept after dismissal; the next hideLoading dismisses it again and then
        // replaces it.
        if (cashDialog != null) {
            cashDialog.dismiss();
        }
    }

    /**
     * Calls must alternate with unregisterNetworkReceiver, because the field keeps only the latest
     * receiver.
     */
    public void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        getActivity().registerReceiver(networkChangeReceiver, filter);
    }

    public void unregisterNetworkReceiver() {
        // The activity is still attached during onDestroyView, so the receiver is removed from the
        // same context that registered it.
        getActivity().unregisterReceiver(networkChangeReceiver);
    }

    @Override
    public void showDepartDialog() {
        // The title is null unless driver type is 2. Confirm goes through onDialogConfirmed, and
        // cancel only dismisses the dialog.
        String title = null;
        if (presenter.getDriverType() == 2) {
            title = "现在出发去接乘客吗？";
        }
        TwoSelectorDialog twoSelectorDialog = new TwoSelectorDialog(getActivity(), title,
                null, "取消", "确定");
        twoSelectorDialog.setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(ExSweetAlertDialog exSweetAlertDialog) {
                onDialogConfirmed(exSweetAlertDialog);
            }
        })
        .setCancelClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(ExSweetAlertDialog exSweetAlertDialog) {
                exSweetAlertDialog.dismiss();
            }
        });
        twoSelectorDialog.show();
    }

    /**
     * The dialog is dismissed before presenter.depart runs, so it is already gone whatever depart
     * then shows.
     */
    private void onDialogConfirmed(ExSweetAlertDialog exSweetAlertDialog) {
        exSweetAlertDialog.dismiss();
        presenter.depart();
    }
}
