package com.vallator.rabbit.data;

import com.vallator.util.ObjSaveUtil;
import com.vallator.util.SettingUtil;

/**
 * The logged-in user, saved under SettingUtil.USER_DATA by login and register.
 */
public class UserData {
    private static UserData mUser;

    private int id;

    public static void setUser(UserData user) {
        mUser = user;
    }

    public static boolean isLogin() {
        return mUser != null;
    }

    public static int getUId() {
        // Returns 0 when nobody is logged in, so check isLogin first.
        return mUser == null ? 0 : mUser.id;
    }

    /**
     * Reads the saved user back; null when none was saved.
     */
    public static void initUser() {
        mUser = (UserData) ObjSaveUtil.getData(SettingUtil.USER_DATA, UserData.class);
    }

    public static void logout() {
        mUser = null;
        // Also clears the saved copy, so initUser on the next start finds nobody.
        SettingUtil.setString(SettingUtil.USER_DATA, null);
    }
}
