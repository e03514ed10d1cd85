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
    private static MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "chatbot");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("requestPermission")) {
            // The answer comes to MainActivity.onRequestPermissionsResult with code 1001.
            ActivityCompat.requestPermissions(MainActivity.instance, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1001);
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    public static void sendPermissionGranted() {
        channel.invokeMethod("permissionGranted", null);
    }
}
