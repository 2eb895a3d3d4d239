/*
 * Dagger component for the withdrawal details screen. The Builder collects a WithdrawDetailsModule
 * and the AppComponent, and build refuses to go on without either one. initialize wires the
 * providers in dependency order: repository and view first, then the presenter, then the activity
 * injector. inject hands the activity to that injector, which sets the activity's presenter. No
 * provider here is wrapped in a caching provider.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsContract;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsPresenter;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWithdrawDetailsComponent implements WithdrawDetailsComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<WithdrawDetailsContract.View> withdrawDetailsContractViewProvider;

  private Provider<WithdrawDetailsPresenter> withdrawDetailsPresenterProvider;

  private MembersInjector<WithdrawDetailsActivity> withdrawDetailsActivityMembersInjector;

  private DaggerWithdrawDetailsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The repository is fetched from the AppComponent on every get(), not once at build time; a
    // null result throws NullPointerException.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(
            appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Must be assigned before the presenter factory is created, because that factory receives this
    // field; in the other order it would receive null.
    this.withdrawDetailsContractViewProvider =
        WithdrawDetailsModule_ProvideWithdrawDetailsContractViewFactory.create(builder.module);
    // noOp means the presenter has no injected fields to fill after construction; the factory
    // takes the repository provider first, then the view provider.
    this.withdrawDetailsPresenterProvider =
        WithdrawDetailsPresenter_Factory.create(
            MembersInjectors.<WithdrawDetailsPresenter>noOp(),
            userRepositoryProvider,
            withdrawDetailsContractViewProvider);
    this.withdrawDetailsActivityMembersInjector =
        WithdrawDetailsActivity_MembersInjector.create(withdrawDetailsPresenterProvider);
  }

  @Override
  public void inject(WithdrawDetailsActivity activity) {
    // Every call reuses the one injector and the providers built once in initialize.
    withdrawDetailsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WithdrawDetailsModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public WithdrawDetailsComponent build() {
      // Both checks run at build time, so a missing module or appComponent call fails here instead
      // of at first injection.
      if (module == null) {
        throw new IllegalStateException(WithdrawDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithdrawDetailsComponent(this);
    }

    public Builder module(WithdrawDetailsModule module) {
      // A null argument is rejected at once with NullPointerException, so build can only find a
      // field still null if its setter was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
