/*
 * Shows the driver's rating summary and a paged list of comments. onCreate binds the views, sets
 * up the tag grid and comment list, builds the component that injects the presenter, then requests
 * the summary and page 1. The presenter answers through showEvaluation, showComments and
 * showError. Pull-to-refresh goes back to page 1 in refresh mode, while reaching the end of the
 * XScrollView advances the page in load-more mode. The page and loadMode fields are the shared
 * state that decides whether results replace or append, and whether a failure steps the page back.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.evaluation.dagger.DaggerEvaluationComponent;
import com.syrelio.driver.module.main.mine.evaluation.dagger.EvaluationModule;
import com.syrelio.driver.module.vo.CommentVO;
import com.syrelio.driver.module.vo.EvaluationVO;
import com.syrelio.driver.widget.Start;
import com.syrelio.driver.widget.XScrollView;

import java.util.List;

import javax.inject.Inject;

public class EvaluationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, EvaluationContract.View, XScrollView.XScrollViewListener {

    @BindView(R.id.head_view)
    HeadView head_view;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.scrollView)
    XScrollView scrollView;
    @BindView(R.id.tv_average_score)
    TextView tv_average_score;
    @BindView(R.id.tv_cumulative_score)
    TextView tv_cumulative_score;
    @BindView(R.id.tv_cumulative_order)
    TextView tv_cumulative_order;
    @BindView(R.id.progress_bar5)
    ProgressBar progress_bar5;
    @BindView(R.id.tv_start_level_5_order_number)
    TextView tv_start_level_5_order_number;
    @BindView(R.id.progress_bar4)
    ProgressBar progress_bar4;
    @BindView(R.id.tv_start_level_4_order_number)
    TextView tv_start_level_4_order_number;
    @BindView(R.id.progress_bar3)
    ProgressBar progress_bar3;
    @BindView(R.id.tv_start_level_3_order_number)
    TextView tv_start_level_3_order_number;
    @BindView(R.id.progress_bar2)
    ProgressBar progress_bar2;
    @BindView(R.id.tv_start_level_2_order_number)
    TextView tv_start_level_2_order_number;
    @BindView(R.id.progress_bar1)
    ProgressBar progress_bar1;
    @BindView(R.id.tv_start_level_1_order_number)
    TextView tv_start_level_1_order_number;
    @BindView(R.id.start)
    Start start;
    @BindView(R.id.rv_tag)
    RecyclerView rv_tag;
    @BindView(R.id.rv_evaluation)
    RecyclerView rv_evaluation;
    @BindView(R.id.tv_evaluation)
    TextView tv_evaluation;

    /**
     * One-based number of the most recently requested comment page. onRefresh resets it to 1 and
     * onLoadMore increments it.
     */
    int page=1;

    /**
     * loadMode is set just before each request and read when the response arrives. It tells
     * showComments whether to replace the list (refresh) or append to it (load more).
     */
    final int modeRefresh=0;
    final int modeLoadMore=1;
    int loadMode=modeRefresh;

    TagAdapter tagAdapter;
    EvaluationAdapter evaluationAdapter;
    GridLayoutManager tagLayoutManager;
    LinearLayoutManager evaluationLayoutManager;

    @Inject
    EvaluationPresenter presenter;

    /**
     * Example: load-more raises page from 2 to 3 and the request fails with code 0. The page drops
     * back to 2, so the next scroll asks for page 3 again. In refresh mode, or at page 1, the page
     * is left unchanged.
     */
    @Override
    public void showError(int code, String message) {
        // Both loading indicators are cleared on any error, so neither the spinner nor the footer
        // stays visible.
        swipe_refresh_layout.setRefreshing(false);
        scrollView.hideFooter();
        // Each failure is reported first as (0, ""), so only that call steps the page back.
        if(loadMode==modeLoadMore&&code==0&&page>1){
            page--;
        }
        // A non-empty message is shown as a toast. An empty one is treated as the end of the data
        // and shows the no-more footer instead.
        if(!TextUtils.isEmpty(message)){
            showToast(message);
        }else{
            scrollView.showNoMore();
        }
    }

    @Override
    public void showEvaluation(EvaluationVO evaluation) {
        swipe_refresh_layout.setRefreshing(false);
        scrollView.hideFooter();

        // Concatenating with an empty string turns each value into text. For an int such as
        // cumulativeOrder, setText(int) would instead look up a string resource.
        tv_average_score.setText(""+evaluation.averageScore);
        tv_cumulative_score.setText(""+evaluation.cumulativeScore);
        tv_cumulative_order.setText(""+evaluation.cumulativeOrder);

        start.setLevel(evaluation.averageScore);
        // Every star bar uses the total order count as its maximum, so each bar fills by that
        // level's share. For example, 40 five-star orders out of 50 fills bar 5 to 80%.
        progress_bar5.setMax(evaluation.cumulativeOrder);
        progress_bar4.setMax(evaluation.cumulativeOrder);
        progress_bar3.setMax(evaluation.cumulativeOrder);
        progress_bar2.setMax(evaluation.cumulativeOrder);
        progress_bar1.setMax(evaluation.cumulativeOrder);
        // Without a per-star breakdown, only the count labels are set to zero. The bars' progress
        // is not touched in that branch.
        if(evaluation.commonStarCountDto!=null){

            progress_bar1.setProgress(evaluation.commonStarCountDto.starOne);
            progress_bar2.setProgress(evaluation.commonStarCountDto.starTwo);
            progress_bar3.setProgress(evaluation.commonStarCountDto.starThree);
            progress_bar4.setProgress(evaluation.commonStarCountDto.starFour);
            progress_bar5.setProgress(evaluation.commonStarCountDto.starFive);

            tv_start_level_1_order_number.setText(getString(R.string.order_unit,""+evaluation.commonStarCountDto.starOne));
            tv_start_level_2_order_number.setText(getString(R.string.order_unit,""+evaluation.commonStarCountDto.starTwo));
            tv_start_level_3_order_number.setText(getString(R.string.order_unit,""+evaluation.commonStarCountDto.starThree));
            tv_start_level_4_order_number.setText(getString(R.string.order_unit,""+evaluation.commonStarCountDto.starFour));
            tv_start_level_5_order_number.setText(getString(R.string.order_unit,""+evaluation.commonStarCountDto.starFive));

        }else{
            tv_start_level_1_order_number.setText(getString(R.string.order_unit,"0"));
            tv_start_level_2_order_number.setText(getString(R.string.order_unit,"0"));
            tv_start_level_3_order_number.setText(getString(R.string.order_unit,"0"));
            tv_start_level_4_order_number.setText(getString(R.string.order_unit,"0"));
            tv_start_level_5_order_number.setText(getString(R.string.order_unit,"0"));
        }

        // Tags are replaced only when the new list is non-empty, so a null or empty tag list
        // leaves the previous tags on screen.
        if(evaluation.tags!=null&&evaluation.tags.size()>0){
            tagAdapter.clear();
            tagAdapter.addAll(evaluation.tags);
        }

    }

    @Override
    public void showComments(List<CommentVO> list) {

        swipe_refresh_layout.setRefreshing(false);

        // A null or empty page shows the no-more footer in either mode and leaves the adapter and
        // the page counter untouched.
        if(list!=null&&list.size()>0){

            // Clearing only in refresh mode keeps earlier pages when appending. The clear comes
            // after the non-empty check, so a refresh that returns nothing keeps the old comments.
            if(loadMode==modeRefresh)evaluationAdapter.clear();

            evaluationAdapter.addAll(list);

        }else{
            scrollView.showNoMore();
        }

    }

    public void initView() {
        // Tags are laid out three per row.
        tagLayoutManager = new GridLayoutManager(this, 3);
        rv_tag.setLayoutManager(tagLayoutManager);

        tagAdapter = new TagAdapter(this);
        rv_tag.setAdapter(tagAdapter);

        // Both lists sit inside the XScrollView. Their own nested scrolling is turned off so the
        // outer view scrolls as one piece, and they are made non-focusable so they do not grab
        // focus.
        rv_tag.setFocusable(false);
        rv_tag.setNestedScrollingEnabled(false);

        evaluationLayoutManager = new LinearLayoutManager(this);
        evaluationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_evaluation.setLayoutManager(evaluationLayoutManager);

        evaluationAdapter = new EvaluationAdapter(this);
        rv_evaluation.setAdapter(evaluationAdapter);

        rv_evaluation.setFocusable(false);
        rv_evaluation.setNestedScrollingEnabled(false);

        // The activity handles both gestures: onLoadMore from the scroll view and onRefresh from
        // the swipe layout.
        scrollView.setXScrollViewListener(this);
        swipe_refresh_layout.setOnRefreshListener(this);
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void onLoadMore() {
        loadMode=modeLoadMore;
        // The page is advanced before the request and is rolled back in showError if loading fails.
        page++;
        presenter.loadComments(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);

        // Views must be bound before initView, which configures them.
        ButterKnife.bind(this);

        initView();

        // Injection happens after initView but before any presenter call below, because the
        // presenter field stays null until this chain completes. The EvaluationModule receives
        // this activity as the view.
        DaggerEvaluationComponent.builder()
                .appComponent(Application.getAppComponent())
                .evaluationModule(new EvaluationModule(this))
                .build()
                .inject(this);

        // loadMode starts in refresh mode, so the first comment page replaces the empty adapter.
        presenter.loadSummary();
        presenter.loadComments(page);

        // For driver type 2, the header and section title switch to the passengers-evaluation
        // string. Any other value keeps the titles from the layout.
        if(presenter.getDriverType()==2){
            head_view.setTitle(getResources().getString(R.string.passengers_evaluation));
            tv_evaluation.setText(getResources().getString(R.string.passengers_evaluation));
        }
    }

    /**
     * Sets refresh mode and page 1 before requesting, so the reply to this request replaces the
     * list. Comments are requested before the summary.
     */
    @Override
    public void onRefresh() {
        loadMode=modeRefresh;
        page=1;
        presenter.loadComments(page);
        presenter.loadSummary();
    }
}
