/*
 * Stand-in for ShareSDK's QQ platform, which is not served here. It shares through the QQ
 * app (com.tencent.mobileqq); see cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super("com.tencent.mobileqq");
    }

    @Override
    protected Throwable clientNotInstalled() {
        return new QQClientNotExistException();
    }
}
