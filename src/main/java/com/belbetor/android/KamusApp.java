/*
 * Application subclass that keeps process-wide state in static fields: endpoint strings, theme
 * resource ids, run flags, the font size and one lazily built SettingData. On creation it records
 * itself as the instance, loads the settings, parses the stored font size, picks an Indonesian or
 * US English locale from the stored language id and applies it to the base context's resources,
 * and then sets up the shared image loader. initImageLoader is public and static, so code outside
 * onCreate can set up the loader itself when it finds it uninitialised.
 */
package com.belbetor.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;

import com.belbetor.android.model.SettingData;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.Locale;

public class KamusApp extends Application {
    public final static String MAIN_TAG = "BelbeTorIndonesia";
    public final static String STORAGE_NAME = "BelbeTor";
    public final static String CACHE_PATH = "cache";

    public final static int DATABASE_VERSION = 1;
    public final static String SERVER_API_KEY_NAME = "belbetor_td_android";
    /**
     * Both this push endpoint and the base API address can be overridden through JVM system
     * properties, read once when the class loads; otherwise the built-in default is used.
     */
    public final static String SERVER_PUSH_REGISTER_URL = System.getProperty("belbetor.push.url", "https://push.dictionary.example/api/register");

    public final static String ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";

    public final static String baseApiUrl = System.getProperty("belbetor.api.url", "https://www.dictionary.example/dict/api");
    public final static String TTS_URL = System.getProperty("belbetor.tts.url", "http://translate.google.com/translate_tts");
    /**
     * Each endpoint below is the base address plus a fixed path, joined once at class load, so a
     * property set after that changes none of them.
     */
    public final static String LOGIN_URL = baseApiUrl + "/login";
    public final static String REGISTRATION_URL = baseApiUrl + "/register";
    public final static String CHANGE_PASSWORD_URL = baseApiUrl + "/change_password";
    public final static String FORGOT_PASSWORD_URL = baseApiUrl + "/forgot_password";
    public final static String PROFILE_EDIT_URL = baseApiUrl + "/profile_edit";
    public final static String CheckUpdateApiUrl = baseApiUrl + "/check_update";
    public final static String DictionaryDataApiUrl = baseApiUrl + "/dictionary_data";
    public final static String DictionaryDataUpdateApiUrl = baseApiUrl + "/dictionary_data_update";
    public final static String TranslateApiUrl = baseApiUrl + "/translate";
    public final static String FavoriteListApiUrl = baseApiUrl + "/favorite_list";
    public final static String FavoriteAddApiUrl = baseApiUrl + "/favorite_add";
    public final static String FavoriteDeleteApiUrl = baseApiUrl + "/favorite_delete";

    /**
     * Theme ids are plain mutable statics, so any code that reassigns them changes the theme every
     * later reader sees.
     */
    public static int THEME = R.style.AppTheme;
    public static int THEME_NOACTIONBAR = R.style.AppTheme_NoActionBar;

    public static boolean isRunning = false;
    public static boolean isRemindLater = false;
    public static boolean isNotificationOpen = false;


    /**
     * The default of 18 lasts only until onCreate replaces it with the parsed stored value.
     */
    public static int FONT_SIZE = 18;
    public static String serverVersion="";

    public static SettingData settings;
    public static KamusApp instance;

    public static KamusApp getInstance() {
        return instance;
    }

    /**
     * Builds one SettingData on the first call and returns that same object afterwards; the
     * Context given on later calls is ignored.
     */
    public static SettingData getSettings(Context mContext) {
        if (settings == null) settings = new SettingData(mContext);
        return settings;
    }

    public static void initImageLoader(Context context) {
        File imageCacheDir;
        // Uses a folder named STORAGE_NAME on external storage when it is mounted, and otherwise
        // the app's private cache directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            imageCacheDir = new File(Environment.getExternalStorageDirectory(), KamusApp.STORAGE_NAME);
        else imageCacheDir = context.getCacheDir();

        // Creates the folder and any missing parents before the disk cache is pointed at it.
        if (!imageCacheDir.exists()) imageCacheDir.mkdirs();

        // Every display shows the blank placeholder while loading, for an empty URI and on
        // failure; images are cached in memory and on disk, EXIF orientation is honoured, and
        // decoding scales down by an integer sample factor.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.blank_photo)
                .showImageForEmptyUri(R.drawable.blank_photo)
                .showImageOnFail(R.drawable.blank_photo)
                .cacheOnDisk(true).cacheInMemory(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        // LIFO loads the most recently requested image first, only one size of each image is kept
        // in memory, and the disk cache has no size limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .diskCache(new UnlimitedDiskCache(imageCacheDir))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public Locale locale = null;
    public Locale getLocale() {
        return locale;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Settings are loaded from the base context here, before the font size and language are
        // read from them.
        settings = getSettings(getBaseContext());
        // parseInt throws NumberFormatException if the stored font size is not a decimal integer,
        // and start-up would fail.
        FONT_SIZE = Integer.parseInt(settings.font_size);

        Configuration config = getBaseContext().getResources().getConfiguration();
        // Language id "1" selects Indonesian; every other value, unknown ones included, gives US
        // English.
        if(settings.language_id.equals("1")) { // ID
            locale = new Locale("id", "ID");
        }else { // EN
            locale = new Locale("en", "US");
        }
        // Sets the JVM default as well as the resource configuration, so both formatting and
        // resource lookups follow the chosen language.
        Locale.setDefault(locale);
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // The image loader is set up last and is given the application context.
        initImageLoader(getApplicationContext());
    }
    /**
     * Only stores the value; the resource configuration set in onCreate is not reapplied.
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}
