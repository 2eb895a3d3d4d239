/*
 * Wires the withdrawal screen's object graph. The Builder collects a WithdrawalModule and an
 * AppComponent, then initialize chains providers for the repository and view, then the presenter,
 * then the activity's members injector. inject hands the activity to that injector, which sets its
 * presenter from presenterProvider. The providers are built once, in the constructor.
 * presenterProvider is not wrapped in any caching provider, so each get() on it constructs a new
 * presenter.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalContract;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalPresenter;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWithdrawalComponent implements WithdrawalComponent {
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<WithdrawalContract.View> viewProvider;
  private Provider<WithdrawalPresenter> presenterProvider;
  private MembersInjector<WithdrawalActivity> activityMembersInjector;

  private DaggerWithdrawalComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The AppComponent is captured when initialize runs. Each get() asks it for the repository
    // again and throws NullPointerException with the given message if it returns null.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.viewProvider = WithdrawalModule_ProvideWithdrawalContractViewFactory.create(builder.withdrawalModule);
    // A no-op members injector is passed, so the factory returns the constructed presenter without
    // further injection.
    this.presenterProvider = WithdrawalPresenter_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, viewProvider);
    // The activity's injector depends on presenterProvider, so it must be created last, after the
    // providers it uses.
    this.activityMembersInjector = WithdrawalActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(WithdrawalActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WithdrawalModule withdrawalModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both dependencies are required, and a missing one fails here with IllegalStateException
     * naming its canonical type name. The component is only created after both checks pass.
     */
    public WithdrawalComponent build() {
      if (withdrawalModule == null) {
        throw new IllegalStateException(WithdrawalModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithdrawalComponent(this);
    }

    /**
     * A null module is rejected at once by checkNotNull, so the error surfaces at this call rather
     * than at build().
     */
    public Builder withdrawalModule(WithdrawalModule withdrawalModule) {
      this.withdrawalModule = Preconditions.checkNotNull(withdrawalModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
