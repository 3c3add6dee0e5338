/*
 * Setters store the context, debug settings and timeout on one shared, chainable instance.
 */
package com.zhy.http.okhttp;

import android.content.Context;

/** Replacement for the okhttputils library's set-up: it keeps the configuration it is given. */
public class OkHttpUtils {

    private static final OkHttpUtils instance = new OkHttpUtils();
    private Context context;
    private boolean debug;
    private String tag;
    private long timeout;

    public static OkHttpUtils getInstance() {
        return instance;
    }

    public OkHttpUtils init(Context context) {
        this.context = context;
        return this;
    }

    public OkHttpUtils debug(boolean debug, String tag) {
        this.debug = debug;
        this.tag = tag;
        return this;
    }

    public OkHttpUtils timeout(long timeout) {
        this.timeout = timeout;
        return this;
    }
}
