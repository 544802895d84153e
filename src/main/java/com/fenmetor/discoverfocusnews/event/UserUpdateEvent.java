package com.fenmetor.discoverfocusnews.event;

//用户信息修改
public class UserUpdateEvent {
}
