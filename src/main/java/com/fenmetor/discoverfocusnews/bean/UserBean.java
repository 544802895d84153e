/*
 * Declares UserBean, a class with no fields, methods or supertype.
 */
package com.fenmetor.discoverfocusnews.bean;

public class UserBean {
}
