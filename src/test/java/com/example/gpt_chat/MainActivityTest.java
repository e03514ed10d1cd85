/*
 * Drives MainActivity under Robolectric and checks its effects through the stub SDKs' log lines,
 * the stub FlutterEngine and Robolectric shadows. The tests cover analytics set-up at start, the
 * install-source event, plugin attachment and hidden system bars. They also cover the
 * image-permission flow: Dart's request, the grant that is reported to Dart, and the denial path
 * through app settings back to a new request.
 */
package com.example.gpt_chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String[] IMAGES = {Manifest.permission.READ_MEDIA_IMAGES};
    /**
     * The exact line the stub engine logs when permissionGranted is sent to Dart with no
     * arguments.
     */
    private static final String TOLD_DART = "to Dart on chatbot: permissionGranted null";

    private static boolean logged(String tag, String msg) {
        // True if any log line under the tag equals msg exactly; the stub SDKs log their inputs in
        // this form.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume, so onCreate's analytics,
        // plugin and bar work has already run.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The Dart side's view of a call's answer. */
    private static class Answer implements MethodChannel.Result {
        String answer;

        @Override
        public void success(Object result) {
            answer = "success";
        }

        @Override
        public void notImplemented() {
            answer = "notImplemented";
        }
    }

    @Test
    public void appStartSetsUpAnalytics() {
        // The logged arguments show the channel "Umeng", phone device type 1 and a null push
        // secret.
        assertTrue(logged("UMConfigure", "init YOUR_UMENG_APP_KEY Umeng 1 null"));
        assertTrue(logged("MobclickAgent", "setPageCollectionMode AUTO"));
        assertTrue(logged("UMConfigure", "setProcessEvent true"));
    }

    @Test
    public void mainActivityStartLogsInstallAttachesPluginAndHidesBars() {
        // Set before start so that the install check in onCreate sees the Play Store installer and
        // logs only InstallFromGP.
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName("com.ai.chatbot", "com.android.vending");
        MainActivity activity = start();
        assertTrue(logged("FirebaseAnalytics", "event InstallFromGP null"));
        assertFalse(logged("FirebaseAnalytics", "event InstallNotFromGP null"));

        Answer answer = new Answer();
        // deliver returning true shows that ChatbotPlugin's handler is registered on "chatbot",
        // and an unknown method gets notImplemented.
        assertTrue(activity.getFlutterEngine().deliver("chatbot", new MethodCall("other", null), answer));
        assertEquals("notImplemented", answer.answer);

        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Masking each flag checks that it is set, whatever other flags ImmersionBar adds.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, flags & View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Test
    public void installedFromPlayStoreOnlyForVendingInAnyCase() {
        MainActivity activity = start();
        // With no installer set for the package, the check is false.
        assertFalse(activity.isInstalledFromPlayStore(activity));
        // Mixed case still matches, so the comparison ignores case.
        activity.getPackageManager().setInstallerPackageName("com.ai.chatbot", "COM.Android.Vending");
        assertTrue(activity.isInstalledFromPlayStore(activity));
        activity.getPackageManager().setInstallerPackageName("com.ai.chatbot", "com.other.store");
        assertFalse(activity.isInstalledFromPlayStore(activity));
    }

    @Test
    public void dartRequestAsksForImagesAndGrantTellsDart() {
        MainActivity activity = start();
        Answer answer = new Answer();
        activity.getFlutterEngine().deliver("chatbot", new MethodCall("requestPermission", null), answer);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertArrayEquals(IMAGES, request.requestedPermissions);

        // Called directly with request code 1001, as Android would call it after the permission
        // dialog.
        activity.onRequestPermissionsResult(1001, IMAGES, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("FlutterEngine", TOLD_DART));
    }

    @Test
    public void denialLeadsThroughSettingsToAskingAgainThenGrant() {
        MainActivity activity = start();
        activity.onRequestPermissionsResult(1001, IMAGES, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast());
        // Clicking the dialog's positive button and idling the main looper lets the activity start
        // the settings screen for a result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // 1002 is the request code MainActivity uses for the app-details settings screen, opened
        // for this package.
        assertEquals(1002, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.ai.chatbot", settings.intent.getDataString());

        // Coming back from settings without the permission asks again with 1001 instead of telling
        // Dart.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(logged("FlutterEngine", TOLD_DART));

        // Once the permission is granted in settings, the next return reports success and tells
        // Dart.
        shadowOf(activity.getApplication()).grantPermissions(IMAGES);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Permission granted successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("FlutterEngine", TOLD_DART));
    }

    @Test
    public void emptyResultIsDeniedWithoutDialogWhileAndroidWouldAskAgain() {
        MainActivity activity = start();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(IMAGES[0], true);
        // An empty grant array counts as denied, and even with the rationale flag set to true no
        // dialog is shown.
        activity.onRequestPermissionsResult(1001, IMAGES, new int[0]);
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
