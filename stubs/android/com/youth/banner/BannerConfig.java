/*
 * Stand-in for youth banner 1.4's BannerConfig (not served by any registry): the styles and gravities this app uses.
 */
package com.youth.banner;

public class BannerConfig {

    /** setBannerStyle: 圆点指示器 */
    public static final int CIRCLE_INDICATOR = 1;
    /** setBannerStyle: 数字指示器 "1/5" */
    public static final int NUM_INDICATOR = 2;

    /** setIndicatorGravity */
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
