/*
 * Presenter for the problem screen that only keeps the view it is built with.
 * ProblemPresenter_Factory creates it through the @Inject constructor.
 */
package com.syrelio.driver.module.main.mine.help.problem;

import com.syrelio.driver.common.BasePresenter;

import javax.inject.Inject;

public class ProblemPresenter extends BasePresenter implements ProblemContract.Presenter {
  private ProblemContract.View view;

  @Inject
  public ProblemPresenter(ProblemContract.View view) {
    this.view = view;
  }
}
