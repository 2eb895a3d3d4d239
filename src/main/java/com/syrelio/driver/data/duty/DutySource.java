package com.syrelio.driver.data.duty;

import com.syrelio.driver.data.entity.OrderListenerEntity;

import rx.Observable;

/**
 * Duty status and order-listening settings, kept in memory and SP and asked of the server.
 */
public interface DutySource {

    OrderListenerEntity getListenerSetting(String slave);

    /**
     * The boxed type allows a null answer; setWorkStatus takes the same type.
     */
    Boolean isWork();

    Observable<String> reqDutyStatus(boolean fromServer);

    Observable<OrderListenerEntity> reqListenerSetting(String slave);

    /**
     * Longitude comes before latitude, here and in reqOnDuty.
     */
    Observable<String> reqOffDuty(double lng, double lat, String uid);

    Observable<String> reqOnDuty(double lng, double lat, String uid);

    Observable<String> reqSaveListenerSetting(int type, String value, String slave);

    void saveListenerSetting(String slave, OrderListenerEntity entity);

    void setWorkStatus(Boolean working);
}
