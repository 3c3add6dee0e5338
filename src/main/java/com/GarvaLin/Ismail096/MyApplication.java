/*
 * Keeps the running Application in a static field for code without a Context; getInstance returns
 * null until onCreate has run.
 */
package com.GarvaLin.Ismail096;

import android.app.Application;

public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static MyApplication getInstance() {
        return mInstance;
    }
}
