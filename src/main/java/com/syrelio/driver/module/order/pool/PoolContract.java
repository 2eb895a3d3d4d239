/*
 * Pairs the order-pool view, which shows a list of order summaries, with a presenter that fetches
 * them; PoolFragment and PoolPresenter implement the two sides.
 */
package com.syrelio.driver.module.order.pool;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.OrderSummaryVO;

import java.util.List;

public interface PoolContract {

  interface View extends IBaseView<Presenter> {

    void showOrderPool(List<OrderSummaryVO> orderPool);

  }

  interface Presenter extends IBasePresenter {

    void loadOrderPool();

  }

}
