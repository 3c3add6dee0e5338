/*
 * Holds the server endpoints, all built from SERVER, and the JSON key names used to read channel
 * and category responses. It also holds static settings, such as ad unit IDs and on/off flags,
 * that other code assigns at runtime and reads from anywhere. Nothing here is per-instance, so
 * every reader shares the same values.
 */
package com.GarvaLin.util;

import java.io.Serializable;

public class Constant implements Serializable {

    /**
     * Scheme and host of the app's server; the JVM system property sports.server overrides it.
     */
    public static final String SERVER = System.getProperty("sports.server", "https://sports-stream.example");
    public static final String API_URL = SERVER + "/NFL/api.php";
    /**
     * Base for the two home endpoints below; it is not final, but those finals were built from it
     * at class initialization, so changing it later leaves them as they are.
     */
    private static String SERVER_URL = SERVER + "/Allsource/";
    public static final String HOME_URL = SERVER_URL + "allch";
    public static final String HOME_fi = SERVER_URL + "allch1.php";
    public static final String CHANNEL_IMAGE = "channel_thumbnail";
    public static String facepage;
    public static String other;

    public static final String ipsite = "http://whatismyip.akamai.com/";
    public static final String CATEGORY_IMAGE = "category_image";
    /**
     * Name of the top-level array in search responses; SearchFragment reads each element's fields
     * by the keys in this block.
     */
    public static final String ARRAY_NAME = "LIVETV";
    public static final String HOME_CATEGORY_ARRAY = "cat_list";
    public static final String HOME_LATEST_ARRAY = "latest_channels";
    public static final String CATEGORY_CID = "cid";
    public static final String CATEGORY_NAME = "category_name";
    public static final String CHANNEL_ID = "id";
    public static final String CHANNEL_TITLE = "channel_title";
    public static final String CHANNEL_URL0 = "channel_url";

    public static final String swift = "http://swiftstreamz.com/SwiftPanel/apiv1.php";
    public static final String update = SERVER + "/NFL/updateAfrica.php";
    public static String package_name;
    public static String version_code;
    public static String privacy_url;

    public static String key;
    public static String app_in_play;
    public static String AcceptEncoding;
    public static final String Token = "token_num";


    public static final String CHANNEL_URL1 = "channel_url1";
    public static final String CHANNEL_URL2 = "channel_url2";
    public static String site;
    public static final String CHANNEL_USER = "agent";
    public static String facebinter;
    public static String admob;
    public static String insta;
    public static String nat;
    public static String facegroup;
    public static int AD_COUNT_SHOW;
    public static String facebanner;

    public static long MAX_ACTIVITY_TRANSITION_TIME_MS;
    /**
     * Set back to 0 by PopUpAds when an interstitial closes or fails to load.
     */
    public static int AD_COUNT;


    /**
     * Checked by PopUpAds and BannerAds before showing an interstitial or a banner; both are false
     * until assigned.
     */
    public static boolean isInterstitial;
    public static boolean isBanner;

    public static String MAX_ACTIVITY_TIM = "MAX_ACTIVITY_TIM";

    public static String adMobInterstitialId;
    public static String adMobPublisherId;
    /**
     * Static fields are not serialized, so a serialized instance of this class carries none of
     * these values.
     */
    private static final long serialVersionUID = 1L;
    public static String adMobBannerId;

    public static String RewardId;
    public static String sep;
}
