package com.belmedor.boardingcode.face.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 人脸采集设置的本地存储，按默认值的类型读取
 */
public class SharedPreferencesUtil {

    public static final String FILE_NAME = "face_setting";

    public final SharedPreferences sp;

    public SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按 defaultObject 的类型（String、Integer、Boolean、Float、Long）读取，未保存时返回默认值
     */
    public Object getParam(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return defaultObject;
    }
}
