/*
 * Sends the identity card verification upload: the parameter map is built from the arguments and
 * handed to the injected API, and that call's observable is returned unchanged.
 */
package anda.travel.driver.data.common;

import anda.travel.driver.api.CommonApi;
import anda.travel.driver.data.entity.IDCardFanEntity;
import anda.travel.driver.data.entity.IDCardZhengEntity;
import anda.travel.network.RequestBean;
import anda.travel.utils.SP;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Together with the injected constructor, this makes the dependency graph share one repository
 * instance.
 */
@Singleton
public class CommonRepository implements CommonSource {
    CommonApi mCommonApi;
    SP mSP;

    @Inject
    public CommonRepository(CommonApi commonApi, SP sp) {
        mCommonApi = commonApi;
        mSP = sp;
    }

    @Override
    public Observable<RequestBean> reqIDCardVerified(String mobile, String operateUuid, String face, String back, String pic,
                                                     IDCardZhengEntity zhengEntity, IDCardFanEntity fanEntity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("operateUuid", operateUuid);
        map.put("face", face);
        map.put("back", back);
        map.put("pic", pic);
        // Both card entities are turned into JSON strings, so every map value other than the three
        // image fields is a flat string.
        map.put("faceData", JSON.toJSONString(zhengEntity));
        map.put("backData", JSON.toJSONString(fanEntity));
        return mCommonApi.a("api/driver/apply/uploadUserInfo", map);
    }
}
