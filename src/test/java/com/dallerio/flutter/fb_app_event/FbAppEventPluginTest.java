/*
 * Drives FbAppEventPlugin through FlutterHost, sending each channel method the way the Dart side
 * would. Each test checks the replies, and the line that AppEventsLogger writes is read back
 * through Robolectric's ShadowLog.
 */
package com.dallerio.flutter.fb_app_event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FbAppEventPluginTest {
  // A Double and a Boolean parameter are left out of the logged event: only String and Integer are copied.
  private static final Map<String, Object> PARAMS =
      Map.of("fb_content_id", "sku-42", "fb_num_items", 2, "ratio", 0.5, "gift", true);

  /**
   * JUnit makes a new instance per test, so each test registers the plugin on its own messenger.
   */
  private final FlutterHost host = new FlutterHost();

  @Test
  public void getPlatformVersionAnswersTheAndroidRelease() {
    assertEquals(List.of("success(Android " + Build.VERSION.RELEASE + ")"),
        host.send("getPlatformVersion", null));
  }

  @Test
  public void sendViewedContentLogsItsEvent() {
    assertLogged("sendViewedContent", Map.of("price", 19.99, "params", PARAMS),
        "fb_mobile_content_view", "19.99");
  }

  @Test
  public void sendAddToCartEventLogsItsEvent() {
    assertLogged("sendAddToCartEvent", Map.of("price", 5.0, "params", PARAMS),
        "fb_mobile_add_to_cart", "5.0");
  }

  @Test
  public void sendInitiateCheckoutEventLogsItsEvent() {
    assertLogged("sendInitiateCheckoutEvent", Map.of("total", 39.98, "params", PARAMS),
        "fb_mobile_initiated_checkout", "39.98");
  }

  @Test
  public void sendPurchasedEventLogsThePurchaseWithItsCurrency() {
    assertLogged("sendPurchasedEvent", Map.of("total", 19.99, "fb_currency", "EUR", "params", PARAMS),
        "purchase", "19.99", "EUR");
  }

  @Test
  public void purchaseInAnUnknownCurrencyThrowsAndLogsNothing() {
    // The call throws straight out of FlutterHost.send, so no reply list comes back to check.
    assertThrows(IllegalArgumentException.class, () -> host.send("sendPurchasedEvent",
        Map.of("total", 19.99, "fb_currency", "DOLLARS", "params", PARAMS)));
    // The currency is rejected before anything reaches the logger.
    assertTrue(ShadowLog.getLogsForTag("AppEventsLogger").isEmpty());
  }

  @Test
  public void unknownMethodIsNotImplemented() {
    // A method the plugin does not handle still gets a reply, and it does not throw.
    assertEquals(List.of("notImplemented"), host.send("sendRefund", null));
  }

  /** The call gets exactly one reply, success(null), and logs one line: its head, then the String and Integer params. */
  private void assertLogged(String method, Map<String, Object> arguments, String... head) {
    assertEquals(List.of("success(null)"), host.send(method, arguments));
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppEventsLogger");
    assertEquals(1, logs.size());
    // The logger joins its words with spaces, so "fb_mobile_add_to_cart 5.0 fb_content_id=sku-42
    // fb_num_items=2" splits into a head of two words followed by the params.
    List<String> words = Arrays.asList(logs.get(0).msg.split(" "));
    assertEquals(Arrays.asList(head), words.subList(0, head.length));
    // The params follow Bundle key order, which is not fixed, so they are compared as a set and
    // not as a list.
    assertEquals(Set.of("fb_content_id=sku-42", "fb_num_items=2"),
        new HashSet<>(words.subList(head.length, words.size())));
  }
}
