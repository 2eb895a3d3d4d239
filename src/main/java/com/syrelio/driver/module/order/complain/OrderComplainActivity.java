/*
 * Complaint screen. It injects the presenter and builds a reason list whose selection lives in
 * this activity. Tapping the title bar's right text sends the chosen reason's tag name, or an
 * empty string if none is chosen. The presenter answers through showComplainTypes, showResult or
 * showSubmitted, and the last two swap the list for the complaint and a status line. Subscribing
 * follows resume and pause.
 */
package com.syrelio.driver.module.order.complain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.TypeUtils;
import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.order.complain.dagger.DaggerOrderComplainComponent;
import com.syrelio.driver.module.order.complain.dagger.OrderComplainModule;
import com.syrelio.driver.module.vo.ComplainVO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 投诉乘客: a list of complaint reasons, sent with the title bar's right text. An order that has
 * a complaint already shows it, with the answer once it is closed.
 */
public class OrderComplainActivity extends BaseActivity implements OrderComplainContract.View {

    @Inject
    OrderComplainPresenter presenter;

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_result)
    LinearLayout mLayoutResult;
    @BindView(R.id.tv_contents)
    TextView mTvContents;
    @BindView(R.id.tv_result)
    TextView mTvResult;

    private SuperAdapter<ComplainVO> adapter;
    /**
     * The adapter's data.
     */
    private final List<ComplainVO> complainTypes = new ArrayList<>();
    /**
     * -1: nothing chosen.
     */
    private int selectedPosition = -1;

    public static void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, OrderComplainActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complain);
        ButterKnife.bind(this);
        DaggerOrderComplainComponent.builder()
                .appComponent(getAppComponent())
                .orderComplainModule(new OrderComplainModule(this))
                .build()
                .inject(this);

        // The row layout is the same one the cancel screen's list uses.
        adapter = new SuperAdapter<ComplainVO>(this, complainTypes, R.layout.item_order_cancel) {
            @Override
            public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ComplainVO item) {
                // A row counts as selected only when its position equals selectedPosition, so at
                // -1 none does. The row, its text and iv_select all follow that one flag.
                boolean selected = layoutPosition == selectedPosition;
                holder.setText(R.id.tv_content, TypeUtils.stringOrEmpty(item.tagName));
                holder.getView(R.id.layout).setSelected(selected);
                holder.getView(R.id.tv_content).setSelected(selected);
                holder.setVisibility(R.id.iv_select, selected ? View.VISIBLE : View.GONE);
            }
        };
        // Picking a row stores its position and redraws every row, so the previous choice loses
        // its highlight.
        adapter.setOnItemClickListener((position, view, item) -> {
            selectedPosition = position;
            adapter.notifyDataSetChanged();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // With nothing chosen, an empty string goes to the presenter. Otherwise the chosen row's
        // tag name is read from complainTypes at the stored position.
        mHeadView.getRightTextView().setOnClickListener(v -> presenter.submitComplain(
                selectedPosition < 0 ? "" : complainTypes.get(selectedPosition).tagName));

        // Needs the injected presenter, so it must stay after the component's inject call.
        presenter.setOrderUuid(getIntent().getStringExtra("ORDER_UUID"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void showResult(String orderId, String contents, String result, boolean editable) {
        // While editable is true, the result argument is ignored and the processing string is
        // shown; once it is false, result itself is shown.
        showComplaint(contents, editable ? getString(R.string.order_complain_processing) : result);
    }

    @Override
    public void showSubmitted(String orderId, String type) {
        // The submitted reason is shown as the contents, with the submitted string as the status.
        showComplaint(type, getString(R.string.order_complain_submitted));
    }

    @Override
    public void showComplainTypes(List<ComplainVO> list) {
        adapter.setAll(list);
    }

    /**
     * The complaint replaces the reason list; nothing more can be sent.
     */
    private void showComplaint(String contents, String result) {
        // Hiding the right text removes the only submit trigger, and hiding the list leaves
        // nothing to select.
        mRecyclerView.setVisibility(View.GONE);
        mHeadView.setRightTxtVisibility(false);
        mLayoutResult.setVisibility(View.VISIBLE);
        mTvContents.setText(contents);
        mTvResult.setText(result);
    }
}
