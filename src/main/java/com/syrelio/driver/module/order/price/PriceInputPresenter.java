/*
 * Presenter for the fare screen. subscribe, called from the activity's onResume, always triggers
 * loadFare, and the result goes straight to view.showFare. submitFare sends the driver's amount,
 * shows a loading state for the length of the request, speaks a confirmation and then tells the
 * view. locateCity reverse-geocodes the last known location into a city for the view. Fare and
 * submit failures are shown through the base class helper, which also receives the user
 * repository.
 */
package com.syrelio.driver.module.order.price;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.util.SpeechUtil;

import javax.inject.Inject;

/**
 * Loads the order's fare for the driver to check, sends the actual fare the driver enters
 * (updFare), and finds the current city for the customer-service number.
 */
public class PriceInputPresenter extends BasePresenter implements PriceInputContract.Presenter {

    private final PriceInputContract.View view;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;
    private final AMapManager aMapManager;
    private String orderUuid;

    @Inject
    public PriceInputPresenter(PriceInputContract.View view, OrderRepository orderRepository,
                               UserRepository userRepository, AMapManager aMapManager) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
    }

    @Override
    public void subscribe() {
        // Base subscribe runs first, then the fare is fetched again, so every resume of the screen
        // refreshes it.
        super.subscribe();
        loadFare();
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public void loadFare() {
        // orderUuid must already be set through setOrderUuid; the subscription is added to
        // compositeSubscription with the presenter's others.
        compositeSubscription.add(orderRepository.orderFare(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(view::showFare,
                        e -> showErrorResourceOnViewWithRepository(e, R.string.network_error, view, userRepository)));
    }

    @Override
    public void submitFare(double actualFare) {
        // The loading state goes on when the request subscribes and off after it ends, on success
        // or error, so a failure does not leave the spinner showing.
        compositeSubscription.add(orderRepository.reqUpdateFare(orderUuid, actualFare)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.setLoading(true))
                .doAfterTerminate(() -> view.hideLoading())
                .subscribe(s -> {
                    // The spoken confirmation plays before the view is told, and the view then
                    // posts its event and closes.
                    SpeechUtil.speakText(view.getContext(), "确认费用，已发送给乘客。乘客再见，欢迎再次乘坐！");
                    view.onFareSubmitted();
                }, e -> showErrorResourceOnViewWithRepository(e, R.string.network_error, view, userRepository)));
    }

    @Override
    public void locateCity() {
        // With no last known location there is nothing to look up, so the view's city stays unset
        // and the dialog uses the other customer-service number.
        AMapLocation location = aMapManager.getLastLocation();
        if (location == null) {
            return;
        }
        // Geocoding failures are shown with the generic error string rather than the network error
        // used for the fare calls.
        aMapManager.geocodeSearch(new LatLng(location.getLatitude(), location.getLongitude()))
                .compose(RxUtil.applySchedulers())
                .subscribe(address -> view.showCity(address.getCity()),
                        e -> showErrorResourceOnView(e, R.string.error, view));
    }
}
