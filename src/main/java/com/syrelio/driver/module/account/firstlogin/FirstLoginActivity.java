/*
 * Shows the driver profile held in the repository's temporary slot (avatar, name, plate and a
 * vehicle line) and lets the driver go back to the login screen. onCreate binds the views, then
 * injects the repository, and only then reads the temporary driver, because showDriverInfo needs
 * both. Pressing the relogin view or the back key runs the same exit path: it posts a UIEvent,
 * clears the temporary driver and starts LoginActivity.
 */
package com.syrelio.driver.module.account.firstlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.entity.DriverEntity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.UIEvent;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.widget.CircleImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FirstLoginActivity extends BaseActivity {

    /**
     * The intent carries no extras; everything on screen comes from the repository's temporary
     * driver.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FirstLoginActivity.class);
        context.startActivity(starter);
    }

    /**
     * Set in onCreate by the app component, so it stays null until injection has run.
     */
    @Inject
    UserRepository userRepository;

    @BindView(R.id.tv_title)
    TextView mTvTitle;//标题
    @BindView(R.id.tv_notice)
    TextView mTvNotice;//提示语
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;//头像
    @BindView(R.id.tv_name)
    TextView mTvName;//名称
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;//车牌号
    @BindView(R.id.tv_cat_tag)
    TextView mTvCatTag;
    @BindView(R.id.tv_car_info)
    TextView mTvCarInfo;//车辆信息
    @BindView(R.id.tv_relogin)
    TextView mTvRelogin;//重新登录


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_login);
        ButterKnife.bind(this);
        Application.getAppComponent().inject(this);
        // This must come after bind and inject, since showDriverInfo writes to bound views and the
        // driver is read from the injected repository.
        showDriverInfo(userRepository.getTempDriverEntity());
    }

    /**
     * A null entity leaves every view as inflated. Each field passes through stringOrEmpty before
     * it is shown. Taxi builds show the short name as the vehicle line. Other builds join color
     * and brand with a bullet and drop the bullet when color is empty: color "Red" with brand "X"
     * gives "Red•X", and an empty color gives "X".
     */
    public void showDriverInfo(DriverEntity driverEntity) {
        if (driverEntity != null) {
            Glide.with(this)
                    .load(TypeUtils.stringOrEmpty(driverEntity.face))
                    .into(mIvAvatar);
            mTvName.setText(TypeUtils.stringOrEmpty(driverEntity.name));
            mTvCarNumber.setText(TypeUtils.stringOrEmpty(driverEntity.plateNum));
            if (AppConfig.isTaxi()) {
                mTvCarInfo.setText(TypeUtils.stringOrEmpty(driverEntity.shortName));
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                String color = TypeUtils.stringOrEmpty(driverEntity.carColor);
                String modelName = TypeUtils.stringOrEmpty(driverEntity.brandName);
                if (!TextUtils.isEmpty(color)) {
                    stringBuilder.append(color);
                    stringBuilder.append("•");
                }
                stringBuilder.append(modelName);
                mTvCarInfo.setText(stringBuilder.toString());
            }
        }
    }

    @OnClick(R.id.tv_relogin)
    public void onClick() {
        returnToLogin();
    }

    /**
     * Clearing the temporary driver means a later read of that slot finds nothing from this
     * session before login opens.
     */
    private void returnToLogin() {
        EventBus.getDefault().post(new UIEvent(1));
        userRepository.setTempDriverEntity(null);
        LoginActivity.start(this);
    }


    /**
     * The super call does the default back handling first, and returnToLogin still runs
     * afterwards, so the back key also ends on the login screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnToLogin();
    }
}
