// Stand-in for com.leo.sys.utils.ExceptionUtil (the app maker's utility library, not served here):
// maps a request error to a code. 10001 connection, 10002 server, 10003 timeout, 10004 parse,
// 10005 anything else.
package com.leo.sys.utils;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.text.ParseException;

public final class ExceptionUtil {

    private static final int CONNECT_ERROR = 10001;
    private static final int SERVER_ERROR = 10002;
    private static final int TIMEOUT_ERROR = 10003;
    private static final int PARSE_ERROR = 10004;
    private static final int UNKNOWN_ERROR = 10005;

    private ExceptionUtil() {
    }

    public static int getExceptionCode(Throwable e) {
        // MalformedJsonException is an IOException, so parse errors are tested first.
        if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof JSONException || e instanceof ParseException) {
            return PARSE_ERROR;
        }
        // SocketTimeoutException and OkHttp's call timeout are InterruptedIOExceptions.
        if (e instanceof InterruptedIOException) {
            return TIMEOUT_ERROR;
        }
        if (e instanceof retrofit2.HttpException
                || e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException
                || e instanceof ProtocolException) {
            return SERVER_ERROR;
        }
        // ConnectException, UnknownHostException, SSLException and other I/O failures.
        if (e instanceof IOException) {
            return CONNECT_ERROR;
        }
        return UNKNOWN_ERROR;
    }
}
