/*
 * Holds one ad SDK's app id, key and name, plus the placement code for each kind of ad: banner,
 * interstitial, splash, reward video and full video. The constructor sets all eight values in that
 * order, and after that they are only read. AdSdkConfig stores one AdParam per SDK type, and
 * AppSpUtil rebuilds one from JSON.
 */
package com.renritia.common;

/**
 * The ids of one ad SDK: the app's and one code for each kind of ad.
 */
public class AdParam {
    /**
     * AppSpUtil reads these through Gson, which matches JSON keys to field names, so renaming a
     * field changes which key it reads.
     */
    private String app_id;
    private String app_key;
    private String app_name;
    private String banner_code;
    private String interaction_code;
    private String splash_code;
    private String reward_video_code;
    private String full_video_code;

    /**
     * All eight arguments are Strings, so swapping two of them still compiles; none of them is
     * checked for null.
     */
    public AdParam(String app_id, String app_key, String app_name, String banner_code, String interaction_code,
                   String splash_code, String reward_video_code, String full_video_code) {
        this.app_id = app_id;
        this.app_key = app_key;
        this.app_name = app_name;
        this.banner_code = banner_code;
        this.interaction_code = interaction_code;
        this.splash_code = splash_code;
        this.reward_video_code = reward_video_code;
        this.full_video_code = full_video_code;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getBanner_code() {
        return banner_code;
    }

    public String getInteraction_code() {
        return interaction_code;
    }

    public String getSplash_code() {
        return splash_code;
    }

    public String getReward_video_code() {
        return reward_video_code;
    }

    public String getFull_video_code() {
        return full_video_code;
    }
}
