// Stand-in for the download-progress part of com.leo.sys.net.loadInterceptor (the app maker's
// utility library, not served here): a response body that reports the bytes read to a
// ProgressListener. Used by RetroFitUtil.getDownLoad.
package com.leo.sys.net.loadInterceptor;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long total;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    total += n != -1 ? n : 0;
                    listener.onProgress(total, body.contentLength(), n == -1);
                    return n;
                }
            });
        }
        return source;
    }
}
