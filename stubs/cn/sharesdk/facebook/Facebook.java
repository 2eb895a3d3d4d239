/*
 * Stand-in for ShareSDK's Facebook platform, which is not served here. It shares through
 * the Facebook app (com.facebook.katana); see cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {
    public static final String NAME = "Facebook";

    public Facebook() {
        super("com.facebook.katana");
    }

    @Override
    protected Throwable clientNotInstalled() {
        return new IllegalStateException("Facebook is not installed");
    }
}
