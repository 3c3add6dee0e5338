package com.lzy.okgo;

import android.app.Application;

/** Replacement for the OkGo HTTP library's set-up: it keeps the application it is given. */
public class OkGo {

    private static final OkGo instance = new OkGo();
    private Application context;

    public static OkGo getInstance() {
        return instance;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }
}
