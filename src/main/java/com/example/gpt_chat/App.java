/*
 * Initialises the Umeng analytics SDK when the application starts, then turns on automatic page
 * collection and process event reporting.
 */
package com.example.gpt_chat;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(
                this,
                //App key
                "YOUR_UMENG_APP_KEY",

                //Channel
                "Umeng",
                //1 = Mobile Phone
                UMConfigure.DEVICE_TYPE_PHONE,
                //Push secret, not set
                null);
        // Set after init; AUTO mode lets the SDK record page views on its own.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }
}
