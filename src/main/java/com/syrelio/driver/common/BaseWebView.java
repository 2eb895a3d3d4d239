/*
 * Hosts a WebView inside an activity and wires up its settings, progress bar, error layout and
 * in-app navigation. initViews must run before any load, because it looks up the three views and
 * installs chromeClient and webViewClient, which drive the bar and the error layout. Each page
 * start shows the bar and pauses image loading. Each page finish restores images, hides the bar
 * and posts message 0 to an optional Handler. A load error swaps in an empty page and shows the
 * error layout, and clicking that layout runs initViews and then reloadContent from the stored url
 * or html.
 */
package com.syrelio.driver.common;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.syrelio.driver.R;

public class BaseWebView extends BaseActivity {

	public static final String URL_KEY = "url";

	public static final String TITLE_KEY = "title";

	public static final String HTML_KEY = "html";

	private static final String TAG = BaseWebView.class.getSimpleName();

	/**
	 * Appended with no separator, so a user agent ending in "Safari/537.36" becomes
	 * "Safari/537.36cynemex".
	 */
	protected static final String USER_AGENT_SUFFIX = "cynemex";

	protected WebView webView;

	protected LinearLayout errorLayout;

	protected ProgressBar progressBar;

	/**
	 * reloadContent reads url and html, but nothing in this class assigns them, so a subclass must
	 * set them for a retry to show content.
	 */
	protected String url;

	protected String html;

	private RefreshTitleListener refreshTitleListener;

	/**
	 * Feeds load progress to progressBar and forwards page titles to the optional
	 * refreshTitleListener.
	 */
	protected WebChromeClient chromeClient = new WebChromeClient() {

		public void onProgressChanged(WebView view, int newProgress) {

			// 1-99 进度显示，100 进度消失。
			if (newProgress != 100) {
				// At 100 the bar keeps its previous value; onPageFinished hides it instead.
				progressBar.setProgress(newProgress);
			}

			super.onProgressChanged(view, newProgress);
		}

		public void onReceivedTitle(WebView view, String title) {
			// title 为网页标题
			if (refreshTitleListener != null) {
				// The listener is optional and set through setRefreshTitleListener, so titles are
				// dropped until one is registered.
				refreshTitleListener.onTitleReceived(title);
			}

			super.onReceivedTitle(view, title);
		}

	};

	protected WebViewClient webViewClient = new WebViewClient() {

		// The subclass hook runs before the bar is hidden and images are re-enabled.
		// notifyPageFinished runs last, after every finished page, including the blank error page.
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			onPageFinishedHook(view, url);
			progressBar.setVisibility(View.GONE);

			// Undoes the image pause from onPageStarted, so image fetching starts once the
			// document has finished.
			webView.getSettings()
					.setLoadsImagesAutomatically(true);

			notifyPageFinished();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Images stay off until onPageFinished, so text can render before images are fetched.
			progressBar.setVisibility(View.VISIBLE);

			webView.getSettings()
					.setLoadsImagesAutomatically(false);

			super.onPageStarted(view, url, favicon);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// The blank page replaces the failed content under the error layout; it is a load of
			// its own, so it runs onPageStarted and onPageFinished again.
			loadHtml("<html></html>");
			errorLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedError(WebView view,
				WebResourceRequest request, WebResourceError error) {
			// 断网或者网络连接超时
			if (!request.isForMainFrame()) {
				return;
			}

			loadHtml("<html></html>");
			errorLayout.setVisibility(View.VISIBLE);
		}

		public void onReceivedSslError(WebView view, SslErrorHandler sslHandler,
				SslError error) {
			// 证书无效时不继续加载
			sslHandler.cancel();
		}

		// 新的跳转链接
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// The framework calls this request-based overload only on newer platforms; older ones
			// use the String overload below, which has the same branches.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

				// Special links go to other apps through Intents; only links that match none of
				// these checks stay in this WebView.
				if (request.getUrl().toString().endsWith(".apk")) {
					Uri uri = Uri.parse(request.getUrl().toString());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);

				} else if (request.getUrl().toString().startsWith("tel:")) {
					Uri uri = Uri.parse(request.getUrl().toString());
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(intent);

					if (ActivityCompat.checkSelfPermission(BaseWebView.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
						startActivity(intent);
					} else {
						ActivityCompat.requestPermissions(BaseWebView.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
					}

				} else if (request.getUrl().toString().startsWith("sms:")||request.getUrl().toString().startsWith("smsto:")) {

					Uri uri = Uri.parse(request.getUrl().toString());
					Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
					}

				} else if (request.getUrl().toString().startsWith("mailto:")) {

					Uri uri = Uri.parse(request.getUrl().toString());
					Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
					}

				} else if (request.getUrl().toString().startsWith("geo:0,0?q=")) {
					Uri uri = Uri.parse(request.getUrl().toString());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);

				} else {
					// The subclass sees the new URL before the same WebView loads it.
					onUrlRedirectHook(view, request.getUrl().toString());
					webView.loadUrl(request.getUrl().toString());
				}
			}
			// Returning true tells WebView the app has handled the navigation itself.
			return true;
		}

		// 过时的跳转链接
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (url.endsWith(".apk")) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			} else if (url.startsWith("tel:")) {

				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intent);

				if (ActivityCompat.checkSelfPermission(BaseWebView.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					startActivity(intent);
				} else {
					ActivityCompat.requestPermissions(BaseWebView.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
				}

			} else if (url.startsWith("sms:")||url.startsWith("smsto:")) {

				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}

			} else if (url.startsWith("mailto:")) {

				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}

			} else if (url.startsWith("geo:0,0?q=")) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			} else {
				onUrlRedirectHook(view, url);
				webView.loadUrl(url);
			}
			return true;
		}
	};


	// 初始化cookie（如果需要）
	@SuppressWarnings("deprecation")
	protected void initCookies(Context context, String url) {
		// Before API 21, CookieSyncManager must exist before CookieManager is used; cookies are
		// then accepted on every platform level.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // API 21
			CookieSyncManager.createInstance(context);
		}

		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
	}

	/**
	 * Optional; when set, it gets an empty message with what == 0 after every finished page load.
	 */
	private Handler handler;

	protected void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * A null rootView makes the lookups search the activity's own content, so setContentView must
	 * already have run; otherwise the views are found inside rootView.
	 */
	protected void initViews(final View rootView) {

		if (rootView != null) {
			webView = (WebView) rootView.findViewById(R.id.web_view);
			errorLayout = (LinearLayout)rootView.findViewById(R.id.load_error_layout);
			progressBar = (ProgressBar)rootView.findViewById(R.id.webview_progress);
		} else {
			webView = (WebView) findViewById(R.id.web_view);
			errorLayout = (LinearLayout)findViewById(R.id.load_error_layout);
			progressBar = (ProgressBar)findViewById(R.id.webview_progress);
		}

		errorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Views are looked up and settings applied again before the stored content
				// reloads.
				initViews(rootView);
				reloadContent();
			}
		});

		// A null or empty user agent becomes just the suffix.
		String userAgentStr = webView.getSettings().getUserAgentString();
		if (!TextUtils.isEmpty(userAgentStr)) {
			userAgentStr += USER_AGENT_SUFFIX;
		} else {
			userAgentStr = USER_AGENT_SUFFIX;
		}
		// 设置UserAgentString
		webView.getSettings().setUserAgentString(userAgentStr);

		// 设置JavaScript可用
		webView.getSettings().setJavaScriptEnabled(true);

		// 设置可以缩放
		webView.getSettings().setSupportZoom(true);
		// Pinch zoom works, but no on-screen zoom buttons are shown.
		webView.getSettings().setBuiltInZoomControls(false);

		// 支持中文
		webView.getSettings().setDefaultTextEncodingName("utf-8");

		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);

		//隐藏滚动条
		webView.setVerticalScrollBarEnabled(false);
		webView.setVerticalScrollbarOverlay(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);

		//去缓冲
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 将图片调整到适合webView的大小
		webView.getSettings().setUseWideViewPort(true);
		// A wide viewport plus overview mode lays the page out at its own viewport width, then
		// zooms out so it fits the screen.
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// 打开JavaScript的dom存储接口
		webView.getSettings().setDomStorageEnabled(true);

		// From Lollipop on, http resources on https pages are blocked by default; compatibility
		// mode lets some of them load.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 120, 160 and 240 are the standard low, medium and high density buckets; any other
		// density keeps the default zoom.
		int mDensity = metrics.densityDpi;

		// 根据像素密度来适应webView的大小
		if (mDensity == 120) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == 160) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == 240) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
	}

	/**
	 * Does nothing by default; it runs inside onPageFinished while the progress bar is still
	 * visible.
	 */
	protected void onPageFinishedHook(View view, String url) {

	}

	/**
	 * Does nothing by default; it runs only for links loaded in this WebView, not for those handed
	 * to other apps.
	 */
	protected void onUrlRedirectHook(WebView view, String url) {

	}

	public void setRefreshTitleListener(RefreshTitleListener refreshTitleListener) {
		this.refreshTitleListener = refreshTitleListener;
	}

	public interface RefreshTitleListener {
		void onTitleReceived(String title);
	}

	protected void notifyPageFinished() {
		if (handler!=null){
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * A null or empty url is ignored, and cookies are enabled before each load.
	 */
	protected void loadUrl(String url) {
		if (webView != null && !TextUtils.isEmpty(url)) {
			initCookies(this, url);
			webView.loadUrl(url);
		}
	}

	/**
	 * Largest text size, scale 100 and single-column layout are WebView-wide settings, so they
	 * stay in effect for later URL loads too.
	 */
	protected void loadHtml(String html) {
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
		webView.setInitialScale(100);
		webView.getSettings().setSupportZoom(true);
		if (webView != null && !TextUtils.isEmpty(html)) {
			// With a null base URL, relative links and resources in the html have no site to
			// resolve against.
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}
	}

	protected void setupViews() {
		initViews(null);
	}

	/**
	 * If both url and html are set, the url load starts and the html load follows at once, so the
	 * html is what remains shown. If neither is set, a blank page loads and the error layout keeps
	 * its current visibility.
	 */
	protected void reloadContent() {
		if (!TextUtils.isEmpty(url)) {
			errorLayout.setVisibility(View.GONE);
			loadUrl(url);
		}
		if (!TextUtils.isEmpty(html)) {
			errorLayout.setVisibility(View.GONE);
			loadHtml(html);
		}
		if (TextUtils.isEmpty(url) && TextUtils.isEmpty(html)) {
			loadHtml("<html></html>");
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.getSettings().setBuiltInZoomControls(true);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first; on the first page it falls through to the
		// activity's default back handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			//返回上一页面
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
