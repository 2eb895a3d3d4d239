/*
 * Shows a help-center screen with a vertical list of FAQ items and two rows: one opens the dialer
 * and one opens a feedback screen. onCreate binds the views, injects the presenter, then builds
 * the list before asking the presenter to load problems and locate the city, because the
 * presenter's callbacks write into the adapter and the city field. Tapping an FAQ item opens its
 * detail through Navigate. The city, set later by the presenter, decides which support number the
 * dialer receives.
 */
package com.syrelio.driver.module.main.mine.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.adapter.OnClickListener;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.help.dragger.DaggerHelpCenterComponent;
import com.syrelio.driver.module.main.mine.help.dragger.HelpCenterModule;
import com.syrelio.driver.module.vo.FaqVO;
import com.syrelio.driver.util.Navigate;

import java.util.List;

import javax.inject.Inject;

public class HelpCenterActivity extends BaseActivity implements OnClickListener, HelpCenterContract.View {

    @Inject HelpCenterPresenter presenter;

    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    FaqAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Stays null until the presenter's geocode result arrives through setCity; while it is null,
     * callService uses the other-number branch.
     */
    String city;

    @Override
    public void onClick(int position, View view, Object item) {
        // The cast assumes the adapter reports FaqVO items; any other item type would throw
        // ClassCastException.
        Navigate.openProblem(this, (FaqVO) item);
    }

    @Override
    public void showFaqs(List<FaqVO> faqVOList) {
        // A null or empty result leaves the current list as it is instead of clearing it.
        if (faqVOList != null && faqVOList.size() > 0){
            adapter.clear();
            adapter.addAll(faqVOList);
        }

    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @OnClick({R.id.rl_contact_customer_service, R.id.rl_advice_feedback})
    public void onClick(View v) {
        // Only the two ids listed in @OnClick are routed here; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.rl_contact_customer_service:
                callService();
                break;
            case R.id.rl_advice_feedback:
                Navigate.openFeedback(this);
                break;
        }
    }

    /**
     * Opens the dialer prefilled with a support number; it never places the call itself.
     */
    public void callService() {
        // Calling equals on the literal keeps a null city, before the location resolves or after
        // it fails, from throwing; that case takes the else branch.
        if ("天津市".equals(city)) {
            Intent phoneIntent = new Intent(
                    "android.intent.action.DIAL", Uri.parse("tel:"
                    + getResources().getString(
                    R.string.contact_phone_tianjing)));
            //启动
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneIntent);
        } else {
            Intent phoneIntent = new Intent(
                    "android.intent.action.DIAL", Uri.parse("tel:"
                    + getResources().getString(
                    R.string.contact_phone_other)));
            //启动
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneIntent);
        }
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help_center);
        // Binding has to come before the recycler_view calls below, or the field is still null.
        ButterKnife.bind(this);

        // This builds the presenter with this activity as its view and fills the presenter field,
        // so it must run before presenter.loadProblems and presenter.locateCity are called.
        DaggerHelpCenterComponent
                .builder()
                .appComponent(Application.getAppComponent())
                .helpCenterModule(new HelpCenterModule(this))
                .build()
                .inject(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new FaqAdapter(this);
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);
        // Both requests finish asynchronously and in no fixed order. A tap on the contact row
        // before the city arrives dials the other number.
        presenter.loadProblems();
        presenter.locateCity();
    }
}
