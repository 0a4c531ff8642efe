/*
 * Wraps one private SharedPreferences file opened by name. putValue picks the typed putter from
 * the value's runtime type, and getValue picks the typed getter from the default's type, so both
 * must use matching types for a key.
 */
package com.jalvivan.officefamily.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写，getValue返回值的类型与默认值相同（String、Integer、Boolean、Long、Float）
 */
public class MySharedPreferences {

    private SharedPreferences sharedPreferences;

    public MySharedPreferences(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 保存，值为null时删除该项
     */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Null removes the key, and a type other than the five handled is stored as its toString()
        // text. Each write is applied asynchronously.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public Object getValue(String key, Object defaultValue) {
        // A default of any other type, including null, returns null without reading. A stored
        // value whose type differs from the default makes the getter throw ClassCastException.
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        }
        return null;
    }

    // 清空
    public void clear() {
        // Removes every key in this file.
        sharedPreferences.edit().clear().apply();
    }
}
