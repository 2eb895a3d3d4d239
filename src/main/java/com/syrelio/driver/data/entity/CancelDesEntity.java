/*
 * Holds a cancellation description and its details as two strings.
 */
package com.syrelio.driver.data.entity;

/**
 * 取消说明
 */
public class CancelDesEntity {
    public String description;
    public String details;
}
