package com.renritia.common.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.renritia.common.AdParam;

/**
 * The ad settings kept in the app's shared preferences: the AdParam as JSON under "adParam" and the
 * SDK type's name under "sdkType".
 */
public class AppSpUtil {

    public enum SDKTYPE {
        OPPO
    }

    /**
     * The stored AdParam, or null when none is stored.
     */
    public static AdParam getAdParam() {
        String json = SPUtils.getInstance().getString("adParam", null);
        return json == null ? null : GsonUtils.fromJson(json, AdParam.class);
    }

    /**
     * The stored SDK type, or null when none is stored.
     */
    public static SDKTYPE getSdkType() {
        String name = SPUtils.getInstance().getString("sdkType", null);
        return name == null ? null : SDKTYPE.valueOf(name);
    }
}
