package com.vallator.rabbit;

import com.facebook.soloader.SoLoader;

/**
 * The app's Application for Robolectric: SoLoader has no native library dir on the host, so it
 * runs in test mode before Fresco starts.
 */
public class TestApplication extends RabbitApplication {

    @Override
    public void onCreate() {
        // Must come before super.onCreate(), where Fresco starts.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
