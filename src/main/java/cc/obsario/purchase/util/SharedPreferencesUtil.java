/*
 * Wraps one private preferences file, save_file_name, behind untyped helpers. saveData and
 * saveDataSync pick the typed editor call from the runtime class name of the value, and getData
 * picks the typed getter from the default's class. remove and clear write through a nested helper
 * that calls apply by reflection and falls back to commit. Every method opens the file through the
 * given context, so all callers share one key space.
 */
package cc.obsario.purchase.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences的工具类.
 * 主要进行数据的保存=存储:String , Integer, Boolean, Float, Long=存储类型
 */
public class SharedPreferencesUtil {
    private SharedPreferencesUtil() {
    }

    // 保存在手机里面的文件名
    private static final String FILE_NAME = "save_file_name";
    /**
     * getSimpleName gives names such as Integer and Boolean, so an int passed as Object, autoboxed
     * to Integer, matches INTEGER.
     */
    private static String INTEGER = Integer.class.getSimpleName();
    private static String BOOLEAN = Boolean.class.getSimpleName();
    private static String STRING = String.class.getSimpleName();
    private static String FLOAT = Float.class.getSimpleName();
    private static String LONG = Long.class.getSimpleName();

    /**
     * 存储数据.
     *
     * @param context Context.
     * @param key     String.
     * @param object  Object.
     */
    public static void saveData(Context context, String key, Object object) {
        // A null value returns before anything is written, so saving null never removes an
        // existing key; remove does that.
        if (object == null) {
            return;
        }
        // For example saveData(ctx, "k", 5) autoboxes 5 to Integer and takes putInt; a type
        // outside the five, such as Double, matches no branch, and apply then writes no change.
        final String simpleName = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (INTEGER.equals(simpleName)) {
            editor.putInt(key, (Integer) object);
        } else if (BOOLEAN.equals(simpleName)) {
            editor.putBoolean(key, (boolean) object);
        } else if (STRING.equals(simpleName)) {
            editor.putString(key, (String) object);
        } else if (FLOAT.equals(simpleName)) {
            editor.putFloat(key, (float) object);
        } else if (LONG.equals(simpleName)) {
            editor.putLong(key, (long) object);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        editor.apply();
    }

    /**
     * 同步提交数据
     *
     * @param context Context
     * @param key     String
     * @param object  Object
     */
    public static void saveDataSync(Context context, String key, Object object) {
        if (object == null) {
            return;
        }
        final String simpleName = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (INTEGER.equals(simpleName)) {
            editor.putInt(key, (Integer) object);
        } else if (BOOLEAN.equals(simpleName)) {
            editor.putBoolean(key, (boolean) object);
        } else if (STRING.equals(simpleName)) {
            editor.putString(key, (String) object);
        } else if (FLOAT.equals(simpleName)) {
            editor.putFloat(key, (float) object);
        } else if (LONG.equals(simpleName)) {
            editor.putLong(key, (long) object);
        }
        // commit writes to disk before returning, so this blocks the calling thread until the
        // write ends.
        editor.commit();
    }

    /**
     * 获取保存数据.
     *
     * @param context      Context.
     * @param key          String.
     * @param defaultValue Object.
     * @return Object.
     */
    public static Object getData(Context context, String key, Object defaultValue) {
        // The default decides both the getter and the type returned, so a Boolean default yields a
        // Boolean; a null default throws NullPointerException here, and a default of any other
        // type returns null.
        String simpleName = defaultValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Object object = null;
        if (INTEGER.equals(simpleName)) {
            // If the key holds a different type than the default, the SharedPreferences getter
            // throws ClassCastException.
            object = sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (BOOLEAN.equals(simpleName)) {
            object = sharedPreferences.getBoolean(key, (boolean) defaultValue);
        } else if (STRING.equals(simpleName)) {
            object = sharedPreferences.getString(key, (String) defaultValue);
        } else if (FLOAT.equals(simpleName)) {
            object = sharedPreferences.getFloat(key, (float) defaultValue);
        } else if (LONG.equals(simpleName)) {
            object = sharedPreferences.getLong(key, (long) defaultValue);
        }
        return object;
    }

    /**
     * 移除某个key值已经对应的值.
     *
     * @param context Context.
     * @param key     String.
     */
    public static void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        // Goes through SharedPreferencesCompat, so the removal is written asynchronously whenever
        // apply was found.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据.
     *
     * @param context Context.
     */
    public static void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // This empties the whole file, including the notification switches saved by
        // PushNotificationManager.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存已经存在.
     *
     * @param context Context.
     * @param key     String.
     * @return boolean.
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // This is true for a stored key of any type, so it can tell a stored value equal to the
        // default from a missing key.
        return sharedPreferences.contains(key);
    }

    /**
     * 反射来调用apply;如果有,则使用apply.否则使用commit.
     */
    private static class SharedPreferencesCompat {

        /**
         * Looked up once when the nested class is first used; it stays null when Editor has no
         * apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                // A missing method is logged and yields null instead of throwing, so loading this
                // class cannot fail here.
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                Log.e(SharedPreferencesUtil.class.getSimpleName(), e.getLocalizedMessage());
            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                // A successful apply returns early so commit does not also run; a failed
                // reflective call is logged and falls through to commit, so the edit is still
                // written.
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException |
                    InvocationTargetException |
                    IllegalAccessException e) {
                Log.e(SharedPreferencesUtil.class.getSimpleName(), e.getLocalizedMessage());
            }
            editor.commit();
        }
    }
}
