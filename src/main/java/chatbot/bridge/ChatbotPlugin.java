/*
 * Registers a handler on the "chatbot" channel when it is attached to an engine. It answers Dart's
 * requestPermission by starting the Android image-permission request, and it sends
 * permissionGranted back through the static channel. sendPermissionGranted needs an attached
 * plugin, because the static channel is null before the first attach and after that plugin
 * detaches.
 */
package chatbot.bridge;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.example.gpt_chat.MainActivity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The app's bridge to its Dart UI: Dart asks for READ_MEDIA_IMAGES here, and MainActivity tells
 * Dart through sendPermissionGranted once it is granted.
 */
public class ChatbotPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /** The channel of the most recently attached plugin, which sendPermissionGranted uses. */
    private static MethodChannel channel;
    /**
     * This instance's own channel, kept so that detach can unregister its handler and compare it
     * with the shared static one.
     */
    private MethodChannel ownChannel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        ownChannel = new MethodChannel(binding.getBinaryMessenger(), "chatbot");
        ownChannel.setMethodCallHandler(this);
        channel = ownChannel;
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        ownChannel.setMethodCallHandler(null);
        // An older engine going away leaves the newer plugin's channel in place.
        if (channel == ownChannel) {
            channel = null;
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("requestPermission")) {
            // The answer comes to MainActivity.onRequestPermissionsResult with code 1001.
            ActivityCompat.requestPermissions(MainActivity.instance, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1001);
            // Dart gets an empty success at once, before the user has answered; the grant reaches
            // Dart later as a separate permissionGranted call.
            result.success(null);
        } else {
            // Any other method name, such as the test's "other", is answered with notImplemented.
            result.notImplemented();
        }
    }

    public static void sendPermissionGranted() {
        channel.invokeMethod("permissionGranted", null);
    }
}
