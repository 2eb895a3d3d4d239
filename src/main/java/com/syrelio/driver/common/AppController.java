/*
 * Picks the fragments for the home screen, the home button area and the order list by build
 * flavor. For carpool builds, each fragment is created by reflection from a class-name string,
 * which keeps this class free of compile-time references to those classes. Other flavors get the
 * fragment classes imported here through their newInstance factories.
 */
package com.syrelio.driver.common;

import android.support.v4.app.Fragment;

import com.syrelio.driver.module.main.duty.DutyFragment;
import com.syrelio.driver.module.main.home.HomeFragment;
import com.syrelio.driver.module.order.list.OrderListFragment;

/**
 * 整体应用上使用变化比较大的逻辑，给出不同的选择
 */

public class AppController {

    public static Fragment createHomeFragment() {
        return AppConfig.isCarpool()
                ? instantiateFragment(homeFragmentClassName)
                : HomeFragment.newInstance();
    }

    public static Fragment createHomeBtnFragment() {
        return AppConfig.isCarpool()
                ? instantiateFragment(homeBtnFragmentClassName)
                : DutyFragment.newInstance();
    }

    public static Fragment createOrderListFragment() {
        return AppConfig.isCarpool()
                ? instantiateFragment(orderListCarpoolClassName)
                : OrderListFragment.newInstance();
    }

    /**
     * Loads the named class and calls its no-argument constructor. If the class is missing or
     * cannot be instantiated or accessed, the stack trace is printed and null is returned, so each
     * create method above can return null for carpool builds.
     */
    private static Fragment instantiateFragment(String classSignature) {
        try {
            return (Fragment) Class.forName(classSignature).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String homeFragmentClassName = "com.syrelio.driver.carpool.home.HomeFragment";
    public static final String homeBtnFragmentClassName = "com.syrelio.driver.carpool.home.HomeBtnFragment";
    public static final String orderListCarpoolClassName = "com.syrelio.driver.carpool.order.OrderListFragment_Carpool";
}
