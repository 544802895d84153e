package com.fenmetor.discoverfocusnews.event;

//注册成功事件
public class RegisterEvent {
}
