/*
 * Stores key/value settings in a private preferences file named "config". Each key can have two
 * companion keys: key + "@object" says whether the stored text is Base64 of a serialized object,
 * and key + "@expires" holds an expiry time in epoch milliseconds. put writes all three together,
 * get reads them back and drops the entry once it has expired, and remove deletes all three. One
 * shared instance is kept per application context.
 */
package app.ui.imageloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Key/value settings kept across runs in SharedPreferences. Strings are stored as they are; other
 * values (they must be Serializable) are stored serialized. A value put with a timeout in seconds
 * reads as absent once that time has passed.
 */
public class ConfigManager {

    /**
     * Suffix of the companion key that holds the expiry time in epoch milliseconds. A missing or
     * zero value means the entry never expires.
     */
    private static final String EXPIRES = "@expires";
    private static ConfigManager instance;

    public final Context appContext;
    public final SharedPreferences prefs;

    private ConfigManager(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new instance is built only on the first call or when a different application context
        // is passed, so callers normally share one object and one preferences file.
        if (instance == null || instance.appContext != appContext) {
            instance = new ConfigManager(appContext);
        }
        return instance;
    }

    public void putString(String key, String value) {
        put(key, value, 0);
    }

    public void put(String key, Object value) {
        put(key, value, 0);
    }

    public void putWithTimeout(String key, Object value, int seconds) {
        put(key, value, seconds);
    }

    public void put(String key, Object value, int seconds) {
        // The old expiry is cleared first, so a value put with no timeout does not inherit the
        // deadline of an earlier timed put.
        SharedPreferences.Editor editor = prefs.edit().remove(key + EXPIRES);
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value).putBoolean(key + "@object", false);
        } else {
            // Non-String values are serialized and Base64 encoded by encode, which throws
            // IllegalArgumentException if the object cannot be serialized. In that case apply is
            // never reached and nothing is written.
            editor.putString(key, encode(value)).putBoolean(key + "@object", true);
        }
        if (seconds > 0) {
            // The multiply uses 1000L so it is done in long arithmetic: 3600 seconds gives now +
            // 3,600,000 ms, and large second counts do not overflow int.
            editor.putLong(key + EXPIRES, System.currentTimeMillis() + seconds * 1000L);
        }
        editor.apply();
    }

    public String getString(String key) {
        Object value = get(key);
        // Values stored as objects return null here even when they exist; use getObject for those.
        return value instanceof String ? (String) value : null;
    }

    public Object getObject(String key) {
        return get(key);
    }

    public Object get(String key) {
        long expires = prefs.getLong(key + EXPIRES, 0);
        // An expired entry is deleted on read, including its companion keys, and reads as absent.
        if (expires > 0 && System.currentTimeMillis() > expires) {
            remove(key);
            return null;
        }
        String text = prefs.getString(key, null);
        // Plain strings, and keys never written, come back unchanged (null for a missing key).
        // Only entries flagged "@object" are decoded.
        if (text == null || !prefs.getBoolean(key + "@object", false)) {
            return text;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        prefs.edit().remove(key).remove(key + "@object").remove(key + EXPIRES).apply();
    }

    private static String encode(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (Exception e) {
            throw new IllegalArgumentException("not serializable: " + value.getClass().getName(), e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
