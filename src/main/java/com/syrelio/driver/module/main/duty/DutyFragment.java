/*
 * Shows the driver's duty screen and passes its button taps to the injected presenter, which
 * reports back through the DutyContract.View callbacks. The presenter's lifecycle hooks are
 * paired: the event bus is registered in onCreateView and unregistered in onDestroyView, and
 * subscribe runs on each resume while unsubscribe runs on each pause. On resume, the duty status
 * is requested at once if the socket service is running; otherwise the request waits until the
 * service reports it is ready. The onDuty flag and the three readiness flags together pick the
 * label, colour and ring shown on the on-duty button.
 */
package com.syrelio.driver.module.main.duty;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.cynemex.view.loadingview.RingLoading;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.duty.dagger.DaggerDutyComponent;
import com.syrelio.driver.module.main.duty.dagger.DutyModule;
import com.syrelio.driver.module.order.popup.OrderPopupActivity;
import com.syrelio.driver.socket.SocketService;
import com.syrelio.driver.util.Navigate;
import com.syrelio.driver.util.ScreenUtil;
import com.syrelio.driver.util.SpeechUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action1;

public class DutyFragment extends BaseFragment implements DutyContract.View {
  @BindView(R.id.tv_setting)
  TextView mTvSetting;
  @BindView(R.id.tv_off_duty)
  TextView mTvOffDuty;
  @BindView(R.id.tv_on_duty)
  TextView mTvOnDuty;
  @BindView(R.id.ring_loading)
  RingLoading mRingLoading;

  @Inject
  DutyPresenter presenter;

  /**
   * 接单标志位。注意：不是UI显示的接单状态
   */
  private boolean onDuty;
  private boolean networkReady = true;
  private boolean gpsReady = true;
  private boolean socketReady = true;

  @OnClick({ R.id.tv_setting })
  public void onClick(View v) {
    switch (v.getId()) {
      //设置
      case R.id.tv_setting:
        SpeechUtil.speakText(getContext(), "设置模式");
        Navigate.openOrderSetting(getContext());
        break;
    }
  }

  /**
   * The Void argument exists only to match the Rx click subscription below and is ignored.
   */
  private void onOnDutyClicked(Void v) {
    presenter.goOnDuty();
  }

  private void onOffDutyClicked(Void v) {
    presenter.goOffDuty();
  }

  public static DutyFragment newInstance() {
    return new DutyFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Injection has to happen here, before onCreateView, because onCreateView calls
    // presenter.registerEventBus straight away.
    DaggerDutyComponent.builder()
        .appComponent(getAppComponent())
        .dutyModule(new DutyModule(this))
        .build()
        .inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_duty, container, false);
    ButterKnife.bind(this, rootView);

    presenter.registerEventBus();
    // The string always contains itself, so this branch always runs and the settings button is
    // hidden.
    if ("SampleFlavor".contains("SampleFlavor")) {
      mTvSetting.setVisibility(View.GONE);
    }
    // throttleFirst lets the first click in each one-second window through and drops the rest; for
    // example, taps at 0 ms and 400 ms cause one goOffDuty call, and a tap at 1100 ms causes a
    // second.
    RxView.clicks(mTvOffDuty)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void v) {
            onOffDutyClicked(v);
          }
        });
    RxView.clicks(mTvOnDuty)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void v) {
            onOnDutyClicked(v);
          }
        });
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    presenter.unregisterEventBus();
  }

  @Override
  public void onPause() {
    super.onPause();

    presenter.unsubscribe();
  }

  @Override
  public void onResume() {
    super.onResume();

    // subscribe and unsubscribe run on every resume and pause.
    presenter.subscribe();

    // The service is looked up by its fully qualified class name, so this string has to match
    // SocketService's real name or the service will be restarted on every resume.
    boolean serviceRunning = ScreenUtil.isServiceRunning(getContext(), "com.syrelio.driver.socket.SocketService");
    if(serviceRunning) {
      presenter.requestDutyStatus();
    } else {
      // requestDutyStatus is deferred until the service calls onReady.
      SocketService.startWithListener(getActivity(), new SocketService.ServiceReadyListener() {
        @Override
        public void onReady() {
          onSocketReady();
        }
      });
    }
  }

  /**
   * Socket长连接服务已准备就绪时连接Socket
   */
  final void onSocketReady() {
    presenter.requestDutyStatus();
  }

  @Override
  public void showConnecting() {
    mTvOnDuty.setEnabled(false);
    mTvOnDuty.setText(R.string.duty_connecting);
    mTvOnDuty.setTextColor(Color.parseColor("#f99359"));
    // The ring's first colour is the label's orange at full opacity; the second has zero alpha.
    mRingLoading.setColors(0xFFF99359, 0x00F5A623);
    mRingLoading.setVisibility(View.VISIBLE);
  }

  @Override
  public void showOrderPopup(String orderType, boolean shouldSpeaking) {
    OrderPopupActivity.start(getContext(), orderType, shouldSpeaking);
  }

  @Override
  public void setNetworkReady(boolean networkReady) {
    // Unlike the GPS and socket setters, this one does not skip unchanged values and redraws on
    // every call.
    this.networkReady = networkReady;
    refreshDutyState();
  }

  @Override
  public void setGpsReady(boolean gpsReady) {
    // An unchanged value returns early, so repeated reports do not redraw the button.
    if (gpsReady == this.gpsReady)
      return;
    this.gpsReady = gpsReady;
    refreshDutyState();
  }

  @Override
  public void setSocketReady(boolean socketReady) {
    if (socketReady == this.socketReady)
      return;
    this.socketReady = socketReady;
    refreshDutyState();
  }

  @Override
  public void onDutyStarted() {
    onDuty = true;
    refreshDutyState();
  }

  /**
   * 网络可用、系统GPS可用、Socket服务可用时显示听单中，否则显示连接中
   */
  private void refreshDutyState() {
    // Nothing is drawn while the flag is false; the idle state is drawn only by onDutyStopped.
    // Example: while on duty, setSocketReady(false) lands in the else branch and switches the
    // button to orange "connecting".
    if (onDuty) {
      if (networkReady && gpsReady && socketReady) {
        mTvOnDuty.setText(R.string.duty_listening);
        mTvOnDuty.setTextColor(Color.parseColor("#27b5fd"));
        mRingLoading.setColors(0xFF27B5FD, 0x00F5A623);
        // The button stays disabled in both branches while on duty; going off duty is done through
        // mTvOffDuty.
        mTvOnDuty.setEnabled(false);
        mRingLoading.setVisibility(View.VISIBLE);
      } else {
        mTvOnDuty.setEnabled(false);
        mTvOnDuty.setText(R.string.duty_connecting);
        mTvOnDuty.setTextColor(Color.parseColor("#f99359"));
        mRingLoading.setColors(0xFFF99359, 0x00F5A623);
        mRingLoading.setVisibility(View.VISIBLE);
      }

      mTvOffDuty.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onDutyStopped() {
    onDuty = false;
    mTvOnDuty.setTextColor(Color.parseColor("#27b5fd"));
    mTvOnDuty.setText(R.string.duty_on);
    // Only this path re-enables the on-duty button, so another start request can only follow a
    // stop report.
    mTvOnDuty.setEnabled(true);
    mRingLoading.setVisibility(View.GONE);
    mTvOffDuty.setVisibility(View.GONE);
  }

  @Override
  public void onStop() {
    super.onStop();
    // The warning is only given when the whole app has gone to the background while on duty, not
    // on every stop of this fragment.
    if (ScreenUtil.isAppInBackground(getActivity())) {
      if(onDuty) {
        String content = "您现在是出车中，进入后台超过5分钟可能会导致接不到单，请及时回到应用";
        SpeechUtil.speakText(getActivity(), content);

        Intent intent = new Intent(getActivity(), MainActivity.class);
        // FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(getActivity())
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(content)
            .setContentText("进入应用")
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build();
        NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is fixed, each new post replaces the earlier notification rather than
        // stacking, and setAutoCancel removes it once it is tapped.
        manager.notify(10001, notification);
      }
    }
  }
}
