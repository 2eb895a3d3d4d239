package com.syrelio.driver.config;

/**
 * 登录返回的isFirst
 */
public class LoginStatus {
    /**
     * 首次登录,需先验证身份并设置密码
     */
    public static final int IS_FIRST = 1;
}
