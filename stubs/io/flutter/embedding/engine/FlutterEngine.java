// Stand-in for the Flutter engine: it holds the plugins and plays the Dart side of method channels.
package io.flutter.embedding.engine;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterEngine implements BinaryMessenger {
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(this);

    /** The plugin registry; this engine is its own. */
    public FlutterEngine getPlugins() {
        return this;
    }

    /** Attaches a plugin to this engine. */
    public void add(FlutterPlugin plugin) {
        // A plugin added twice is stored and attached twice here, whereas Flutter's registry skips
        // a plugin whose class is already registered.
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
    }

    public void destroy() {
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Native code calling Dart: the Dart side here only logs the call. */
    @Override
    public void send(String channel, MethodCall call) {
        Log.i("FlutterEngine", "to Dart on " + channel + ": " + call.method + " " + call.arguments);
    }

    /** Dart calling native code: hands the call to the channel's handler; false if none is set. */
    public boolean deliver(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMethodCall(call, result);
        return true;
    }
}
