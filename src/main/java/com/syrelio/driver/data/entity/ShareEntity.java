/*
 * Holds the content of a share: title, text, link and image, each a private field with a plain
 * getter and setter. Nothing is checked, so any of them may be null.
 */
package com.syrelio.driver.data.entity;

/**
 * 分享内容
 */
public class ShareEntity {
    private String linkTitle;
    private String linkContent;
    private String linkUrl;
    private String linkImg;

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkImg() {
        return linkImg;
    }

    public void setLinkImg(String linkImg) {
        this.linkImg = linkImg;
    }
}
