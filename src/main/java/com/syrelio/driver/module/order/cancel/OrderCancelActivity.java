/*
 * Binds views with ButterKnife, injects the presenter, then builds a recycler list whose header
 * holds the notice text views. The presenter fills them through showDescription and showReasons
 * while subscribed, between resume and pause. It calls onOrderCancelled once the cancel goes
 * through.
 */
package com.syrelio.driver.module.order.cancel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.order.cancel.dagger.DaggerOrderCancelComponent;
import com.syrelio.driver.module.order.cancel.dagger.OrderCancelModule;
import com.syrelio.driver.module.vo.CancelDesVO;
import com.syrelio.driver.module.vo.CancelReasonVO;
import com.syrelio.driver.util.Navigate;

import java.util.List;

import javax.inject.Inject;

/**
 * 取消订单: the cancel notice above a list of reasons; the title bar's right text sends the
 * chosen one. The presenter reads its strings from this activity.
 */
public class OrderCancelActivity extends BaseActivity implements OrderCancelContract.View {

    @Inject
    OrderCancelPresenter presenter;

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private OrderCancelAdapter adapter;
    private TextView mTvDescription;
    private TextView mTvDetails;

    public static void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, OrderCancelActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        // Binding comes first so that mHeadView and mRecyclerView exist before the listeners below
        // are set.
        ButterKnife.bind(this);
        DaggerOrderCancelComponent.builder()
                .appComponent(getAppComponent())
                .orderCancelModule(new OrderCancelModule(this))
                .build()
                .inject(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the recycler view without attaching, so it gets that parent's layout
        // params and is added only through the adapter's header.
        View header = LayoutInflater.from(this).inflate(R.layout.header_order_cancel, mRecyclerView, false);
        mTvDescription = (TextView) header.findViewById(R.id.tv_description);
        mTvDetails = (TextView) header.findViewById(R.id.tv_details);
        adapter = new OrderCancelAdapter(this, R.layout.item_order_cancel);
        adapter.addHeaderView(header);
        // A tap only marks the row as selected; nothing is sent until the title bar's right text
        // is pressed.
        adapter.setOnItemClickListener((position, view, item) -> adapter.setSelectedPosition(position));
        mRecyclerView.setAdapter(adapter);
        // The selection is read at tap time, so whichever row is marked then is the one sent.
        mHeadView.getRightTextView().setOnClickListener(v -> presenter.cancelOrder(adapter.getSelectedTagName()));

        // Only keeps the uuid; the reasons and the notice load in subscribe.
        presenter.setOrderUuid(getIntent().getStringExtra("ORDER_UUID"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes again on each resume; the matching unsubscribe is in onPause.
        presenter.subscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void showDescription(CancelDesVO vo) {
        // vo must not be null; both header texts are overwritten on each call.
        mTvDescription.setText(vo.description);
        mTvDetails.setText(vo.details);
    }

    @Override
    public void showReasons(List<CancelReasonVO> list) {
        adapter.setAll(list);
    }

    /**
     * Cancelled: back to the order's detail, read again from the server.
     */
    @Override
    public void onOrderCancelled(String orderUuid) {
        // finish comes after the detail is opened, so the cancel screen does not stay behind it in
        // the back stack.
        Navigate.openOrderDetail(this, orderUuid, true);
        finish();
    }
}
