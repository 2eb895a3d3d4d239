/*
 * Shows one MessageVO taken from its arguments, either as plain text in a scroll view or as a page
 * in a WebView, and asks the presenter to update that message's status. Dagger injection in
 * onAttach supplies the presenter before onCreateView uses it. When the update succeeds, the
 * presenter calls onMessageUpdated, which posts a MsgEvent with the message uuid on the default
 * EventBus. The presenter is subscribed in onResume and unsubscribed in onPause.
 */
package com.syrelio.driver.module.main.mine.message.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.module.main.mine.message.details.dagger.DaggerMessageDetailsComponent;
import com.syrelio.driver.module.main.mine.message.details.dagger.MessageDetailsModule;
import com.syrelio.driver.module.vo.MessageVO;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailsFragment extends BaseFragment implements MessageDetailsContract.View {

    @Inject
    MessageDetailsPresenter presenter;
    private MessageVO message;

    public static MessageDetailsFragment newInstance(MessageVO messageVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MessageDetailsActivity.EXTRA_MESSAGE_DETAILS, messageVO);
        MessageDetailsFragment fragment = new MessageDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(value = R.id.head_view)
    HeadView mHeadView;
    @BindView(value = R.id.sv)
    ScrollView mSvContent;
    @BindView(value = R.id.tv_content)
    TextView mTvContent;
    @BindView(value = R.id.web_view)
    WebView mWebView;

    /**
     * The update that leads here is started in onCreateView only when message is non-null, so
     * message.uuid is available.
     */
    @Override
    public void onMessageUpdated() {
        //通知消息已更新
        EventBus.getDefault().post(new MsgEvent(5000, message.uuid));
    }

    /**
     * Injection runs here, before onCreateView, so presenter is set by the time the view is built.
     * The module receives this fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerMessageDetailsComponent.builder().setAppComponent(Application.getAppComponent())
                .setMessageDetailsModule(new MessageDetailsModule(this)).build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message_details, container, false);
        ButterKnife.bind(this, rootView);

        // message is reread from the arguments on every view creation, so the title, body and
        // update call are redone each time the view is rebuilt.
        message = (MessageVO) getArguments().getSerializable(MessageDetailsActivity.EXTRA_MESSAGE_DETAILS);
        if (message != null) {//消息详情
            // A null or empty title falls back to a fixed default title.
            mHeadView.setTitle(TextUtils.isEmpty(message.title) ? "系统通知" : message.title);
            // sendType 1 shows content as text and 2 loads linkUrl in the WebView. Any other value
            // changes neither view's visibility nor its content.
            if (message.sendType == 1) {//文本
                mSvContent.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                mTvContent.setText(TextUtils.isEmpty(message.content) ? "" : message.content);
            } else if (message.sendType == 2) {//webView
                mSvContent.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                // JavaScript and ReWebViewClient are set before loadUrl, so the loading indicator
                // and tel: handling already apply to the first page.
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.setWebViewClient(new ReWebViewClient());
                mWebView.loadUrl(message.linkUrl);
            }
            // Passes the message's current status as the type argument. This runs for every
            // sendType, including unrecognised ones.
            presenter.updateMessage(message.uuid, message.status);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    /**
     * Pairs with onPause. The update begun in onCreateView starts before the first onResume
     * reaches this subscribe call.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    /**
     * Drives the fragment's loading indicator from page start and finish, and hands tel: links to
     * an outside activity instead of the WebView.
     */
    private class ReWebViewClient extends WebViewClient {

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

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A tel: URL is opened with an ACTION_VIEW intent, and returning true stops the
            // WebView from loading it. Other URLs get the default handling.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));
                startActivity(intent);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
