/*
 * Stand-in for ShareSDK's PlatformActionListener (cn.sharesdk.framework), which is not served here.
 * The three results of a share that the app's listeners implement.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
