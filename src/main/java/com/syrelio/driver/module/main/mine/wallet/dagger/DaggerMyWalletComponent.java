/*
 * Builds the object graph for the wallet screen. The Builder takes a MyWalletModule and an
 * AppComponent, build rejects either one if it is missing, and initialize links the providers
 * once. The AppComponent supplies the user repository and the module supplies the view; both go
 * into MyWalletPresenter_Factory, whose provider backs the activity's members injector. Each
 * inject call fills the activity's fields through that chain.
 */
package com.syrelio.driver.module.main.mine.wallet.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.wallet.MyWalletContract;
import com.syrelio.driver.module.main.mine.wallet.MyWalletPresenter;
import com.syrelio.driver.module.main.mine.wallet.MyWalletPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyWalletComponent implements MyWalletComponent {
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<MyWalletContract.View> myWalletContractViewProvider;
  private Provider<MyWalletPresenter> presenterProvider;
  private MembersInjector<MyWalletActivity> membersInjector;

  private DaggerMyWalletComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Providers are created in dependency order. The repository and view providers come first, then
   * the presenter provider built from them, and last the members injector that uses the presenter
   * provider.
   */
  private void initialize(final Builder builder) {  

    this.userRepositoryProvider = new Factory<UserRepository>() {
          // The AppComponent is read from the builder once, when this anonymous provider is
          // created.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {  
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.myWalletContractViewProvider = MyWalletModule_ProvideMyWalletContractViewFactory.create(builder.myWalletModule);

    // Passing a no-op injector means the presenter gets no field injection after it is
    // constructed.
    this.presenterProvider = MyWalletPresenter_Factory.create(
        MembersInjectors.noOp(), userRepositoryProvider, myWalletContractViewProvider);

    this.membersInjector = MyWalletActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(MyWalletActivity myWalletActivity) {  
    membersInjector.injectMembers(myWalletActivity);
  }

  public static final class Builder {
    private MyWalletModule myWalletModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public Builder appComponent(AppComponent appComponent) {
    	this.appComponent = Preconditions.checkNotNull(appComponent);
	  	return this;
    }
  
    /**
     * Null is rejected here with a NullPointerException, so the null check in build only catches a
     * module that was never set.
     */
    public Builder myWalletModule(MyWalletModule myWalletModule) {
    	this.myWalletModule = Preconditions.checkNotNull(myWalletModule);
	  	return this;
    }
  
    public MyWalletComponent build() {  
      if (myWalletModule == null) {  
        throw new IllegalStateException(MyWalletModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {  
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyWalletComponent(this);
    }
  }
}
