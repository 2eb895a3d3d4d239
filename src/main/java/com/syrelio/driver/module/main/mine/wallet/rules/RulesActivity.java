/*
 * Shows a rules page in a WebView. onCreate binds the layout, builds the Dagger component to
 * inject the presenter, then asks the presenter for a path, prefixes AppConfig.hostUrl and loads
 * the result. The nested client turns the loading indicator on when a page starts and hides it
 * when the page finishes.
 */
package com.syrelio.driver.module.main.mine.wallet.rules;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.wallet.rules.dagger.DaggerRulesActivityComponent;
import com.syrelio.driver.module.main.mine.wallet.rules.dagger.RulesActivityModule;

import javax.inject.Inject;

/**
 * 到账规则
 */

public class RulesActivity extends BaseActivity implements RulesContract.View {

    @BindView(R.id.web_view)
    WebView web_view;

    String url;

    @Inject
    RulesPresenter presenter;

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        ButterKnife.bind(this);
        // Injection has to finish before the URL is built below, because presenter stays null
        // until inject assigns it.
        DaggerRulesActivityComponent.builder()
                .appComponent(Application.getAppComponent())
                .rulesActivityModule(new RulesActivityModule(this))
                .build()
                .inject(this);
        // The presenter's value is appended as-is after the host, so it must be a path relative to
        // AppConfig.hostUrl.
        url = AppConfig.hostUrl + presenter.getRuleUrl();
        web_view.getSettings().setJavaScriptEnabled(true);
        // The client must be set before loadUrl so that the first page's start and finish events
        // reach the loading indicator.
        web_view.setWebViewClient(new ReWebViewClient());
        web_view.loadUrl(url);
    }

    public class ReWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            setLoading(true);
            super.onPageStarted(view, url, favicon);
        }
    }
}
