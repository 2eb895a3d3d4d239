/*
 * Implements AppComponent by wiring one provider per binding when the component is built, then
 * answering accessor and inject calls from those providers. Builder takes the required AppModule,
 * build rejects a missing one, and the constructor runs initialize once. The AppModule bindings,
 * AMapManager and four of the five repositories are wrapped in DoubleCheck, so each is created on
 * first request and then reused. The local and remote sources and OrderRepository are not cached
 * by this class. Inject methods delegate to per-type MembersInjectors that pull their dependencies
 * from the same shared providers.
 */
package com.syrelio.driver.common.dagger;

import android.content.Context;

import com.cynemex.utils.SP;
import com.syrelio.driver.api.CommonApi;
import com.syrelio.driver.api.DriverApi;
import com.syrelio.driver.api.HostApi;
import com.syrelio.driver.api.OrderApi;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.retrofit.HttpsUtil;
import com.syrelio.driver.common.retrofit.HttpsUtil_MembersInjector;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.amap.AMapManager_Factory;
import com.syrelio.driver.data.api.ApiRepository;
import com.syrelio.driver.data.api.ApiRepository_Factory;
import com.syrelio.driver.data.api.ApiRepository_MembersInjector;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.config.ConfigRepository_Factory;
import com.syrelio.driver.data.config.local.ConfigLocalSource;
import com.syrelio.driver.data.config.local.ConfigLocalSource_Factory;
import com.syrelio.driver.data.config.remote.ConfigRemoteSource;
import com.syrelio.driver.data.config.remote.ConfigRemoteSource_Factory;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.duty.DutyRepository_Factory;
import com.syrelio.driver.data.duty.local.DutyLocalSource;
import com.syrelio.driver.data.duty.local.DutyLocalSource_Factory;
import com.syrelio.driver.data.duty.remote.DutyRemoteSource;
import com.syrelio.driver.data.duty.remote.DutyRemoteSource_Factory;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.order.OrderRepository_Factory;
import com.syrelio.driver.data.order.local.OrderLocalSource;
import com.syrelio.driver.data.order.local.OrderLocalSource_Factory;
import com.syrelio.driver.data.order.local.OrderLocalSource_MembersInjector;
import com.syrelio.driver.data.order.remote.OrderRemoteSource;
import com.syrelio.driver.data.order.remote.OrderRemoteSource_Factory;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.data.user.UserRepository_Factory;
import com.syrelio.driver.data.user.local.UserLocalSource;
import com.syrelio.driver.data.user.local.UserLocalSource_Factory;
import com.syrelio.driver.data.user.remote.UserRemoteSource;
import com.syrelio.driver.data.user.remote.UserRemoteSource_Factory;
import com.syrelio.driver.module.account.firstlogin.FirstLoginActivity;
import com.syrelio.driver.module.account.firstlogin.FirstLoginActivity_MembersInjector;
import com.syrelio.driver.module.amap.navi.TTSController;
import com.syrelio.driver.module.amap.navi.TTSController_MembersInjector;
import com.syrelio.driver.module.guide.GuideActivity;
import com.syrelio.driver.module.guide.GuideActivity_MembersInjector;
import com.syrelio.driver.module.launch.LaunchActivity;
import com.syrelio.driver.module.launch.LaunchActivity_MembersInjector;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.MainActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.setting.volume.SystemVolumeRceiver;
import com.syrelio.driver.module.main.mine.setting.volume.SystemVolumeRceiver_MembersInjector;
import com.syrelio.driver.socket.SocketService;
import com.syrelio.driver.socket.SocketService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {

    /**
     * Each field is assigned once in initialize and not changed afterwards. Declaration order
     * matches assignment order, which follows the dependencies between bindings.
     */
    private Provider<Context> contextProvider;
    private Provider<SP> spProvider;
    private Provider<UserLocalSource> userLocalSourceProvider;
    private Provider<DriverApi> driverApiProvider;
    private Provider<UserRemoteSource> userRemoteSourceProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<DutyLocalSource> dutyLocalSourceProvider;
    private Provider<DutyRemoteSource> dutyRemoteSourceProvider;
    private Provider<DutyRepository> dutyRepositoryProvider;
    /**
     * OrderLocalSource and ApiRepository receive some dependencies through field injection. Their
     * factories take these injectors, so each injector must be assigned before the factory that
     * uses it.
     */
    private MembersInjector<OrderLocalSource> orderLocalSourceMembersInjector;
    private Provider<OrderLocalSource> orderLocalSourceProvider;
    private Provider<OrderApi> orderApiProvider;
    private Provider<OrderRemoteSource> orderRemoteSourceProvider;
    private Provider<OrderRepository> orderRepositoryProvider;
    private Provider<ConfigLocalSource> configLocalSourceProvider;
    private Provider<CommonApi> commonApiProvider;
    private Provider<ConfigRemoteSource> configRemoteSourceProvider;
    private Provider<ConfigRepository> configRepositoryProvider;
    private MembersInjector<ApiRepository> apiRepositoryMembersInjector;
    private Provider<HostApi> hostApiProvider;
    private Provider<ApiRepository> apiRepositoryProvider;
    private Provider<AMapManager> aMapManagerProvider;
    private MembersInjector<LaunchActivity> launchActivityMembersInjector;
    private MembersInjector<GuideActivity> guideActivityMembersInjector;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private MembersInjector<SystemVolumeRceiver> systemVolumeRceiverMembersInjector;
    private MembersInjector<SocketService> socketServiceMembersInjector;
    private MembersInjector<FirstLoginActivity> firstLoginActivityMembersInjector;
    private MembersInjector<HttpsUtil> httpsUtilMembersInjector;
    private MembersInjector<TTSController> ttsControllerMembersInjector;

    /**
     * Private, so components come only from Builder.build, which has already ensured appModule is
     * set. The assert is evaluated only when assertions are enabled.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: every create call receives providers assigned on earlier lines. Moving a line
     * above one of its inputs would hand a null provider to a factory, and its assert catches that
     * only when assertions are on. DoubleCheck defers creation to the first get, so wrapped
     * bindings such as the Retrofit services are not created during initialize.
     */
    private void initialize(final Builder builder) {
        // Context and SP are scoped, so every binding that needs SP shares the one instance made
        // from the module's context.
        this.contextProvider =
            DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
        this.spProvider =
            DoubleCheck.provider(AppModule_ProvideSPFactory.create(builder.appModule, contextProvider));
        // Not wrapped in DoubleCheck: this class holds no UserLocalSource of its own, and each get
        // goes straight to the factory.
        this.userLocalSourceProvider = UserLocalSource_Factory.create(spProvider);
        this.driverApiProvider =
            DoubleCheck.provider(
                AppModule_ProvideDriverApiFactory.create(builder.appModule, spProvider));
        this.userRemoteSourceProvider =
            UserRemoteSource_Factory.create(driverApiProvider, contextProvider);
        // UserRepository is scoped and needs both user sources plus SP, so all three providers
        // must exist before this line.
        this.userRepositoryProvider =
            DoubleCheck.provider(
                UserRepository_Factory.create(
                    userLocalSourceProvider, userRemoteSourceProvider, spProvider));
        this.dutyLocalSourceProvider = DutyLocalSource_Factory.create(spProvider);
        // The duty and order remote sources take userRepositoryProvider, so they must come after
        // it and share the single UserRepository cached by its DoubleCheck.
        this.dutyRemoteSourceProvider =
            DutyRemoteSource_Factory.create(driverApiProvider, userRepositoryProvider);
        this.dutyRepositoryProvider =
            DoubleCheck.provider(
                DutyRepository_Factory.create(dutyLocalSourceProvider, dutyRemoteSourceProvider));
        // Assigned before orderLocalSourceProvider because that factory is created with this
        // injector.
        this.orderLocalSourceMembersInjector = OrderLocalSource_MembersInjector.create(spProvider);
        this.orderLocalSourceProvider = OrderLocalSource_Factory.create(
            orderLocalSourceMembersInjector);
        this.orderApiProvider =
            DoubleCheck.provider(AppModule_ProvideOrderApiFactory.create(builder.appModule, spProvider));
        this.orderRemoteSourceProvider =
            OrderRemoteSource_Factory.create(orderApiProvider, userRepositoryProvider);
        // This is the one repository provider not wrapped in DoubleCheck. No OrderRepository is
        // cached by this class, and each get, including those made for SocketService injection, is
        // passed to OrderRepository_Factory.
        this.orderRepositoryProvider =
            OrderRepository_Factory.create(
                orderLocalSourceProvider, orderRemoteSourceProvider);
        this.configLocalSourceProvider = ConfigLocalSource_Factory.create(spProvider);
        this.commonApiProvider =
            DoubleCheck.provider(
                AppModule_ProvideCommonApiFactory.create(builder.appModule, spProvider));
        this.configRemoteSourceProvider = ConfigRemoteSource_Factory.create(commonApiProvider);
        this.configRepositoryProvider =
            DoubleCheck.provider(
                ConfigRepository_Factory.create(configLocalSourceProvider, configRemoteSourceProvider));
        // ApiRepository gets its Context by field injection and HostApi through its factory. Both
        // are ready before the scoped repository provider is built from them.
        this.apiRepositoryMembersInjector = ApiRepository_MembersInjector.create(contextProvider);
        this.hostApiProvider =
            DoubleCheck.provider(AppModule_ProvideHostApiFactory.create(builder.appModule, spProvider));
        this.apiRepositoryProvider =
            DoubleCheck.provider(
                ApiRepository_Factory.create(apiRepositoryMembersInjector, hostApiProvider));
        // Scoped, so the map manager is built from the Context once, on first request.
        this.aMapManagerProvider = DoubleCheck.provider(AMapManager_Factory.create(contextProvider));
        // Members injectors come last because they read providers assigned on the earlier lines.
        // Most of them share the one scoped UserRepository, and LaunchActivity also reaches the
        // scoped ApiRepository.
        this.launchActivityMembersInjector =
            LaunchActivity_MembersInjector.create(spProvider, apiRepositoryProvider);
        this.guideActivityMembersInjector =
            GuideActivity_MembersInjector.create(spProvider, userRepositoryProvider);
        this.mainActivityMembersInjector =
            MainActivity_MembersInjector.create(userRepositoryProvider, configRepositoryProvider);
        this.systemVolumeRceiverMembersInjector =
            SystemVolumeRceiver_MembersInjector.create(userRepositoryProvider);
        // SocketService is the only inject target given OrderRepository, which comes from the
        // uncached provider above.
        this.socketServiceMembersInjector =
            SocketService_MembersInjector.create(
                userRepositoryProvider, aMapManagerProvider, orderRepositoryProvider);
        this.firstLoginActivityMembersInjector =
            FirstLoginActivity_MembersInjector.create(userRepositoryProvider);
        this.httpsUtilMembersInjector = HttpsUtil_MembersInjector.create(contextProvider);
        this.ttsControllerMembersInjector = TTSController_MembersInjector.create(userRepositoryProvider);
    }

    /**
     * Accessors forward to providers. For DoubleCheck-wrapped providers, the first call creates
     * the object and later calls return the same instance from this component.
     */
    @Override
    public UserRepository userRepository() {
        return userRepositoryProvider.get();
    }

    @Override
    public DutyRepository dutyRepository() {
        return dutyRepositoryProvider.get();
    }

    /**
     * Not cached here: each call returns whatever OrderRepository_Factory produces.
     */
    @Override
    public OrderRepository orderRepository() {
        return orderRepositoryProvider.get();
    }

    @Override
    public ConfigRepository configRepository() {
        return configRepositoryProvider.get();
    }

    @Override
    public ApiRepository getApiRepository() {
        return apiRepositoryProvider.get();
    }

    @Override
    public AMapManager aMapManager() {
        return aMapManagerProvider.get();
    }

    /**
     * Application has no members for this component to fill, so a no-op injector is used and the
     * call changes nothing.
     */
    @Override
    public void inject(Application application) {
        MembersInjectors.noOp().injectMembers(application);
    }

    /**
     * Inject calls fill the target's fields at call time. Scoped dependencies not requested before
     * are created at that point and then reused.
     */
    @Override
    public void inject(HttpsUtil httpsUtil) {
        httpsUtilMembersInjector.injectMembers(httpsUtil);
    }

    @Override
    public void inject(FirstLoginActivity firstLoginActivity) {
        firstLoginActivityMembersInjector.injectMembers(firstLoginActivity);
    }

    @Override
    public void inject(TTSController ttsController) {
        ttsControllerMembersInjector.injectMembers(ttsController);
    }

    @Override
    public void inject(GuideActivity guideActivity) {
        guideActivityMembersInjector.injectMembers(guideActivity);
    }

    @Override
    public void inject(LaunchActivity launchActivity) {
        launchActivityMembersInjector.injectMembers(launchActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(SystemVolumeRceiver systemVolumeRceiver) {
        systemVolumeRceiverMembersInjector.injectMembers(systemVolumeRceiver);
    }

    @Override
    public void inject(SocketService socketService) {
        socketServiceMembersInjector.injectMembers(socketService);
    }

    /**
     * Each build makes a new, separate component with its own DoubleCheck providers, so scoped
     * instances are shared only within one component.
     */
    public static final class Builder {

        private AppModule appModule;

        private Builder() {
        }

        public AppComponent build() {
            // appModule has no default, so a Builder whose setter was never called fails here,
            // with a message naming the module class.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // Null is rejected at once with NullPointerException, so the check in build only
            // catches a setter that was never called.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

    }

}
