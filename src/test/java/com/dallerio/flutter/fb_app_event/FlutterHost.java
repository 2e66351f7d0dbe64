package com.dallerio.flutter.fb_app_event;

import android.app.Activity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the Flutter host's part: an Activity, the engine's messenger and a Registrar that hands
 * both to FbAppEventPlugin.registerWith.
 */
class FlutterHost {
  /**
   * Registering the plugin stores its handler here under the channel name, and send looks it up
   * again.
   */
  private final BinaryMessenger messenger = new BinaryMessenger();

  FlutterHost() {
    // setup() takes the Activity through create, start and resume before the plugin receives it.
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FbAppEventPlugin.registerWith(new PluginRegistry.Registrar() {
      @Override
      public Activity activity() {
        return activity;
      }

      @Override
      public BinaryMessenger messenger() {
        return messenger;
      }
    });
  }

  /**
   * Sends a call on fb_app_event as the Dart side would, and returns every reply it got:
   * "success(value)" or "notImplemented".
   */
  List<String> send(String method, Object arguments) {
    final List<String> replies = new ArrayList<>();
    // The stub messenger calls the handler in place, so every reply is already in the list when
    // send returns. A handler that never replies leaves it empty.
    messenger.send("fb_app_event", new MethodCall(method, arguments), new MethodChannel.Result() {
      @Override
      public void success(Object result) {
        replies.add("success(" + result + ")");
      }

      @Override
      public void notImplemented() {
        replies.add("notImplemented");
      }
    });
    return replies;
  }
}
