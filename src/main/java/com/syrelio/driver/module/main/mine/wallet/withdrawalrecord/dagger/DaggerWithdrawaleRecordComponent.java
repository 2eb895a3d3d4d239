/*
 * Builds the object graph that supplies the withdrawal-record activity with its presenter. The
 * builder must be given both a module and an app component, or build() throws
 * IllegalStateException naming the missing one. The private constructor then wires the providers
 * in dependency order: a repository provider backed by the app component, a view provider backed
 * by the module, a presenter factory that takes both, and an activity members injector that takes
 * that factory. inject() only delegates to that injector.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordContract;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordPresenter;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWithdrawaleRecordComponent implements WithdrawaleRecordComponent {
  private Provider<WithdrawaleRecordPresenter> withdrawaleRecordPresenterProvider;

  private MembersInjector<WithdrawaleRecordActivity> withdrawaleRecordActivityMembersInjector;

  private Provider<UserRepository> applicationComponentProvider;

  private Provider<WithdrawaleRecordContract.View> provideWithdrawaleRecordContractViewProvider;

  private DaggerWithdrawaleRecordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The app component is captured when initialize runs, but userRepository() is called again on
    // every get(); a null return throws with the message below instead of reaching the presenter.
    this.applicationComponentProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent;

          {
            this.appComponent = builder.appComponent;
          }

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideWithdrawaleRecordContractViewProvider =
        WithdrawaleRecordModule_ProvideWithdrawaleRecordContractViewFactory.create(builder.module);

    // This must run after the two providers above are assigned, because the factory stores the
    // references it is given; running it first would hand it nulls. The no-op injector means
    // nothing is injected into the presenter after its constructor runs.
    this.withdrawaleRecordPresenterProvider =
        WithdrawaleRecordPresenter_Factory.create(
            MembersInjectors.<WithdrawaleRecordPresenter>noOp(),
            applicationComponentProvider,
            provideWithdrawaleRecordContractViewProvider);

    // This is created last because it needs the presenter factory assigned just above.
    this.withdrawaleRecordActivityMembersInjector =
        WithdrawaleRecordActivity_MembersInjector.create(withdrawaleRecordPresenterProvider);
  }

  @Override
  public void inject(WithdrawaleRecordActivity activity) {
    withdrawaleRecordActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WithdrawaleRecordModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both checks run before any wiring. A builder given only appComponent(...) fails on the
     * module check first.
     */
    public WithdrawaleRecordComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            WithdrawaleRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithdrawaleRecordComponent(this);
    }

    /**
     * checkNotNull rejects null right away, so the null checks in build() catch only setters that
     * were never called.
     */
    public Builder withdrawaleRecordModule(WithdrawaleRecordModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
