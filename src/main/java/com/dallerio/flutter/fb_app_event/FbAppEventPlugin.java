/*
 * Receives calls from Flutter on the "fb_app_event" method channel and turns four of them into
 * Facebook App Events through one AppEventsLogger. registerWith builds the channel, makes a plugin
 * instance its handler and gives that instance a logger bound to the registrar's activity.
 * onMethodCall reads the named arguments and hands them to one log method per event. Each log
 * method first turns the "params" map into a Bundle with buildParams. Every handled event call
 * answers success with null, and unknown method names are answered as not implemented.
 */
package com.dallerio.flutter.fb_app_event;

import android.os.Build;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

/**
 * FbAppEventPlugin
 */
public class FbAppEventPlugin implements MethodChannel.MethodCallHandler {
  /**
   * Set only in registerWith; the log methods call it directly, so they rely on registerWith
   * having run first.
   */
  AppEventsLogger logger;
  /**
   * Plugin registration.
   */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "fb_app_event");
    FbAppEventPlugin plugin = new FbAppEventPlugin();
    channel.setMethodCallHandler(plugin);
    plugin.logger = AppEventsLogger.newLogger(registrar.activity());
  }

  /**
   * The Dart side must use these exact method names and argument keys; the amount key is "price"
   * for viewed-content and add-to-cart but "total" for checkout and purchase.
   */
  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if ("getPlatformVersion".equals(call.method)) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else if ("sendViewedContent".equals(call.method)) {
      Double price = call.argument("price");
      Map<String, Object> params = call.argument("params");
      logViewedContentEvent(price, params);
      result.success(null);
    } else if ("sendAddToCartEvent".equals(call.method)) {
      Double price = call.argument("price");
      Map<String, Object> params = call.argument("params");
      logAddToCartEvent(price, params);
      result.success(null);
    } else if ("sendInitiateCheckoutEvent".equals(call.method)) {
      Double total = call.argument("total");
      Map<String, Object> params = call.argument("params");
      logInitiateCheckoutEvent(total, params);
      result.success(null);
    } else if ("sendPurchasedEvent".equals(call.method)) {
      Double total = call.argument("total");
      // Expected to hold an ISO 4217 code such as "USD"; Currency.getInstance throws
      // IllegalArgumentException for any string it does not know.
      String currencyCode = call.argument("fb_currency");
      Map<String, Object> params = call.argument("params");
      logPurchasedEvent(total, currencyCode, params);
      result.success(null);
    } else {
      result.notImplemented();
    }
  }

  public void logViewedContentEvent(Double price, Map<String, Object> params) {
    Bundle bundle = buildParams(params);
    logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, price, bundle);
  }

  public void logAddToCartEvent(Double price, Map<String, Object> params) {
    Bundle bundle = buildParams(params);
    logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, bundle);
  }

  public void logInitiateCheckoutEvent(Double total, Map<String, Object> params) {
    Bundle bundle = buildParams(params);
    logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, total, bundle);
  }

  public void logPurchasedEvent(Double total, String currencyCode, Map<String, Object> params) {
    Bundle bundle = buildParams(params);
    // valueOf goes through Double.toString, so 19.99 becomes exactly 19.99 rather than the long
    // binary expansion that new BigDecimal(double) would give.
    BigDecimal decimal = BigDecimal.valueOf(total);
    logger.logPurchase(decimal, Currency.getInstance(currencyCode), bundle);
  }

  // Only String and Integer values are copied; other value types are skipped.
  private Bundle buildParams(Map<String, Object> params) {
    Bundle bundle = new Bundle();
    for (String key : params.keySet()) {
      Object value = params.get(key);
      if (value instanceof String) {
        bundle.putString(key, value.toString());
      } else if (value instanceof Integer) {
        bundle.putInt(key, (int) value);
      }
    }

    return bundle;
  }
}
