/*
 * Adds two things to each activity built on it: its base context is wrapped by
 * IconicsContextWrapper so layouts can use Iconics icons, and Umeng analytics is told of each
 * pause and resume.
 */
package com.syrelio.driver.common;

import android.content.Context;

import com.mikepenz.iconics.context.IconicsContextWrapper;
import com.umeng.analytics.MobclickAgent;

/**
 * 抽象Activity类，多级继承
 */

public abstract class BaseActivity extends BaseActivityWithoutIconics {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(IconicsContextWrapper.wrap(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
