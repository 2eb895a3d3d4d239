/*
 * Stand-in for ShareSDK's "WeChat is not installed" error, which is not served here. The app
 * recognises it by its simple class name.
 */
package cn.sharesdk.wechat;

public class WechatClientNotExistException extends Exception {

    public WechatClientNotExistException() {
        super("WeChat is not installed");
    }
}
