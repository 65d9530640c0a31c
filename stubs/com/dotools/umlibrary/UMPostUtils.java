// Stand-in for the maker's analytics library (com.dotools.umlibrary), which no registry serves:
// nothing is sent anywhere, events are only recorded in memory (and logged).
package com.dotools.umlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Analytics front end: records events and page visits. */
public final class UMPostUtils {
    private static final String TAG = "UMPostUtils";

    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private static volatile String appKey;
    private static volatile String channel;
    private static volatile boolean initialized;
    private static volatile boolean debugLog;

    private UMPostUtils() {
    }

    /** Records the app key and channel; allowed before the user has agreed to the privacy policy. */
    public static void preInit(Context context, String appKey, String channel) {
        UMPostUtils.appKey = appKey;
        UMPostUtils.channel = channel;
        record("preInit channel=" + channel);
    }

    /** Starts recording for real (after consent). */
    public static void init(Context context) {
        initialized = true;
        record("init");
    }

    public static void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId);
    }

    public static void onEventMap(Context context, String eventId, Map<String, String> params) {
        Map<String, String> copy = params == null ? null : new LinkedHashMap<>(params);
        record(copy == null || copy.isEmpty() ? eventId : eventId + " " + copy);
    }

    public static void onActivityResume(Activity activity) {
        record("resume " + activity.getClass().getSimpleName());
    }

    public static void onActivityPause(Activity activity) {
        record("pause " + activity.getClass().getSimpleName());
    }

    /**
     * Ends the app's process (the user declined the privacy policy): killProcess on its own pid,
     * which on a device never returns. No System.exit follows: under Robolectric killProcess is
     * only recorded (ShadowProcess.wasKilled(myPid)), and an exit would end the test JVM.
     */
    public static void onKillProcess(Context context) {
        record("killProcess");
        Process.killProcess(Process.myPid());
    }

    private static void record(String entry) {
        events.add(entry);
        if (debugLog) {
            Log.d(TAG, (initialized ? "" : "(pre-init) ") + entry);
        }
    }
}
