/*
 * Shows an about page inside a WebView. On creation the activity binds its views and has Dagger
 * inject a presenter. It then builds the page address from the configured host, the path the
 * presenter reads from the config repository, and the installed version name, and loads it with
 * JavaScript turned on. An inner WebViewClient hands tel: links to the system as a view intent and
 * drives the loading indicator from the page start and finish callbacks. Binding and injection
 * must run before the address is built, because web_view and presenter are both read there.
 */
package com.syrelio.driver.module.main.mine.setting.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.setting.about.dagger.AboutModule;
import com.syrelio.driver.module.main.mine.setting.about.dagger.DaggerAboutComponent;

import javax.inject.Inject;

public class AboutActivity extends BaseActivity implements AboutContract.View {

    @Inject
    AboutPresenter presenter;

    @BindView(R.id.web_view)
    WebView web_view;

    String url;

    @Override
    public boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        DaggerAboutComponent.builder()
                .appComponent(Application.getAppComponent())
                .aboutModule(new AboutModule(this))
                .build().inject(this);
        // With host H, path P and version V the address becomes H + P + "&version=" + V, so P is
        // expected to already carry a query string for the version to form a valid parameter.
        url = AppConfig.hostUrl + presenter.getAboutUrl() + "&version=" + getVersionName();
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The tel: handling and the loading indicator both depend on this client, so it is set
        // before loadUrl starts the first navigation.
        web_view.setWebViewClient(new ReWebViewClient());
        web_view.loadUrl(url);
    }

    public class ReWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean popup;
            // tel: links are not loaded in the page; they go out as a view intent to whichever
            // activity handles them, and returning true stops the WebView from navigating.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                popup = true;
            } else {
                // Any other scheme gets the default answer, which lets the WebView load the link
                // itself.
                popup = super.shouldOverrideUrlLoading(view, url);
            }
            return popup;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // This runs for every navigation, including followed links, and onPageFinished hides
            // the indicator again.
            setLoading(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();
            super.onPageFinished(view, url);
        }
    }

    /**
     * Reads the versionName of this app's own package; if the package lookup throws
     * NameNotFoundException, the fallback "1.0" is returned instead.
     */
    private String getVersionName() {
        String versionName = "1.0";
        //获取包管理器
        try {
            String pkName = getPackageName();
            //获取包信息
            PackageInfo packageInfo = getPackageManager().getPackageInfo(pkName, 0);
            //返回版本号
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return versionName;
        }
        return versionName;
    }
}
