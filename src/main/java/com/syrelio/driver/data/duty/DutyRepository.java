/*
 * Tracks whether the driver is on duty and their order-listener settings by pairing a local source
 * with a remote one. Reads of the work flag and saved settings go only to the local source, while
 * duty, status and listener-setting requests go to the remote source. On-duty, off-duty and server
 * status responses are written back into the local work flag as each response arrives, so later
 * calls to isWork or a cached status check see the latest known state.
 */
package com.syrelio.driver.data.duty;

import com.syrelio.driver.data.duty.local.DutyLocalSource;
import com.syrelio.driver.data.duty.remote.DutyRemoteSource;
import com.syrelio.driver.data.entity.OrderListenerEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * One instance per component, so every caller of this repository shares the single local source it
 * holds and therefore the same cached work flag.
 */
@Singleton
public class DutyRepository implements DutySource {
    private DutyLocalSource mLocalSource;
    private DutyRemoteSource mRemoteSource;

    @Inject
    public DutyRepository(DutyLocalSource localSource, DutyRemoteSource remoteSource) {
        mLocalSource = localSource;
        mRemoteSource = remoteSource;
    }

    @Override
    public OrderListenerEntity getListenerSetting(String slave) {
        return mLocalSource.getListenerSetting(slave);
    }

    @Override
    public Boolean isWork() {
        return mLocalSource.isWork();
    }

    @Override
    public Observable<String> reqDutyStatus(boolean fromServer) {
        // True means always ask the server; false tries the cached flag first.
        // Status "2" is stored as working, any other value as not working.
        if (fromServer) {
            // The flag is written only when the server emits a value; an error leaves the cached
            // flag as it was.
            return mRemoteSource.reqDutyStatus(true)
                    .doOnNext(status -> mLocalSource.setWorkStatus("2".equals(status)));
        } else {
            // Falls back to the server when no status is cached locally
            return mLocalSource.reqDutyStatus(false)
                    .switchIfEmpty(mRemoteSource.reqDutyStatus(true)
                            .doOnNext(status -> mLocalSource.setWorkStatus("2".equals(status))));
        }
    }

    @Override
    public Observable<OrderListenerEntity> reqListenerSetting(String slave) {
        // The fetched settings are not stored locally; a caller must pass them to
        // saveListenerSetting for getListenerSetting to return them later.
        return mRemoteSource.reqListenerSetting(slave);
    }

    @Override
    public Observable<String> reqOffDuty(double lng, double lat, String uid) {
        // Every emitted response sets the flag to false without its content being checked, and
        // nothing is written if the request fails.
        return mRemoteSource.reqOffDuty(lng, lat, uid).doOnNext(res -> mLocalSource.setWorkStatus(false));
    }

    @Override
    public Observable<String> reqOnDuty(double lng, double lat, String uid) {
        // Same as reqOffDuty, but any emitted response marks the driver as working.
        return mRemoteSource.reqOnDuty(lng, lat, uid).doOnNext(res -> mLocalSource.setWorkStatus(true));
    }

    @Override
    public Observable<String> reqSaveListenerSetting(int type, String value, String slave) {
        return mRemoteSource.reqSaveListenerSetting(type, value, slave);
    }

    @Override
    public void saveListenerSetting(String slave, OrderListenerEntity entity) {
        mLocalSource.saveListenerSetting(slave, entity);
    }

    @Override
    public void setWorkStatus(Boolean working) {
        mLocalSource.setWorkStatus(working);
    }
}
