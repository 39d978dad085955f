package com.vallator.rabbit;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.vallator.rabbit.data.UserData;
import com.vallator.util.FontUtil;
import com.vallator.util.SettingUtil;
import com.vallator.util.StrIdUtil;
import com.vallator.util.ToastMaker;
import com.vallator.util.net.MyRequest;

/**
 * The app's start: initialises the utilities that keep the application context, then restores
 * the saved user.
 */
public class RabbitApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The utilities come first, so a later toast or request finds its context.
        SettingUtil.init(this);
        StrIdUtil.init(this);
        ToastMaker.init(this);
        MyRequest.init(this);
        FontUtil.init(this);
        Fresco.initialize(this);
        // Runs last, once SettingUtil is set up, because the saved user sits under
        // SettingUtil.USER_DATA.
        UserData.initUser();
    }
}
