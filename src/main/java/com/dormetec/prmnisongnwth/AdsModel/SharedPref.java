package com.dormetec.prmnisongnwth.AdsModel;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the fetched config in SharedPreferences as Gson JSON.
 */
public class SharedPref {

    private static final String INFO_DATA = "info_data";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SharedPref(Context context) {
        preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /** Saves the config and returns what is then read back. */
    public ServerMainModel setInfoData(ServerMainModel info) {
        preferences.edit().putString(INFO_DATA, gson.toJson(info)).apply();
        return getInfoData();
    }

    public ServerMainModel getInfoData() {
        return gson.fromJson(preferences.getString(INFO_DATA, null), ServerMainModel.class);
    }

    public void clearInfoData() {
        preferences.edit().remove(INFO_DATA).apply();
    }
}
