/*
 * Turns MapEvents from the EventBus into calls on the navigation View, reading the current
 * location from UserRepository where an event needs a start point. The fragment registers it in
 * onCreateView and unregisters it in onDestroyView, so events are handled only while the view
 * exists. subscribe and unsubscribe simply pass through to BasePresenter.
 */
package com.syrelio.driver.module.amap;

import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MapEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ANavigatePresenter extends BasePresenter implements ANavigateContract.Presenter {
    private UserRepository userRepository;
    private ANavigateContract.View view;

    @Inject
    public ANavigatePresenter(ANavigateContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void subscribe() {
        super.subscribe();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the View calls made here may touch map objects directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent event){
        // Unknown types are ignored. Types 7, 8 and 106 pass data without a null check, so
        // the view must handle null; type 108 is skipped when no point is attached.
        switch (event.type){
            case 103:
                // The stored location may be null; moveToLocation ignores a null point.
                view.moveToLocation(userRepository.getLatLng());
                break;
            case 104:
                if(event.first!=null&&event.second!=null){
                    view.drawRoute((LatLng)event.first,(LatLng)event.second);
                }
                break;
            case 102:
                if(event.first!=null&&event.second!=null){
                    view.setScreenSize((int)event.first,(int)event.second);
                }
                break;
            case 105:
                // The start point is the current location from the repository, so no route is set
                // while that location is unknown.
                if(event.first!=null&&userRepository.getLatLng()!=null){
                    view.setRoute(userRepository.getLatLng(),(LatLng)event.first);
                }
                break;
            case 7:
                view.showMarker((LatLng)event.first);
                break;
            case 106:
                view.setWaypoints((LatLng)event.first,(LatLng)event.second);
                break;
            case 107:
                if(event.first!=null){
                    // The casts unbox, so a payload of the wrong type throws ClassCastException
                    // here.
                    view.setTrafficFlag((boolean)event.first);
                }
                break;
            case 8:
                view.showDestination((LatLng)event.first);
                break;
            case 101:
                if(event.first!=null){
                    view.setTrafficLine((boolean)event.first);
                }
                break;
            case 108:
                if(event.first!=null){
                    view.startAimlessNavi((LatLng)event.first);
                }
                break;
        }
    }
}
