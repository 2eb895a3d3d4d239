/*
 * Declares the app-wide Dagger graph built from AppModule. The inject methods fill fields of
 * objects that Android or other code constructs, such as activities, a service, a receiver and
 * helpers. The accessor methods return repositories and the map manager to callers that hold the
 * component. Singleton marks this component's scope, so bindings with that scope live once per
 * component instance.
 */
package com.syrelio.driver.common.dagger;

import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.retrofit.HttpsUtil;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.api.ApiRepository;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.account.firstlogin.FirstLoginActivity;
import com.syrelio.driver.module.amap.navi.TTSController;
import com.syrelio.driver.module.guide.GuideActivity;
import com.syrelio.driver.module.launch.LaunchActivity;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.mine.setting.volume.SystemVolumeRceiver;
import com.syrelio.driver.socket.SocketService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * Java picks the overload by the argument's static type, so a subclass passed in as one of
     * these types gets only that type's fields filled.
     */
    void inject(Application application);

    void inject(HttpsUtil httpsUtil);

    void inject(FirstLoginActivity firstLoginActivity);

    void inject(TTSController ttsController);

    void inject(GuideActivity guideActivity);

    void inject(LaunchActivity launchActivity);

    void inject(MainActivity mainActivity);

    void inject(SystemVolumeRceiver systemVolumeRceiver);

    void inject(SocketService socketService);

    UserRepository userRepository();

    DutyRepository dutyRepository();

    OrderRepository orderRepository();

    ConfigRepository configRepository();

    ApiRepository getApiRepository();

    AMapManager aMapManager();

}
