/*
 * Holds one cancel reason as its tag text and uuid.
 */
package com.syrelio.driver.data.entity;

/**
 * 取消原因
 */
public class CancelReasonEntity {
    public String tagName;
    public String uuid;
}
