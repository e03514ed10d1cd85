/*
 * Flutter host activity that registers the generated plugins plus ChatbotPlugin and, on creation,
 * sets up Facebook and Firebase analytics. It logs whether the install came from Google Play and
 * shows full screen with the navigation bar hidden. It also handles the image-read permission
 * results. A grant under request code 1001 shows a toast and notifies ChatbotPlugin. A denial that
 * the system will not ask about again offers the app settings screen under code 1002. Returning
 * from settings checks the permission again.
 */
package com.example.gpt_chat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.facebook.FacebookSdk;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

import com.facebook.appevents.AppEventsLogger;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import chatbot.bridge.ChatbotPlugin;

public class MainActivity extends FlutterActivity {
    /**
     * Assigned the most recently created activity in onCreate; onActivityResult uses it as the
     * context for its permission check and request.
     */
    public static volatile MainActivity instance;

    /**
     * logEvent dereferences this field, so onCreate assigns it before its first logEvent call.
     */
    FirebaseAnalytics firebaseAnalytics;

    public  boolean isInstalledFromPlayStore(Context context) {
        String installerPackageName = null;
        try {
            installerPackageName = context
                    .getPackageManager()
                    .getInstallerPackageName("com.ai.chatbot");
            // A null installer becomes the string "null", which never matches, so the method
            // returns false instead of throwing.
            String source = (installerPackageName == null) ? "null" : installerPackageName;
            return source.equalsIgnoreCase("com.android.vending");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void logEvent(String eventName){
        firebaseAnalytics.logEvent(eventName, null);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine){
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        flutterEngine.getPlugins().add(new ChatbotPlugin());
    }

    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app's settings screen
        if (requestCode == 1002) {
            // If the permission is still missing after the settings screen, the system prompt is
            // shown again under 1001, so its answer arrives in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(instance, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(instance, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1001);
            } else {
                Toast.makeText(getApplicationContext(), "Permission granted successfully.", Toast.LENGTH_SHORT).show();
                ChatbotPlugin.sendPermissionGranted();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        instance = this;
        AppEventsLogger.activateApp(getApplication());

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        // This must run before the install-source check below, because logEvent needs the
        // instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this.getContext());
        if (isInstalledFromPlayStore(this.getContext())) {
            logEvent("InstallFromGP");
        } else {
            logEvent("InstallNotFromGP");
        }

        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // An empty result array, which happens when the request is interrupted, falls through
            // and is treated as a denial.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Permission granted successfully.", Toast.LENGTH_SHORT).show();
                ChatbotPlugin.sendPermissionGranted();
                return;
            }
            Toast.makeText(getApplicationContext(), "Permission denied.", Toast.LENGTH_SHORT).show();
            // A false rationale after a denial means the system will not prompt again, so the user
            // is sent to settings instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                new AlertDialog.Builder(this).setTitle("Permission application").setMessage("Please go to Settings ->Applications ->magic avatar ->Permissions to open the relevant permissions, otherwise the function will not work properly!").setPositiveButton("allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        // The result comes back to onActivityResult under 1002, which checks the
                        // permission again.
                        startActivityForResult(intent, 1002);
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        }
    }
}
