/*
 * Builds the object graph for RulesActivity from a RulesActivityModule and an AppComponent. The
 * Builder collects both, the constructor wires the providers once in initialize, and inject hands
 * an activity to the resulting members injector. The view comes from the module and the
 * ConfigRepository from the app component, and both feed the presenter factory. That factory's
 * provider is what the injector writes into the activity. build must succeed before inject can be
 * called, because there is no other way to obtain an instance.
 */
package com.syrelio.driver.module.main.mine.wallet.rules.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.module.main.mine.wallet.rules.RulesActivity;
import com.syrelio.driver.module.main.mine.wallet.rules.RulesActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.wallet.rules.RulesContract;
import com.syrelio.driver.module.main.mine.wallet.rules.RulesPresenter;
import com.syrelio.driver.module.main.mine.wallet.rules.RulesPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRulesActivityComponent implements RulesActivityComponent {
  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<RulesContract.View> viewProvider;

  private Provider<RulesPresenter> presenterProvider;

  private MembersInjector<RulesActivity> membersInjector;

  private DaggerRulesActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Providers are wired in dependency order. The view and repository providers must exist before
    // the presenter factory captures them, and the presenter provider must exist before the
    // injector.
    this.viewProvider =
        RulesActivityModule_ProvideRulesActivityContractViewFactory.create(builder.module);

    this.configRepositoryProvider =
        new Factory<ConfigRepository>() {
          // Captured once when initialize runs. Each get() then asks the app component again for
          // the repository, and throws a NullPointerException with the message below if it returns
          // null.
          private final AppComponent appComponent = builder.appComponent;

          public ConfigRepository getConfigRepository() {
            return Preconditions.checkNotNull(
                appComponent.configRepository(),
                "Cannot return null from a non-@Nullable component method");
          }

          @Override
          public ConfigRepository get() {
            return getConfigRepository();
          }
        };

    this.presenterProvider =
        RulesPresenter_Factory.create(
            MembersInjectors.noOp(), viewProvider, configRepositoryProvider);

    this.membersInjector = RulesActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RulesActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RulesActivityModule module;

    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder rulesActivityModule(RulesActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public RulesActivityComponent build() {
      // Both dependencies are mandatory, and a missing one fails here with IllegalStateException.
      // Passing null to a setter fails earlier, in checkNotNull.
      if (module == null) {
        throw new IllegalStateException(
            RulesActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRulesActivityComponent(this);
    }
  }
}
