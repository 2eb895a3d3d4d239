/*
 * Constant holder; SPECIAL is the driver type value 2.
 */
package com.syrelio.driver.config;

public class DriverType {
    public static final int SPECIAL = 2;
}
