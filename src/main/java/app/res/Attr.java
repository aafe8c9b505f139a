/*
 * Integer attribute resource identifiers, each a public static final int and therefore a
 * compile-time constant.
 */
package app.res;

/**
 * Other classes inline these constants when they are compiled, so changing a number here reaches
 * them only after they are recompiled. The values are all distinct and ascend in declaration
 * order, so each can serve as its own case label in a switch.
 */
public final class Attr {
    public static final int alpha = 2130968616;
    public static final int fastScrollEnabled = 2130968914;
    public static final int fastScrollHorizontalThumbDrawable = 2130968915;
    public static final int fastScrollHorizontalTrackDrawable = 2130968916;
    public static final int fastScrollVerticalThumbDrawable = 2130968917;
    public static final int fastScrollVerticalTrackDrawable = 2130968918;
    public static final int font = 2130968921;
    public static final int fontProviderAuthority = 2130968923;
    public static final int fontProviderCerts = 2130968924;
    public static final int fontProviderFetchStrategy = 2130968925;
    public static final int fontProviderFetchTimeout = 2130968926;
    public static final int fontProviderPackage = 2130968927;
    public static final int fontProviderQuery = 2130968928;
    public static final int fontStyle = 2130968929;
    public static final int fontVariationSettings = 2130968930;
    public static final int fontWeight = 2130968931;
    public static final int layoutManager = 2130968995;
    public static final int recyclerViewStyle = 2130969172;
    public static final int reverseLayout = 2130969173;
    public static final int spanCount = 2130969200;
    public static final int stackFromEnd = 2130969207;
    public static final int ttcIndex = 2130969323;
}
