/*
 * Sends duty requests to DriverApi: the work-status check, going on or off work with a position
 * and uid, and saving a remind setting. It keeps no state of its own, and the methods that only
 * make sense locally return null or do nothing.
 */
package com.syrelio.driver.data.duty.remote;

import com.syrelio.driver.api.DriverApi;
import com.syrelio.driver.data.duty.DutySource;
import com.syrelio.driver.data.entity.OrderListenerEntity;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

import rx.Observable;

public class DutyRemoteSource implements DutySource {
    private DriverApi mDriverApi;
    private UserRepository mUserRepository;

    @Inject
    public DutyRemoteSource(DriverApi driverApi, UserRepository userRepository) {
        mDriverApi = driverApi;
        mUserRepository = userRepository;
    }

    @Override
    public OrderListenerEntity getListenerSetting(String slave) {
        return null;
    }

    @Override
    public Boolean isWork() {
        return null;
    }

    @Override
    public Observable<String> reqDutyStatus(boolean fromServer) {
        // The fromServer argument is not used; the driver type is read from UserRepository each
        // time this is called.
        return mDriverApi.checkWorkStatus(mUserRepository.getDriverType());
    }

    @Override
    public Observable<OrderListenerEntity> reqListenerSetting(String slave) {
        return null;
    }

    @Override
    public Observable<String> reqOffDuty(double lng, double lat, String uid) {
        // The longitude, latitude and uid are passed through to the API in this order.
        return mDriverApi.goOffWork(lng, lat, uid);
    }

    @Override
    public Observable<String> reqOnDuty(double lng, double lat, String uid) {
        return mDriverApi.goOnWork(lng, lat, uid);
    }

    @Override
    public Observable<String> reqSaveListenerSetting(int type, String value, String slave) {
        // The type, value and slave are passed through unchanged to setRemind.
        return mDriverApi.setRemind(type, value, slave);
    }

    @Override
    public void saveListenerSetting(String slave, OrderListenerEntity entity) {

    }

    @Override
    public void setWorkStatus(Boolean working) {

    }
}
