/*
 * Stand-in for the screenshot library's ScreenBitmap (not served by any registry): the result
 * handed to IScreenShotCallBack once the capture is saved.
 */
package com.bear.screenshot.model;

public class ScreenBitmap {
}
