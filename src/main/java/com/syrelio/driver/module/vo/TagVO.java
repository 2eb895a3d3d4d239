/*
 * Evaluation tag with how many times it was given.
 */
package com.syrelio.driver.module.vo;

/**
 * 评价标签
 */
public class TagVO {
    public String title;

    /**
     * 被评价的次数
     */
    public int number;
}
