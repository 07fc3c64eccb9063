/*
 * Pairs an App with an id and a flag that marks it as ignored.
 */
package com.lantevan.apkhub.bean;

public class UpdateApp {
    public String id;
    public boolean ignored;
    public App app;
}
