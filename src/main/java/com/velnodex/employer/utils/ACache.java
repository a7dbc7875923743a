/*
 * Maps each key to a file named by MD5Utils.MD5To32 of the key, inside one directory per cache
 * name, and shares one instance per directory through INSTANCES. put writes the UTF-8 bytes of the
 * value over any earlier file, and a null value deletes the file. getAsString reads the whole file
 * back, and clear deletes every file. The instance methods are synchronized, so calls on the same
 * cache do not interleave.
 */
package com.velnodex.employer.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** String key/value cache, one file per key under cacheDir/name. */
public class ACache {
    /**
     * Keyed by the absolute directory path, so two get calls with the same name return the same
     * object and share its lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return get(context, "ACache");
    }

    public static synchronized ACache get(Context context, String name) {
        // Uses the application context, so the directory is the same whichever component asks.
        File dir = new File(context.getApplicationContext().getCacheDir(), name);
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        return new File(dir, MD5Utils.MD5To32(key));
    }

    public synchronized void put(String key, String value) {
        if (value == null) {
            file(key).delete();
            return;
        }
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.e("ACache", e.getMessage());
        }
    }

    /** The stored text, or null. */
    public synchronized String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try (FileInputStream in = new FileInputStream(f)) {
            // The buffer is sized from the file length, and the loop repeats read until that many
            // bytes arrive or the stream ends, since one read may return fewer.
            byte[] b = new byte[(int) f.length()];
            int n = 0;
            while (n < b.length) {
                int r = in.read(b, n, b.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(b, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read error is reported as null, the same as a missing key.
            return null;
        }
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) f.delete();
    }
}
