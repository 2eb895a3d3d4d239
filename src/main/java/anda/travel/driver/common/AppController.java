/*
 * Chooses which home, home-button and order-list fragments the app shows, depending on whether
 * AppConfig reports carpool mode. In carpool mode each fragment is built by reflection from a
 * fully qualified class name. Otherwise the regular fragment's newInstance factory is called
 * directly. AppConfig is checked again on every call, so each call follows the current mode.
 */
package anda.travel.driver.common;

import anda.travel.driver.module.main.duty.DutyFragment;
import anda.travel.driver.module.main.home.HomeFragment;
import anda.travel.driver.module.order.list.OrderListFragment;

import android.support.v4.app.Fragment;

/**
 * 定制化内容配置
 */
public class AppController {

    /**
     * These names are only resolved at runtime by Class.forName, so a renamed or absent class
     * shows up as a null fragment, not as a build error.
     */
    public static final String HOME_FRAGMENT_CLASS = "anda.travel.driver.carpool.home" +
            ".HomeFragment";
    public static final String HOME_BTN_FRAGMENT_CLASS = "anda.travel.driver.carpool.home" +
            ".HomeBtnFragment";
    public static final String ORDER_LIST_FRAGMENT_CLASS = "anda.travel.driver.carpool.order" +
            ".OrderListFragment_Carpool";

    public static Fragment getHomeFragment() {
        if(AppConfig.isCarpool()) {
            return instantiateFragment(HOME_FRAGMENT_CLASS);
        }else{
            return HomeFragment.newInstance();
        }
    }

    public static Fragment getHomeBtnFragment() {
        if(AppConfig.isCarpool()) {
            return instantiateFragment(HOME_BTN_FRAGMENT_CLASS);
        }else{
            return DutyFragment.newInstance();
        }
    }

    public static Fragment getOrderListFragment() {
        if(AppConfig.isCarpool()) {
            return instantiateFragment(ORDER_LIST_FRAGMENT_CLASS);
        }else{
            return OrderListFragment.newInstance();
        }
    }

    /**
     * Relies on a public no-argument constructor. Any of the three caught exceptions is printed
     * and null is returned, so callers must handle null. A ClassCastException for a class that is
     * not a Fragment is not caught and propagates.
     */
    private static Fragment instantiateFragment(String className) {
        Fragment fragment = null;
        try {
            fragment =
                    (Fragment) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }
}
