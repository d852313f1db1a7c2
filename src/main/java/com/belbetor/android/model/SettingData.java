/*
 * Keeps app settings and user profile fields in memory and mirrors them to the default
 * SharedPreferences. The constructor loads every field at once, callers then change the public
 * fields directly, and save() writes them all back in one commit. Each value uses its own string
 * key, shared by read() and save(). One detail is unusual: the key "app_theme" is stored in the
 * field theme. page_size is never stored itself; it is always parsed from str_paging_size.
 */
package com.belbetor.android.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belbetor.android.KamusApp;

public class SettingData {
    
    /**
     * Used on each read() and save() call to reach the default preferences file.
     */
    private Context context;
    
    public boolean show_banner_airpush;
    public boolean show_banner_admob_home;
    public boolean show_banner_admob_detail;
    public boolean developer_mode;
    public boolean rate_show;
    
    public String capital_city_id;
    public String capital_city;
    
    public int user_id, theme;
    public String email, full_name;
    public String picture_url;
    public boolean picture_uploaded;
    public String picture_local;
    public String mobile_phone;
    public String address;
    
    public String language_id;
    public String language_id_translate;
    
    public String font_size;
    public long last_update;
    
    public int page_size;
    public String str_paging_size;
    public int launch_count;
    public long date_firstlaunch;
    
    public String downloadVersion;
    public String appDownloadUrl;
    public boolean isNeedUpgrade;
    public boolean isFirstLaunch;

    /**
     * Fields hold the stored values, or the defaults in read(), as soon as the object exists.
     */
    public SettingData(Context c) {
        context = c;
        read();
    }
    
    /**
     * Reloads all fields, dropping any unsaved changes made to this object. A key that was never
     * written yields the default given here, for example page size "10" and user_id 0.
     */
    public void read() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        show_banner_airpush = sharedPrefs.getBoolean("show_banner_airpush", true);
        show_banner_admob_home = sharedPrefs.getBoolean("show_banner_admob_home", true);
        show_banner_admob_detail = sharedPrefs.getBoolean("show_banner_admob_detail", false);
        developer_mode = sharedPrefs.getBoolean("developer_mode", false);
        capital_city_id = sharedPrefs.getString("capital_city_id", "JKT");
        capital_city = sharedPrefs.getString("capital_city", "Jakarta");
        theme = sharedPrefs.getInt("app_theme", KamusApp.THEME);
        language_id = sharedPrefs.getString("language_id", "2");
        language_id_translate = sharedPrefs.getString("language_id_translate", "2");
        
        font_size = sharedPrefs.getString("font_size", "14");
        str_paging_size = sharedPrefs.getString("str_paging_size", "10");
        // This throws NumberFormatException if the stored string is not an integer. With the
        // default "10", page_size becomes 10.
        page_size = Integer.parseInt(str_paging_size); //default is 10 rows per load
        
        last_update = sharedPrefs.getLong("last_update", 0);
        
        user_id = sharedPrefs.getInt("user_id", 0);
        email = sharedPrefs.getString("email", "");
        full_name = sharedPrefs.getString("full_name", "");
        picture_url = sharedPrefs.getString("picture_url", "");
        picture_local = sharedPrefs.getString("picture_local", "");
        picture_uploaded = sharedPrefs.getBoolean("picture_uploaded", false);
        mobile_phone = sharedPrefs.getString("mobile_phone", "");
        address = sharedPrefs.getString("address", "");
        
        rate_show = sharedPrefs.getBoolean("rate_show", true);
        launch_count = sharedPrefs.getInt("launch_count", 0);
        date_firstlaunch = sharedPrefs.getLong("date_firstlaunch", 0);
        
        appDownloadUrl = sharedPrefs.getString("appDownloadUrl", "");
        isFirstLaunch = sharedPrefs.getBoolean("isFirstLaunch", true);
        isNeedUpgrade = sharedPrefs.getBoolean("isNeedUpgrade", false);
        downloadVersion = sharedPrefs.getString("downloadVersion", "");
    }
    
    /**
     * Writes every field in one batch, so a caller must assign fields first and call this
     * afterwards. A null String field removes its key, so the next read() returns that key's
     * default.
     */
    public final void save() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor settings = sharedPrefs.edit();
        
        settings.putBoolean("show_banner_airpush", show_banner_airpush);
        settings.putBoolean("show_banner_admob_home", show_banner_admob_home);
        settings.putBoolean("show_banner_admob_detail", show_banner_admob_detail);
        settings.putBoolean("developer_mode", developer_mode);
        
        settings.putString("capital_city_id", capital_city_id);
        settings.putString("capital_city", capital_city);
        settings.putInt("app_theme", theme);
        settings.putString("language_id", language_id);
        settings.putString("language_id_translate", language_id_translate);
        
        settings.putString("str_paging_size", str_paging_size);
        // page_size is refreshed here from the string, so the string is the value that persists. A
        // non-numeric string throws here, before commit, so no setting in this batch is saved.
        page_size = Integer.parseInt(str_paging_size);
        
        settings.putString("font_size", font_size);
        settings.putLong("last_update", last_update);
        
        settings.putInt("user_id", user_id);
        settings.putString("email", email);
        settings.putString("full_name", full_name);
        settings.putString("picture_url", picture_url);
        settings.putString("picture_local", picture_local);
        settings.putBoolean("picture_uploaded", picture_uploaded);
        settings.putString("mobile_phone", mobile_phone);
        settings.putString("address", address);
        
        settings.putBoolean("rate_show", rate_show);
        settings.putInt("launch_count", launch_count);
        settings.putLong("date_firstlaunch", date_firstlaunch);
        
        settings.putString("appDownloadUrl", appDownloadUrl);
        settings.putBoolean("isFirstLaunch", isFirstLaunch);
        settings.putBoolean("isNeedUpgrade", isNeedUpgrade);
        settings.putString("downloadVersion", downloadVersion);
        
        // commit() writes synchronously and returns a success flag, which this method ignores.
        settings.commit();
    }
}
