/*
 * Builds the object graph for the bill screen. The Builder collects a BillModule and an
 * AppComponent, build checks that both were set, and initialize links the providers once. The user
 * repository comes from the AppComponent and the view comes from the module; both feed
 * BillPresenter_Factory, whose provider in turn feeds the activity's members injector. Each inject
 * call then fills the activity's fields through that chain.
 */
package com.syrelio.driver.module.main.mine.wallet.bill.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.wallet.bill.BillActivity;
import com.syrelio.driver.module.main.mine.wallet.bill.BillActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.wallet.bill.BillContract;
import com.syrelio.driver.module.main.mine.wallet.bill.BillPresenter;
import com.syrelio.driver.module.main.mine.wallet.bill.BillPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBillComponent implements BillComponent {
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<BillContract.View> billContractViewProvider;
  private Provider<BillPresenter> presenterProvider;
  private MembersInjector<BillActivity> membersInjector;

  private DaggerBillComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from the ones before it. The repository and view
   * providers must exist before the presenter provider, and the presenter provider before the
   * members injector.
   */
  private void initialize(final Builder builder) {  

    this.userRepositoryProvider = new Factory<UserRepository>() {
          // Reads the AppComponent from the builder once, when this provider is created, so later
          // builder changes do not reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {  
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.billContractViewProvider = BillModule_ProvideBillContractViewFactory.create(builder.module);

    // The no-op injector means the presenter receives no field injection after its constructor
    // runs.
    this.presenterProvider = BillPresenter_Factory.create(
        MembersInjectors.noOp(), userRepositoryProvider, billContractViewProvider);

    this.membersInjector = BillActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(BillActivity billActivity) {  
    membersInjector.injectMembers(billActivity);
  }

  public static final class Builder {
    private BillModule module;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public BillComponent build() {  
      // A missing module or AppComponent makes build throw IllegalStateException naming the unset
      // class, so a component is never created with an incomplete graph.
      if (module == null) {  
        throw new IllegalStateException(BillModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {  
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBillComponent(this);
    }
  
    public Builder billModule(BillModule billModule) {
    	module = Preconditions.checkNotNull(billModule);
	  	return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {
    	this.appComponent = Preconditions.checkNotNull(appComponent);
	  	return this;
    }
  }
}
