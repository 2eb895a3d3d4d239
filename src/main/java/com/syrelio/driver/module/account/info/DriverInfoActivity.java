/*
 * Hosts DriverInfoFragment in fragment_container and adds it only when none is already attached.
 */
package com.syrelio.driver.module.account.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class DriverInfoActivity extends BaseActivity {
    DriverInfoFragment fragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof DriverInfoFragment){
            this.fragment=(DriverInfoFragment)fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_info);
        // On recreation super.onCreate restores the saved fragment, and its attach sets the field
        // through onAttachFragment, so this check prevents a second copy.
        if(fragment==null){
            addFragment(R.id.fragment_container,DriverInfoFragment.newInstance());
        }
    }
}
