/*
 * Stand-in for ShareSDK's WeChat Moments platform, which is not served here. It shares
 * through the WeChat app (com.tencent.mm); see cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.WechatClientNotExistException;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super("com.tencent.mm");
    }

    @Override
    protected Throwable clientNotInstalled() {
        return new WechatClientNotExistException();
    }
}
