/*
 * Holds settings as public static fields that any class can read or overwrite, so each value is
 * shared across the process and the last write wins. DfGameAdSdk writes iAdSdk when its singleton
 * is first made, sets bNeedAgeImage and isAfterJianKangToLogin to true in mustFirstInit, and reads
 * bUseInteractionActivity when routing insert ads. Fields without an initializer take Java
 * defaults: null for objects, 0 for numbers.
 */
package com.renritia.common;

import com.renritia.common.base.IAdSdk;
import com.renritia.common.utils.AppSpUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RwAdConstant {

    public static String HS_APPID = "234";
    /**
     * androidId, ruanzhu, ruanzhugongsi and AdSdkType start as null, unlike the strings given an
     * initial value, so readers must handle null.
     */
    public static String androidId;
    public static String ruanzhu;
    public static String ruanzhugongsi;
    public static AppSpUtil.SDKTYPE AdSdkType;
    public static float[] btnAcceptPosiondata = new float[]{485, 520, 310, 100};
    public static float[] btnNoAcceptPosiondata = new float[]{485, 520, 310, 100};
    public static int originalWigth = 1280;
    public static int originalHeigh = 720;
    public static double HeightAndWidthRatio = 1.851f;
    public static float addHeight = 0;
    public static int ageNum = 8;
    /**
     * mustFirstInit sets this to true.
     */
    public static boolean bNeedAgeImage = false;
    public static boolean need_ACCESS_COARSE_LOCATION = false;
    public static boolean isUserJuHe = false;
    public static boolean needAdsConfirmDialog = false;
    public static boolean bNeedChangeMoreToRate = false;
    public static boolean bNeedMoreGameButton = true;
    public static int privacyGameid = 0;
    /**
     * Read by DfGameAdSdk.showInsertAd: when true and a callback is given, insert ads go through
     * InteractionActivity, and a preload only reports onAdLoaded.
     */
    public static boolean bUseInteractionActivity = false;
    public static int showInteractionError = 0;
    /**
     * With no initializer this starts at 0.
     */
    public static int MAIN_LOGO_SHOW_TIME;//封面显示的时间
    public static boolean isRewardAd = false;
    public static boolean bNeedDelayLoginSdk = false;
    public static boolean testAd = false;
    public static int mmyBannerLocation = 0;
    public static boolean isMmyAd = false;
    public static boolean isFirstStartApp = false;
    public static boolean isShowSplashADSuccess = false;
    public static boolean bNeedAfterJianKangShowProgressBar = true;
    public static boolean bNeedMoreAdsForExit = false;
    /**
     * mustFirstInit sets this to true.
     */
    public static boolean isAfterJianKangToLogin = false;
    public static boolean isTest = false;
    public static String appDesc = "";
    /**
     * These maps are shared and mutable, so entries put in by one class are seen by all others;
     * AdvertisingParameters keeps one AdParam per SDK type.
     */
    public static Map<Integer, Map<Integer, String>> adsParam = new HashMap<>();
    public static Map<AppSpUtil.SDKTYPE, AdParam> AdvertisingParameters = new HashMap<>();
    public static long nojiankangdelaytime = 100;
    /**
     * 6 * 1000 evaluates to 6000.
     */
    public static long jiankangAfterGameDelaytime = 6 * 1000;
    public static int showAdTimeInterval = 60;
    public static int showFullAdForTimes = 5;
    /**
     * Set by DfGameAdSdk.getInstance on its first call; null until then.
     */
    public static IAdSdk iAdSdk = null;
    public static String userAgreementResult = "userAgreementResult";
    public static String logopngname = "logo.png";
    public static String dfPrivacypngname = "dfPrivacy.png";
    public static String dfPrivatePolicyname = "dfPrivatePolicy.txt";
    public static String dfDialogtxtname = "dfDialog.txt";
    public static String dfUserContract = "dfUserContract.txt";
    public static String BASE_URL = "";
    public static String AD_APP_ID = "";
    public static String APP_NAME = "";
    public static String INTERACTION_CODE = "";
    public static String BANNER_CODE = "";
    public static String SPLASH_CODE = "";
    public static String REWARD_VIDEO_CODE = "";
    public static String FULL_VIDEO_CODE = "";
    public static String ABI = "armeabi-v7a";
    public static String APK_NAME = "1612581307.so";
    public static int PACK_TIME = 1612594629;
    public static int SPLASH_AD_AGAIN_TIME = 90;
    public static int INSERT_AD_TIME = 120;
    public static int FIRST_INSERT_AD_TIME = 40;
    public static int FULL_VIDEO_AD_TIME = 240;
    public static int AD_LOOP_TIME = 240;
    public static boolean GOOGLE_AD_PREPARE_LOAD = true;
    public static int SHOW_EXIT_AD_TYPE = 1;
    public static boolean DEFAULT_LOAD_APK = true;
    public static String UMENG_APPKEY = "";
    public static Map<String, String> replaceIntentUriMap = new HashMap<>();
    public static Set<String> rejectIntentUriList = new HashSet<>();
    public static Map<String, Object> SP_KEY_VALUE_MAP = new HashMap<>();
    public static String replaceIntentUriMapJson = "{\"\":\"market://\"}";
    public static String rejectIntentUriListJson = "";
    public static String SP_KEY_VALUE_JSON = "";
    public static String gameMainActivityName = "";
    public static String splashActivityName = "";
    /**
     * These are boxed Booleans, so either field can be set to null, and using a null value in a
     * condition throws NullPointerException on unboxing.
     */
    public static Boolean NEED_COPY_SO = false;
    public static Boolean isUnityActivity = false;
}
