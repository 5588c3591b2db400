/*
 * Wraps one private SharedPreferences file, "sharedFile", with a single editor reused by every
 * save and Gson for lists kept as JSON strings. Each save writes one key and flushes it at once.
 * Settings saves use apply(), which returns before writing to disk. Screen, widget and frame saves
 * use commit(), which writes synchronously. Getters return 0, false or null when a key is absent.
 */
package com.dalnomex.android.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyPreference {
    private Context context;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Gson gson;

    public MyPreference(Context context) {
        this.context = context;
        this.sharedPreferences = this.context.getSharedPreferences("sharedFile", Context.MODE_PRIVATE);
        // Created once, so edits from every save method go through this editor.
        this.editor = sharedPreferences.edit();
        this.gson = new Gson();
    }

    public void saveAnimation(String string) {
        editor.putString("animation", string);
        editor.apply();
    }

    public void saveFrame(int x) {
        editor.putInt("frame", x);
        editor.apply();
    }

    public void saveminutes(int x) {
        editor.putInt("minutes", x);
        editor.apply();
    }

    public void saveseconds(int x) {
        editor.putInt("seconds", x);
        editor.apply();
    }

    public int getMinutes() {
        return sharedPreferences.getInt("minutes", 0);
    }

    public int getSeconds() {
        return sharedPreferences.getInt("seconds", 0);
    }

    public void launch(int x) {
        editor.putInt("launch", x);
        editor.apply();
    }

    /**
     * Reads the "testing" flag, which only saveLaunch() sets, not the int key written by launch();
     * it is false until saveLaunch() runs.
     */
    public boolean getLaunch() {
        return sharedPreferences.getBoolean("testing", false);

    }

    public void saveLaunch() {
        editor.putBoolean("testing", true);
        editor.apply();
    }

    public void saveScreenStatus(String string) {
        editor.putString("screen", string);
        editor.commit();
    }

    public void Widget_IDs(ArrayList<Integer> integers) {
        String json = gson.toJson(integers);
        editor.putString("idslist", json);
        editor.commit();
    }

    public ArrayList<Integer> get_WidgetIds() {
        String json = sharedPreferences.getString("idslist", "");
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        // When the key is absent the default "" is parsed, and Gson returns null for empty JSON,
        // so callers receive null rather than an empty list.
        ArrayList<Integer> integers = gson.fromJson(json, type);
        return integers;
    }

    public void Save_IDS_Images(ArrayList<String> arrayList, String id) {
        String json = gson.toJson(arrayList);
        // Each id gets its own key, e.g. id "12" is stored under "list12".
        editor.putString("list" + id, json);
        editor.commit();
    }

    public ArrayList<String> get_IDS_Images(String id) {
        String json = sharedPreferences.getString("list" + id, "");
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> arrayList = gson.fromJson(json, type);
        return arrayList;
    }

    public void SAVE_FRAMES_IDS(String id, int frame) {
        // The id itself is the key, with no prefix; the getter returns 0 when absent, which is the
        // no_frame index in the frames list.
        editor.putInt(id, frame);
        editor.commit();
    }

    public int get_FRAMES_IDS(String id) {
        return sharedPreferences.getInt(id, 0);
    }

    public void SAVE_ID_Current(String id, int pos) {
        // Stored under "crnt" plus the id, e.g. "crnt12"; the getter returns 0 when absent.
        editor.putInt("crnt" + id, pos);
        editor.commit();
    }

    public int get_ID_Current(String id) {
        return sharedPreferences.getInt("crnt" + id, 0);
    }

}
