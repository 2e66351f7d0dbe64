// Stand-in for the Flutter engine's side of the channels: it keeps each channel's handler and
// delivers the Dart side's calls to it.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

  public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  /** What a call from the Dart side does: the channel's handler answers it, or notImplemented when there is none. */
  public void send(String channel, MethodCall call, MethodChannel.Result result) {
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler == null) {
      // Flutter instead gives Dart a MissingPluginException here.
      result.notImplemented();
    } else {
      handler.onMethodCall(call, result);
    }
  }
}
