/*
 * Builder collects the module and AppComponent, build hands itself to the private constructor, and
 * initialize turns them into a chain of providers that injectView runs on each call. Because
 * DriverInfoPresenter_Factory builds a new presenter on every get and nothing here caches it, each
 * injectView call gives the fragment a fresh presenter and asks the module and AppComponent again
 * for the view and repository.
 */
package com.syrelio.driver.module.account.info.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.account.info.DriverInfoFragment;
import com.syrelio.driver.module.account.info.DriverInfoFragment_MembersInjector;
import com.syrelio.driver.module.account.info.DriverInfoContract;
import com.syrelio.driver.module.account.info.DriverInfoPresenter;
import com.syrelio.driver.module.account.info.DriverInfoPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the driver info screen: the view from DriverInfoMoudle and the user repository from
 * AppComponent feed the presenter, which is injected into DriverInfoFragment.
 */
public final class DaggerDriverInfoComponent implements DriverInfoComponent {
  private Provider<DriverInfoContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DriverInfoPresenter> presenterProvider;

  private MembersInjector<DriverInfoFragment> fragmentMembersInjector;

  private DaggerDriverInfoComponent(DaggerDriverInfoComponent.Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static DaggerDriverInfoComponent.Builder builder() {
    return new DaggerDriverInfoComponent.Builder();
  }

  private void initialize(final Builder builder) {
    // Set before presenterProvider, which receives this field's current value.
    this.viewProvider = DriverInfoMoudle_ProvideDriverInfoContractViewFactory.create(builder.driverInfoMoudle);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Reads the builder's appComponent once, when initialize runs; later builder changes do
          // not reach this factory.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.presenterProvider =
        DriverInfoPresenter_Factory.create(
            MembersInjectors.<DriverInfoPresenter>noOp(), viewProvider, userRepositoryProvider);
    this.fragmentMembersInjector = DriverInfoFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void injectView(DriverInfoFragment fragment) {
    // Fails with NullPointerException if fragment is null, as the fragment injector checks.
    fragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both the module and the AppComponent are required, and are checked in build().
   */
  public static final class Builder {
    private DriverInfoMoudle driverInfoMoudle;

    private AppComponent appComponent;

    private Builder() {
    }

    public DaggerDriverInfoComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerDriverInfoComponent.Builder module(DriverInfoMoudle driverInfoMoudle) {
      // Rejects null immediately, so build's check fires only when this setter was never called.
      this.driverInfoMoudle = Preconditions.checkNotNull(driverInfoMoudle);
      return this;
    }

    public DriverInfoComponent build() {
      // The module is checked first, so with neither set the message names DriverInfoMoudle.
      if (driverInfoMoudle == null) {
        throw new IllegalStateException(DriverInfoMoudle.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriverInfoComponent(this);
    }
  }
}
