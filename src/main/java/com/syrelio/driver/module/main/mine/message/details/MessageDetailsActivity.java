/*
 * Hosts one MessageDetailsFragment for a single MessageVO. start packs the message into the
 * launching Intent under EXTRA_MESSAGE_DETAILS. onCreate copies it into the fragment's arguments
 * and adds the fragment to fragment_container unless one is already attached.
 */
package com.syrelio.driver.module.main.mine.message.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.vo.MessageVO;

public class MessageDetailsActivity extends BaseActivity {

    public static final String EXTRA_MESSAGE_DETAILS = "MESSAGE_DETAILS";

    /**
     * onCreate reads this extra back with getSerializableExtra under the same key, so both sides
     * must keep using EXTRA_MESSAGE_DETAILS.
     */
    public static void start(Context context, MessageVO messageVO) {
        Intent starter = new Intent(context, MessageDetailsActivity.class);
        starter.putExtra(EXTRA_MESSAGE_DETAILS, messageVO);
        context.startActivity(starter);
    }

    MessageDetailsFragment fragment;

    /**
     * When the activity is recreated, the fragment manager re-attaches the restored fragment
     * during super.onCreate. That sets this field before the null check below and keeps a second
     * copy from being added.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MessageDetailsFragment) {
            this.fragment = (MessageDetailsFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);

        // If the intent has no extra, newInstance receives null and the fragment skips filling in
        // the details and skips the update call.
        if (fragment == null) {
            fragment = MessageDetailsFragment
                    .newInstance((MessageVO) getIntent().getSerializableExtra(EXTRA_MESSAGE_DETAILS));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
