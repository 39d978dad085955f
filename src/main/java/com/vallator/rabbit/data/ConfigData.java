package com.vallator.rabbit.data;

/**
 * App configuration from /app/config/get; the default (nothing shown) stands until it arrives.
 */
public class ConfigData {
    private static ConfigData mConfigData;

    private boolean grass_show;

    public static void setConfigData(ConfigData configData) {
        mConfigData = configData;
    }

    /**
     * Never returns null. Before any config arrives, or after setConfigData(null), a default
     * instance with grass_show false is used.
     */
    public static ConfigData getSingleton() {
        if (mConfigData == null) {
            mConfigData = new ConfigData();
        }
        return mConfigData;
    }

    public boolean isGrass_show() {
        return grass_show;
    }
}
