/*
 * Plain data holder for one article, with public fields only.
 */
package com.lantevan.apkhub.bean;

public class Article {
    public String id;
    public int type;
    public String title;
    public String created;
    public String post;
}
