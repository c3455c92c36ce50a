/*
 * Checks AppPrefs under Robolectric: defaults on an empty store, read-back after each setter,
 * wrap-around of rotation indices, a click count that only holds for today, fallback of the remote
 * ad config, and the subscription check that opens FirstSubsActivity. Every test shares the one
 * AppPrefs instance and the Robolectric application, which the manifest names as
 * RecoverApplication, so its onCreate has handed the context to PrefsStore before any read.
 * Robolectric gives each test empty SharedPreferences, but BillingState's plan flags and
 * AppPrefs.scanSizeTotal are statics, so resetStatics clears them after every test.
 */
package com.game.humpbackwhale.recover.files.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.game.humpbackwhale.recover.files.RecoverApplication;
import com.game.humpbackwhale.recover.files.activity.FirstSubsActivity;
import com.game.humpbackwhale.recover.files.model.AdShieldingCountry;
import com.game.humpbackwhale.recover.files.model.RemoteAdBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import billing.BillingState;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    /**
     * The manifest's application class, already created, so PrefsStore is initialised before
     * AppPrefs reads or writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPrefs prefs = AppPrefs.getInstance();

    /**
     * Runs after every test because the statics below would otherwise carry one test's state into
     * the next.
     */
    @After
    public void resetStatics() {
        // Plans run from 1 to 4, the range setPlanActive indexes; an active plan left over would
        // make isSubscribed true in a later test.
        for (int plan = 1; plan <= 4; plan++) {
            BillingState.setPlanActive(plan, false);
        }
        // Without this reset a later accumulateScanSize would add onto sums from earlier tests,
        // and the 150 expected below would not hold.
        AppPrefs.scanSizeTotal = 0L;
    }

    @Test
    public void startRunsTheManifestApplicationAndPrefsReadBack() {
        assertTrue(app instanceof RecoverApplication);
        prefs.setMainSize(42L);
        assertEquals(42L, AppPrefs.getInstance().getMainSize());
    }

    /**
     * Relies on the empty store, so every getter here returns its built-in default.
     */
    @Test
    public void appStateFlagsHaveTheirDefaultsAndReadBack() {
        assertTrue(prefs.isFirstOpen());
        assertTrue(prefs.isOrganic());
        assertTrue(prefs.isSettingNotify());
        assertTrue(prefs.isShowNewsNotify());
        assertFalse(prefs.isFirstRating());
        assertFalse(prefs.isUploaded());
        assertFalse(prefs.isReferrer());

        prefs.setFirstOpen(false);
        prefs.setOrganic(false);
        prefs.setSettingNotify(false);
        prefs.setShowNewsNotify(false);
        prefs.setFirstRating(true);
        prefs.setUploaded(true);
        prefs.setReferrer(true);
        assertFalse(prefs.isFirstOpen());
        assertFalse(prefs.isOrganic());
        assertFalse(prefs.isSettingNotify());
        assertFalse(prefs.isShowNewsNotify());
        assertTrue(prefs.isFirstRating());
        assertTrue(prefs.isUploaded());
        assertTrue(prefs.isReferrer());
    }

    /**
     * The setters take 1 to 25 in order and the read array lists the matching getters in the same
     * order, so read[i] must equal i + 1.
     */
    @Test
    public void storedSizesTimesAndAdValuesReadZeroUntilSet() {
        assertEquals(0L, prefs.getSystemCacheSize());
        assertEquals(0L, prefs.getCurrentMemory());
        assertEquals(0L, prefs.getAdsValue005());
        assertEquals(0, prefs.getClickBoostTimes());

        prefs.setSystemCacheSize(1L);
        prefs.setSystemCacheSizeTime(2L);
        prefs.setCurrentCacheSize(3L);
        prefs.setCurrentMemory(4L);
        prefs.setMemoryTime(5L);
        prefs.setNotifyCleanSize(6L);
        prefs.setLastScanLargeSize(7L);
        prefs.setLastNotifyShowTime(8L);
        prefs.setLastNotifyFunctionTime(9L);
        prefs.setLastNotifyStorageSize(10L);
        prefs.setCurrentNotifyStorageSize(11L);
        prefs.setLastNotifyStorageTime(12L);
        prefs.setLastNotifyImageTime(13L);
        prefs.setLastNotifyLockTime(14L);
        prefs.setLastNotifyNewsTime(15L);
        prefs.setNotifyLightScreen(16L);
        prefs.setNotifyOnBack(17L);
        prefs.setNotifyOnScreenTime(18L);
        prefs.setAdsValue(19L);
        prefs.setAdsValue002(20L);
        prefs.setAdsValue003(21L);
        prefs.setAdsValue004(22L);
        prefs.setAdsValue005(23L);
        prefs.setCurrentNotifyImageCount(24);
        prefs.setClickBoostTimes(25);
        // The two int getters widen to long here, which lets one loop compare all values.
        long[] read = {prefs.getSystemCacheSize(), prefs.getSystemCacheSizeTime(),
                prefs.getCurrentCacheSize(), prefs.getCurrentMemory(), prefs.getMemoryTime(),
                prefs.getNotifyCleanSize(), prefs.getLastScanLargeSize(),
                prefs.getLastNotifyShowTime(), prefs.getLastNotifyFunctionTime(),
                prefs.getLastNotifyStorageSize(), prefs.getCurrentNotifyStorageSize(),
                prefs.getLastNotifyStorageTime(), prefs.getLastNotifyImageTime(),
                prefs.getLastNotifyLockTime(), prefs.getLastNotifyNewsTime(),
                prefs.getNotifyLightScreen(), prefs.getNotifyOnBack(),
                prefs.getNotifyOnScreenTime(), prefs.getAdsValue(), prefs.getAdsValue002(),
                prefs.getAdsValue003(), prefs.getAdsValue004(), prefs.getAdsValue005(),
                prefs.getCurrentNotifyImageCount(), prefs.getClickBoostTimes()};
        for (int i = 0; i < read.length; i++) {
            // The message "value n" names the failing pair; for example a wrong
            // getLastScanLargeSize shows as value 7.
            assertEquals("value " + (i + 1), i + 1, read[i]);
        }
    }

    /**
     * accumulateScanSize only adds to the static in-memory total; getScanSize reads the stored
     * value, so 100 + 50 shows as 0 until saveScanSize writes 150.
     */
    @Test
    public void scanSizeIsSummedInMemoryUntilSaved() {
        prefs.accumulateScanSize(100L);
        prefs.accumulateScanSize(50L);
        assertEquals(0L, prefs.getScanSize());
        prefs.saveScanSize();
        assertEquals(150L, prefs.getScanSize());
    }

    /**
     * While a time is unset or stored as 0 its getter answers the current time, so the result is
     * at least the time taken before the call; any other stored value reads back unchanged.
     */
    @Test
    public void notificationTimesReadAsNowWhileUnsetOrZero() {
        long before = System.currentTimeMillis();
        assertTrue(prefs.getNotifyDeepTime() >= before);
        assertTrue(prefs.getNotifyRecentTime() >= before);
        prefs.setNotifyRepairTime(0L);
        assertTrue(prefs.getNotifyRepairTime() >= before);

        prefs.setNotifyDeepTime(123L);
        prefs.setNotifyRecentTime(456L);
        prefs.setNotifyRepairTime(789L);
        assertEquals(123L, prefs.getNotifyDeepTime());
        assertEquals(456L, prefs.getNotifyRecentTime());
        assertEquals(789L, prefs.getNotifyRepairTime());
    }

    /**
     * An unset or zero progress yields some value from 0 to 10, checked only for range; a nonzero
     * value reads back exactly.
     */
    @Test
    public void notificationProgressZeroOrUnsetGivesZeroToTen() {
        assertInProgressRange(prefs.getNotifyDeepProgress());
        assertInProgressRange(prefs.getNotifyRecentProgress());
        assertInProgressRange(prefs.getRepairProgress());
        prefs.setNotifyDeepProgress(0);
        prefs.setNotifyRecentProgress(0);
        prefs.setRepairProgress(0);
        assertInProgressRange(prefs.getNotifyDeepProgress());
        assertInProgressRange(prefs.getNotifyRecentProgress());
        assertInProgressRange(prefs.getRepairProgress());

        prefs.setNotifyDeepProgress(42);
        prefs.setNotifyRecentProgress(43);
        prefs.setRepairProgress(44);
        assertEquals(42, prefs.getNotifyDeepProgress());
        assertEquals(43, prefs.getNotifyRecentProgress());
        assertEquals(44, prefs.getRepairProgress());
    }

    /**
     * Accepts 0 and 10 inclusive.
     */
    private static void assertInProgressRange(int progress) {
        assertTrue("progress " + progress, progress >= 0 && progress <= 10);
    }

    /**
     * Defaults on an empty store are 1 for the lock index, 1000 for the request code, "#" for the
     * storage index and -1 for the last image count.
     */
    @Test
    public void rotationIndicesWrapAndHaveTheirDefaults() {
        assertEquals(1, prefs.getNotifyLockIndex());
        assertEquals(1000, prefs.getNotifyRequestCode());
        assertEquals("#", prefs.getNotifyStorageIndex());
        assertEquals(-1, prefs.getLastNotifyImageCount());

        prefs.setNotifyLargeIndex(5);
        prefs.setNotifyMoreIndex(5);
        prefs.setNotifyCenterIndex(5);
        prefs.setNotifyFunctionIndex(6);
        prefs.setNotifyLockIndex(4);
        prefs.setNotifyRequestCode(2345);
        prefs.setNotifyStorageIndex("B");
        prefs.setLastNotifyImageCount(0);
        // Values past each index's range come back wrapped: 5 reads as 1 for the large and center
        // indices and as 2 for the more index, 6 reads as 2, 4 reads as 0 for the lock index, and
        // 2345 reads as 1345.
        assertEquals(1, prefs.getNotifyLargeIndex());
        assertEquals(2, prefs.getNotifyMoreIndex());
        assertEquals(1, prefs.getNotifyCenterIndex());
        assertEquals(2, prefs.getNotifyFunctionIndex());
        assertEquals(0, prefs.getNotifyLockIndex());
        assertEquals(1345, prefs.getNotifyRequestCode());
        assertEquals("B", prefs.getNotifyStorageIndex());
        assertEquals(0, prefs.getLastNotifyImageCount());
    }

    /**
     * The stored count only counts when the stored click time falls on today's local date, as
     * DateUtils.isToday decides.
     */
    @Test
    public void manageAppClicksResetUnlessLastClickWasToday() {
        // No click time is stored yet, so the count of 3 reads as 0.
        prefs.setClickManageAppTimes(3);
        assertEquals(0, prefs.getClickManageAppTimes());

        prefs.setClickManageAppTimes(3);
        prefs.setClickManageAppTime(System.currentTimeMillis());
        assertEquals(3, prefs.getClickManageAppTimes());

        // Start of yesterday in the local zone lands on the previous date whatever the time of day
        // the test runs.
        prefs.setClickManageAppTime(LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault())
                .toInstant().toEpochMilli());
        assertEquals(0, prefs.getClickManageAppTimes());
    }

    /**
     * With nothing stored getRemoteAdBean answers the built-in config; stored data is Base64 text
     * of the JSON.
     */
    @Test
    public void remoteAdConfigFallsBackToTheBuiltInOne() {
        RemoteAdBean builtIn = prefs.getRemoteAdBean();
        assertEquals(3600, builtIn.cache_time);
        assertEquals(5, builtIn.click_limit);
        assertEquals(1, builtIn.splash_open.get(0).priority);
        assertEquals("bin_reward_insert", builtIn.bin_reward_insert.get(0).name);

        // Only cache_time and main_native are present, so every other list, such as splash_open,
        // stays null.
        String json = "{\"cache_time\":60,\"main_native\":[{\"id\":\"x\",\"priority\":2}]}";
        prefs.setRemoteAdData(Base64.encodeToString(json.getBytes(), Base64.DEFAULT));
        RemoteAdBean stored = prefs.getRemoteAdBean();
        assertEquals(60, stored.cache_time);
        assertEquals("x", stored.main_native.get(0).id);
        assertNull(stored.splash_open);

        // An empty stored string gives null rather than the built-in config.
        prefs.setRemoteAdData("");
        assertNull(prefs.getRemoteAdBean());
    }

    @Test
    public void simCountryIsStoredInLowerCase() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow sets the SIM country as upper case "US" so the lower-casing in storeSimIso is
        // what the assert sees.
        shadowOf(telephony).setSimCountryIso("US");
        prefs.storeSimIso(app);
        assertEquals("us", prefs.getSimIso());
    }

    @Test
    public void withNoPlanCheckSubscriptionOpensTheSubscriptionScreen() {
        // The application context is not an Activity, so FirstSubsActivity.start adds
        // FLAG_ACTIVITY_NEW_TASK before starting it.
        assertFalse(prefs.checkSubscription(app));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FirstSubsActivity.class.getName(), started.getComponent().getClassName());
        // Builds the activity from the started intent to show it can be created from that intent.
        assertNotNull(Robolectric.buildActivity(FirstSubsActivity.class, started).setup().get());

        assertFalse(prefs.checkSubscriptionAndPrompt(app, false));
        // getNextStartedActivity takes intents off a queue, and the one above is gone, so null
        // means the false argument opened no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Plan 4 alone makes isSubscribed true yet fails checkSubscriptionAndPrompt; plan 1 passes
     * checkSubscription without starting any activity.
     */
    @Test
    public void onlyTheFirstThreePlansPassTheSubscriptionCheck() {
        BillingState.setPlanActive(4, true);
        assertTrue(prefs.isSubscribed());
        assertFalse(prefs.checkSubscriptionAndPrompt(app, false));

        BillingState.setPlanActive(1, true);
        assertTrue(prefs.isSubscribed());
        assertTrue(prefs.checkSubscription(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * These values are not checked against the store; assertSame shows the list is kept as the
     * same object.
     */
    @Test
    public void sessionOnlyValuesReadBack() {
        List<AdShieldingCountry.dataShield> countries = new ArrayList<>();
        prefs.setShieldingCountries(countries);
        prefs.setPendingCountry("de");
        prefs.setReferrerUrl("utm_source=test");
        assertSame(countries, prefs.getShieldingCountries());
        assertEquals("de", prefs.getPendingCountry());
        assertEquals("utm_source=test", prefs.getReferrerUrl());

        // The referrer config reads as an empty string until set.
        assertEquals("", prefs.getReferrerConfig());
        prefs.setReferrerConfig("{}");
        assertEquals("{}", prefs.getReferrerConfig());
    }
}
