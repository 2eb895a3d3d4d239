/*
 * Holds a complaint's status code, its contents and its result.
 */
package com.syrelio.driver.data.entity;

/**
 * 投诉结果
 */
public class ComplainResultEntity {
    /**
     * 0:未投诉,1:已提交,2:处理中,3:已处理
     */
    public Integer status;
    public String contents;
    public String result;
}
