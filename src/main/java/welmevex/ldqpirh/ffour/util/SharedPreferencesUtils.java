/*
 * Wraps one named SharedPreferences file with typed putValue and getValue overloads, plus remove,
 * clear, contains and getAll. Each call looks the file up again through the stored Context in
 * private mode. Every write uses apply, so it returns before the data reaches disk.
 */
package welmevex.ldqpirh.ffour.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * @describe：sharedPreferences的包装类,支持各种数据类型的存取
 */
public class SharedPreferencesUtils {

    private final Context mContext;

    private final String mName;

    public SharedPreferencesUtils(Context context, String name) {
        mContext = context;
        mName = name;
    }

    public void putValue(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    /**
     * The overload is chosen by the static type of the default: getValue(k, 0) reads an int and
     * getValue(k, 0L) reads a long. Reading a key stored under another type throws
     * ClassCastException.
     */
    public String getValue(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public void putValue(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public int getValue(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public void putValue(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public boolean getValue(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public void putValue(String key, float value) {
        getEditor().putFloat(key, value).apply();
    }

    public float getValue(String key, float defValue) {
        return getSharedPreferences().getFloat(key, defValue);
    }

    /**
     * Reads and writes of a long both need a long argument, because an int literal would select
     * the int overloads.
     */
    public long getValue(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }

    public void putValue(String key, long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putValue(String key, Set<String> value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putStringSet(key, value);
        editor.apply();
    }

    public Set<String> getValue(String key, Set<String> defValue) {
        return getSharedPreferences().getStringSet(key, defValue);
    }

    public void remove(String key) {
        // apply queues the disk write, but the in-memory copy updates at once, so a read right
        // after already sees the removal.
        getEditor().remove(key).apply();
    }

    /**
     * 移除掉所有的内容
     */
    public void clear() {
        // Empties only this named file, not other preference files.
        getEditor().clear().apply();
    }

    /**
     * 查询某个key是否存在
     *
     * @param key .
     * @return .
     */
    public boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }

    /**
     * 返回所有的键值对
     *
     * @return .
     */
    public Map<String, ?> getAll() {
        return getSharedPreferences().getAll();
    }

    private SharedPreferences getSharedPreferences() {
        // Looked up on every call; the framework caches instances by name, so repeated lookups
        // return the same object.
        return mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

}
