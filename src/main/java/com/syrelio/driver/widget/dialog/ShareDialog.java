/*
 * A bottom share sheet that sends a title, text, link and icon to one of five platforms through
 * ShareSDK and shows a toast with the result. Use it in this order: the constructor, then build,
 * which creates the dialog and titleView and hooks every row to onClick, then setTitle and
 * setShareContent, then show. A row click calls shareTo with that platform's name and dismisses
 * the sheet. shareTo fills ShareParams for that platform and registers this object for the
 * outcome. Cancel and success show a toast directly, while errors go through the handler.
 */
package com.syrelio.driver.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.mob.tools.utils.BitmapHelper;
import com.cynemex.utils.ToastUtil;
import com.syrelio.driver.R;

import java.util.HashMap;

/**
 * 分享弹出框
 */
public class ShareDialog implements View.OnClickListener, PlatformActionListener {
    private Context context;
    private Dialog dialog;
    private TextView titleView;
    /**
     * The default display is read once in the constructor, and its width makes the sheet span the
     * screen.
     */
    private Display display;
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    /**
     * The handler is bound to the looper of the thread that constructs this object. onError sends
     * its message here so the toast runs on that thread, and msg.obj must be the toast text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str = (String) msg.obj;
            ToastUtil.getInstance().show(str);
        }
    };

    public ShareDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    private static String getIconPath(Context context, @DrawableRes final int resId) {
        Bitmap iconBmp = BitmapFactory.decodeResource(context.getResources(), resId);
        // Decodes the drawable and saves it with BitmapHelper to get a file path. Any Throwable
        // from saving is caught, and the method then returns null.
        String imagePath = null;
        try {
            imagePath = BitmapHelper.saveBitmap(context, iconBmp);
        } catch (Throwable throwable) {
        }
        return imagePath;
    }

    private void shareTo(String platform) {
        MobSDK.init(context);

        Platform.ShareParams sp = new Platform.ShareParams();
        // QZone does not get the title. It gets the app name through sp.setSite instead.
        if (!platform.equals(QZone.NAME)) {
            sp.setTitle(shareTitle);
        }

        sp.setText(shareText);

        // Wechat, WechatMoments and Facebook take the URL through sp.setUrl with sp.setShareType(4).
        // QQ and QZone take it through sp.setTitleUrl.
        if (platform.equals(Wechat.NAME)) {
            sp.setUrl(shareUrl);
            sp.setShareType(4);
        }

        if (platform.equals(WechatMoments.NAME)) {
            sp.setUrl(shareUrl);
            sp.setShareType(4);
        }

        if (platform.equals(QQ.NAME)) {
            sp.setTitleUrl(shareUrl);
        }

        if (platform.equals(QZone.NAME)) {
            sp.setTitleUrl(shareUrl);
            sp.setSite(context.getResources().getString(R.string.app_name));
        }

        if (platform.equals(Facebook.NAME)) {
            sp.setUrl(shareUrl);
            sp.setShareType(4);
        }
        // Every platform gets the same share_icon image path, which is null if saving failed.
        sp.setImagePath(getIconPath(context, R.drawable.share_icon));

        Platform p = ShareSDK.getPlatform(platform);
        // Results come back through onCancel, onError and onComplete on this object.
        p.setPlatformActionListener(this);
        p.share(sp);
    }

    /**
     * build must have run first, because titleView is assigned there. An empty title keeps the
     * layout's text.
     */
    public ShareDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * These values are only stored here and are read when a platform row is clicked, so this call
     * may come before or after build but must come before the click.
     */
    public ShareDialog setShareContent(String title, String text, String url) {
        this.shareTitle = title;
        this.shareText = text;
        this.shareUrl = url;
        return this;
    }

    /**
     * The dialog is created in build, so build must run first.
     */
    public void show() {
        dialog.show();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtil.getInstance().show("分享取消");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Matches on the simple name of the exception class. The three Wechat names map to the
        // missing-Wechat message and the QQ name maps to the missing-QQ message.
        String res = throwable.getClass().getSimpleName();
        Message message = new Message();
        if ("WechatClientNotExistException".equals(res) || "WechatTimelineNotSupportedException".equals(res)
                || "WechatFavoriteNotSupportedException".equals(res)) {
            message.obj = "没有安装微信";
        } else if ("QQClientNotExistException".equals(res)) {
            message.obj = "没有安装QQ";
        }
        handler.sendMessage(message);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtil.getInstance().show("分享成功");
    }

    public ShareDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        // A minimum width equal to the display width makes the content fill the sheet.
        view.setMinimumWidth(display.getWidth());

        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the window flush with the bottom-left corner set by the gravity.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        // Touching outside closes the sheet, as the cancel button does.
        dialog.setCanceledOnTouchOutside(true);

        titleView = (TextView) dialog.findViewById(R.id.tv_title);

        LinearLayout llWechat = (LinearLayout) dialog.findViewById(R.id.ll_wechat);
        llWechat.setOnClickListener(this);
        LinearLayout llCircle = (LinearLayout) dialog.findViewById(R.id.ll_circle);
        llCircle.setOnClickListener(this);
        LinearLayout llQq = (LinearLayout) dialog.findViewById(R.id.ll_qq);
        llQq.setOnClickListener(this);
        LinearLayout llSpace = (LinearLayout) dialog.findViewById(R.id.ll_space);
        llSpace.setOnClickListener(this);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        LinearLayout llFacebook = (LinearLayout) dialog.findViewById(R.id.ll_facebook);
        llFacebook.setOnClickListener(this);
        return this;
    }

    @Override
    public void onClick(View view) {
        // Each platform row shares and then dismisses the sheet. Share results arrive later
        // through the PlatformActionListener methods.
        switch (view.getId()) {
            case R.id.ll_wechat:
                shareTo(Wechat.NAME);
                dialog.dismiss();
                break;

            case R.id.ll_circle:
                shareTo(WechatMoments.NAME);
                dialog.dismiss();
                break;

            case R.id.ll_qq:
                shareTo(QQ.NAME);
                dialog.dismiss();
                break;

            case R.id.ll_space:
                shareTo(QZone.NAME);
                dialog.dismiss();
                break;

            case R.id.ll_facebook:
                shareTo(Facebook.NAME);
                dialog.dismiss();
                break;

            case R.id.tv_cancel:
                dialog.dismiss();
                break;

            default:
                break;
        }
    }
}
