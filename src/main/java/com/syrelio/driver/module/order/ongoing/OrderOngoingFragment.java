/*
 * Shows an order that is under way and drives the map screen through EventBus events. onAttach
 * injects the presenter, gives it the order uuid from the arguments and starts the order. The
 * presenter then calls back the View methods: showOrder, showProgress, the fare methods,
 * showAddress and the dialog methods, which fill the widgets and post MapEvents. The fields
 * destLatLng, address, subStatus and price carry state between these callbacks and the click
 * handlers. Resume and pause subscribe and unsubscribe the presenter, a finished slide is
 * forwarded to it, and destroy runs when the view is torn down.
 */
package com.syrelio.driver.module.order.ongoing;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.view.HeadView;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.module.amap.navi.SingleRouteCalculateActivity;
import com.syrelio.driver.module.order.address.ChangeAddrActivity;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.ongoing.dagger.DaggerOrderOngoingComponent;
import com.syrelio.driver.module.order.ongoing.dagger.OrderOngoingModule;
import com.syrelio.driver.module.order.price.PriceDetailActivity;
import com.syrelio.driver.module.vo.AddressVO;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.socket.SocketService;
import com.syrelio.driver.util.Navigate;
import com.syrelio.driver.util.ScreenUtil;
import com.syrelio.driver.util.SpeechUtil;
import com.syrelio.driver.widget.SlideView;
import com.syrelio.driver.widget.TextViewPlus;
import com.syrelio.driver.widget.dialog.ConfirmDialog;

import java.text.DecimalFormat;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单进行中
 */
public class OrderOngoingFragment extends BaseFragment implements OrderOngoingContract.View{

    /**
     * Filled by the Dagger component in onAttach; every later method depends on it being set
     * there.
     */
    @Inject
    OrderOngoingPresenter presenter;

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.slide_view)
    SlideView mSlideView;
    @BindView(R.id.tv_top_start)
    TextViewPlus mTvTopStart;
    @BindView(R.id.tv_top_more)
    TextView mTvTopMore;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.layout_sub)
    LinearLayout mLayoutSub;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_phone)
    TextViewPlus mTvPhone;
    @BindView(R.id.tv_navigate)
    TextViewPlus mTvNavigate;
    @BindView(R.id.tv_emulator)
    Button mTvEmulator;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ll)
    LinearLayout ll;
    private boolean emulatorOn;
    /**
     * Navigation target used by the navigate button, set by showOrder or showAddress; while it is
     * null, launchRouteCalculate shows a toast instead of starting.
     */
    private LatLng destLatLng;
    /**
     * Starts true; each traffic click flips it and posts the new value.
     */
    private boolean trafficOn = true;
    private String orderUuid;
    /**
     * Built once and shared by showOrderInvalidDialog and showPushContent: whichever runs first
     * creates it, and any later call to either does nothing.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Last sub-status handled by showOrder; it starts at 0, so the first handled order always
     * counts as a change.
     */
    private int subStatus;
    /**
     * Last value from showFare, passed to the price detail screen; it stays 0.0 until showFare
     * runs.
     */
    private double price;
    /**
     * Destination override from showAddress; kept while the sub-status stays the same and dropped
     * by showOrder when it changes.
     */
    private AddressVO address;


    /**
     * onAttach reads the uuid back under the same "ORDER_UUID" key, so the fragment should be
     * created here; without arguments getArguments() returns null in onAttach.
     */
    public static OrderOngoingFragment newInstance(String uuid) {
        OrderOngoingFragment fragment = new OrderOngoingFragment();
        Bundle args = new Bundle();
        args.putString("ORDER_UUID", uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection comes first because the next lines use presenter.
        DaggerOrderOngoingComponent.builder().appComponent(getAppComponent())
                .orderOngoingModule(new OrderOngoingModule(this))
                .build().inject(this);
        orderUuid = getArguments().getString("ORDER_UUID");
        presenter.setOrderUuid(orderUuid);
        presenter.startOrder();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_ongoing, container, false);
        // After binding, the @BindView fields and @OnClick handlers are live; the widget fields
        // are unusable before this point.
        ButterKnife.bind(this, rootView);
        mSlideView.setOnSlideListener(new SlideView.SlideListener() {
            @Override
            public void onSlide() {
                onSlideComplete();
            }
        });
        // The header's left control is hidden, and its right text view opens the order detail
        // screen.
        mHeadView.setLeftVisibility(false);
        mHeadView.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderDetail(v);

            }
        });
        return rootView;
    }

    private void openOrderDetail(View v) {
        OrderDetailActivity.start(getActivity(), orderUuid);
    }


    /**
     * One handler for seven views; the location and traffic icons only post map events, and the
     * price view sends the cached price field.
     */
    @OnClick({R.id.iv_location, R.id.iv_traffic, R.id.tv_emulator, R.id.tv_top_start, R.id.tv_navigate,R.id.tv_phone,R.id.tv_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                // Posts event code 103 with no payload.
                EventBus.getDefault().post(new MapEvent(103));
                break;
            case R.id.iv_traffic:
                trafficOn = !trafficOn;
                EventBus.getDefault().post(new MapEvent(101, trafficOn));
                break;
            case R.id.tv_emulator:
                toggleEmulator();
                break;
            case R.id.tv_top_start:
                ChangeAddrActivity.start(getContext(),presenter.getDestination());
                break;
            case R.id.tv_navigate:
                launchRouteCalculate();
                break;
            case R.id.tv_phone:
                PhoneUtils.call(getContext(), presenter.getPassengerPhone());
                break;
            case R.id.tv_price:
                // Sends the fare last stored by showFare, not the total or realtime figure shown
                // on screen.
                PriceDetailActivity.startWithPrice(getContext(),orderUuid,true,price);
        }
    }

    /**
     * Needs both the presenter's current location and destLatLng; the start point is checked
     * first, so when both are missing only the location toast shows.
     */
    private void launchRouteCalculate() {
        LatLng startLatLng = presenter.getCurrentLocation();
        if (startLatLng == null) {
            showToast("未获取到您当前的坐标");
            return;
        }
        if (destLatLng == null) {
            showToast("未获取到导航目的地坐标");
            return;
        }
        SingleRouteCalculateActivity.start(getContext(),startLatLng,destLatLng);
    }

    private void showEmulator() {
        mTvEmulator.setVisibility(View.VISIBLE);
    }

    private void hideEmulator() {
        mTvEmulator.setVisibility(View.GONE);
    }

    private void toggleEmulator() {
        emulatorOn = false;
        int textResid = emulatorOn ? R.string.navi_emulator_close : R.string.navi_emulator_open;
        mTvEmulator.setText(textResid);
    }

    final void onSlideComplete() {
        presenter.onSlideAction();
    }

    @Override
    public void onResume() {
        // subscribe here pairs with unsubscribe in onPause; the slider is reset so a partly done
        // slide does not survive a pause.
        super.onResume();
        presenter.subscribe();
        resetSlideView();
        // The service is matched by a hard-coded class name string, which must stay in step with
        // SocketService's package and name.
        if (!ScreenUtil.isServiceRunning(getContext(), "com.syrelio.driver.socket.SocketService")) {
            SocketService.start(getContext());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    @Override
    public void showOrderInvalidDialog(String title) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity(), title, null, "确认");
            confirmDialog.setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(ExSweetAlertDialog sweetAlertDialog) {
                    dismissAndFinish(sweetAlertDialog);
                }
            });
            confirmDialog.show();
        }
    }

    @Override
    public void showTotalFare(double totalFare) {
        // Formats to one decimal place, e.g. 12.34 becomes "12.3元"; unlike showFare it does not
        // update the price field.
        mTvPrice.setText(String.format("%.01f", totalFare) + "元");
    }

    @Override
    public void showProgress(Integer remainingDistance, Integer remainingTime) {
        String distance;
        if (remainingDistance == null) {
            distance = getResources().getString(R.string.order_navi_distance_calculating);
        } else {
            DecimalFormat df = new DecimalFormat("#.##");
            double value = remainingDistance * 1.0 / 1000;
            distance = df.format(value) + "公里";
        }
        mTvLeft.setText(distance);

        String time;
        if (remainingTime == null) {
            time = getResources().getString(R.string.order_navi_time_calculating);
        } else {
            // remainingTime is in seconds, rounded to whole minutes by toRoundedMinutes.
            int min = toRoundedMinutes(remainingTime);
            time = min + "分钟";
        }
        mTvRight.setText(time);
    }

    @Override
    public void showFare(double fare) {
        // Cached so that the price view's click can pass this value on.
        price = fare;
        mTvPrice.setText(String.format("%.01f", fare) + "元");
    }


    @Override
    public void showArrived(String str) {
        // Passes str and true to Navigate.openOrderDetail, then closes the host activity.
        Navigate.openOrderDetail(getContext(), str, true);
        getActivity().finish();
    }

    /**
     * Rounds half up: 89 s is 1 min 29 s and gives 1, while 90 s gives 2.
     */
    private int toRoundedMinutes(int time) {
        int minute = time / 60;
        return time % 60 >= 30 ? minute + 1 : minute;
    }

    private void dismissAndFinish(ExSweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        getActivity().finish();
    }


    @Override
    public void showPrice(double price) {
        mTvPrice.setText(String.format("%.01f", price) + "元");
    }

    @Override
    public void showMileage(double mileage) {
        tv.setVisibility(View.VISIBLE);
        // Uses Double's default text, so 3 gives "3.0公里".
        tv.setText("行驶里程：" + mileage + "公里");
    }

    @Override
    public void resetSlideView() {
        mSlideView.reset();
    }

    @Override
    public void showOrder(OrderVO order) {
        // A null sub-status only shows a toast and leaves every widget and field as it was.
        if (order.subStatus == null) {
            showToast("订单状态异常");
            return;
        }
        LatLng latLng = null;
        String title = "";
        String subtitle = "";
        // Uses the tail of actualPasMob when it is set, otherwise the passenger phone tail.
        String phone = TextUtils.isEmpty(order.actualPasMob) ? order.getPassengerPhoneEnd() : order.getActualPasMobEnd();
        String topMoreText = "";
        // This local holds a View visibility constant and hides the price field inside this
        // method; the fare text stays hidden unless a case makes it visible.
        int price = View.GONE;
        boolean isTopStartGreen = false;
        boolean isTopStartVisible = false;
        boolean isSubLayoutVisible = false;
        boolean isBottomVisibleForSpecial = true;
        switch (order.subStatus) {
            case 210:
                // Title, subtitle and the top line are filled only when the presenter's driver
                // type is 2. Otherwise they stay empty strings.
                if (presenter.getDriverType() == 2) {
                    title = "去接乘客";
                    topMoreText = TextUtils.isEmpty(phone) ? "去接乘客" : "去接乘客 尾号" + phone;
                    subtitle = "到达上车地点";
                }
                latLng = order.getOriginLatLng();
                isTopStartVisible = true;
                isTopStartGreen = false;
                isBottomVisibleForSpecial = true;
                isSubLayoutVisible = true;
                break;
            case 220:
                if (presenter.getDriverType() == 2) {
                    title = "等待中";
                    subtitle = "乘客已上车";
                    topMoreText = TextUtils.isEmpty(phone) ? "等待乘客" : "等待乘客 尾号" + phone + " 上车";
                }
                latLng = order.getOriginLatLng();
                // The fare line shows in this state only in the special configuration.
                price = AppConfig.isSpecial() ? View.VISIBLE : View.GONE;
                isTopStartVisible = true;
                isTopStartGreen = false;
                isBottomVisibleForSpecial = true;
                isSubLayoutVisible = order.typeTime != 3
                        && order.typeTime != 4;
                break;
            case 300:
                if (presenter.getDriverType() == 2) {
                    title = "行程中";
                    subtitle = "到达目的地";
                    topMoreText = TextUtils.isEmpty(phone) ? "去送乘客" : "去送乘客 尾号" + phone;
                }
                latLng = order.getDestLatLng();
                if (AppConfig.isSpecial()) {
                    price = View.VISIBLE;
                    // In the special configuration it also asks the presenter for the realtime
                    // fare for this order.
                    presenter.loadRealtimeFare(orderUuid);
                }
                isTopStartGreen = true;
                // 类型 3、4 的订单行程中隐藏地址、导航和底部信息
                isTopStartVisible = order.typeTime != 3
                        && order.typeTime != 4;
                isBottomVisibleForSpecial = isTopStartVisible;
                isSubLayoutVisible = isTopStartVisible;
                break;
            default:
                // Any other sub-status leaves for the order detail screen and finishes the
                // activity before any field or widget is touched.
                OrderDetailActivity.start(getActivity(), orderUuid);
                getActivity().finish();
                return;
        }
        // For example, an address from showAddress during status 300 survives a second showOrder
        // with 300, but a move from 220 to 300 drops it.
        if (subStatus != order.subStatus) {
            address = null;
        }
        subStatus = order.subStatus;
        // The override address wins; otherwise the origin is used for 210 and 220, and the
        // destination for 300.
        this.destLatLng = address != null ? address.getLatLng() : latLng;
        mHeadView.setTitle(title);
        mTvTopStart.setSelected(isTopStartGreen);
        // Shows the override address, else the destination address when the line is green (status
        // 300), else the origin address.
        mTvTopStart.setText(address != null ? address.getAddress() : isTopStartGreen ? order.destAddress : order.originAddress);
        mTvTopMore.setText(topMoreText);
        mTvPrice.setVisibility(price);
        mSlideView.setContent(subtitle);
        // Reset after setContent, so every refresh returns the slider to its start position.
        mSlideView.reset();
        mTvNavigate.setVisibility(isBottomVisibleForSpecial ? View.VISIBLE : View.GONE);
        mTvTopStart.setVisibility(isTopStartVisible ? View.VISIBLE : View.GONE);
        mLayoutSub.setVisibility(isSubLayoutVisible ? View.VISIBLE : View.GONE);

        // Here 106 carries the current location and the leg target, 105 carries destLatLng, and 7
        // or 8 carries the origin or the destination.
        if (order.typeTime != 3 && order.typeTime != 4) {
            switch (order.subStatus) {
                case 210:
                case 220:
                    EventBus.getDefault().post(new MapEvent(106, presenter.getCurrentLocation(), order.getOriginLatLng()));
                    EventBus.getDefault().post(new MapEvent(105, destLatLng));
                    EventBus.getDefault().post(new MapEvent(7, order.getOriginLatLng()));
                    break;
                // Only status 300 reaches this branch, because showOrder has already returned for
                // every status other than 210, 220 and 300.
                default:
                    EventBus.getDefault().post(new MapEvent(106, presenter.getCurrentLocation(), order.getDestLatLng()));
                    EventBus.getDefault().post(new MapEvent(105, destLatLng));
                    EventBus.getDefault().post(new MapEvent(8, order.getDestLatLng()));
                    break;
            }
        } else{
            switch (order.subStatus) {
                case 210:
                    // Because the status is 210 here, this always passes false.
                    presenter.setNavigationEnabled(order.subStatus == 300);
                    EventBus.getDefault().post(new MapEvent(106, presenter.getCurrentLocation(), order.getOriginLatLng()));
                    EventBus.getDefault().post(new MapEvent(105, destLatLng));
                    EventBus.getDefault().post(new MapEvent(7, order.getOriginLatLng()));
                    break;
                case 220:
                    // For these order types, 220 and 300 post event 108 with the current location
                    // instead of the route events; 220 also posts the origin with code 7.
                    EventBus.getDefault().post(new MapEvent(108, presenter.getCurrentLocation()));
                    EventBus.getDefault().post(new MapEvent(7, order.getOriginLatLng()));
                    break;
                case 300:
                    EventBus.getDefault().post(new MapEvent(108, presenter.getCurrentLocation()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showAddress(AddressVO address) {
        // An address without coordinates is ignored, and the current target stays.
        if (address.getLatLng() != null) {
            // Stored as the override that later showOrder calls keep while the sub-status is
            // unchanged; the new target is posted to the map with code 105.
            this.address = address;
            mTvTopStart.setText(this.address.getAddress());
            destLatLng = this.address.getLatLng();
            EventBus.getDefault().post(new MapEvent(105, destLatLng));
        }
    }

    @Override
    public void showPushContent(SocketPushContent pushContent) {
        // Uses the same single dialog as showOrderInvalidDialog, with the push title and content;
        // confirming finishes the activity.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity(), pushContent.data.title, pushContent.data.content, "确认");
            confirmDialog.setConfirmClickListener(new ExSweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(ExSweetAlertDialog sweetAlertDialog) {
                    dismissAndExit(sweetAlertDialog);
                }
            });

            confirmDialog.show();
        }
    }
    private void dismissAndExit(ExSweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        getActivity().finish();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Runs only when the whole app has gone to the background, not on every stop.
        if (ScreenUtil.isAppInBackground(getActivity())){
            SpeechUtil.speakText(getActivity(), "您现在在服务中，进入后台超过5分钟可能会导致里程计价不准确，请及时回到应用");
            Intent intent = new Intent(getActivity(), OrderOngoingActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each stop,
            // and tapping it reopens OrderOngoingActivity.
            PendingIntent pi = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification noti = new Notification.Builder(getActivity())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("您现在在服务中，进入后台超过5分钟可能会导致里程计价不准确，请及时回到应用")
                    .setContentText("进入应用")
                    .setAutoCancel(true)
                    .setContentIntent(pi)
                    .build();
            NotificationManager notificationManager = (NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 10002 makes each new warning replace the earlier one, and auto-cancel
            // removes it once tapped.
            notificationManager.notify(10002, noti);
        }
    }
}
