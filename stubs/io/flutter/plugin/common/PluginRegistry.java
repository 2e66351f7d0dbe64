// Stand-in for the Flutter engine's PluginRegistry: what a plugin is given when the host registers it.
package io.flutter.plugin.common;

import android.app.Activity;

public interface PluginRegistry {
  /**
   * Only two of Flutter's Registrar methods.
   */
  interface Registrar {
    Activity activity();

    BinaryMessenger messenger();
  }
}
