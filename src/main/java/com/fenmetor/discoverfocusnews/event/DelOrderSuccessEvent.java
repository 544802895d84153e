package com.fenmetor.discoverfocusnews.event;

//删除成功事件
public class DelOrderSuccessEvent {
}
