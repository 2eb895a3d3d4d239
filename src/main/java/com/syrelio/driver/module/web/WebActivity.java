/*
 * Web page screen opened through start(), which puts the address and title into the Intent.
 * onCreate reads both back, sets the HeadView title and stores the address in the inherited url
 * before running the BaseWebView setup and load.
 */
package com.syrelio.driver.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseWebView;

/**
 * 网页界面：按传入的标题和地址显示网页（司机申请、用户协议、计价规则）
 */
public class WebActivity extends BaseWebView {

    HeadView mHeadView;

    /**
     * Any Context can launch this screen; the extras use the inherited URL_KEY and TITLE_KEY, the
     * same keys onCreate reads.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle(getIntent().getStringExtra(TITLE_KEY));

        url = getIntent().getStringExtra(URL_KEY);
        setupViews();
        reloadContent();
    }
}
