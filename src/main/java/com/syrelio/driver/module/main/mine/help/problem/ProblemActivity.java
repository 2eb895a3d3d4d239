/*
 * Shows one FAQ entry as a web page. onCreate inflates the layout, binds the views and injects the
 * presenter through DaggerProblemComponent. It then reads a serialized FaqVO from the "faq" intent
 * extra, puts the entry's title in the header and loads its link in the WebView. ReWebViewClient
 * switches the loading indicator on when a page starts and off when it finishes.
 */
package com.syrelio.driver.module.main.mine.help.problem;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.help.problem.dagger.DaggerProblemComponent;
import com.syrelio.driver.module.main.mine.help.problem.dagger.ProblemModule;
import com.syrelio.driver.module.vo.FaqVO;

import javax.inject.Inject;

public class ProblemActivity extends BaseActivity implements ProblemContract.View {

    @Inject
    ProblemPresenter presenter;
    @BindView(R.id.head_view)
    HeadView head_view;
    @BindView(R.id.web_view)
    WebView web_view;
    FaqVO faq;
    String linkUrl;
    String title;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getThemeColor() {
        return R.color.theme_color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        // Binding must come before the use of head_view and web_view below. The injection step
        // passes this activity in as the ProblemContract.View through ProblemModule.
        ButterKnife.bind(this);
        DaggerProblemComponent.builder()
                .appComponent(Application.getAppComponent())
                .problemModule(new ProblemModule(this))
                .build()
                .injectActivity(this);
        // Callers must put a FaqVO under the "faq" key; without it faq is null and the next line
        // throws NullPointerException.
        faq = (FaqVO) getIntent().getSerializableExtra("faq");
        linkUrl = faq.link_url;
        title = faq.title;
        head_view.setTitle(title);
        // JavaScript is enabled before loadUrl, so the page's scripts run on the very first load.
        web_view.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
        // URLs to another app.
        web_view.setWebViewClient(new ReWebViewClient());
        web_view.loadUrl(linkUrl);
    }

    /**
     * For each page load, the indicator is shown when the page starts and hidden when it finishes.
     */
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
