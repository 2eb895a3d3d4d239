/*
 * Shows one incoming order in a sliding panel over a child map, with grab, ignore, close and
 * re-centre controls. onAttach injects the presenter, gives it the order id from the arguments and
 * starts loading. The presenter then calls back to fill in the order, tick the grab countdown and
 * report failures. The order and the driver position passed to showOrder are kept so the location
 * button can redraw the route later. Presenter subscription follows onResume and onPause, and the
 * presenter is destroyed with the view.
 */
package com.syrelio.driver.module.order.popup;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.DateUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.config.TypeTripNew;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.module.amap.AMapFragment;
import com.syrelio.driver.module.order.popup.dagger.DaggerOrderPopupComponent;
import com.syrelio.driver.module.order.popup.dagger.OrderPopupModule;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.util.Navigate;
import com.syrelio.driver.util.SpeechUtil;
import com.syrelio.driver.widget.ImageViewPlus;
import com.syrelio.driver.widget.TextViewPlus;

import java.text.DecimalFormat;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderPopupFragment extends BaseFragment implements SlidingUpPanelLayout.PanelSlideListener, OrderPopupContract.View {

    @BindView(R.id.sliding)
    SlidingUpPanelLayout mSliding;
    @BindView(R.id.img_background)
    ImageView mImgBackground;
    @BindView(R.id.tv_grab)
    TextView mTvGrab;
    @BindView(R.id.tv_ignore)
    TextView mTvIgnore;
    @BindView(R.id.img_triangle)
    ImageView mImgTriangle;
    @BindView(R.id.layout_map)
    FrameLayout mLayoutMap;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_start)
    TextViewPlus mTvStart;
    @BindView(R.id.tv_start_detail)
    TextView mTvStartDetail;
    @BindView(R.id.tv_end)
    TextViewPlus mTvEnd;
    @BindView(R.id.tv_end_detail)
    TextView mTvEndDetail;
    @BindView(R.id.tv_tag_others)
    TextView mTvTagOthers;
    @BindView(R.id.tv_tag_price)
    TextView mTvTagPrice;
    @BindView(R.id.layout_more)
    LinearLayout mLayoutMore;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.img_panel)
    ImageViewPlus mImgPanel;
    @BindView(R.id.tv_panel)
    TextView mTvPanel;
    @BindView(R.id.tv_fail)
    TextView mTvFail;
    @BindView(R.id.layout_fail)
    LinearLayout mLayoutFail;
    @BindView(R.id.tv_fail_title)
    TextView mTvFailTitle;
    @BindView(R.id.tv_mile)
    TextView mTvMile;

    @Inject
    OrderPopupPresenter presenter;

    private AMapFragment mapFragment;
    /**
     * The last order passed to showOrder, kept for the click handlers; it is null until the
     * presenter first shows an order.
     */
    private OrderVO order;
    private LatLng currentLatLng;
    /**
     * True when the popup was opened for an assigned order, either from the arguments or later
     * through setAssigned; it keeps the ignore button hidden and changes the grab label.
     */
    private boolean assigned;

    public static OrderPopupFragment newInstance(String orderUuid, boolean assign) {
        OrderPopupFragment fragment = new OrderPopupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_UUID", orderUuid);
        bundle.putBoolean("ASSIGN", assign);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The tip row shows only when getStrTip() is non-empty, formatted through the service price
     * string; the remark line likewise shows only when the remark is non-empty.
     */
    private void updateOrderInfo(OrderVO order) {
        String strTip = order.getStrTip();
        if (TextUtils.isEmpty(strTip)) {
            mLayoutMore.setVisibility(View.GONE);
        } else {
            mLayoutMore.setVisibility(View.VISIBLE);
            mTvTagPrice.setText(getString(R.string.order_popup_service_price, strTip));
        }
        if (TextUtils.isEmpty(order.remark)) {
            mTvMessage.setVisibility(View.GONE);
        } else {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(order.remark);
        }
    }

    @Override
    public void updateGrabButton(int countdown, int status) {
        // Only status 1 enables the button. Status 0 shows just the countdown, e.g. "12". Status 1
        // puts 抢单 (grab), or 收到派单 (assignment received) when assigned, above the countdown. Any
        // other status puts 关闭 (close) above it.
        mTvGrab.setEnabled(status == 1);
        switch (status) {
            case 0:
                mTvGrab.setText(String.valueOf(countdown));
                break;
            case 1:
                if (assigned) {
                    mTvGrab.setText("收到派单\n" + countdown);
                } else {
                    mTvGrab.setText("抢单\n" + countdown);
                }
                break;
            default:
                mTvGrab.setText("关闭\n" + String.valueOf(countdown));
                break;
        }
    }

    /**
     * Switches to the failed look. The grab button gets the failure background and is disabled,
     * with a close label over the countdown. The failure block shows a fixed 订单失效 (order invalid)
     * title and the reason, and ignore is hidden.
     */
    @Override
    public void showOrderInvalid(int countdown, String reason) {
        mTvGrab.setBackground(getResources().getDrawable(R.drawable.sel_grap_failed));
        mTvGrab.setEnabled(false);
        mTvGrab.setText("关闭\n" + String.valueOf(countdown));
        mTvFailTitle.setEnabled(false);
        mTvFailTitle.setText("订单失效");
        mTvFail.setText(reason);
        mImgTriangle.setSelected(true);
        mLayoutFail.setVisibility(View.VISIBLE);
        mTvIgnore.setVisibility(View.GONE);
    }

    /**
     * Gives the same failed state as showOrderInvalid, but the title comes from the caller instead
     * of fixed text.
     */
    @Override
    public void showFailure(int countdown, String failTitle, String message) {
        mTvGrab.setBackground(getResources().getDrawable(R.drawable.sel_grap_failed));
        mTvGrab.setEnabled(false);
        mTvGrab.setText("关闭\n" + String.valueOf(countdown));
        mTvFailTitle.setEnabled(false);
        mTvFailTitle.setText(failTitle);
        mTvFail.setText(message);
        mImgTriangle.setSelected(true);
        mLayoutFail.setVisibility(View.VISIBLE);
        mTvIgnore.setVisibility(View.GONE);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    /**
     * Only the settled EXPANDED and COLLAPSED states update the indicator; other states, such as
     * dragging, leave its text and selection unchanged.
     */
    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        switch (newState) {
            case EXPANDED:
                showPanelExpanded();
                break;
            case COLLAPSED:
                showPanelCollapsed();
                break;
        }
    }

    @Override
    public void showOrder(OrderVO order, LatLng myLatLng) {
        this.order = order;
        LatLng originLatLng = order.getOriginLatLng();
        LatLng destLatLng = order.getDestLatLng();
        currentLatLng = myLatLng;
        mTvStart.setText(order.originAddress);
        mTvStartDetail.setText(order.originDetailAddress);
        // If either type is missing, the end address, mileage, map route, title and tip rows stay
        // as they were; only the order, the position and the start address are updated.
        if (order.typeTripNew == null || order.typeTimeNew == null) {
            return;
        }
        //到达点
        if (TypeTripNew.isRent(order.typeTripNew)) {
            // Rent trips have no destination, so the end rows and mileage are hidden and the map
            // route runs from the driver's position to the pickup point.
            mTvEnd.setVisibility(View.GONE);
            mTvEndDetail.setVisibility(View.GONE);
            //隐藏总里程
            mTvMile.setVisibility(View.GONE);
            EventBus.getDefault().post(new MapEvent(3,
                    currentLatLng,originLatLng,order.typeTime, presenter.getRemainingSeconds()));
        } else {
            mTvEnd.setVisibility(View.VISIBLE);
            mTvEndDetail.setVisibility(View.VISIBLE);
            mTvEnd.setText(order.destAddress);
            mTvEndDetail.setText(order.destDetailAddress);
            //预估里程
            if (order.typeTimeNew == 1) {
                // Mileage is hidden when typeTimeNew is 1, or below when planTrip parses to zero;
                // otherwise planTrip is shown as given, e.g. "12.5", through the estimated mileage
                // string.
                mTvMile.setVisibility(View.GONE);
            } else {
                double planTrip = Double.parseDouble(order.planTrip);
                if (planTrip == 0) {
                    mTvMile.setVisibility(View.GONE);
                } else {
                    mTvMile.setVisibility(View.VISIBLE);
                    mTvMile.setText(getString(R.string.estimated_mileage, order.planTrip));
                }
            }
            EventBus.getDefault().post(new MapEvent(3,
                    originLatLng,destLatLng,order.typeTime, presenter.getRemainingSeconds()));
        }
        //标题
        if (order.typeTripNew == 1 && order.typeTimeNew == 1) {//实时
            // The distance title needs both positions; if either is missing, a fixed
            // unknown-distance title is shown.
            if (this.currentLatLng != null && originLatLng != null) {
                double distance = AMapUtils.calculateLineDistance(this.currentLatLng, originLatLng);
                int titleId = R.string.order_popup_title_realtime_m;
                // Distances above 1000 metres switch to kilometres. For example, 1500 m becomes
                // "1.5" with the km title, 850.456 m stays in metres as "850.46", and exactly 1000
                // m stays "1000" in metres.
                if (distance > 1000) {
                    distance = distance / 1000;
                    titleId = R.string.order_popup_title_realtime_km;
                }
                String dis = new DecimalFormat("#.##").format(distance);
                mTvTitle.setText(getString(titleId, dis));
            } else {
                mTvTitle.setText(R.string.order_popup_title_realtime_unknow);
            }
        } else {
            String departTime = DateUtil.formatTime(order.deparTime);
            String appintment = getString(R.string.tag_appintment);
            // Types 2 and 3 share the rent tag, which is replaced by the order's own title when it
            // has one. Types 4 and 5 use the airport tags, and any other value keeps the
            // appointment tag. The title reads "tag | time".
            switch (order.typeTripNew) {
                case 2://包车
                case 3:
                    appintment = getString(R.string.tag_rent);
                    if (!TextUtils.isEmpty(order.title)) {
                        appintment = order.title;
                    }
                    break;
                case 4://机场送
                    appintment = getString(R.string.tag_airport_drop_off);
                    break;
                case 5://机场接
                    appintment = getString(R.string.tag_airport_pickup);
            }
            mTvTitle.setText(String.format("%s | %s", appintment, departTime));
        }
        //备注
        updateOrderInfo(order);
    }

    @Override
    public void openOrderDetail(String orderUuid) {
        // Opening the detail replaces the popup: the hosting activity is finished right after
        // navigating.
        Navigate.openOrder(getContext(), orderUuid);
        getActivity().finish();
    }

    @Override
    public void showPanelCollapsed() {
        mImgPanel.setSelected(true);
        mTvPanel.setText(R.string.order_popup_slide_down);
    }

    @Override
    public void closeSelf() {
        getActivity().finish();
    }

    @Override
    public void hideIgnoreButton() {
        mTvIgnore.setVisibility(View.GONE);
    }

    @Override
    public void setAssigned() {
        // Only sets the flag and hides ignore; the grab label picks up the assigned wording on the
        // next updateGrabButton call.
        this.assigned = true;
        mTvIgnore.setVisibility(View.GONE);
    }

    @Override
    public void showPanelExpanded() {
        mImgPanel.setSelected(false);
        mTvPanel.setText(R.string.order_popup_slide_up);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The order matters here. The presenter exists only after inject, it needs the order id
        // before loadOrder, and assigned must be read here because onCreateView runs later and
        // uses it.
        DaggerOrderPopupComponent.builder()
                .appComponent(getAppComponent())
                .orderPopupModule(new OrderPopupModule(this))
                .build()
                .inject(this);
        assigned = getArguments().getBoolean("ASSIGN", false);
        presenter.setOrderUuid(getArguments().getString("ORDER_UUID"));
        presenter.loadOrder();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof AMapFragment) {
            mapFragment = (AMapFragment) fragment;
        }
    }

    @OnClick({R.id.tv_grab, R.id.tv_ignore, R.id.img_close, R.id.iv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_grab:
                // For typeInteractive 2 the presenter tries to grab the order; for any other value
                // the button just opens the order detail and closes the popup.
                if (order.typeInteractive == 2) {
                    presenter.grabOrder();
                } else {
                    Navigate.openOrder(getContext(), presenter.getOrderUuid());
                    getActivity().finish();
                }
                break;
            case R.id.tv_ignore:
                // Ignoring tells the presenter, then stops speech and finishes. The close button
                // below only stops speech and finishes, without telling the presenter.
                presenter.ignoreOrder();
                SpeechUtil.stopSpeaking(getContext());
                getActivity().finish();
                break;
            case R.id.img_close:
                SpeechUtil.stopSpeaking(getContext());
                getActivity().finish();
                break;
            case R.id.iv_location:
                // There is nothing to re-centre on before the first showOrder.
                if (order == null) {
                    break;
                }
                MapEvent event;
                // Rebuilds, from stored state, the same route endpoints that showOrder used, but
                // as a type 1 map event rather than type 3.
                if (TypeTripNew.isRent(order.typeTripNew)){
                    event = new MapEvent(1,currentLatLng,order.getOriginLatLng());
                }else{
                    event = new MapEvent(1,order.getOriginLatLng(),order.getDestLatLng());
                }
                EventBus.getDefault().post(event);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_popup, container, false);
        ButterKnife.bind(this, rootView);
        // The fragment listens to its own panel so the indicator follows the panel state; the
        // panel starts expanded.
        mSliding.addPanelSlideListener(this);
        mSliding.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        if (assigned) {
            mTvIgnore.setVisibility(View.GONE);
        } else {
            mTvIgnore.setVisibility(View.VISIBLE);
        }
        // A child map restored after recreation has already set mapFragment through
        // onAttachFragment, so a new one is added only when none is attached.
        if (mapFragment == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.layout_map, AMapFragment.newInstance());
            ft.commit();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with subscribe in onResume, so the presenter is subscribed only while the fragment
        // is resumed.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
    }
}
