/*
 * Shows the first-run guide as a swipeable pager of three full-screen images, each page a
 * GuideItemFragment. When the start button on the last page is tapped, finishGuide runs and the
 * user moves on. finishGuide sets the IS_NOT_FIRST preference that LaunchActivity.navigateNext
 * reads, so later launches skip the guide. It then picks the main or the login screen from the
 * user repository's login state.
 */
package com.syrelio.driver.module.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;

import javax.inject.Inject;

/**
 * 向导界面
 */

public class GuideActivity extends BaseActivity {

    public void finishGuide() {
        // Written before leaving, so the next launch goes past this screen.
        sharedPrefs.put("IS_NOT_FIRST", true);

        Class targetActivity;
        if (userRepository.isLogin()) {
            targetActivity = MainActivity.class;
        } else {
            targetActivity = LoginActivity.class;
        }

        startActivity(new Intent(this, targetActivity));
        // 不允许返回到Guide界面
        finish();
    }

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Inject
    SP sharedPrefs;
    @Inject
    UserRepository userRepository;

    int[] guideImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Injection must run before any tap on the start button, since finishGuide reads
        // sharedPrefs and userRepository.
        Application.getAppComponent().inject(this);

        // 加载3张向导图片
        guideImages = new int[]{R.drawable.guide01, R.drawable.guide02, R.drawable.guide03};

        // 设置ViewPage的Fragment适配器
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The page count follows the image array, so adding a drawable to guideImages adds
                // a page and moves the start button to the new last page.
                return guideImages.length;
            }

            @Override
            public Fragment getItem(int position) {
                // 为最后一页设置是否显示启动按钮
                boolean showSkip = position == guideImages.length - 1;
                // showSkip is true only on the last index. With three images, pages 0 and 1 hide
                // the start button and page 2 shows it.
                return GuideItemFragment.newInstance(guideImages[position], showSkip);
            }
        });
    }
}
