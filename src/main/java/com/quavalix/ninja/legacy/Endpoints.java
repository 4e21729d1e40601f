/*
 * Gathers the network addresses the program uses as string constants, most of them joined with
 * concat when the class initializes from shared scheme, host and path pieces. The game's own
 * addresses all grow from one origin. A base under the SDK path takes the service paths, and the
 * regional data addresses put a region label in front of the host. The third-party groups are
 * plain literals or small joins, often left as bare paths, prefixes or format patterns rather than
 * full addresses. Each joined value is declared below the pieces it reads, as Java requires for
 * static initializers that refer to other fields by simple name.
 */
package com.quavalix.ninja.legacy;

/**
 * List of internet endpoint addresses used for communicating with the outside
 * world.
 */
public final class Endpoints {

    /** URL scheme for the game, server and checkout page */
    private static final String GAME_SCHEME = "https://";

    /** Host for the game web server */
    private static final String GAME_HOST = "game-server.example";

    /** Base URL, in parts, for communication */
    private static final String GAME_ORIGIN =
            GAME_SCHEME.concat(GAME_HOST);
    /**
     * Starts and ends with a slash, so the origin needs no trailing slash and the service paths
     * below are appended without a leading one.
     */
    private static final String SDK_PATH = "/sdk/1.0/";
    private static final String SDK_BASE =
            GAME_ORIGIN.concat(SDK_PATH);

    /** Checkout page URL */
    private static final String CHECKOUT_PATH = "/profile";
    /**
     * Joined to the origin, not the SDK base. Checkout appends its pack, world and player query
     * parameters to this address.
     */
    public static final String CHECKOUT_URL =
            GAME_ORIGIN.concat(CHECKOUT_PATH);

    /** Service URLs */
    private static final String INDEX_PATH = "index?";
    /**
     * Ends with a question mark so a query string can follow directly, which is what the status
     * address below does.
     */
    public static final String INDEX_URL =
            SDK_BASE.concat(INDEX_PATH);

    /** Service URLs */
    private static final String SANDBOX_INDEX_PATH = "sandbox/index?";
    /**
     * An index address under a sandbox segment of the SDK base, also ending ready for a query.
     */
    public static final String SANDBOX_INDEX_URL =
            SDK_BASE.concat(SANDBOX_INDEX_PATH);

    /** Service URLs */
    private static final String TEST_INDEX_PATH = "test/index?";
    /**
     * Index address under a test segment, shaped like the sandbox one.
     */
    public static final String TEST_INDEX_URL =
            SDK_BASE.concat(TEST_INDEX_PATH);

    /** Account URLs */
    private static final String ACCOUNT_PATH = "ucpwap?mode=loginapi";
    /**
     * The path already carries a query parameter, so any further parameter is joined with an
     * ampersand rather than a question mark.
     */
    public static final String ACCOUNT_URL =
            SDK_BASE.concat(ACCOUNT_PATH);

    /** IP Country URLs */
    private static final String IP_COUNTRY_PATH = "ipJson";
    public static final String IP_COUNTRY_URL =
            SDK_BASE.concat(IP_COUNTRY_PATH);

    /** RECHARGE ORDERS URLs */
    private static final String RECHARGE_ORDERS_PATH = "pay/api/getRechargeOrders?msg=getRecharge";
    /**
     * Also carries its own msg query parameter after the pay API path.
     */
    public static final String RECHARGE_ORDERS_URL =
            SDK_BASE.concat(RECHARGE_ORDERS_PATH);

    /** STATUS REPORT URLs */
    private static final String STATUS_QUERY = "a=Login&m=ReportStatus";
    /**
     * Appends the login status query straight onto the index address, whose trailing question mark
     * separates it: the index path followed by the a and m parameters.
     */
    public static final String STATUS_URL =
            INDEX_URL.concat(STATUS_QUERY);


    /** Regional data server URLs */
    private static final String REGIONAL_DATA_PATH = "mdata";
    /**
     * Has no scheme: the host joined with the SDK path and the data segment, so a region label can
     * go in front of the host.
     */
    private static final String REGIONAL_HOST_PATH =
            GAME_HOST.concat(SDK_PATH).concat(REGIONAL_DATA_PATH);
    private static final String MDATA_US_PREFIX = "us.";
    /**
     * Scheme, then the region label with its dot, then the host path, which gives a subdomain of
     * the game host. The three addresses below follow the same pattern with other labels.
     */
    public static final String MDATA_US_URL =
            GAME_SCHEME.concat(MDATA_US_PREFIX).concat(REGIONAL_HOST_PATH);
    private static final String MDATA_TR_PREFIX = "tr.";
    public static final String MDATA_TR_URL =
            GAME_SCHEME.concat(MDATA_TR_PREFIX).concat(REGIONAL_HOST_PATH);
    private static final String MDATA_BR_PREFIX = "br.";
    public static final String MDATA_BR_URL =
            GAME_SCHEME.concat(MDATA_BR_PREFIX).concat(REGIONAL_HOST_PATH);
    private static final String MDATA_CN_PREFIX = "cn.";
    public static final String MDATA_CN_URL =
            GAME_SCHEME.concat(MDATA_CN_PREFIX).concat(REGIONAL_HOST_PATH);

    /** Adjust URLs */
    public static final String ADJUST_HOST = "app.adjust.com";
    public static final String ADJUST_SCHEME = "https";
    /**
     * Built from the scheme with an explicit separator. The path constants below are kept apart
     * for joining with this base.
     */
    public static final String ADJUST_BASE_URL =
            ADJUST_SCHEME.concat("://").concat(ADJUST_HOST);
    public static final String ADJUST_SESSION = "/session";
    public static final String ADJUST_EVENT = "/event";
    public static final String ADJUST_ATTRIBUTION = "attribution";
    public static final String ADJUST_CLICK = "/sdk_click";

    /** GA URLs */
    public static final String GA_BASE_URL = "https://www.google-analytics.com";
    public static final String GA_SECURE_BASE_URL = "https://ssl.google-analytics.com";
    public static final String GA_COLLECT_PATH = "/collect";
    public static final String GA_BATCH_PATH = "/batch";

    /** Measurement server URLs */
    public static final String MEASUREMENT_SCHEME = "https";
    public static final String MEASUREMENT_HOST = "app-measurement.com";
    public static final String MEASUREMENT_CONFIG_PATH = "config/app/";
    private static final String MEASUREMENT_UPLOAD_PATH = "/a";
    /**
     * The only full measurement address here. The config path stays separate.
     */
    public static final String MEASUREMENT_UPLOAD_URL =
            MEASUREMENT_SCHEME.concat("://").concat(MEASUREMENT_HOST)
            .concat(MEASUREMENT_UPLOAD_PATH);

    /** Tag Manager URLs */
    public static final String TAG_MANAGER_BASE_URL = "https://www.googletagmanager.com";
    public static final String TAG_MANAGER_RESOURCE_PREFIX = "/r?";
    /**
     * The prefix plus the first parameter name, leaving only the identifier value to append.
     */
    public static final String TAG_MANAGER_RESOURCE_BY_ID =
            TAG_MANAGER_RESOURCE_PREFIX.concat("id=");
    /** Google AdWords */
    public static final String ADS_CONVERSION_SUFFIX = ".googleadservices.com";
    public static final String ADS_CONVERSION_URL =
            "https://www.googleadservices.com/pagead/conversion/";
    public static final String ADS_SYNDICATION_SUFFIX = ".googlesyndication.com";
    public static final String ADS_PCS_CLICK_PATH = "/pcs/click";
    public static final String ADS_DOUBLECLICK_SUFFIX = ".doubleclick.net";
    public static final String ADS_CLICK_HOST = "ad.doubleclick.net";
    public static final String ADS_CLICK_PATH = "/aclk";
    public static final String ADS_HOST = "googleads.g.doubleclick.net";
    public static final String ADS_REQUEST_PATH = "/pagead/ads";
    /**
     * Starts with two slashes, a scheme-relative reference that takes the scheme of whatever it is
     * resolved against.
     */
    public static final String ADS_PING_PATH = "//pagead2.googlesyndication.com/pagead/gen_204";
    public static final String ADS_CSI_URL = "https://csi.gstatic.com/csi";
    /**
     * Ends at the xsp parameter's equals sign, so the value follows directly.
     */
    public static final String ADS_FLOODLIGHT_PREFIX = "https://pubads.g.doubleclick.net/activity;xsp=";
    private static final String ADS_NATIVE_PATH = "/mads/static/mad/sdk/native/";
    private static final String ADS_NATIVE_BASE =
            "//".concat(ADS_HOST).concat(ADS_NATIVE_PATH);
    private static final String ADS_NATIVE_FILE = "native_ads.html";
    public static final String ADS_NATIVE_PAGE =
            ADS_NATIVE_BASE.concat(ADS_NATIVE_FILE);
    /**
     * Prefixing https: makes the shared ad base absolute. The core file and the MRAID directory
     * hang off it.
     */
    private static final String ADS_HTTPS_BASE =
            "https:".concat(ADS_NATIVE_BASE);
    private static final String ADS_CORE_FILE = "sdk-core-v40.html";
    public static final String ADS_CORE_URL =
            ADS_HTTPS_BASE.concat(ADS_CORE_FILE);
    private static final String ADS_MRAID_PATH = "mraid/v2/";
    /**
     * Directory for the three MRAID scripts. Each file name below is joined straight onto it.
     */
    private static final String ADS_MRAID_BASE =
            ADS_HTTPS_BASE.concat(ADS_MRAID_PATH);
    private static final String ADS_BANNER_FILE = "mraid_app_banner.js";
    public static final String ADS_BANNER_URL =
            ADS_MRAID_BASE.concat(ADS_BANNER_FILE);
    private static final String ADS_EXPANDED_FILE = "mraid_app_expanded_banner.js";
    public static final String ADS_EXPANDED_URL =
            ADS_MRAID_BASE.concat(ADS_EXPANDED_FILE);
    private static final String ADS_INTERSTITIAL_FILE = "mraid_app_interstitial.js";
    public static final String ADS_INTERSTITIAL_URL =
            ADS_MRAID_BASE.concat(ADS_INTERSTITIAL_FILE);

    /** Chartboost URLs */
    public static final String CHARTBOOST_MARKET_URL = "https://market.android.com/";
    /**
     * Base for the config, install, get, show, prefetch, click and track paths listed below.
     */
    public static final String CHARTBOOST_BASE_URL = "https://live.chartboost.com";
    public static final String CHARTBOOST_CONFIG = "/api/config";
    public static final String CHARTBOOST_INSTALL = "api/install";
    public static final String CHARTBOOST_INTERSTITIAL_GET = "/interstitial/get";
    public static final String CHARTBOOST_INTERSTITIAL_SHOW = "/interstitial/show";
    public static final String CHARTBOOST_MORE_GET = "/more/get";
    public static final String CHARTBOOST_MORE_SHOW = "/more/show";
    public static final String CHARTBOOST_REWARD_GET = "/reward/get";
    public static final String CHARTBOOST_REWARD_SHOW = "/reward/show";
    public static final String CHARTBOOST_INPLAY_GET = "/inplay/get";
    public static final String CHARTBOOST_INPLAY_SHOW = "/inplay/show";
    public static final String CHARTBOOST_VIDEO_PREFETCH = "/api/video-prefetch";
    public static final String CHARTBOOST_VIDEO_COMPLETE = "/api/video-complete";
    public static final String CHARTBOOST_CLICK = "/api/click";
    public static final String CHARTBOOST_TRACK = "/api/track";

    /** Facebook */
    private static final String FACEBOOK_GRAPH_PREFIX = "graph.";
    /**
     * Pattern for String.format. The %s placeholder takes the rest of the host after the graph
     * label.
     */
    public static final String FACEBOOK_GRAPH_FORMAT =
            "https://".concat(FACEBOOK_GRAPH_PREFIX).concat("%s");
    public static final String FACEBOOK_DOMAIN = "facebook.com";
    /**
     * Host only, with no scheme: the graph label joined to the domain.
     */
    public static final String FACEBOOK_IMAGE_HOST =
            FACEBOOK_GRAPH_PREFIX.concat(FACEBOOK_DOMAIN);
    /**
     * The leading dot gives the cookie-domain form covering the domain and its subdomains.
     */
    public static final String FACEBOOK_COOKIE_DOMAIN =
            ".".concat(FACEBOOK_DOMAIN);
    public static final String FACEBOOK_COOKIE_ORIGIN =
            "https://".concat(FACEBOOK_DOMAIN);
    public static final String FACEBOOK_COOKIE_SUBDOMAINS =
            "https://".concat(FACEBOOK_COOKIE_DOMAIN);
    /**
     * Another String.format pattern, whose placeholder follows the graph-video label.
     */
    public static final String FACEBOOK_VIDEO_FORMAT =
            "https://graph-video.%s";
    /**
     * Graph paths with %s for an identifier. The friends paths are fixed on me, so they need no
     * formatting.
     */
    public static final String FACEBOOK_PICTURE_PATH = "%s/picture";
    public static final String FACEBOOK_ACTIVITIES = "%s/activities";
    public static final String FACEBOOK_FRIENDS = "me/friends";
    public static final String FACEBOOK_INVITABLE = "me/invitable_friends";

    /** Google Plus */
    public static final String GOOGLE_PLUS_BASE_URL = "https://plus.google.com/";

    /** Terms of service page prefix URL for available languages */
    public static final String TERMS_URL_PREFIX =
            "https://mobile.oasgames.com/about/TermsofService.php?lang=";
}
