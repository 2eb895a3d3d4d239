/*
 * Holds one complaint type as its tag text and uuid.
 */
package com.syrelio.driver.data.entity;

/**
 * 投诉类型
 */
public class ComplainEntity {
    public String tagName;
    public String uuid;
}
