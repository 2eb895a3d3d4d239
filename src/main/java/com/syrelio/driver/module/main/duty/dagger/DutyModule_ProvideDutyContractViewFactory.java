/*
 * Adapts DutyModule.provideDutyContractView() into a Factory so the duty component can hand the
 * view to the presenter factory as a provider.
 */
package com.syrelio.driver.module.main.duty.dagger;

import com.syrelio.driver.module.main.duty.DutyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DutyModule_ProvideDutyContractViewFactory implements Factory<DutyContract.View> {
  private final DutyModule dutyModule;

  public DutyModule_ProvideDutyContractViewFactory(DutyModule dutyModule) {  
    assert dutyModule != null;
    this.dutyModule = dutyModule;
  }

  public static Factory<DutyContract.View> create(DutyModule dutyModule) {  
    return new DutyModule_ProvideDutyContractViewFactory(dutyModule);
  }

  /**
   * The module is asked again on every call. A null from it fails here with NullPointerException
   * carrying this message, instead of reaching the presenter.
   */
  @Override
  public DutyContract.View get() {  
    return Preconditions.checkNotNull(
        dutyModule.provideDutyContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
