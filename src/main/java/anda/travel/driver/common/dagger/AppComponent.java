/*
 * Dagger component that ties AppModule's singleton providers to the app's classes. Each inject
 * method fills the @Inject fields of the object passed in, using bindings Dagger resolves from
 * AppModule and from injectable constructors. The target must call its inject method, passing
 * itself, before it touches those fields. The getter methods let code without injected fields
 * fetch repositories straight from the component, as BaseFragment does through
 * Application.getAppComponent().
 */
package anda.travel.driver.common.dagger;

import anda.travel.driver.common.Application;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.carpoolOrder.CarpoolOrderRepository;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.location.LocationRepository;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity;
import anda.travel.driver.module.account.newpwd.InnerNewPwdActivity;
import anda.travel.driver.module.account.newpwd.InnerOldPwdActivity;
import anda.travel.driver.module.amap.AMapFragment;
import anda.travel.driver.module.amap.AMapPositionActivity;
import anda.travel.driver.module.amap.navi.SingleRouteCalculateActivity;
import anda.travel.driver.module.guide.GuideActivity;
import anda.travel.driver.module.launch.LaunchActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.debug.DebugMessageFragment;
import anda.travel.driver.module.main.mine.setting.about.AboutActivity;
import anda.travel.driver.module.main.mine.setting.volume.SystemVolumeRceiver;
import anda.travel.driver.module.report.ReportActivity;
import anda.travel.driver.module.safe.VerifiedActivity;
import anda.travel.driver.socket.SocketService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

  // Every inject method takes a concrete type, so a subclass passed in only gets the fields Dagger
  // sees on that declared type.
  void injectApplication(Application application);

  void injectParseUtils(ParseUtils parseUtils);

  void injectFirstLoginActivity(FirstLoginActivity activity);

  void injectInnerNewPwdActivity(InnerNewPwdActivity activity);

  void injectInnerOldPwdActivity(InnerOldPwdActivity activity);

  void injectAMapFragment(AMapFragment fragment);

  void injectAMapPositionActivity(AMapPositionActivity activity);

  void injectSingleRouteCalculateActivity(SingleRouteCalculateActivity activity);

  void injectGuideActivity(GuideActivity activity);

  void injectLaunchActivity(LaunchActivity activity);

  void injectMainActivity(MainActivity activity);

  void injectDebugMessageFragment(DebugMessageFragment fragment);

  void injectAboutActivity(AboutActivity aboutActivity);

  void injectSystemVolumeRceiver(SystemVolumeRceiver receiver);

  void injectReportActivity(ReportActivity reportActivity);

  // Only the parameter name differs from the pattern; the argument is a VerifiedActivity.
  void injectVerifiedActivity(VerifiedActivity reportActivity);

  // Lets the socket service get its dependencies from the same singleton graph as the activities.
  void injectSocketService(SocketService service);

  // Dagger must find a binding for each returned repository type or the component fails to
  // generate at build time.
  UserRepository getUserRepository();

  DutyRepository getDutyRepository();

  OrderRepository getOrderRepository();

  CarpoolOrderRepository getCarpoolOrderRepository();

  MessageRepository getMessageRepository();

  AnalyzeRepository getAnalyzeRepository();

  DispatchRepository getDispatchRepository();

  OfflineRepository getOfflineRepository();

  LocationRepository getLocationRepository();

}
