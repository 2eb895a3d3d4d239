/*
 * Wires the about screen's dependencies. The builder collects an AboutModule and an AppComponent,
 * and build() checks that both are set. initialize then chains the providers: the view comes from
 * the module and the config repository from the app component, the presenter factory combines
 * those two, and the activity injector draws on the presenter factory. inject fills the activity's
 * presenter field through that chain. None of the providers built here is wrapped in a scoped
 * provider, so each injection constructs a new presenter.
 */
package com.syrelio.driver.module.main.mine.setting.about.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.module.main.mine.setting.about.AboutActivity;
import com.syrelio.driver.module.main.mine.setting.about.AboutActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.setting.about.AboutContract;
import com.syrelio.driver.module.main.mine.setting.about.AboutPresenter;
import com.syrelio.driver.module.main.mine.setting.about.AboutPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAboutComponent implements AboutComponent {
  private Provider<AboutContract.View> aboutViewProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<AboutPresenter> aboutPresenterProvider;

  private MembersInjector<AboutActivity> membersInjector;

  private DaggerAboutComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be assigned in dependency order, because the presenter factory captures
   * aboutViewProvider and configRepositoryProvider and would receive nulls if they were set later.
   */
  private void initialize(final Builder builder) {

    this.aboutViewProvider =
        AboutModule_ProvideAboutContractViewFactory.create(builder.aboutModule);

    // Calls configRepository() on the app component on every get() and rejects a null result; the
    // app component reference is copied from the builder once, here.
    this.configRepositoryProvider =
        new Factory<ConfigRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                appComponent.configRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The no-op members injector leaves the presenter as the constructor built it; all its
    // dependencies arrive through the two providers.
    this.aboutPresenterProvider =
        AboutPresenter_Factory.create(
            MembersInjectors.<AboutPresenter>noOp(),
            aboutViewProvider,
            configRepositoryProvider);

    this.membersInjector = AboutActivity_MembersInjector.create(aboutPresenterProvider);
  }

  @Override
  public void inject(AboutActivity aboutActivity) {
    membersInjector.injectMembers(aboutActivity);
  }

  public static final class Builder {
    private AboutModule aboutModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both parts are required. A missing one throws IllegalStateException naming its class, before
     * any provider is created.
     */
    public AboutComponent build() {
      if (aboutModule == null) {
        throw new IllegalStateException(AboutModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutComponent(this);
    }

    /**
     * Both setters reject null at once and return the builder for chaining; calling one twice
     * keeps the later value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder aboutModule(AboutModule aboutModule) {
      this.aboutModule = Preconditions.checkNotNull(aboutModule);
      return this;
    }
  }
}
