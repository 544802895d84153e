// Stand-in for com.leo.sys.net.loadInterceptor.ProgressListener (the app maker's utility library,
// not served here): download progress, reported by the client from RetroFitUtil.getDownLoad.
package com.leo.sys.net.loadInterceptor;

public interface ProgressListener {

    /**
     * Called on the thread that reads the body, after each chunk and once at the end.
     *
     * @param bytesRead     bytes read so far
     * @param contentLength total bytes, or -1 when the server did not say
     * @param done          true once the body is fully read
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
