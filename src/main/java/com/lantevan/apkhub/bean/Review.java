/*
 * Plain data holder for one user review, with public fields only.
 */
package com.lantevan.apkhub.bean;

public class Review {
    public String user;
    public String time;
    public int score;
    public int thumbs;
    public int replys;
    public String content;
}
