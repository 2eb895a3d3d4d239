/*
 * Runs the home screen: a pull-to-refresh list of messages under an inflated header that shows the
 * date, order count, income, time online, a count of pool orders and a list of appointment orders.
 * The presenter is injected in onAttach and asked to load data, and its results come back through
 * the HomeContract.View methods here, which write into topHolder, the two adapters and the notice
 * bar. Order matters: onCreateView builds the list and header before the first refresh fires, the
 * presenter subscribes on resume and unsubscribes on pause. All four alert methods share one
 * dialog field and first dismiss the previous alert, and the connection flags decide which status
 * notice may be shown.
 */
package com.syrelio.driver.module.main.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.utils.DateUtil;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.cynemex.view.loadingview.BallLoading;
import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.main.home.dagger.DaggerHomeComponent;
import com.syrelio.driver.module.main.home.dagger.HomeModule;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.pool.PoolActivity;
import com.syrelio.driver.module.vo.HomePageVO;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.socket.SocketData;
import com.syrelio.driver.util.Navigate;
import com.syrelio.driver.widget.TextViewPlus;
import com.syrelio.driver.widget.dialog.ConfirmDialog;
import com.syrelio.driver.widget.dialog.TwoSelectorDialog;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements HomeContract.View {

    @Inject
    HomePresenter presenter;

    @BindView(R.id.x_recycler_view)
    XRecyclerView mXRecyclerView;
    /**
     * Message list adapter; the header view built in setupTopView is added to it as its header.
     */
    private HomeAdapter homeAdapter;

    //头部
    private HomeFragment.ViewHolder topHolder;

    //预约单adapter
    private AppointmentAdapter appointmentAdapter;

    //弹窗对象
    private ExSweetAlertDialog dialog;

    @BindView(R.id.ball)
    BallLoading mBallLoading;

    @BindView(R.id.layout_notice)
    LinearLayout mLayoutNotice;
    @BindView(R.id.tv_notice)
    TextViewPlus mTvNotice;

    /**
     * Consecutive server and location failures; each resets to 0 on the next success, and at 60
     * the notice switches from a retrying message to a stop message.
     */
    private int reconnectCount = 0;
    private int locateFailCount = 0;
    /**
     * networkAvailable gates onServerStateChanged, and together with serverAvailable it gates
     * onLocationStateChanged, so an outage notice is not overwritten by a lower-level one.
     */
    private boolean networkAvailable = true;
    private boolean serverAvailable = true;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injected here, before onCreateView, because onCreateView calls the presenter straight
        // away; HomeModule is given this fragment.
        DaggerHomeComponent.builder()
                .appComponent(getAppComponent())
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        ButterKnife.bind(this, rootView);

        // The presenter registers on EventBus before the header views exist. showHomePage
        // writes into topHolder, so it must not run synchronously here or topHolder will still be
        // null.
        presenter.registerEventBus();

        // setupTopView adds its header to homeAdapter, so the adapter must exist first;
        // setupListeners ends by firing a refresh whose callbacks write into topHolder, so the
        // header must exist before it.
        setupRecyclerView();

        setupTopView();

        setupListeners();

        return rootView;
    }

    private void setupRecyclerView() {
        homeAdapter = new HomeAdapter(getContext());
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView.setAdapter(homeAdapter);
    }

    private void setupTopView() {
        // Inflated against mXRecyclerView with attachToRoot false so it gets that parent's layout
        // params, then handed to homeAdapter as a header rather than attached directly.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_top, mXRecyclerView, false);
        topHolder = new HomeFragment.ViewHolder(topView);

        // Shows only the date until showHomePage replaces it with the date plus time online.
        topHolder.mTvTopInfo.setText(buildDateText());

        //预约单
        appointmentAdapter = new AppointmentAdapter(getActivity());
        topHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        topHolder.mRecyclerView.setAdapter(appointmentAdapter);
        topHolder.mLayoutTop.setOnClickListener(this::openAssessmentStatistical);

        topHolder.mTvOrderPool.setOnClickListener( this::openOrderPool);
        // Appointment rows hold OrderSummaryVO items, and a tap opens that order's detail screen
        // by its uuid.
        appointmentAdapter.setOnItemClickListener(((position, v, o) ->
                onOrderSummaryItemClick(position , v , (OrderSummaryVO) o)));
        homeAdapter.addHeaderView(topView);
    }

    private void setupListeners() {
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                // Loading more pages is wired to loadMoreMessages here, which fetches the next message page.
                presenter.loadMoreMessages();
            }

            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads all four sources together: work info, appointments,
                // pool count and messages.
                presenter.loadWorkInfo();
                presenter.loadAppointments();
                presenter.loadOrderPoolCount();
                presenter.refreshMessages();
            }
        });

        homeAdapter.setOnItemClickListener(((position, v, o) -> openMessageDetail(position , v ,(MessageVO) o )));
        homeAdapter.setOnClickListener(R.id.img_delete, ((position, v, o) -> onDeleteMessageClick(position , v ,(MessageVO) o )));
        // Fires the refresh listener once so the screen requests its data as soon as the view is
        // built.
        mXRecyclerView.onRefresh();
    }

    @Override
    public void stopLoading() {
        mXRecyclerView.stopLoading();
    }

    @Override
    public void setLoading(boolean isLoading) {
        mBallLoading.setLoading(isLoading);
    }

    private String buildDateText() {
        // Joins the month-day pattern, a full-width comma and DateUtil's weekday text for the
        // current moment.
        long curTimeMills = System.currentTimeMillis();
        String stringBuilder = DateUtil.format(("MM月dd日"), curTimeMills)
                + "，"
                + DateUtil.getWeekDay(new Date(curTimeMills));
        return stringBuilder;
    }

    @Override
    public void showHomePage(HomePageVO vo) {
        // A null count shows "0"; income is formatted with one decimal in the default locale, so
        // 12.345 shows as 12.3 and 8 as 8.0.
        final String emptyNum = "0";

        topHolder.mTvLeft.setText(vo.orderCount == null ? emptyNum + "" : vo.orderCount + "");
        topHolder.mTvRight.setText(vo.orderIncome == null ? emptyNum + "" : String.format("%.01f", vo.orderIncome));

        String strOnlineTime = vo.getStrOnlineTime();

        // Overwrites the date-only text from setupTopView by appending the online time after the
        // date.
        String info = buildDateText() + "，已出车" + strOnlineTime;
        topHolder.mTvTopInfo.setText(info);
    }

    @Override
    public void openOrderDetail(String orderId) {
        OrderDetailActivity.start(getActivity(), orderId);
    }

    @Override
    public void showOrderNotice(final SocketData event) {
        // Closing any open alert first keeps a single alert on screen; confirming opens the pushed
        // order and closes the dialog, cancelling only closes it.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new TwoSelectorDialog(getActivity(), event.title, event.content, "好的", "查看详情")
                .setConfirmClickListener(d -> handleSocketOrder(event, d)).setCancelClickListener(
                        d -> ((Dialog) d).dismiss());
        dialog.show();

    }

    private void handleSocketOrder(SocketData event, ExSweetAlertDialog dialog) {
        openOrderDetail(event.orderUuid);
        dialog.dismiss();
    }

    /**
     * 打开进行中的订单
     */
    @Override
    public void openOrderOngoing(String orderId) {
        Navigate.openOrderOngoing(getContext(), orderId);
    }


    @Override
    public void showSystemNotice(SocketData event) {
        // Same single-alert rule as showOrderNotice, but with one button that only closes the
        // alert.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ConfirmDialog(getActivity(), event.title, event.content, "好的").setConfirmClickListener(sDialog -> {
            ((Dialog) sDialog).dismiss();
        });
        dialog.show();
    }

    @Override
    public void setOrderPoolCount(int num) {
        // Zero hides the pool link and shows the spacer in its place; any other value, e.g. 3,
        // shows the link with that count formatted into can_grab_orders.
        if (num == 0) {
            topHolder.mSpace.setVisibility(View.VISIBLE);
            topHolder.mTvOrderPool.setVisibility(View.GONE);
        } else {
            topHolder.mSpace.setVisibility(View.GONE);
            topHolder.mTvOrderPool.setVisibility(View.VISIBLE);
            topHolder.mTvOrderPool.setText(getString(R.string.can_grab_orders, num));
        }
    }

    @Override
    public void showOrderHomeStatus(OrderHomeStatusEntity orderHomeStatusEntity) {

        // Status 1 or 2 posts OrderEvent(2, false); every other status, unknown ones included,
        // posts OrderEvent(2, true) before the switch picks the UI.
        if (orderHomeStatusEntity.status == 1 || orderHomeStatusEntity.status == 2) {
            EventBus.getDefault().post(new OrderEvent(2, false));
        } else {
            EventBus.getDefault().post(new OrderEvent(2, true));
        }

        // 1 shows a single-button reminder, 2 goes straight into the ongoing order, 3 and 4 show a
        // two-button reminder, and any other value just closes the current alert.
        switch (orderHomeStatusEntity.status) {
            case 1:
                showConfirmDialog(orderHomeStatusEntity.orderUuid,
                        R.string.you_order_has_been_departure_time_please_immediately_processing, R.string.order_review);
                break;
            case 2:
                openOrderOngoing(orderHomeStatusEntity.orderUuid);
                break;
            case 3:
                showTwoSelectorDialog(orderHomeStatusEntity.orderUuid,
                        presenter.getDriverType() == 2 ? R.string.you_have_the_order_has_been_waiting_for_payment_for_a_long_time : R.string.you_have_the_order_has_been_waiting_for_payment_for_a_long_time, R.string.later,
                        R.string.order_review);
                break;
            case 4:
                // Driver type 2 gets the about-to-begin text; other types get the
                // waiting-for-payment text.
                showTwoSelectorDialog(orderHomeStatusEntity.orderUuid,
                        presenter.getDriverType() == 2 ? R.string.you_have_order_is_about_to_begin_please_prepared_to_welcome : R.string.you_have_the_order_has_been_waiting_for_payment_for_a_long_time, R.string.later,
                        R.string.order_review);
                break;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onLocationStateChanged(boolean locationSuccess) {
        // Ignored while the network or server is down so their notice stays visible. Each failure
        // counts up and a success resets to 0: failures 1 to 59 show the retrying text, the 60th
        // shows the stop message, and a success hides the bar.
        if (networkAvailable && serverAvailable) {
            if (locationSuccess) {
                locateFailCount = 0;
            } else {
                locateFailCount++;
            }

            mLayoutNotice.setVisibility(locationSuccess ? View.GONE : View.VISIBLE);

            if (locateFailCount < 60) {
                mTvNotice.setText("定位失败，正在重新定位......");
            } else {
                mTvNotice.setText("多次定位失败，已停止接单，请检测定位服务。");
            }
        }
    }

    @Override
    public void onServerStateChanged(boolean isServerAvailable) {
        // Only tracked while the network is up; otherwise serverAvailable keeps its old value.
        // Counting works as for location: 59 straight failures still read as reconnecting, the
        // 60th shows the offline message.
        if (networkAvailable) {
            this.serverAvailable = isServerAvailable;
            if (isServerAvailable) {
                reconnectCount = 0;
            } else {
                ++reconnectCount;
            }

            mLayoutNotice.setVisibility(isServerAvailable ? View.GONE : View.VISIBLE);

            if (reconnectCount < 60) {
                mTvNotice.setText("服务器连接失败，正在重连......");
            } else {
                mTvNotice.setText("服务器多次连接失败，已经离线，请检查网络");
            }
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isNetworkAvailable) {
        // Always recorded because it gates both other handlers; the counters are left as they are,
        // so they carry on from their old values once the network returns.
        networkAvailable = isNetworkAvailable;

        mLayoutNotice.setVisibility(isNetworkAvailable ? View.GONE : View.VISIBLE);
        mTvNotice.setText(getString(R.string.network_disconnect));
    }

    @Override
    public void reloadAppointments() {
        presenter.loadAppointments();
    }

    /**
     * 打开接单大厅
     */
    private void openOrderPool(View view) {
        PoolActivity.start(getContext());
    }

    @Override
    public void showAppointments(List<OrderSummaryVO> orderSummaryVOS) {
        appointmentAdapter.setAll(orderSummaryVOS);
    }

    /**
     * 预约单条目点击
     */
    private void onOrderSummaryItemClick(int position, View v, OrderSummaryVO orderSummaryVO) {
        openOrderDetail(orderSummaryVO.uuid);
    }

    @Override
    public void removeMessage(int position) {
        // Removes by adapter position, then redraws the whole list rather than one row.
        homeAdapter.removeItem(position);
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * 点击消息打开消息详情
     */
    private void openMessageDetail(int position, View v, MessageVO msg) {
        // 消息类型 1 打开消息详情，3 打开钱包
        if (msg.type == 1) {
            // A type other than 1 or 3 matches neither branch, so the tap does nothing.
            MessageDetailsActivity.start(getContext(), msg);
        } else if (msg.type == 3){
            MyWalletActivity.start(getContext(), msg.uuid, msg.status);
        }
    }

    /**
     * 跳转到统计界面
     */
    private void openAssessmentStatistical(View view) {
        Navigate.openAssessmentStatistical(getContext());
    }

    private void onDeleteMessageClick(int position, View v, final MessageVO msg){
        // Passes the adapter position along with the uuid; in this class the row itself is removed
        // only through removeMessage.
        presenter.deleteMessage(position , msg.uuid);
    }

    @Override
    public void appendMessages(List<MessageVO> msgList) {

        // Ten counts as a full page: 7 messages mark the end of the list and 10 re-enable loading
        // more; the messages are appended in both cases.
        if (msgList.size() < 10) {
            mXRecyclerView.setNoMoreData();
        } else {
            mXRecyclerView.setLoadComplete(false);
        }

        homeAdapter.addAll(msgList);
    }

    @Override
    public void setMessages(List<MessageVO> msgList) {
        // Ends the refresh before replacing the list; an empty result also turns off loading more,
        // while a non-empty one leaves that state as it was.
        mXRecyclerView.refreshComplete();

        homeAdapter.setAll(msgList);
        if (msgList.size() <= 0) {
            mXRecyclerView.setNoMoreData();
        }
    }

    /**
     * 展示订单提醒（单按钮）
     */
    private void showConfirmDialog(String orderId, int title, int content) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // No body text: the string resources give the title and the single button's label, and
        // confirming closes the alert, then opens the order.
        dialog = new ConfirmDialog(getActivity(), getString(title), null, getString(content));
        dialog.setConfirmClickListener(sDialog -> {
            onOrderAlertDismissed(orderId, sDialog);
        });
        dialog.show();
    }

    /**
     * 展示订单提醒（两个按钮）
     */
    private void showTwoSelectorDialog(String orderId, int title, int leftButtonTitle, int rightButtonTitle) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Confirming closes the alert and opens the order detail; cancelling only closes it.
        dialog = new TwoSelectorDialog(getActivity(), getString(title), null, getString(leftButtonTitle), getString(rightButtonTitle));
        dialog.setConfirmClickListener(d -> onOrderAlertAccepted(orderId, d)).setCancelClickListener(d -> ((Dialog) d).dismiss());
        dialog.show();
    }

    /**
     * 单按钮订单提醒确认后打开订单详情
     */
    private void onOrderAlertDismissed(String orderId, ExSweetAlertDialog exSweetAlertDialog) {
        exSweetAlertDialog.dismiss();
        openOrderDetail(orderId);
    }

    /**
     * 订单提醒中选择查看订单后打开订单详情
     */
    private void onOrderAlertAccepted(String orderId, ExSweetAlertDialog exSweetAlertDialog) {
        exSweetAlertDialog.dismiss();
        openOrderDetail(orderId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions cover the visible period: started here and stopped in onPause, with
        // messages refreshed each time the screen resumes.
        presenter.subscribe();
        presenter.refreshMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unregisterEventBus is called when the view is torn down, after super.onDestroyView.
        presenter.unregisterEventBus();
    }

    /**
     * Holds the header's views; the constructor binds them through the generated
     * HomeFragment$ViewHolder_ViewBinding, so every field is set once it returns, or binding
     * throws.
     */
    class ViewHolder {
        @BindView(R.id.layout_top)
        View mLayoutTop;
        @BindView(R.id.tv_top_info)
        TextView mTvTopInfo;
        @BindView(R.id.tv_left)
        TextView mTvLeft;
        @BindView(R.id.tv_left_tag)
        TextView mTvLeftTag;
        @BindView(R.id.tv_right)
        TextView mTvRight;
        @BindView(R.id.tv_right_tag)
        TextView mTvRightTag;
        @BindView(R.id.space)
        View mSpace;
        @BindView(R.id.tv_order_pool)
        TextView mTvOrderPool;
        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;

        ViewHolder(View view) {
            super();
            ButterKnife.bind(this, view);
        }
    }

}
