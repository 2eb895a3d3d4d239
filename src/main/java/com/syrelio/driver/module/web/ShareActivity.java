/*
 * Shows a web page whose JavaScript starts social sharing. The page calls methods on the object
 * registered as "share" and passes JSON, which fills the four share fields; share then sends the
 * matching ShareSDK platform parameters tailored to it. Results come back through the
 * PlatformActionListener callbacks and appear as toasts, with errors routed through a Handler. The
 * share fields are state shared between the JavaScript entry points and share, so each entry point
 * parses its JSON before sharing.
 */
package com.syrelio.driver.module.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.mob.MobSDK;
import com.mob.tools.utils.BitmapHelper;
import com.cynemex.utils.ToastUtil;
import com.cynemex.view.HeadView;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseWebView;
import com.syrelio.driver.data.entity.ShareEntity;

import java.util.HashMap;

public class ShareActivity extends BaseWebView implements PlatformActionListener {

    @BindView(R.id.head_view)
    HeadView mHeadView;

    private String shareTitle;

    private String shareContent;

    private String shareUrl;

    private String shareImage;

    /**
     * Decodes the drawable and saves it through BitmapHelper. Returns the file path, or null if
     * saving throws anything.
     */
    private static String saveIconToFile(Context context, @DrawableRes int iconRes) {
        Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                iconRes);

        String path;
        try {
            path = BitmapHelper.saveBitmap(context, iconBitmap);
        } catch (Throwable t) {
            path = null;
        }
        return path;
    }

    /**
     * The page address travels in the "url" extra, which onCreate reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");
        KLog.e(url);
        setupViews();
        reloadContent();

        // Registers this activity under the JavaScript name "share", so the page can call the
        // @JavascriptInterface methods below.
        webView.addJavascriptInterface(this, "share");
        // The header shows whatever title the loaded page reports.
        setRefreshTitleListener(new RefreshTitleListener() {
            @Override
            public void onTitleReceived(String title) {
                mHeadView.setTitle(title);
            }
        });
    }

    /**
     * If parsing yields null, the fields keep the values from the previous share.
     */
    private void parseShareEntity(String json) {
        ShareEntity shareEntity = JSON.parseObject(json, ShareEntity.class);
        if (shareEntity != null) {
            shareTitle = shareEntity.getLinkTitle();
            shareContent = shareEntity.getLinkContent();
            shareUrl = shareEntity.getLinkUrl();
            shareImage = shareEntity.getLinkImg();
        }
    }

    /**
     * Parameters differ by platform. QZone gets no title but gets the app name as site. WeChat,
     * Moments and Facebook share shareUrl as a web page. QQ and QZone carry shareUrl as the title
     * URL.
     */
    private void share(String platform) {
        MobSDK.init(this);
        Platform.ShareParams sp = new Platform.ShareParams();

        if (!platform.equals(QZone.NAME)) {
            sp.setTitle(shareTitle);
        }
        sp.setText(shareContent);

        if (platform.equals(Wechat.NAME) || platform.equals(WechatMoments.NAME) || platform.equals(Facebook.NAME)) {
            sp.setUrl(shareUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }

        if (platform.equals(QQ.NAME) || platform.equals(QZone.NAME)) {
            sp.setTitleUrl(shareUrl);
        }

        if (platform.equals(QZone.NAME)) {
            sp.setSite(getResources().getString(R.string.app_name));
        }

        // With no image URL, the bundled share_icon is written to a file and its path used
        // instead. That path is null if saving failed.
        if (TextUtils.isEmpty(shareImage)) {
            sp.setImagePath(saveIconToFile(this, R.drawable.share_icon));
        } else {
            sp.setImageUrl(shareImage);
        }

        Platform shareWechat = ShareSDK.getPlatform(platform);
        // Results arrive at onCancel, onError or onComplete on this activity.
        shareWechat.setPlatformActionListener(this);
        shareWechat.share(sp);
    }

    @JavascriptInterface
    public void wechat(String JSONString) {
        parseShareEntity(JSONString);
        share(Wechat.NAME);
    }

    @JavascriptInterface
    public void friends(String JSONString) {
        parseShareEntity(JSONString);
        share(WechatMoments.NAME);
    }


    @JavascriptInterface
    public void qq(String JSONString) {
        parseShareEntity(JSONString);
        share(QQ.NAME);
    }

    @JavascriptInterface
    public void spaceQ(String JSONString) {
        parseShareEntity(JSONString);
        share(QZone.NAME);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtil.getInstance().show("分享取消");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The exception's simple class name picks the text. Missing or unsupported WeChat maps to
        // one message and a missing QQ client to another, while any other error leaves msg.obj
        // null.
        final String message = throwable.getClass().getSimpleName();
        Message msg = new Message();
        if ("WechatClientNotExistException".equals(message) || "WechatTimelineNotSupportedException".equals(message) || "WechatFavoriteNotSupportedException".equals(message)) {
            msg.obj = "没有安装微信";
        } else if ("QQClientNotExistException".equals(message)) {
            msg.obj = "没有安装QQ";
        }
        // Showing the toast through toastHandler runs it on the thread whose looper the handler
        // was built with.
        toastHandler.sendMessage(msg);

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtil.getInstance().show("分享成功");
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs this
     * activity.
     */
    private Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = (String) msg.obj;
            ToastUtil.getInstance().show(message);
        }
    };
}
