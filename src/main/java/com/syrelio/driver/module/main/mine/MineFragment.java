/*
 * The Mine tab's screen. onAttach builds a MineComponent from the app component and a MineModule
 * that wraps this fragment, and that component injects the presenter. onCreateView then inflates
 * the layout and binds the views with ButterKnife. The presenter subscribes in onResume and
 * unsubscribes in onPause, so the driver summary loads again each time the tab returns to the
 * foreground. Most rows navigate directly; the share row goes through the presenter, which answers
 * with showShare.
 */
package com.syrelio.driver.module.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.data.entity.ShareEntity;
import com.syrelio.driver.module.account.info.DriverInfoActivity;
import com.syrelio.driver.module.main.mine.dagger.DaggerMineComponent;
import com.syrelio.driver.module.main.mine.dagger.MineModule;
import com.syrelio.driver.module.vo.MineVO;
import com.syrelio.driver.util.Navigate;
import com.syrelio.driver.widget.dialog.ShareDialog;

import javax.inject.Inject;

/**
 * The "Mine" tab: the driver and car at the top, then the rows that open the driver's own
 * screens (wallet, evaluations, messages, statistics, order-listening settings, help, settings),
 * and one that shares the invitation.
 */
public class MineFragment extends BaseFragment implements MineContract.View {

    /**
     * Set by inject in onAttach, which runs before onCreateView and onResume use it.
     */
    @Inject
    MinePresenter presenter;

    @BindView(R.id.iv_mine_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_mine_name)
    TextView mTvName;
    @BindView(R.id.tv_mine_plate)
    TextView mTvPlate;
    @BindView(R.id.tv_mine_car)
    TextView mTvCar;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The module passes this fragment on as MineContract.View, so the presenter built here
        // calls back into this same instance.
        DaggerMineComponent.builder()
                .appComponent(getAppComponent())
                .mineModule(new MineModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment; bind must come after inflate because the
        // @BindView fields are looked up in this tree.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the driver and car are reloaded whenever the tab comes back.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so each subscribe is paired with an unsubscribe.
        presenter.unsubscribe();
    }

    /**
     * Null fields show as empty text. Colour and brand are joined by a bullet, as on the first
     * login card; an empty colour gives just the brand.
     */
    @Override
    public void showMine(MineVO vo) {
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this)
                .load(TypeUtils.stringOrEmpty(vo.driverAvatar))
                .into(mIvAvatar);
        mTvName.setText(TypeUtils.stringOrEmpty(vo.driverName));
        mTvPlate.setText(TypeUtils.stringOrEmpty(vo.licencePlate));
        String color = TypeUtils.stringOrEmpty(vo.carColor);
        // For colour "White" and brand "B" this gives "White•B"; a null or empty colour gives "B";
        // a null brand with colour "White" gives "White•".
        mTvCar.setText(TextUtils.isEmpty(color)
                ? TypeUtils.stringOrEmpty(vo.brandName)
                : color + "•" + TypeUtils.stringOrEmpty(vo.brandName));
    }

    @Override
    public void showShare(ShareEntity share) {
        // A new dialog is built on every share result; the fragment keeps no reference to it.
        new ShareDialog(getContext()).build()
                .setShareContent(share.getLinkTitle(), share.getLinkContent(), share.getLinkUrl())
                .show();
    }

    @OnClick({R.id.layout_mine_info, R.id.tv_mine_wallet, R.id.tv_mine_evaluation, R.id.tv_mine_message,
            R.id.tv_mine_statistical, R.id.tv_mine_order_setting, R.id.tv_mine_share, R.id.tv_mine_help,
            R.id.tv_mine_setting})
    public void onClick(View view) {
        // Each id handled here must also be in the @OnClick list and in MineFragment_ViewBinding's
        // id array, or its row never reaches this switch.
        switch (view.getId()) {
            case R.id.layout_mine_info:
                // The driver info row is the only one started with a plain Intent instead of
                // through Navigate.
                startActivity(new Intent(getContext(), DriverInfoActivity.class));
                break;
            case R.id.tv_mine_wallet:
                Navigate.openMyWallet(getContext());
                break;
            case R.id.tv_mine_evaluation:
                Navigate.openEvaluation(getContext());
                break;
            case R.id.tv_mine_message:
                Navigate.openMessage(getContext());
                break;
            case R.id.tv_mine_statistical:
                Navigate.openAssessmentStatistical(getContext());
                break;
            case R.id.tv_mine_order_setting:
                // openOrderSetting turns off the transition on the Activity it is given.
                Navigate.openOrderSetting(getActivity());
                break;
            case R.id.tv_mine_share:
                // The share content comes back later through showShare, not from this call.
                presenter.share();
                break;
            case R.id.tv_mine_help:
                Navigate.openHelpCenter(getContext());
                break;
            case R.id.tv_mine_setting:
                Navigate.openSetting(getContext());
                break;
            default:
                break;
        }
    }
}
