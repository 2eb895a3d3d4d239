/*
 * Static helpers that start the app's screens. Each builds an explicit Intent for one activity,
 * adds any extras the target reads and calls startActivity on the given context. Most take only a
 * context. A few pass an order uuid under ORDER_UUID, a withdrawal id under cashUuid or a FAQ item
 * under faq. openOrder first loads the order through the repository from the app component and
 * then picks which order screen to open.
 */
package com.syrelio.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.module.account.modify.PwdModifyActivity;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationActivity;
import com.syrelio.driver.module.main.mine.help.HelpCenterActivity;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackActivity;
import com.syrelio.driver.module.main.mine.help.problem.ProblemActivity;
import com.syrelio.driver.module.main.mine.message.MessageActivity;
import com.syrelio.driver.module.main.mine.setting.SettingActivity;
import com.syrelio.driver.module.main.mine.setting.about.AboutActivity;
import com.syrelio.driver.module.main.mine.setting.volume.VolumeActivity;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalActivity;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.main.mine.wallet.bill.BillActivity;
import com.syrelio.driver.module.main.mine.wallet.rules.RulesActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsActivity;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;
import com.syrelio.driver.module.order.price.PriceCheckActivity;
import com.syrelio.driver.module.order.setting.OrderSettingActivity;
import com.syrelio.driver.module.vo.FaqVO;

/**
 * Activity跳转类
 */
public class Navigate {

    /**
     * The context must be an Activity because it is cast to one. A non-Activity context throws
     * ClassCastException after the screen has already been started. overridePendingTransition(0,
     * 0) turns off the transition animation for this start.
     */
    public static void openOrderSetting(Context context) {
        Intent intent = new Intent(context, OrderSettingActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    public static void openProblem(Context context, FaqVO faqVO) {
        Intent intent = new Intent(context, ProblemActivity.class);
        // Stored under the key faq; a change to this key must be matched wherever the extra is
        // read.
        intent.putExtra("faq", faqVO);
        context.startActivity(intent);
    }

    public static void openPriceCheck(Context context, String uuid) {
        Intent intent = new Intent(context, PriceCheckActivity.class);
        // ORDER_UUID is the same key that openOrderDetail and openOrderOngoing use.
        intent.putExtra("ORDER_UUID", uuid);
        context.startActivity(intent);
    }

    public static void openOrderDetail(Context context, String uuid, boolean refresh) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // With CLEAR_TOP, if an OrderDetailActivity is already in the task, the activities above
        // it are finished, so it ends up on top instead of being stacked a second time.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ORDER_UUID", uuid);
        // REFRESH is passed through as given; openOrder always passes false.
        intent.putExtra("REFRESH", refresh);
        context.startActivity(intent);
    }
    public static void openMyWallet(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    public static void openOrderOngoing(Context context, String uuid) {
        Intent intent = new Intent(context, OrderOngoingActivity.class);
        intent.putExtra("ORDER_UUID", uuid);
        context.startActivity(intent);
    }

    /**
     * Loads the order, then opens the ongoing screen while it is in progress and its detail
     * otherwise.
     */
    public static void openOrder(Context context, String uuid) {
        // The load is asynchronous, so a screen starts only after the order arrives, and the
        // context is held by the lambda until then. If loading fails, nothing opens, because the
        // error handler only logs.
        Application.getAppComponent().orderRepository().reqOrderDetail(uuid, true)
                .compose(RxUtil.<OrderEntity>applySchedulers())
                .subscribe(order -> {
                    // isOrderOngoing picks the target: an ongoing order opens the in-progress
                    // screen, and any other order opens the detail screen without refresh.
                    if (order.isOrderOngoing()) {
                        openOrderOngoing(context, uuid);
                    } else {
                        openOrderDetail(context, uuid, false);
                    }
                }, KLog::e);
    }

    public static void openWithdrawal(Context context) {
        Intent intent = new Intent(context, WithdrawalActivity.class);
        context.startActivity(intent);
    }

    public static void openWithdrawDetails(Context context, String cashUuid) {
        Intent intent = new Intent(context, WithdrawDetailsActivity.class);
        // The withdrawal id goes under cashUuid, a key separate from ORDER_UUID.
        intent.putExtra("cashUuid", cashUuid);
        context.startActivity(intent);
    }

    public static void openBill(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }

    public static void openWithdrawalRecord(Context context) {
        Intent intent = new Intent(context, WithdrawaleRecordActivity.class);
        context.startActivity(intent);
    }

    public static void openRules(Context context) {
        Intent intent = new Intent(context, RulesActivity.class);
        context.startActivity(intent);
    }

    public static void openEvaluation(Context context) {
        Intent intent = new Intent(context, EvaluationActivity.class);
        context.startActivity(intent);
    }

    public static void openAssessmentStatistical(Context context) {
        Intent intent = new Intent(context, AssessmentStatisticalActivity.class);
        context.startActivity(intent);
    }

    public static void openSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }
    public static void openVolume(Context context) {
        Intent intent = new Intent(context, VolumeActivity.class);
        context.startActivity(intent);
    }
    public static void openHelpCenter(Context context) {
        Intent intent = new Intent(context, HelpCenterActivity.class);
        context.startActivity(intent);
    }
    public static void openMessage(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }
    public static void openAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public static void openPwdModify(Context context) {
        Intent intent = new Intent(context, PwdModifyActivity.class);
        context.startActivity(intent);
    }


    /**
     * Like the other plain openers, this one adds no extras, so the target receives only the
     * component in its intent.
     */
    public static void openFeedback(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }
}
