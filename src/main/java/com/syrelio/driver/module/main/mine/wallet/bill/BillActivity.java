/*
 * Shows bill records as a paged list under a header that holds type tabs, a week/month toggle and
 * a SwitchTable date picker. The fields dateMode, startDate, endDate and billType hold the current
 * filter. Tab selection and the two date callbacks rewrite them and then call
 * mXRecyclerView.onRefresh(). The listener set in loadBills reads the fields at call time and
 * passes them to presenter.refreshBills or presenter.loadMoreBills. Results come back through
 * showBills, which replaces the list and sets the total, and showMoreBills, which appends to it.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.wallet.bill.dagger.BillModule;
import com.syrelio.driver.module.main.mine.wallet.bill.dagger.DaggerBillComponent;
import com.syrelio.driver.module.vo.BillVO;
import com.syrelio.driver.widget.SwitchTable;
import com.syrelio.driver.widget.TextViewPlus;

import javax.inject.Inject;

public class BillActivity extends BaseActivity implements BillContract.View, SwitchTable.DateListener {

    /**
     * Filled by the Dagger inject call in onCreate, so it is null before that call and is only
     * used inside list callbacks.
     */
    @Inject
    BillPresenter presenter;

    private TabLayout tabLayout;
    private TextViewPlus switchText;
    private SwitchTable switchTable;

    /**
     * Date window sent with every request; in single-date (month) mode both hold the same value.
     */
    private String startDate;
    private String endDate;

    @BindView(R.id.recycler_view)
    XRecyclerView mXRecyclerView;

    private BillRecordAdapter adapter;

    /**
     * Sent to the presenter as the request's type argument, so these numbers must match what the
     * repository expects.
     */
    private final int monthMode = 0;
    private final int weekMode = 1;

    /**
     * Tab positions 0, 1 and 2 map to these values in that order, matching the order in which
     * initListeners adds the tabs.
     */
    private final String typeAll = "0";
    private final String typeIncome = "1";
    private final String typeSpending = "2";

    private int dateMode = monthMode;
    private String billType = typeAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind and before initViews; the view passed to BillModule is this
        // activity, which becomes the presenter's BillContract.View.
        DaggerBillComponent.builder().appComponent(Application.getAppComponent())
                .billModule(new BillModule(this))
                .build()
                .inject(this);

        initViews();

        // switchTable lives in the header built by initViews, so this read must come after
        // initViews or it would hit a null field.
        startDate = switchTable.getMonth();
        endDate = startDate;

        // Installs the refresh and load-more listener before firing the first refresh, so the
        // first page is requested with month mode, the current month and all types.
        loadBills();

    }


    /**
     * The switchTable mode passed is the opposite number of the new dateMode (weekMode sets 0,
     * monthMode sets 1); keep that pairing if either set of constants changes.
     */
    private void toggleDateMode(View view) {
        // No request is issued here; until a date callback runs, the next refresh sends the new
        // dateMode with the old startDate and endDate.
        if (dateMode == monthMode) {
            dateMode = weekMode;
            switchText.setText(getResources().getString(R.string.switch_month));
            switchTable.setMode(0);
        } else {
            dateMode = monthMode;
            switchText.setText(getResources().getString(R.string.switch_week));
            switchTable.setMode(1);
        }
    }

    private void initViews() {

        adapter = new BillRecordAdapter(this);

        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setAdapter(adapter);

        // Inflated against the list for its layout params but not attached, because
        // adapter.addHeaderView takes ownership; its children must be looked up on this view, not
        // on the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.bill_header, mXRecyclerView, false);
       tabLayout = ((TabLayout) view.findViewById(R.id.tab));
       switchText = ((TextViewPlus) view.findViewById(R.id.tv_switch));
       switchTable = (SwitchTable) view.findViewById(R.id.switch_table);
        adapter.addHeaderView(view);

        initListeners();

    }

    private void initListeners() {
        switchText.setOnClickListener(view -> toggleDateMode(view));

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.all)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.income)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.spending)));
        // A position outside 0 to 2 leaves billType unchanged; any selection reloads from the
        // first page through onRefresh.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        billType = typeAll;
                        break;
                    case 1:
                        billType = typeIncome;
                        break;
                    case 2:
                        billType = typeSpending;
                        break;
                }
                mXRecyclerView.onRefresh();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        switchTable.setDateListener(this);

    }

    private void loadBills() {
        // The anonymous listener reads the fields when each event fires, so later filter changes
        // apply without reinstalling it.
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onRefresh() {
                presenter.refreshBills(dateMode, startDate, endDate, billType);
            }

            @Override
            public void onLoadMore() {
                presenter.loadMoreBills(dateMode, startDate, endDate, billType);
            }
        });
        mXRecyclerView.onRefresh();
    }

    @Override
    public void onDateChanged(TextView textView, String str) {
        // A single date always switches to monthMode, whatever the toggle text shows.
        dateMode = monthMode;
        startDate = str;
        endDate = startDate;

        mXRecyclerView.onRefresh();
    }

    @Override
    public void onDateRangeChanged(TextView beginTextView, String str1, String str2) {
        // A range always switches to weekMode.
        dateMode = weekMode;
        startDate = str1;
        endDate = str2;

        mXRecyclerView.onRefresh();
    }

    @Override
    public boolean shouldShowEmpty() {
        // False, so the view does not show an empty state for this screen.
        return false;
    }

    @Override
    public void showBills(BillVO billVO) {
        // Ends the refresh indicator before the total and list are updated.
        mXRecyclerView.refreshComplete();

        // TextUtils.isEmpty is true for both null and "", so either case shows "0.0" as the total.
        if (!TextUtils.isEmpty(billVO.total)) {
            switchTable.getTitleView().setText(billVO.total);
        } else {
            switchTable.getTitleView().setText("0.0");
        }

        // fewer than 10 items means this was the last page
        if (billVO.bills.size() <= 0) {
            mXRecyclerView.setLoadNoMore();
        } else if (billVO.bills.size() < 10) {
            mXRecyclerView.setLoadComplete(true);
        }

        // Replaces the rows of the previous filter; the header view added in initViews is kept
        // separately by the adapter.
        adapter.replaceAll(billVO.bills);
    }

    @Override
    public void showMoreBills(BillVO billVO) {
        // A page of exactly 10 items keeps loading enabled, while a page of 7 marks the end of the
        // list.
        if (billVO.bills.size() < 10) {
            mXRecyclerView.setLoadNoMore();
        } else {
            mXRecyclerView.setLoadComplete(false);
        }

        // Appends after the existing rows, so the adapter's date-header check compares the first
        // new row with the last old one.
        adapter.addAll(billVO.bills);
    }
}
