/*
 * An empty public class with no fields, constructors or methods.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails;

public class Demo {
}
