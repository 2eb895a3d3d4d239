/*
 * Keeps duty state on the device: the work flag lives only in a field of this object, and listener
 * settings are persisted through SP under the key "set-" followed by the slave value. It serves
 * reads and writes of these two things, and the remote request methods return null.
 */
package com.syrelio.driver.data.duty.local;

import android.text.TextUtils;

import com.cynemex.utils.SP;
import com.syrelio.driver.data.duty.DutySource;
import com.syrelio.driver.data.entity.OrderListenerEntity;

import javax.inject.Inject;

import rx.Observable;

public class DutyLocalSource implements DutySource {
    private SP mSP;
    /**
     * Three states: null means unknown, true means working, false means not working.
     */
    private Boolean mWork;

    @Inject
    public DutyLocalSource(SP SP) {
        this.mSP = SP;
    }

    @Override
    public OrderListenerEntity getListenerSetting(String slave) {
        // A null or empty slave skips storage and gives a default entity, so this method never
        // returns null.
        if (TextUtils.isEmpty(slave)) {
            return new OrderListenerEntity();
        } else {
            OrderListenerEntity mEntity = mSP.getObject("set-" + slave, OrderListenerEntity.class);
            if (mEntity == null) {
                mEntity = new OrderListenerEntity();
            }
            return mEntity;
        }
    }

    @Override
    public Boolean isWork() {
        return mWork;
    }

    @Override
    public Observable<String> reqDutyStatus(boolean fromServer) {
        // For example, null gives an empty stream that lets the repository fall back to the
        // server, true emits "2" and false emits "1".
        return mWork == null ? Observable.empty() : Observable.just(mWork ? "2" : "1");
    }

    @Override
    public Observable<OrderListenerEntity> reqListenerSetting(String slave) {
        return null;
    }

    @Override
    public Observable<String> reqOffDuty(double lng, double lat, String uid) {
        return null;
    }

    @Override
    public Observable<String> reqOnDuty(double lng, double lat, String uid) {
        return null;
    }

    @Override
    public Observable<String> reqSaveListenerSetting(int type, String value, String slave) {
        return null;
    }

    @Override
    public void saveListenerSetting(String slave, OrderListenerEntity entity) {
        // A null entity or an empty slave is ignored without any error.
        if (entity != null && !TextUtils.isEmpty(slave)) {
            mSP.putObject("set-" + slave, entity);
        }
    }

    @Override
    public void setWorkStatus(Boolean working) {
        // Passing null resets the state to unknown, so reqDutyStatus becomes empty again.
        mWork = working;
    }
}
