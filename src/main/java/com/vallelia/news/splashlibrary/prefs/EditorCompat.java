package com.vallelia.news.splashlibrary.prefs;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Saves editor changes with apply() where the platform has it, otherwise with commit().
 */
public class EditorCompat {

    /**
     * Null when the editor has no apply(); applyOrCommit() then always uses commit().
     */
    private static Method applyMethod;

    static {
        try {
            applyMethod = SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException unused) {
            // if no apply, use commit
            applyMethod = null;
        }
        try {
            Class[] types = new Class[]{String.class, Set.class};
            SharedPreferences.class.getMethod("getStringSet", types);
            SharedPreferences.Editor.class.getMethod("putStringSet", types);
        } catch (NoSuchMethodException unused) {
        }
    }

    /**
     * apply or commit editor modifications.
     *
     * @param editor Editor
     */
    public static void applyOrCommit(SharedPreferences.Editor editor) {
        // If apply() cannot be invoked or throws, control falls through to commit(), so the
        // changes are written either way.
        if (applyMethod != null) {
            try {
                applyMethod.invoke(editor);
                return;
            } catch (IllegalAccessException ex) {
                // fall back to commit
            } catch (InvocationTargetException ex) {
                // fall back to commit
            }
        }
        editor.commit();
    }

}
