/*
 * Stores effect presets as Playlist objects, each with an id, a name and bands, in one JSON array
 * string in a private preferences file. Every change reads the whole array with getAll, edits the
 * list in memory and rewrites all of it with write. All of this runs inside methods synchronized
 * on the repository instance.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import model.Playlist;

/**
 * The user's custom effect presets (a name and band levels each), kept as JSON in the app's
 * preferences, in the order they were saved.
 */
public class PresetRepository {
    private static final String FILE = "effect_presets";
    private static final String KEY = "presets";
    private final SharedPreferences prefs;

    public PresetRepository(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public synchronized List<Playlist> getAll() {
        List<Playlist> list = new ArrayList<>();
        try {
            // A missing key reads as an empty array.
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Playlist preset = new Playlist();
                preset.setId(item.getLong("id"));
                preset.setName(item.getString("name"));
                JSONArray bands = item.getJSONArray("bands");
                int[] levels = new int[bands.length()];
                for (int b = 0; b < levels.length; b++) levels[b] = bands.getInt(b);
                preset.setBands(levels);
                list.add(preset);
            }
        } catch (JSONException e) {
            Logger.warn("effect presets unreadable: " + e);
        }
        return list;
    }

    /** Saves a new preset and returns its id, or -1 when it could not be saved. */
    public synchronized int insert(Playlist preset) {
        List<Playlist> list = getAll();
        long id = 1;
        // The new id is one past the highest id stored, or 1 when there are none: ids 1 and 4 give
        // 5.
        for (Playlist p : list) id = Math.max(id, p.getId() + 1);
        preset.setId(id);
        list.add(preset);
        // The id is returned only if the commit succeeded; the preset object keeps the new id
        // either way.
        return write(list) ? (int) id : -1;
    }

    public synchronized void rename(long id, String name) {
        List<Playlist> list = getAll();
        // Every preset with that id is renamed; an unknown id still rewrites the unchanged list.
        for (Playlist p : list) if (p.getId() == id) p.setName(name);
        write(list);
    }

    public synchronized void delete(long id) {
        List<Playlist> list = getAll();
        list.removeIf(p -> p.getId() == id);
        write(list);
    }

    private boolean write(List<Playlist> list) {
        try {
            JSONArray array = new JSONArray();
            for (Playlist p : list) {
                JSONArray bands = new JSONArray();
                for (int level : p.getBands()) bands.put(level);
                array.put(new JSONObject().put("id", p.getId()).put("name", p.getName()).put("bands", bands));
            }
            // commit writes synchronously, and its result becomes write's return value, which only
            // insert reports.
            return prefs.edit().putString(KEY, array.toString()).commit();
        } catch (JSONException e) {
            Logger.warn("effect presets not saved: " + e);
            return false;
        }
    }
}
