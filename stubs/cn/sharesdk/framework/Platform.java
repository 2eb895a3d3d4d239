/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which is not served here. A platform
 * shares through its client app: when the client is not installed, the listener gets onError with
 * the platform's "client not installed" error. Otherwise the text (title, text and link) is handed
 * to the client with ACTION_SEND and the listener gets onComplete; if the client takes no
 * ACTION_SEND, onError. The picture is kept in the params but not handed on (a file path of this
 * app can't be opened by another one). The listener is called on the thread that calls share.
 */
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    /** The action code handed to the listener for a share. */
    private static final int ACTION_SHARE = 9;

    private final String clientPackage;
    private PlatformActionListener listener;

    protected Platform(String clientPackage) {
        this.clientPackage = clientPackage;
    }

    /**
     * The error reported when the client app is missing.
     */
    protected abstract Throwable clientNotInstalled();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams sp) {
        Context context = MobSDK.getContext();
        if (context == null) {
            reportError(new IllegalStateException("MobSDK.init was not called"));
            return;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            reportError(clientNotInstalled());
            return;
        }
        String link = !TextUtils.isEmpty(sp.url) ? sp.url : sp.titleUrl;
        StringBuilder text = new StringBuilder(sp.text == null ? "" : sp.text);
        if (!TextUtils.isEmpty(link)) {
            text.append(text.length() > 0 ? "\n" : "").append(link);
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(clientPackage)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, sp.title != null ? sp.title : sp.site)
                .putExtra(Intent.EXTRA_TEXT, text.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            reportError(e);
            return;
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    private void reportError(Throwable t) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, t);
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String site;
        /**
         * shareType is kept but never read here, whereas ShareSDK's platforms choose the message
         * form from it.
         */
        private int shareType;
        private String imagePath;
        private String imageUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
