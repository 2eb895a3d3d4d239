/*
 * Stand-in for ShareSDK's "QQ is not installed" error, which is not served here. The app
 * recognises it by its simple class name.
 */
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends Exception {

    public QQClientNotExistException() {
        super("QQ is not installed");
    }
}
