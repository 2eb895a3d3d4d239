/*
 * Holds one configuration entry as a key string and a valule string.
 */
package com.syrelio.driver.data.entity;

/**
 * 配置项
 */
public class ConfigEntity {
    public String key;
    public String valule;
}
