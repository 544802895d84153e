package com.fenmetor.discoverfocusnews.net;

public class ApiWeb {

    public final static String WEB_HOME = "http://203.0.113.10/#/goodsList";
}
