/*
 * Stores values as Java-serialized files in the app's private storage, one file per key, with the
 * key used directly as the file name. Every typed put overload passes its value to saveObject, and
 * every getAs reader goes through readObject. readObject returns null when the file is missing or
 * cannot be read, and each reader then swaps in a fallback string and parses the stored object's
 * toString form. The shared instance is created lazily by get and keeps the application context.
 */
package com.belmedor.library.util.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CacheUtils {
    public static CacheUtils instance;

    public CacheUtils(Context ctx) {
        // Keeps the application context instead of the caller's, so the stored context is not tied
        // to the caller's lifetime.
        mContext = ctx.getApplicationContext();
    }

    public static CacheUtils get(Context ctx) {
        // Only the first call's context is used; later calls return the same instance whatever
        // context they pass.
        if(instance==null){
            instance=new CacheUtils(ctx);
        }
        return instance;
    }

    public Context mContext;

    private boolean isExistDataCache(String cacheFileName) {
        boolean exist = false;
        // getFileStreamPath resolves the key to the same private file that openFileInput and
        // openFileOutput use.
        File data = mContext.getFileStreamPath(cacheFileName);
        if (data.exists())
            exist = true;
        return exist;
    }


    public boolean getAsBoolean(String key) {
        // A missing entry gives "false". When the file exists, readObject runs twice, so the file
        // is read twice.
        String json = readObject(key) == null ? "false" : readObject(key).toString();
        return Boolean.parseBoolean(json);
    }

    public double getAsDouble(String key) {
        // A missing entry gives -100.0. A stored value whose string form is not numeric makes
        // parseDouble throw NumberFormatException.
        String json = readObject(key) == null ? "-100" : readObject(key).toString();
        return Double.parseDouble(json);
    }

    public float getAsFloat(String key) {
        String json = readObject(key) == null ? "-100" : readObject(key).toString();
        return Float.parseFloat(json);
    }

    public int getAsInt(String key) {
        // A stored double such as 2.5 becomes "2.5", which makes parseInt throw instead of
        // truncating.
        String json = readObject(key) == null ? "-100" : readObject(key).toString();
        return Integer.parseInt(json);
    }

    public Object getAsObject(String key) {
        return readObject(key);
    }

    public String getAsString(String key) {
        String json = readObject(key) == null ? "" : readObject(key).toString();
        return json;
    }

    public void put(String key, String data) {
        saveObject(key, data);
    }

    public void put(String key, Serializable data) {
        saveObject(key, data);
    }

    public void put(String key, int data) {
        // The primitive is autoboxed, so the file holds an Integer, and readers see its string
        // form.
        saveObject(key, data);
    }

    public void put(String key, double data) {
        saveObject(key, data);
    }

    public void put(String key, boolean data) {
        saveObject(key, data);
    }

    public void put(String key, float data) {
        saveObject(key, data);
    }

    public Object readObject(String key) {
        if (!isExistDataCache(key))
            return null;

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object reObject = null;
        try {
            fis = mContext.openFileInput(key);
            ois = new ObjectInputStream(fis);
            reObject = ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // If opening failed, ois is still null, and the empty catch absorbs the resulting
                // exception.
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return reObject;
    }

    public boolean remove(String key) {
        // Returns false when no file existed for the key.
        return mContext.deleteFile(key);
    }

    public boolean saveObject(String key, Object ser) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // Mode 0 is MODE_PRIVATE, so the write replaces any existing file for the key.
            fos = mContext.openFileOutput(key, 0);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs after this return, so both streams are closed on
            // failure.
            return false;
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return true;
    }
}
