/*
 * Activity that only inflates the activity_common layout when created; all other behavior comes
 * from BaseActivity.
 */
package com.syrelio.driver.common;

import android.os.Bundle;

import com.syrelio.driver.R;

public class CommonActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
	}

}
