/*
 * Runs an Alipay payment off the calling thread and turns the raw result string into PayEvent
 * posts on the EventBus. pay2 starts a new thread that calls PayTask.pay and sends the result to a
 * Handler. The Handler parses the result into a PayResult and branches on its status. The single
 * instance shares a static Context that later calls overwrite.
 */
package com.syrelio.driver.module.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.cynemex.utils.ToastUtil;
import com.syrelio.driver.data.entity.PayResult;
import com.syrelio.driver.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

public class AlipayUtils {
    private static final int PAY_RESULT_MESSAGE = 1;
    private static final int CHECK_RESULT_MESSAGE = 2;
    private static Context context;
    private static AlipayUtils instance;

    //获取支付的Instance
    public static AlipayUtils getInstance(Context c) {
        // The Context is replaced on every call, even when the instance already exists, and
        // payAndNotify uses whichever came last; it must be an Activity.
        context = c;
        if (instance == null) {
            synchronized (AlipayUtils.class) {
                if (instance == null) {
                    instance = new AlipayUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that first creates the instance, and results are handled on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_MESSAGE:
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultStatus = payResult.getResultStatus();

                    // Status "9000" posts PayEvent(1). "8000" only shows a toast and posts
                    // nothing. Any other status posts PayEvent(2), plus PayEvent(3) unless it is
                    // "6004". For example, "4000" yields both 2 and 3, while "6004" yields only 2.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PayEvent(1));
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.getInstance().show("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d");
                        } else {
                            EventBus.getDefault().post(new PayEvent(2));
                            if (!TextUtils.equals(resultStatus, "6004")) {
                                EventBus.getDefault().post(new PayEvent(3));
                            }
                        }
                    }

                    break;
                case CHECK_RESULT_MESSAGE:
                    ToastUtil.getInstance().show("\u68c0\u67e5\u7ed3\u679c\u4e3a\uff1a" + msg.obj);
                    break;
                default:
                    break;
            }

        }
    };

    private void payOnThread(final String userInfo) {
        Runnable payRunnable = () -> payAndNotify(userInfo);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    final void payAndNotify(String userInfo) {
        // The cast throws ClassCastException unless the stored Context is an Activity.
        PayTask payTask = new PayTask((Activity) context);
        // pay returns its result synchronously, which is why this runs on the thread started in
        // payOnThread; the string then travels to the Handler as msg.obj.
        String result = payTask.pay(userInfo);
        Message msg = new Message();
        msg.what = PAY_RESULT_MESSAGE;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    public void pay2(String userInfo) {
        payOnThread(userInfo);
    }

}
