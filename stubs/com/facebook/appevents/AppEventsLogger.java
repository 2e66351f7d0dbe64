// Stand-in for the Facebook SDK's AppEventsLogger: each event is written as one line to android.util.Log
// under the tag AppEventsLogger, and sent nowhere.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
  private static final String TAG = "AppEventsLogger";

  public static AppEventsLogger newLogger(Context context) {
    return new AppEventsLogger();
  }

  public void logEvent(String eventName, double valueToSum, Bundle parameters) {
    // Only writes a log line, where the SDK sends the event on.
    Log.i(TAG, eventName + " " + valueToSum + params(parameters));
  }

  public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
    Log.i(TAG, "purchase " + purchaseAmount + " " + currency.getCurrencyCode() + params(parameters));
  }

  private static String params(Bundle parameters) {
    StringBuilder line = new StringBuilder();
    for (String key : parameters.keySet()) {
      line.append(' ').append(key).append('=').append(parameters.get(key));
    }
    return line.toString();
  }
}
