/*
 * Assembles the new-password screen's object graph and injects it into a NewPwdActivity. The
 * Builder collects a NewPwdModule and an AppComponent, and both are required. build() passes them
 * to the constructor, which wires the providers once in initialize. The user repository comes from
 * the AppComponent and the view from the module; both feed a presenter factory, and the activity's
 * members injector holds that factory. inject only delegates to the members injector built there.
 */
package com.syrelio.driver.module.account.newpwd.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.account.newpwd.NewPwdActivity;
import com.syrelio.driver.module.account.newpwd.NewPwdActivity_MembersInjector;
import com.syrelio.driver.module.account.newpwd.NewPwdContract;
import com.syrelio.driver.module.account.newpwd.NewPwdPresenter;
import com.syrelio.driver.module.account.newpwd.NewPwdPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewPwdComponent implements NewPwdComponent {
  private Provider<UserRepository> getUserRepositoryProvider;

  private MembersInjector<NewPwdActivity> newPwdActivityMembersInjector;

  private Provider<NewPwdContract.View> provideViewProvider;

  private Provider<NewPwdPresenter> newPwdPresenterProvider;

  private DaggerNewPwdComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Adapts the AppComponent to a Provider: the component is captured during wiring, each get()
    // asks it again, and a null answer fails with a NullPointerException carrying the message
    // below.
    this.getUserRepositoryProvider = new Factory() {
      private final AppComponent appComponent = builder.appComponent;

      public UserRepository userRepository() {  
        return Preconditions.checkNotNull(
            appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
      }

      @Override
      public Object get() {  
        return this.userRepository();
      }
    };

    this.provideViewProvider = NewPwdModule_ProvideViewFactory.create(builder.module);

    // Order matters here: the repository and view providers must exist before this factory
    // captures them, and the presenter provider must exist before the members injector below
    // captures it; noOp means the presenter itself gets no field injection.
    this.newPwdPresenterProvider =
        NewPwdPresenter_Factory.create(
            MembersInjectors.noOp(), getUserRepositoryProvider, provideViewProvider);

    this.newPwdActivityMembersInjector =
        NewPwdActivity_MembersInjector.create(newPwdPresenterProvider);
  }

  @Override
  public void inject(NewPwdActivity target) {  
    newPwdActivityMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private NewPwdModule module;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required; the module is checked first, and the IllegalStateException
     * names whichever one is missing.
     */
    public NewPwdComponent build() {
      if (module == null) {
        throw new IllegalStateException(NewPwdModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewPwdComponent(this);
    }

    public Builder newPwdModule(NewPwdModule module) {
      // Null is rejected when the setter is called, so build()'s null checks only catch setters
      // that were never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
