// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. Its backend is the stand-in server: a fetch reads the values it serves for the app
// (config/v1/remote-config, answered in the shape of Remote Config's fetch: {entries, state}) and
// activates them; a value no fetch has activated is the in-app default the app hands to
// setDefaultsAsync (an XML <defaultsMap> resource).
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private static final Executor FETCH = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "remote-config-fetch");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Reads the key/value entries of an XML defaults resource; they replace any earlier defaults. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = applicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        read.put(key.trim(), value == null ? "" : value.trim());
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Fetches the served values and activates them (they replace the earlier activated ones); the task
     * answers whether that changed them, and fails when the server can't be reached. The server is the
     * app's BFF host, as the app resolves it: the launcher's host override, else the bff_base_url string.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(FETCH, () -> {
            Context context = applicationContext();
            String host = context.getSharedPreferences("HostSharedPrefs", Context.MODE_PRIVATE).getString("BFF_BASE_HOST_KEY", null);
            if (host == null) {
                host = context.getString(context.getResources().getIdentifier("bff_base_url", "string", context.getPackageName()));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(host + "config/v1/remote-config").openConnection();
            Map<String, String> fetched = new HashMap<>();
            try (InputStream in = connection.getInputStream()) {
                JSONObject entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONObject("entries");
                for (Iterator<String> keys = entries == null ? Collections.emptyIterator() : entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fetched.put(key, String.valueOf(entries.get(key)));
                }
            } finally {
                connection.disconnect();
            }
            synchronized (defaults) {
                boolean changed = !activated.equals(fetched);
                activated.clear();
                activated.putAll(fetched);
                return changed;
            }
        });
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        switch (value.toLowerCase()) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) return DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        synchronized (defaults) {
            for (String key : defaults.keySet()) {
                if (prefix == null || key.startsWith(prefix)) keys.add(key);
            }
            for (String key : activated.keySet()) {
                if (prefix == null || key.startsWith(prefix)) keys.add(key);
            }
        }
        return keys;
    }

    private String value(String key) {
        synchronized (defaults) {
            return activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        }
    }

    /** Firebase reaches the application through its own start-up; here, the process's Application. */
    private static Context applicationContext() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
    }
}
