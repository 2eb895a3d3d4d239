/*
 * Hosts one LoginFragment in R.id.fragment_container and adds it only when none is attached yet.
 */
package com.syrelio.driver.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

/**
 * 登录界面，承载LoginFragment
 */
public class LoginActivity extends BaseActivity {

    LoginFragment fragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // During super.onCreate the fragment manager reattaches a saved LoginFragment, which sets
        // this field before the check below.
        if (fragment instanceof LoginFragment) {
            this.fragment = (LoginFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Null only on a fresh start; adding after a restore would stack a second login fragment.
        if (fragment == null) {
            addFragment(R.id.fragment_container, LoginFragment.newInstance());
        }
    }
}
