/*
 * Fetches FAQ items and the driver's current city and delivers both to the view. loadProblems
 * turns each problem from the user repository into a FaqVO, gathers them into one list and shows a
 * loading state while the request runs. locateCity reverse-geocodes the map manager's last
 * location. Failures go to the base presenter's error helpers: FAQ errors with the network message
 * and the repository, geocode errors with the generic error message.
 */
package com.syrelio.driver.module.main.mine.help;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.FaqVO;

import java.util.List;

import javax.inject.Inject;

public class HelpCenterPresenter extends BasePresenter implements HelpCenterContract.Presenter {

    UserRepository userRepository;
    HelpCenterContract.View view;
    private AMapManager mapManager;

    @Inject
    public HelpCenterPresenter(UserRepository userRepository, HelpCenterContract.View view, AMapManager aMapManager) {
        this.userRepository = userRepository;
        this.view = view;
        this.mapManager = aMapManager;
    }

    private void showCity(RegeocodeAddress address) {
        view.setCity(address.getCity());
    }

    private void handleGlobalError(Throwable e){
        showErrorResourceOnView(e,R.string.error,view);
    }

    private void showNetworkError(Throwable e) {
        showErrorResourceOnViewWithRepository(e, R.string.network_error, view, userRepository);
    }

    private void displayFaqs(List<FaqVO> faqVOList) {
        view.showFaqs(faqVOList);
    }

    @Override
    public void loadProblems() {
        userRepository.getProblems()
                // flatten the problem list into single items
                .flatMapIterable(list -> list)
                .map(FaqVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.setLoading(true))
                .doAfterTerminate(() -> view.hideLoading())
                .subscribe(this::displayFaqs, this::showNetworkError);
    }

    @Override
    public void locateCity() {
        LatLng latLng = new LatLng(mapManager.getLastLocation().getLatitude(), mapManager.getLastLocation().getLongitude());
        // On success the address's city becomes the view's city; on error the view's city stays as
        // it was and the generic error is shown.
        mapManager.geocodeSearch(latLng)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showCity, this::handleGlobalError);
    }
}
