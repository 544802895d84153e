// Stand-in for com.leo.sys.net.CallBack (the app maker's utility library, not served here): the
// request callback type, an RxJava Observer; the app's SysCallBack implements it.
package com.leo.sys.net;

import io.reactivex.Observer;

public interface CallBack<T> extends Observer<T> {
}
