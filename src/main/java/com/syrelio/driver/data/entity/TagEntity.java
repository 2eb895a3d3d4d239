/*
 * Holds one rating tag and how often it was given.
 */
package com.syrelio.driver.data.entity;

/**
 * 评价标签及其次数
 */
public class TagEntity {
    public String title;
    public int number;
}
