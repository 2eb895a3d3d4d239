package com.syrelio.driver.module.account.info.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.info.DriverInfoContract;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerDriverInfoComponent implements DriverInfoComponent {

  /**
   * The builder is not read. This component holds no bindings.
   */
  private DaggerDriverInfoComponent(DaggerDriverInfoComponent.Builder builder) {  
    assert builder != null;
  }

  public static DaggerDriverInfoComponent.Builder builder() {  
    return new DaggerDriverInfoComponent.Builder();
  }

  @Override
  public void injectView(DriverInfoContract.View view) {
    // Injects nothing, so callers' @Inject fields stay unset.
    MembersInjectors.<DriverInfoContract.View>noOp().injectMembers(view);
  }

  /**
   * appComponent is the only required input, and it is checked in build().
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {  
    }

    public DaggerDriverInfoComponent.Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is not used by {@link DaggerDriverInfoComponent}; it is only checked for null.
     * @deprecated {@link DriverInfoMoudle} is not required to build the component.
     */
    @Deprecated
    public DaggerDriverInfoComponent.Builder module(DriverInfoMoudle driverInfoMoudle) {  
      // The argument is checked for null and then discarded.
      Preconditions.checkNotNull(driverInfoMoudle);
      return this;
    }

    public DriverInfoComponent build() {  
      // Fails before construction if appComponent was never set.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriverInfoComponent(this);
    }
  }
}
