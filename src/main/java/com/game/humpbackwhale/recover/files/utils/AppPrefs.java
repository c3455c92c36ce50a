/*
 * Persists app settings, notification scheduling state, ad counters and the remote ad
 * configuration through the PrefsStore key-value store, with a typed getter and setter for each
 * key. One shared instance comes from getInstance. Some setters reduce values modulo a cycle
 * length, and some getters substitute the current time or a random progress when a key is unset.
 * The shielding country list, pending country and referrer URL live only in memory on that
 * instance. Scan sizes are summed in a static field by accumulateScanSize and reach the store only
 * when saveScanSize is called afterwards.
 */
package com.game.humpbackwhale.recover.files.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.y0_2;
import com.game.humpbackwhale.recover.files.activity.FirstSubsActivity;
import com.game.humpbackwhale.recover.files.model.AdShieldingCountry;
import com.game.humpbackwhale.recover.files.model.RemoteAdBean;

import java.util.List;
import java.util.Random;

import billing.BillingState;

import prefs.PrefsStore;

/**
 * Each persisted getter reads PrefsStore on each call rather than holding the value in a field of
 * this class.
 */
public class AppPrefs {
    /**
     * Unlike the key constants, this is an instance field, so it is reached through getInstance().
     */
    public String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.game.recycle.bin.restore.data";
    /**
     * Evaluated once during class initialization, so y0_2.D() runs the first time AppPrefs is
     * loaded.
     */
    public static final String LIBRARY_TOKEN = y0_2.D();
    public static final String IS_SETTING_NOTIFY_KEY = "isSettingNotify";
    public static boolean FLAG_ONE = false;
    public static boolean FLAG_TWO = false;
    // Running total added by accumulateScanSize and stored by saveScanSize
    public static long scanSizeTotal = 0L;
    public static final String IS_LOGIN_KEY = "isLogin";
    public static final String RECOVER_FILES_KEY = "RecoverFiles";
    public static final String RECOVER_APP_KEY = "RecoverAPP";
    public static final String SYSTEM_CACHE_SIZE_KEY = "SystemCacheSize";
    public static final String SYSTEM_CACHE_SIZE_TIME_KEY = "SystemCacheSizeTime";
    public static final String FIRST_OPEN_KEY = "firstOpen";
    public static final String SCAN_SIZE_KEY = "scanSize";
    public static final String FIRST_RATING_KEY = "firstRating";
    public static final String CLICK_MARK_KEY = "clickMark";
    public static final String CLICK_MANAGE_APP_TIME_KEY = "click_manage_app_time";
    public static final String CLICK_MANAGE_APP_TIMES_KEY = "click_manage_app_times";
    public static final String CLICK_BOOST_TIMES_KEY = "click_boost_times";
    public static final String LAST_SCAN_LARGE_SIZE_KEY = "lastScanLargeSize";

    public static final String SUCCESS_KNOW_KEY = "successKnow";
    public static final String UPDATE_REPAIR_KEY = "updateRepair";
    public static final String REPAIR_PROGRESS_TAG = "RepairProgress";
    public static final String REPAIR_SIZE_KEY = "RepairSize";
    public static final String END_TIME_KEY = "endTime";
    public static final String SHOW_GUIDE_KEY = "showGuide";

    public static final String REPAIR_PROGRESS_KEY = "repairProgress";
    public static final String NOTIFY_REPAIR_TIME_KEY = "notifyRepairTime";
    public static final String NOTIFY_DEEP_PROGRESS_KEY = "notifyDeepProgress";
    public static final String NOTIFY_DEEP_TIME_KEY = "notifyDeepTime";
    public static final String NOTIFY_RECENT_PROGRESS_KEY = "notifyRecentProgress";
    public static final String NOTIFY_RECENT_TIME_KEY = "notifyRecentTime";
    public static final String NOTIFY_MORE_INDEX_KEY = "notifyMoreIndex";
    public static final String NOTIFY_LARGE_INDEX_KEY = "notifyLargeIndex";
    public static final String NOTIFY_ON_SCREEN_TIME_KEY = "notifyOnScreenTime";
    public static final String NOTIFY_LIGHT_SCREEN_KEY = "notifyLightScreen";
    public static final String NOTIFY_ON_BACK_KEY = "notifyOnBack";
    public static final String IS_UPLOAD_KEY = "isUpload";
    public static final String IS_REFERRER_KEY = "isReferrer";
    public static final String ORGANIC_KEY = "organic";
    public static final long DEFAULT_LONG = 0L;
    public static final long DEFAULT_CURRENT_SIZE = 0L;
    public static final int KB_SIZE = 1024;
    public static final String PHOTO_TYPE = "photoType";
    public static final String VIDEO_TYPE = "videoType";
    public static final String AUDIO_TYPE = "audioType";
    public static final String DOCUMENT_TYPE = "documentType";
    public static final String ALL_TYPE = "allType";
    public static final String APP_TYPE = "appType";
    public static final String NOTIFY_TYPE = "notifyType";
    public static final String BIG_FILE_TYPE = "bigFile";
    public static final String JUNK_TYPE = "junkType";
    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    public static volatile AppPrefs INSTANCE;

    public static AppPrefs getInstance() {
        // The first null check lets the common path return without taking the lock.
        if (INSTANCE == null) {
            synchronized (AppPrefs.class) {
                // Rechecked under the lock because two threads can both pass the outer check;
                // without this second test each would create its own instance.
                if (INSTANCE == null) {
                    INSTANCE = new AppPrefs();
                }
            }
        }
        return INSTANCE;
    }

    public static final String REFERRER_CONFIG_KEY = "referrer_config";
    public static final String AD_REMOTE_DATA_KEY = "AD_REMOTE_DATA";


    /**
     * These keys are non-final static Strings, so reassigning one changes which PrefsStore entry
     * its accessors read and write.
     */
    public static String AD_CLICK_COUNT = "adClickCount";
    public static String AD_CLICK_TIME = "adClickTime";

    public static String ADS_VALUE = "adsValue";
    public static String ADS_VALUE_002 = "adsValue002";
    public static String ADS_VALUE_003 = "adsValue003";
    public static String ADS_VALUE_004 = "adsValue004";
    public static String ADS_VALUE_005 = "adsValue005";
    public static String AD_DAY_LTV = "adDayLtv";
    public static String AD_DAY_LTV_TIME = "adDayLtvTime";
    public static String LAST_NOTIFY_SHOW_TIME = "lastNotifyShowTime";
    /**
     * Despite the value-like names, these lowercase fields hold key strings, not values; for
     * example, getMemoryTime reads the entry stored under "memoryTime".
     */
    public static String lastNotifyFunctionTime = "lastNotifyFunctionTime";
    public static String lastNotifyStorageSize = "lastNotifyStorageSize";
    public static String currentNotifyStorageSize = "currentNotifyStorageSize";
    public static String lastNotifyStorageTime = "lastNotifyStorageTime";
    public static String notifyStorageIndex = "notifyStorageIndex";
    public static String lastNotifyImageCount = "lastNotifyImageCount";
    public static String currentNotifyImageCount = "currentNotifyImageCount";
    public static String lastNotifyImageTime = "lastNotifyImageTime";
    public static String lastNotifyLockTime = "lastNotifyLockTime";
    public static String lastNotifyNewsTime = "lastNotifyNewsTime";
    public static String isShowNewsNotify = "isShowNewsNotify";
    public static String notifyFunctionIndex = "notifyFunctionIndex";
    public static String notifyCenterIndex = "notifyCenterIndex";
    public static String notifyCleanSize = "notifyCleanSize";
    public static String notifyRequestCode = "notifyRequestCode";
    public static String notifyLockIndex = "notifyLockIndex";

    public static String memoryTime = "memoryTime";
    public static String currentMemory = "currentMemory";
    public static String currentCacheSize = "currentCacheSize";
    public static String mainSize = "mainSize";

    /**
     * These three fields are kept only on this instance and are not written to PrefsStore, so they
     * are lost when the process restarts.
     */
    public List<AdShieldingCountry.dataShield> shieldingCountries;
    public String pendingCountry;
    public String referrerUrl;

    /**
     * DEFAULT_LONG and DEFAULT_CURRENT_SIZE are both 0L and act as the default for unset long
     * values here and below
     */
    public long getMainSize() {
        return PrefsStore.get(mainSize, DEFAULT_LONG);
    }

    /**
     * isFirstOpen defaults to true, so it reports true until this stores false.
     */
    public void setFirstOpen(boolean isFirstOpen) {
        PrefsStore.put(FIRST_OPEN_KEY, isFirstOpen);
    }

    /**
     * Returns the value last written by saveScanSize, not the running in-memory scanSizeTotal.
     */
    public long getScanSize() {
        return PrefsStore.get(SCAN_SIZE_KEY, DEFAULT_LONG);

    }

    /**
     * isFirstRating defaults to false until this stores true.
     */
    public void setFirstRating(boolean isFirstRating) {
        PrefsStore.put(FIRST_RATING_KEY, isFirstRating);
    }

    public long getMemoryTime() {
        return PrefsStore.get(memoryTime, DEFAULT_LONG);
    }

    public void setUploaded(boolean isUploaded) {
        PrefsStore.put(IS_UPLOAD_KEY, isUploaded);
    }

    public int getNotifyCenterIndex() {
        // setNotifyCenterIndex stores count % 4, so values written through it are 0 to 3 for
        // non-negative counts, and an unset key reads as 0.
        return PrefsStore.get(notifyCenterIndex, 0);
    }

    public void setLastNotifyFunctionTime(long time) {
        PrefsStore.put(lastNotifyFunctionTime, time);
    }

    public long getNotifyCleanSize() {
        return PrefsStore.get(notifyCleanSize, DEFAULT_LONG);
    }

    public void setLastNotifyImageCount(int count) {
        PrefsStore.put(lastNotifyImageCount, count);
    }

    public int getNotifyDeepProgress() {
        // The default argument is evaluated on every call, so an unset key yields a fresh value
        // from 0 to 10 each time until a progress is stored.
        return PrefsStore.get(NOTIFY_DEEP_PROGRESS_KEY, getRandomProgress());
    }

    public void setLastNotifyImageTime(long time) {
        PrefsStore.put(lastNotifyImageTime, time);
    }

    public long getNotifyDeepTime() {
        // Both an unset key and a stored 0 fall through to the current time. A caller that
        // subtracts this from now therefore sees zero elapsed time, not time since the epoch.
        long time = PrefsStore.get(NOTIFY_DEEP_TIME_KEY, DEFAULT_LONG);
        if (time == DEFAULT_LONG) {
            time = System.currentTimeMillis();
        }
        return time;
    }

    public void setLastNotifyLockTime(long time) {
        PrefsStore.put(lastNotifyLockTime, time);
    }

    public int getNotifyFunctionIndex() {
        return PrefsStore.get(notifyFunctionIndex, 0);
    }

    public void setLastNotifyNewsTime(long time) {
        PrefsStore.put(lastNotifyNewsTime, time);
    }

    public int getNotifyLargeIndex() {
        // Reduced on read because setNotifyLargeIndex stores the raw index. A stored 5 gives 1,
        // while a stored -1 gives -1, since Java's remainder keeps the sign.
        return PrefsStore.get(NOTIFY_LARGE_INDEX_KEY, 0) % 2;
    }

    public void setLastNotifyShowTime(long lastNotifyShowTime) {
        PrefsStore.put(LAST_NOTIFY_SHOW_TIME, lastNotifyShowTime);
    }

    public long getNotifyLightScreen() {
        return PrefsStore.get(NOTIFY_LIGHT_SCREEN_KEY, DEFAULT_LONG);
    }

    public void setLastNotifyStorageSize(long size) {
        PrefsStore.put(lastNotifyStorageSize, size);
    }

    public int getNotifyLockIndex() {
        // The unset default is 1, whereas setNotifyLockIndex stores lockIndex % 4.
        return PrefsStore.get(notifyLockIndex, 1);
    }

    public void setLastNotifyStorageTime(long time) {
        PrefsStore.put(lastNotifyStorageTime, time);
    }

    public int getNotifyMoreIndex() {
        // Reduced on read because setNotifyMoreIndex stores the raw count. A stored 7 gives 7 % 3
        // = 1.
        return PrefsStore.get(NOTIFY_MORE_INDEX_KEY, 0) % 3;
    }

    public void setLastScanLargeSize(long size) {
        PrefsStore.put(LAST_SCAN_LARGE_SIZE_KEY, size);
    }

    public long getNotifyOnBack() {
        return PrefsStore.get(NOTIFY_ON_BACK_KEY, DEFAULT_LONG);
    }

    public void setMainSize(long size) {
        PrefsStore.put(mainSize, size);
    }

    public long getNotifyOnScreenTime() {
        return PrefsStore.get(NOTIFY_ON_SCREEN_TIME_KEY, DEFAULT_LONG);
    }

    public void accumulateScanSize(long size) {
        // Adds to the static total shared by all instances. Nothing reaches PrefsStore until
        // saveScanSize, and this class does not reset the total.
        scanSizeTotal += size;
    }

    public int getNotifyRecentProgress() {
        // Like getNotifyDeepProgress, an unset key gives a new random value from 0 to 10 on each
        // call.
        return PrefsStore.get(NOTIFY_RECENT_PROGRESS_KEY, getRandomProgress());
    }

    public void setMemoryTime(long time) {
        PrefsStore.put(memoryTime, time);
    }

    public long getNotifyRecentTime() {
        // An unset or zero stored time is replaced by the current time, as in getNotifyDeepTime.
        long time = PrefsStore.get(NOTIFY_RECENT_TIME_KEY, DEFAULT_LONG);
        if (time == DEFAULT_LONG) {
            time = System.currentTimeMillis();
        }
        return time;
    }

    public void setNotifyCenterIndex(int count) {
        // Wraps the index into a four-step cycle. A count of 5 stores 1, while -1 stores -1
        // because the remainder keeps the sign.
        PrefsStore.put(notifyCenterIndex, count % 4);
    }

    public int getRepairProgress() {
        // Until setRepairProgress has stored a value, each call returns a different random
        // progress.
        return PrefsStore.get(REPAIR_PROGRESS_KEY, getRandomProgress());
    }

    public void setNotifyCleanSize(long size) {
        PrefsStore.put(notifyCleanSize, size);
    }

    public long getNotifyRepairTime() {
        // An unset or zero repair time is reported as now, so elapsed-time checks start from the
        // first read.
        long time = PrefsStore.get(NOTIFY_REPAIR_TIME_KEY, DEFAULT_LONG);
        if (time == DEFAULT_LONG) {
            time = System.currentTimeMillis();
        }
        return time;
    }

    public void setNotifyDeepProgress(int progress) {
        // A progress of 0 is replaced by a random value. That value can itself be 0, so 0 may
        // still end up stored.
        PrefsStore.put(NOTIFY_DEEP_PROGRESS_KEY, progress == 0 ? getRandomProgress() : progress);
    }

    public String getNotifyStorageIndex() {
        // An unset index reads as "#".
        return PrefsStore.get(notifyStorageIndex, "#");
    }

    public void setNotifyDeepTime(long time) {
        PrefsStore.put(NOTIFY_DEEP_TIME_KEY, time);
    }

    public final int getRandomProgress() {
        // A new Random is created per call, and nextInt(11) gives 0 to 10 inclusive.
        return new Random().nextInt(11);
    }

    public void setNotifyFunctionIndex(int count) {
        // Keeps the function index in a four-step cycle. For example, a count of 6 stores 2.
        PrefsStore.put(notifyFunctionIndex, count % 4);
    }

    public String getReferrerConfig() {
        // An unset config reads as the empty string.
        return PrefsStore.get(REFERRER_CONFIG_KEY, "");
    }

    public void setNotifyLargeIndex(int index) {
        // Stored unreduced; getNotifyLargeIndex applies % 2 when reading.
        PrefsStore.put(NOTIFY_LARGE_INDEX_KEY, index);
    }

    /**
     * Both the stored value and the default are Base64 text, decoded before being passed to
     * GsonUtils.fromJson with RemoteAdBean.class. An empty stored string returns null instead of
     * falling back to the default
     */
    public RemoteAdBean getRemoteAdBean() {
        // The long literal is returned by PrefsStore only when AD_REMOTE_DATA_KEY has never been
        // stored.
        String encodedAdBean = PrefsStore.get(AD_REMOTE_DATA_KEY, "ewogICJjYWNoZV90aW1lIjogMzYwMCwKICAiY2xpY2tfbGltaXQiOiA1LAogICJzcGxhc2hfb3BlbiI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My8yNzA2NDAyNTA4IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgIm5hbWUiOiAic3BsYXNoX29wZW4iLAogICAgICAidHlwZSI6ICJvcGVuX2FkIgogICAgfQogIF0sCiAgImFsbF9pbnNlcnQiOiBbCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQzMTA4Mjc5MDk5NTA1ODMvNDYzOTgxNDE2OSIsCiAgICAgICJwcmlvcml0eSI6IDEsCiAgICAgICJuYW1lIjogImFsbF9pbnNlcnQiLAogICAgICAidHlwZSI6ICJpbnNlcnRfYWQiCiAgICB9CiAgXSwKICAiY2xlYW5fcHJvZ3Jlc3MiOiBbCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQzMTA4Mjc5MDk5NTA1ODMvMzQ1OTAxMDAzMSIsCiAgICAgICJwcmlvcml0eSI6IDEsCiAgICAgICJuYW1lIjogImNsZWFuX3Byb2dyZXNzIiwKICAgICAgInR5cGUiOiAiaW5zZXJ0X2FkIgogICAgfQogIF0sCiAgInByZXZpZXdfaW5zZXJ0IjogWwogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MzEwODI3OTA5OTUwNTgzLzI4ODc3NDg3OTYiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAibmFtZSI6ICJwcmV2aWV3X2luc2VydCIsCiAgICAgICJ0eXBlIjogImluc2VydF9hZCIKICAgIH0sCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQzMTA4Mjc5MDk5NTA1ODMvMzgzNDI0NjM3OCIsCiAgICAgICJwcmlvcml0eSI6IDIsCiAgICAgICJuYW1lIjogInByZXZpZXdfaW5zZXJ0IiwKICAgICAgInR5cGUiOiAiaW5zZXJ0X2FkIgogICAgfSwKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My83NzgwOTgyODIyIiwKICAgICAgInByaW9yaXR5IjogMywKICAgICAgIm5hbWUiOiAicHJldmlld19pbnNlcnQiLAogICAgICAidHlwZSI6ICJpbnNlcnRfYWQiCiAgICB9CiAgXSwKICAic2Nhbl9iYWNrX2luc2VydCI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My81MDUwODc3NzA3IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgIm5hbWUiOiAic2Nhbl9iYWNrX2luc2VydCIsCiAgICAgICJ0eXBlIjogImluc2VydF9hZCIKICAgIH0sCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQzMTA4Mjc5MDk5NTA1ODMvMTc4NjY2NzUzMiIsCiAgICAgICJwcmlvcml0eSI6IDIsCiAgICAgICJuYW1lIjogInNjYW5fYmFja19pbnNlcnQiLAogICAgICAidHlwZSI6ICJpbnNlcnRfYWQiCiAgICB9LAogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MzEwODI3OTA5OTUwNTgzLzcyOTM4OTc2NjEiLAogICAgICAicHJpb3JpdHkiOiAzLAogICAgICAibmFtZSI6ICJzY2FuX2JhY2tfaW5zZXJ0IiwKICAgICAgInR5cGUiOiAiaW5zZXJ0X2FkIgogICAgfQogIF0sCiAgImJpbl9iYWNrX2luc2VydCI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My82MjAwMzA3ODQyIiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgIm5hbWUiOiAiYmluX2JhY2tfaW5zZXJ0IiwKICAgICAgInR5cGUiOiAiaW5zZXJ0X2FkIgogICAgfQogIF0sCiAgImd1aWRlX2JhY2tfaW5zZXJ0IjogWwogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MzEwODI3OTA5OTUwNTgzLzQ0MjQxOTE3NDAiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAibmFtZSI6ICJndWlkZV9iYWNrX2luc2VydCIsCiAgICAgICJ0eXBlIjogImluc2VydF9hZCIKICAgIH0KICBdLAogICJzdWJzX2JhY2tfaW5zZXJ0IjogWwogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MzEwODI3OTA5OTUwNTgzLzExNTExNjExNDQiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAibmFtZSI6ICJzdWJzX2JhY2tfaW5zZXJ0IiwKICAgICAgInR5cGUiOiAiaW5zZXJ0X2FkIgogICAgfQogIF0sCiAgInNjYW5fZGlhbG9nX25hdGl2ZSI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My85MzczMjY2MDkyIiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgIm5hbWUiOiAic2Nhbl9kaWFsb2dfbmF0aXZlIiwKICAgICAgInR5cGUiOiAibmF0aXZlX2FkIgogICAgfQogIF0sCiAgImFsbF9uYXRpdmUiOiBbCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQzMTA4Mjc5MDk5NTA1ODMvNjA1NzA4NTAzOSIsCiAgICAgICJwcmlvcml0eSI6IDEsCiAgICAgICJuYW1lIjogImFsbF9uYXRpdmUiLAogICAgICAidHlwZSI6ICJuYXRpdmVfYWQiCiAgICB9CiAgXSwKICAic2Nhbl9uYXRpdmUiOiBbCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQzMTA4Mjc5MDk5NTA1ODMvNzgwMTQxMTU0MiIsCiAgICAgICJwcmlvcml0eSI6IDEsCiAgICAgICJuYW1lIjogInNjYW5fbmF0aXZlIiwKICAgICAgInR5cGUiOiAibmF0aXZlX2FkIgogICAgfQogIF0sCiAgIm1haW5fbmF0aXZlIjogWwogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MzEwODI3OTA5OTUwNTgzLzI4NDIxMzM4NzEiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAibmFtZSI6ICJtYWluX25hdGl2ZSIsCiAgICAgICJ0eXBlIjogIm5hdGl2ZV9hZCIKICAgIH0KICBdLAogICJiaW5fbmF0aXZlIjogWwogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MzEwODI3OTA5OTUwNTgzLzM2NzQ0NjQyNzQiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAibmFtZSI6ICJiaW5fbmF0aXZlIiwKICAgICAgInR5cGUiOiAibmF0aXZlX2FkIgogICAgfQogIF0sCiAgInJlY292ZXJfbmF0aXZlIjogWwogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MzEwODI3OTA5OTUwNTgzLzQzMjQxMTkzOTMiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAibmFtZSI6ICJyZWNvdmVyX25hdGl2ZSIsCiAgICAgICJ0eXBlIjogIm5hdGl2ZV9hZCIKICAgIH0KICBdLAogICJyZWNvdmVyX3Jld2FyZCI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My80MzEyNTExMTA2IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgIm5hbWUiOiAicmVjb3Zlcl9yZXdhcmQiLAogICAgICAidHlwZSI6ICJyZXdhcmRfYWQiCiAgICB9CiAgXSwKICAic3BlZWRfcmV3YXJkIjogWwogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MzEwODI3OTA5OTUwNTgzLzc0MzczNjc4OTIiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAibmFtZSI6ICJzcGVlZF9yZXdhcmQiLAogICAgICAidHlwZSI6ICJyZXdhcmRfYWQiCiAgICB9CiAgXSwKICAiYmluX3Jld2FyZF9pbnNlcnQiOiBbCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQzMTA4Mjc5MDk5NTA1ODMvODgzODA3OTQ3MiIsCiAgICAgICJwcmlvcml0eSI6IDEsCiAgICAgICJuYW1lIjogImJpbl9yZXdhcmRfaW5zZXJ0IiwKICAgICAgInR5cGUiOiAicmV3YXJkX2luc2VydF9hZCIKICAgIH0KICBdCn0=");
        if (encodedAdBean != null && !encodedAdBean.isEmpty()) {
            // Base64 text that does not decode makes Base64.decode throw IllegalArgumentException,
            // and this method does not catch it.
            String adBeanJson = new String(Base64.decode(encodedAdBean.getBytes(), Base64.DEFAULT));
            return GsonUtils.fromJson(adBeanJson, RemoteAdBean.class);
        }
        return null;
    }


    public void setNotifyLightScreen(long time) {
        PrefsStore.put(NOTIFY_LIGHT_SCREEN_KEY, time);
    }

    public int getNotifyRequestCode() {
        // Offsets the stored value by 1000. setNotifyRequestCode stores count % 1000, so a count
        // of 2345 stores 345 and this returns 1345, and an unset key returns 1000.
        return PrefsStore.get(notifyRequestCode, 0) + 1000;
    }

    public void setNotifyLockIndex(int lockIndex) {
        // getNotifyLockIndex defaults to 1, but values written here are reduced to a four-step
        // cycle.
        PrefsStore.put(notifyLockIndex, lockIndex % 4);
    }

    public long getSystemCacheSize() {
        return PrefsStore.get(SYSTEM_CACHE_SIZE_KEY, DEFAULT_LONG);
    }

    public void setNotifyMoreIndex(int count) {
        // The raw count is stored; the modulo 3 is applied in getNotifyMoreIndex.
        PrefsStore.put(NOTIFY_MORE_INDEX_KEY, count);
    }

    public long getSystemCacheSizeTime() {
        return PrefsStore.get(SYSTEM_CACHE_SIZE_TIME_KEY, DEFAULT_LONG);
    }

    public void setNotifyOnBack(long time) {
        PrefsStore.put(NOTIFY_ON_BACK_KEY, time);
    }

    public static final String SIM_ISO_KEY = "sim_iso";

    public String getSimIso() {
        // Reads with no default, so it depends on storeSimIso having written the key earlier.
        return (String) PrefsStore.getValue(SIM_ISO_KEY);
    }

    public void setNotifyOnScreenTime(long time) {
        PrefsStore.put(NOTIFY_ON_SCREEN_TIME_KEY, time);
    }

    public List<AdShieldingCountry.dataShield> getShieldingCountries() {
        return shieldingCountries;
    }

    public String getPendingCountry() {
        return pendingCountry;
    }

    public void setNotifyRecentProgress(int progress) {
        PrefsStore.put(NOTIFY_RECENT_PROGRESS_KEY, progress == 0 ? getRandomProgress() : progress);
    }

    public long getAdsValue() {
        return PrefsStore.get(ADS_VALUE, DEFAULT_LONG);
    }

    @SuppressLint("ServiceCast")
    public void storeSimIso(Context context) {
        // The cast assumes TELEPHONY_SERVICE yields a TelephonyManager, which the SuppressLint
        // annotation accepts. The lower-cased ISO code is what getSimIso later returns.
        String simIso = ((TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toLowerCase();
        PrefsStore.put(SIM_ISO_KEY, simIso);
    }

    public void setNotifyRecentTime(long time) {
        PrefsStore.put(NOTIFY_RECENT_TIME_KEY, time);
    }

    public long getAdsValue002() {
        return PrefsStore.get(ADS_VALUE_002, DEFAULT_LONG);
    }

    public boolean isFirstOpen() {
        // Defaults to true, so a fresh install reports a first open until setFirstOpen(false) is
        // called.
        return PrefsStore.get(FIRST_OPEN_KEY, true);
    }

    public void setRepairProgress(int progress) {
        // Zero is swapped for a random 0 to 10 before storing, as in setNotifyDeepProgress.
        PrefsStore.put(REPAIR_PROGRESS_KEY, progress == 0 ? getRandomProgress() : progress);
    }

    public long getAdsValue003() {
        return PrefsStore.get(ADS_VALUE_003, DEFAULT_LONG);
    }

    public boolean isFirstRating() {
        return PrefsStore.get(FIRST_RATING_KEY, false);
    }

    public void setNotifyRepairTime(long time) {
        PrefsStore.put(NOTIFY_REPAIR_TIME_KEY, time);
    }

    public long getAdsValue004() {
        return PrefsStore.get(ADS_VALUE_004, DEFAULT_LONG);
    }

    public boolean isOrganic() {
        // Defaults to true until setOrganic stores false.
        return PrefsStore.get(ORGANIC_KEY, true);
    }

    public void setNotifyStorageIndex(String index) {
        PrefsStore.put(notifyStorageIndex, index);
    }

    public long getAdsValue005() {
        return PrefsStore.get(ADS_VALUE_005, DEFAULT_LONG);
    }

    public boolean isReferrer() {
        // Defaults to false until setReferrer stores true.
        return PrefsStore.get(IS_REFERRER_KEY, false);
    }

    public void setOrganic(boolean organic) {
        PrefsStore.put(ORGANIC_KEY, organic);
    }

    public String getReferrerUrl() {
        return referrerUrl;
    }

    public boolean isSubscribed() {
        // Counts all four plans, while checkSubscriptionAndPrompt counts three. The two therefore
        // disagree when only the fourth plan is active.
        return BillingState.isFirstPlanActive() || BillingState.isSecondPlanActive() || BillingState.isThirdPlanActive() || BillingState.isFourthPlanActive();
    }

    public void setReferrer(boolean referrer) {
        PrefsStore.put(IS_REFERRER_KEY, referrer);
    }

    public boolean isShowNewsNotify() {
        // News notifications default to shown until setShowNewsNotify(false) is stored.
        return PrefsStore.get(isShowNewsNotify, true);
    }

    public boolean checkSubscription(Context context) {
        // Passes true, so a user without one of the three plans is sent to FirstSubsActivity.
        return checkSubscriptionAndPrompt(context, true);
    }

    public void setReferrerConfig(String referrerConfig) {
        PrefsStore.put(REFERRER_CONFIG_KEY, referrerConfig);
    }

    public int getClickBoostTimes() {
        return PrefsStore.get(CLICK_BOOST_TIMES_KEY, 0);
    }

    /**
     * Only the first three plans count here. When none is active and openSubsScreen is true,
     * FirstSubsActivity is started; the result is returned either way
     */
    public boolean checkSubscriptionAndPrompt(Context context, boolean openSubsScreen) {
        boolean subscribed = BillingState.isFirstPlanActive() || BillingState.isSecondPlanActive() || BillingState.isThirdPlanActive();
        if (!subscribed && openSubsScreen) {
            FirstSubsActivity.start(context, false);
        }
        return subscribed;
    }

    public void setRemoteAdData(String encodedAdBean) {
        // Expects Base64 text. Storing an empty string makes getRemoteAdBean return null instead
        // of using its built-in default.
        PrefsStore.put(AD_REMOTE_DATA_KEY, encodedAdBean);
    }

    public long getClickManageAppTime() {
        return PrefsStore.get(CLICK_MANAGE_APP_TIME_KEY, DEFAULT_LONG);
    }

    public boolean isUploaded() {
        return PrefsStore.get(IS_UPLOAD_KEY, false);
    }

    public void setNotifyRequestCode(int count) {
        // Keeps the stored part below 1000 for non-negative counts, so getNotifyRequestCode's
        // +1000 stays in 1000 to 1999.
        PrefsStore.put(notifyRequestCode, count % 1000);
    }

    public int getClickManageAppTimes() {
        // When DateUtils.isToday rejects the time from getClickManageAppTime, the count is written
        // back to 0 before it is read. Callers must therefore update setClickManageAppTime
        // together with setClickManageAppTimes, or the count is cleared on the next read.
        if (!timeutil.DateUtils.isToday(getClickManageAppTime())) {
            setClickManageAppTimes(0);
        }
        return PrefsStore.get(CLICK_MANAGE_APP_TIMES_KEY, 0);
    }

    public void saveScanSize() {
        // Writes the current static total without resetting it, so saving again after more
        // accumulation stores the larger sum.
        PrefsStore.put(SCAN_SIZE_KEY, scanSizeTotal);
    }

    public void setSettingNotify(boolean settingNotify) {
        PrefsStore.put(IS_SETTING_NOTIFY_KEY, settingNotify);
    }

    public long getCurrentCacheSize() {
        return PrefsStore.get(currentCacheSize, DEFAULT_LONG);
    }

    public void setAdsValue(long value) {
        PrefsStore.put(ADS_VALUE, value);
    }

    public void setSystemCacheSize(long cacheSize) {
        PrefsStore.put(SYSTEM_CACHE_SIZE_KEY, cacheSize);
    }

    public long getCurrentMemory() {
        // DEFAULT_CURRENT_SIZE, also 0L, is the unset value here.
        return PrefsStore.get(currentMemory, DEFAULT_CURRENT_SIZE);
    }

    public void setAdsValue002(long value) {
        PrefsStore.put(ADS_VALUE_002, value);
    }

    public void setSystemCacheSizeTime(long cacheSizeTime) {
        PrefsStore.put(SYSTEM_CACHE_SIZE_TIME_KEY, cacheSizeTime);
    }

    public int getCurrentNotifyImageCount() {
        return PrefsStore.get(currentNotifyImageCount, 0);
    }

    public void setAdsValue003(long value) {
        PrefsStore.put(ADS_VALUE_003, value);
    }

    public void setPendingCountry(String country) {
        // Held in memory only; getPendingCountry returns it until it is replaced or the process
        // restarts.
        this.pendingCountry = country;
    }

    public long getCurrentNotifyStorageSize() {
        return PrefsStore.get(currentNotifyStorageSize, DEFAULT_CURRENT_SIZE);
    }

    public void setAdsValue004(long value) {
        PrefsStore.put(ADS_VALUE_004, value);
    }

    public void setAdsValue005(long value) {
        PrefsStore.put(ADS_VALUE_005, value);
    }

    public boolean isSettingNotify() {
        // Notification settings default to enabled until setSettingNotify(false) is stored.
        return PrefsStore.get(IS_SETTING_NOTIFY_KEY, true);
    }

    public void setShieldingCountries(List<AdShieldingCountry.dataShield> shieldingCountries) {
        // Keeps the list reference that was passed in; getShieldingCountries returns the same
        // reference.
        this.shieldingCountries = shieldingCountries;
    }

    public long getLastNotifyFunctionTime() {
        return PrefsStore.get(lastNotifyFunctionTime, DEFAULT_LONG);
    }

    public void setReferrerUrl(String referrerUrl) {

        // Kept in memory only, unlike setReferrerConfig, which persists its value.
        this.referrerUrl = referrerUrl;

    }

    public int getLastNotifyImageCount() {
        // The -1 default tells a count that was never stored apart from a stored count of 0.
        return PrefsStore.get(lastNotifyImageCount, -1);
    }

    public void setShowNewsNotify(boolean show) {
        PrefsStore.put(isShowNewsNotify, show);
    }

    public long getLastNotifyImageTime() {
        return PrefsStore.get(lastNotifyImageTime, DEFAULT_LONG);
    }

    public void setClickBoostTimes(int count) {
        PrefsStore.put(CLICK_BOOST_TIMES_KEY, count);
    }

    public long getLastNotifyLockTime() {
        return PrefsStore.get(lastNotifyLockTime, DEFAULT_LONG);
    }

    public void setClickManageAppTime(long time) {
        PrefsStore.put(CLICK_MANAGE_APP_TIME_KEY, time);
    }

    public long getLastNotifyNewsTime() {
        return PrefsStore.get(lastNotifyNewsTime, DEFAULT_LONG);
    }

    public void setClickManageAppTimes(int count) {
        // Pairs with setClickManageAppTime; see getClickManageAppTimes for the daily reset.
        PrefsStore.put(CLICK_MANAGE_APP_TIMES_KEY, count);
    }

    public long getLastNotifyShowTime() {
        return PrefsStore.get(LAST_NOTIFY_SHOW_TIME, DEFAULT_LONG);
    }

    public void setCurrentCacheSize(long cacheSize) {
        PrefsStore.put(currentCacheSize, cacheSize);
    }

    public long getLastNotifyStorageSize() {
        return PrefsStore.get(lastNotifyStorageSize, DEFAULT_LONG);
    }

    public void setCurrentMemory(long currentMemory) {
        // Class-qualified because the parameter shadows the static key field of the same name; the
        // qualification selects the key string.
        PrefsStore.put(AppPrefs.currentMemory, currentMemory);
    }

    public long getLastNotifyStorageTime() {
        return PrefsStore.get(lastNotifyStorageTime, DEFAULT_LONG);
    }

    public void setCurrentNotifyImageCount(int count) {
        // Stored independently of setLastNotifyImageCount. Its getter defaults to 0, whereas the
        // last count defaults to -1.
        PrefsStore.put(currentNotifyImageCount, count);
    }

    public long getLastScanLargeSize() {
        return PrefsStore.get(LAST_SCAN_LARGE_SIZE_KEY, DEFAULT_LONG);
    }

    public void setCurrentNotifyStorageSize(long size) {
        // This class keeps the current and last storage sizes as separate entries and does not
        // compare them.
        PrefsStore.put(currentNotifyStorageSize, size);
    }
}
