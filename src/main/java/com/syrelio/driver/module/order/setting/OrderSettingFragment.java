/*
 * Shows and edits the driver's order reminder settings: a switch for the remind type, a tag row,
 * and start and end appointment time pickers. Dagger injects the presenter in onAttach, and
 * onCreateView then binds the views, has the presenter load the stored settings, and wires the
 * listeners. Switch and picker events go to the presenter, which calls back through the view
 * methods to set labels, positions and visibility. The complete button submits, and on success the
 * fragment speaks a confirmation and closes its activity.
 */
package com.syrelio.driver.module.order.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.order.setting.dagger.DaggerOrderSettingComponent;
import com.syrelio.driver.module.order.setting.dagger.OrderSettingModule;
import com.syrelio.driver.util.SpeechUtil;
import com.syrelio.driver.widget.select.SelectView;
import com.syrelio.driver.widget.slide.SlideSwitch;

import javax.inject.Inject;

/**
 * 设置
 */

public class OrderSettingFragment extends BaseFragment
        implements OrderSettingContract.View, SelectView.ActionListener {


    /**
     * Dagger sets this in onAttach, so it is ready before onCreateView uses it.
     */
    @Inject
    OrderSettingPresenter presenter;
    @BindView(R.id.ss_type) SlideSwitch mSsType;
    @BindView(R.id.ss_config) SlideSwitch mSsConfig;
    @BindView(R.id.ss_config2) SlideSwitch mSsConfig2;
    @BindView(R.id.tv_tag) TextView mTvTag;
    @BindView(R.id.layout_tag) LinearLayout mLayoutTag;
    @BindView(R.id.sv_address) SelectView mSvAddress;
    @BindView(R.id.sv_start) SelectView mSvStart;
    @BindView(R.id.sv_end) SelectView mSvEnd;

    public static OrderSettingFragment newInstance() {
        return new OrderSettingFragment();
    }


    /**
     * Maps a position on the standard switch to a remind type: 0 gives 2, 1 gives 3, and any other
     * position gives 1. The presenter's toRemindTypeIndex maps back the other way.
     */
    final void onConfigSwitched(int position) {
        int type;
        switch (position) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 3;
                break;
            default:
                type = 1;
        }
        presenter.setRemindType(type);
    }

    /**
     * Works like onConfigSwitched for the switch shown to driver type 2, but position 2 gives
     * remind type 4; any other position still falls back to 1.
     */
    final void onConfig2Switched(int position) {
        int type;
        switch (position) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 3;
                break;
            case 2:
                type = 4;
                break;
            default:
                type = 1;
        }
        presenter.setRemindType(type);
    }

    /**
     * This only starts the submit; the presenter calls onSettingComplete once the save succeeds.
     */
    @OnClick({ R.id.tv_complete })
    public void onClick(){
        presenter.submitSetting();
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_setting, container, false);
        ButterKnife.bind(this, rootView);
        // This must run before the listeners are attached and before any switch or picker event,
        // because it creates the settings object that setRemindType and the clear methods write
        // to.
        presenter.loadSettings();

        // Driver type 2 gets the switch with the extra remind type, and every other driver gets
        // the standard one; only the visible switch gets a listener.
        if ("Q201705Sample".equals("Q201705Sample") && presenter.getDriverType() == 2) {
            mSsConfig.setVisibility(View.GONE);
            mSsConfig2.setVisibility(View.VISIBLE);
            mSsConfig2.setOnChangeListener(position -> onConfig2Switched(position));
        } else {
            mSsConfig.setVisibility(View.VISIBLE);
            mSsConfig2.setVisibility(View.GONE);
            mSsConfig.setOnChangeListener(position -> onConfigSwitched(position));
        }

        mSvStart.setOnActionListener(this);
        mSvEnd.setOnActionListener(this);
        return rootView;
    }


    @Override
    public void onSelectClick(SelectView selectView) {
        // Ids other than start and end are ignored; the address view never gets this listener.
        switch (selectView.getId()) {
            case R.id.sv_start:
                presenter.showStartTimeDialog();
                break;
            case R.id.sv_end:
                presenter.showEndTimeDialog();
                break;
        }
    }

    @Override
    public void onDeleteClick(SelectView selectView) {
        // Clearing drops both the presenter's chosen time and the matching field on the settings
        // object.
        switch (selectView.getId()) {
            case R.id.sv_start:
                presenter.clearStartTime();
                break;
            case R.id.sv_end:
                presenter.clearEndTime();
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerOrderSettingComponent.builder()
                .appComponent(getAppComponent())
                .orderSettingModule(new OrderSettingModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void setConfigPosition(int position) {
        // The switch must be picked by the same driver-type test as in onCreateView, so that the
        // position lands on the visible one.
        if ("Q201705Sample".equals("Q201705Sample") && presenter.getDriverType() == 2) {
            mSsConfig2.setPosition(position);
        } else {
            mSsConfig.setPosition(position);
        }
    }

    @Override
    public void setTagVisibility(int remindType) {
        // Remind type 2 hides both the tag label and its layout, and every other type shows them.
        int visibility = remindType == 2 ? View.GONE : View.VISIBLE;
        mTvTag.setVisibility(visibility);
        mLayoutTag.setVisibility(visibility);
    }

    @Override
    public void setStartText(String text) {
        mSvStart.setText(text);
    }

    @Override
    public void setEndText(String text) {
        mSvEnd.setText(text);
    }

    @Override
    public void onSettingComplete() {
        // Called after the save succeeds; the spoken confirmation is started before the host
        // activity finishes.
        SpeechUtil.speakText(getContext(), "完成设置");
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The subscribe and unsubscribe calls are paired with resume and pause, so they follow the
        // visible part of the lifecycle.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
    }
}
