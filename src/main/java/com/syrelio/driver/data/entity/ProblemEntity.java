/*
 * Holds one common-question entry: its title and its link_url.
 */
package com.syrelio.driver.data.entity;

/**
 * 常见问题
 */
public class ProblemEntity {
    public String title;
    public String link_url;
}
