/*
 * Shows a driver's assessment statistics for a chosen date range: order counts, order probability,
 * order and income amounts, average score and complaint count. onCreate binds the views and builds
 * the injection component with this activity as the view, which fills in the presenter. It then
 * registers as the TimeTable's date listener and asks the presenter to load the table's current
 * range. Each later range change from the TimeTable triggers another load, and the presenter
 * answers by calling showAssessment with the mapped result.
 */
package com.syrelio.driver.module.main.mine.statistical;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.statistical.dagger.AssessmentStatisticalModule;
import com.syrelio.driver.module.main.mine.statistical.dagger.DaggerAssessmentStatisticalComponent;
import com.syrelio.driver.module.vo.AssessmentStatisticalVO;
import com.syrelio.driver.widget.TimeTable;

import javax.inject.Inject;

public class AssessmentStatisticalActivity extends BaseActivity implements AssessmentStatisticalContract.View, TimeTable.DateListener {

    @BindView(R.id.tv_order_count)
    TextView tv_order_count;
    @BindView(R.id.time_table)
    TimeTable time_table;
    @Inject
    AssessmentStatisticalPresenter presenter;
    @BindView(R.id.tv_complete_order_count)
    TextView tv_complete_order_count;
    @BindView(R.id.tv_order_probability)
    TextView tv_order_probability;
    @BindView(R.id.tv_order_recode)
    TextView tv_order_recode;
    @BindView(R.id.tv_income_recode)
    TextView tv_income_recode;
    @BindView(R.id.tv_avg_score)
    TextView tv_avg_score;
    @BindView(R.id.tv_complaints_count)
    TextView tv_complaints_count;

    @Override
    public void showAssessment(AssessmentStatisticalVO assessment) {
        // Each count and amount is turned into text and placed into the order_unit, yuan or count
        // format string; the probability is set as given, and the average score is parsed with
        // Double.valueOf and formatted by TypeUtils to one decimal place.
        tv_order_count.setText(getString(R.string.order_unit, assessment.order_count + ""));
        tv_complete_order_count.setText(getString(R.string.order_unit, assessment.complete_order_count + ""));
        tv_order_probability.setText(assessment.order_probability);
        tv_order_recode.setText(getString(R.string.yuan, assessment.order_recode + ""));
        tv_income_recode.setText(getString(R.string.yuan, assessment.income_recode + ""));
        tv_avg_score.setText(TypeUtils.formatOneDecimal(Double.valueOf(assessment.average_score)));
        tv_complaints_count.setText(getString(R.string.count, assessment.complaints_count + ""));
    }

    @Override
    public boolean shouldShowTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_statistical);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // call just set.
        ButterKnife.bind(this);
        DaggerAssessmentStatisticalComponent.builder()
                .appComponent(Application.getAppComponent())
                .assessmentStatisticalModule(new AssessmentStatisticalModule(this))
                .build()
                .inject(this);

        // The listener is set before the first load so later range changes reach the presenter.
        // The first load uses whatever start and end dates the table already holds.
        time_table.setDateListener(this);
        presenter.loadAssessment(time_table.getStartDate(), time_table.getEndDate());
    }

    @Override
    public void onDateRangeChanged(String startDate, String endDate) {
        presenter.loadAssessment(startDate, endDate);
    }

}
