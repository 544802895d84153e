/*
 * Has no fields or methods, so an instance conveys only its type.
 */
package com.fenmetor.discoverfocusnews.event;

public class LogOutEvent {
}
