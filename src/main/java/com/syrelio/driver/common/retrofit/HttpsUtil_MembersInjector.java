/*
 * Sets HttpsUtil's package-private context field from a Context provider, either through
 * injectMembers on an instance or through the static injectContext helper. Injection has to run
 * before createSslSocketFactory, which reads that field.
 */
package com.syrelio.driver.common.retrofit;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HttpsUtil_MembersInjector implements MembersInjector<HttpsUtil> {
  private final Provider<Context> contextProvider;

  public HttpsUtil_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<HttpsUtil> create(Provider<Context> contextProvider) {
    return new HttpsUtil_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(HttpsUtil instance) {
    // injectMembers rejects a null instance with an exception, while injectContext dereferences
    // the instance directly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(HttpsUtil instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
