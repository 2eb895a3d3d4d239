/*
 * Declares the identity card verification request, which the repository implements and which
 * returns an Rx observable of the response bean.
 */
package anda.travel.driver.data.common;

import anda.travel.driver.data.entity.IDCardFanEntity;
import anda.travel.driver.data.entity.IDCardZhengEntity;
import anda.travel.network.RequestBean;

import rx.Observable;

public interface CommonSource {
    Observable<RequestBean> reqIDCardVerified(String mobile, String operateUuid, String face, String back, String pic,
                                              IDCardZhengEntity zhengEntity, IDCardFanEntity fanEntity);
}
