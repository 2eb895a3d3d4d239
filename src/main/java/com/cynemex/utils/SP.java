package com.cynemex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * SharedPreferences wrapper. Objects and lists are kept as fastjson JSON text.
 */
public class SP {

    private final SharedPreferences preferences;

    public SP(Context context) {
        // One file per app, named after the package and private to it.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void put(String key, boolean value) {
        // apply() writes to disk in the background; a read right after already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * @return the stored list, or null if nothing is stored under the key
     */
    public <T> List<T> getList(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        // Only text written by putList parses here; a plain string stored under the same key fails
        // to parse.
        return json == null ? null : JSON.parseArray(json, clazz);
    }

    public <T> void putList(String key, List<T> list) {
        putString(key, JSON.toJSONString(list));
    }

    /**
     * @return the stored object, or null if nothing is stored under the key
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        return json == null ? null : JSON.parseObject(json, clazz);
    }

    /**
     * Objects, lists and plain strings share one key space, so a key must keep one kind of value.
     */
    public void putObject(String key, Object value) {
        putString(key, JSON.toJSONString(value));
    }
}
