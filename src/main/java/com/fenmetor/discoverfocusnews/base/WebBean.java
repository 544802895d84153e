/*
 * Declares an empty type with no fields or methods.
 */
package com.fenmetor.discoverfocusnews.base;

public class WebBean {
}
