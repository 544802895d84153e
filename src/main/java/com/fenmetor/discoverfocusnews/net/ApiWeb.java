package com.fenmetor.discoverfocusnews.net;

public class ApiWeb {

    /** The web mall's address: the system property news.web.url, else the production address. */
    public final static String WEB_URL = System.getProperty("news.web.url", "http://203.0.113.10/");
    public final static String WEB_HOME = WEB_URL + "#/goodsList";
}
