package com.ixidev.gdpr;

import android.content.Context;

/** Stand-in for the ad consent tool: it asks nothing, and the consent is non-personalized. */
public class GDPRChecker {

    public enum Request {
        NON_PERSONALIZED
    }

    public GDPRChecker withContext(Context context) {
        return this;
    }

    public GDPRChecker withPrivacyUrl(String privacyUrl) {
        return this;
    }

    public GDPRChecker withPublisherIds(String... publisherIds) {
        return this;
    }

    public GDPRChecker withTestMode() {
        return this;
    }

    public void check() {
    }

    public static Request getRequest() {
        return Request.NON_PERSONALIZED;
    }
}
