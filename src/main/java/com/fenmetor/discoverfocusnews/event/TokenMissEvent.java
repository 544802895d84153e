package com.fenmetor.discoverfocusnews.event;

//登录过期
public class TokenMissEvent {
}
