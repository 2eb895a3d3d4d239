/*
 * Exposes FeedbackModule.provideView() as a Factory of FeedbackContract.View, calling the module
 * on every get() rather than caching the result. create() is the static hook the component uses,
 * while provideFeedbackContractView() makes the actual call and applies the null check.
 */
package com.syrelio.driver.module.main.mine.help.feedback.dagger;

import com.syrelio.driver.module.main.mine.help.feedback.FeedbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideFeedbackContractViewFactory implements Factory<FeedbackContract.View> {
  private final FeedbackModule feedbackModule;

  public FeedbackModule_ProvideFeedbackContractViewFactory(FeedbackModule feedbackModule) {
    assert feedbackModule != null;
    this.feedbackModule = feedbackModule;
  }

  @Override
  public FeedbackContract.View get() {
    return provideFeedbackContractView();
  }

  public static Factory<FeedbackContract.View> create(FeedbackModule feedbackModule) {
    return new FeedbackModule_ProvideFeedbackContractViewFactory(feedbackModule);
  }

  /**
   * A null view from the module raises NullPointerException here, at injection time, carrying the
   * message shown.
   */
  public FeedbackContract.View provideFeedbackContractView() {
    return Preconditions.checkNotNull(
        feedbackModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
