/*
 * Stores one FamilyBean as Gson JSON under the key family in the private preferences file
 * FamilySP, through a lazily created singleton. saveFamily writes null for a null bean. getFamily
 * turns missing, empty or unparsable JSON into null and logs parse failures.
 */
package net.wt.gate.common.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.wt.gate.common.data.bean.FamilyBean;
import net.yt.lib.log.L;
import net.yt.lib.sdk.core.AppHelper;

/**
 * 家庭信息sp
 */
public class FamilySP {
    private final String TAG = "FamilySP";

    /**
     * volatile so the double-checked locking in get sees a fully constructed instance.
     */
    private static volatile FamilySP sFamilySP;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEdit;
    private Gson mGson;

    private FamilySP() {
        mSP = AppHelper.I().getApp().getSharedPreferences("FamilySP", Context.MODE_PRIVATE);
        mEdit = mSP.edit();
        mGson = new Gson();
    }

    public static FamilySP get() {
        if (sFamilySP == null) {
            synchronized (FamilySP.class) {
                if (sFamilySP == null) {
                    sFamilySP = new FamilySP();
                }
            }
        }

        return sFamilySP;
    }


    public void saveFamily(FamilyBean familyBean) {
        if (familyBean == null) {
            // SharedPreferences treats a null value as removing the key, so getFamily then returns
            // null.
            mEdit.putString("family", null);
        } else {
            String json = mGson.toJson(familyBean);
            mEdit.putString("family", json);
        }
        mEdit.apply();
    }


    public FamilyBean getFamily() {
        String json = mSP.getString("family", null);
        // Covers both an absent key, which yields the null default, and a stored empty string.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return mGson.fromJson(json, FamilyBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            L.ee(TAG, "getFamily 获取家庭信息解析异常:" + e);
        }
        return null;
    }
}
