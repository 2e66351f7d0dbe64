package com.dallerio.flutter.fb_app_event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/**
 * The start: plays the Flutter host, registers the plugin and sends one call of each method on
 * fb_app_event, printing each reply and each logged event. Run it with
 * mvn -B -q test -Dtest=FbAppEventExample
 */
@RunWith(RobolectricTestRunner.class)
public class FbAppEventExample {
  @Test
  public void run() {
    // Sends Robolectric's log output to stdout, so each event line the stub logger writes prints
    // next to the replies.
    ShadowLog.stream = System.out;
    FlutterHost host = new FlutterHost();
    Map<String, Object> params = Map.of("fb_content_id", "sku-42", "fb_num_items", 2);
    send(host, "getPlatformVersion", null);
    send(host, "sendViewedContent", Map.of("price", 19.99, "params", params));
    send(host, "sendAddToCartEvent", Map.of("price", 19.99, "params", params));
    send(host, "sendInitiateCheckoutEvent", Map.of("total", 39.98, "params", params));
    send(host, "sendPurchasedEvent", Map.of("total", 39.98, "fb_currency", "USD", "params", params));
    // The plugin answers this method with notImplemented, as the unknown-method test expects.
    send(host, "sendRefund", null);
  }

  private static void send(FlutterHost host, String method, Object arguments) {
    // An empty reply list prints nothing after the arrow.
    System.out.println(method + " -> " + String.join(", ", host.send(method, arguments)));
  }
}
