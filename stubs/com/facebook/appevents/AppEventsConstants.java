// Stand-in for the Facebook SDK's AppEventsConstants: the standard event names that the plugin logs.
package com.facebook.appevents;

/**
 * Holds only three of the SDK's event names.
 */
public final class AppEventsConstants {
  public static final String EVENT_NAME_VIEWED_CONTENT = "fb_mobile_content_view";
  public static final String EVENT_NAME_ADDED_TO_CART = "fb_mobile_add_to_cart";
  public static final String EVENT_NAME_INITIATED_CHECKOUT = "fb_mobile_initiated_checkout";

  private AppEventsConstants() {
  }
}
