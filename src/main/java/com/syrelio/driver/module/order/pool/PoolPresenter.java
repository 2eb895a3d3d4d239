/*
 * Loads the order pool for the driver's area and hands it to the view. subscribe() refreshes
 * adCode from the last known location when active and then loads. loadOrderPool fetches entities
 * from OrderRepository for adCode, converts each to an OrderSummaryVO, gathers them into one list
 * and delivers it through RxUtil.applySchedulers to showOrderPool.
 */
package com.syrelio.driver.module.order.pool;

import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.entity.OrderSummaryEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.module.vo.OrderSummaryVO;

import java.util.List;

import javax.inject.Inject;

public class PoolPresenter extends BasePresenter implements PoolContract.Presenter {

  private final PoolContract.View view;
  private final OrderRepository orderRepository;
  private final AMapManager aMapManager;

  private String adCode;

  @Inject
  public PoolPresenter(PoolContract.View view, OrderRepository orderRepository, AMapManager aMapManager) {
    this.view = view;
    this.orderRepository = orderRepository;
    this.aMapManager = aMapManager;
  }

  @Override
  public void subscribe() {
    // When not active, adCode keeps its previous value, which is null until the first read.
    if (active) {
      adCode = aMapManager.getLastLocation().getAdCode();
    }
    loadOrderPool();
  }

  @Override
  public void unsubscribe() {
  }

  @Override
  public void loadOrderPool() {
    // toList emits once, after the repository stream completes, so the view gets the whole pool in
    // a single call; errors are only logged, and the view keeps what it last showed.
    orderRepository.getOrderPool(adCode)
            .flatMapIterable(list -> toIterable(list))
            .map(entity -> OrderSummaryVO.createFrom((OrderSummaryEntity) entity))
            .toList()
            .compose(RxUtil.applySchedulers())
            .subscribe(view::showOrderPool, KLog::e);
  }

  /**
   * Bridge that lets flatMapIterable take the list as it is.
   */
  static <T> Iterable<T> toIterable(List<T> list) {return list;}
}
