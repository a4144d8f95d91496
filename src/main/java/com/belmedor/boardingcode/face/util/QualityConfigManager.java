package com.belmedor.boardingcode.face.util;

import android.content.Context;

import com.belmedor.boardingcode.face.model.QualityConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets/quality_config.json 中的人脸质量阈值。文件内按等级分为 "normal"、"low"、"high" 三组，
 * 等级 0 正常、1 宽松、2 严格；文件缺失或解析出错时 getConfig 返回 null。
 */
public class QualityConfigManager {

    public static final String CONFIG_FILE = "quality_config.json";
    public static final String[] GRADE_KEYS = {"normal", "low", "high"};

    public static QualityConfigManager instance;

    public QualityConfig config;

    public static synchronized QualityConfigManager getInstance() {
        if (instance == null) {
            instance = new QualityConfigManager();
        }
        return instance;
    }

    public void loadConfig(Context context, int qualityGrade) {
        config = null;
        if (qualityGrade < 0 || qualityGrade >= GRADE_KEYS.length) {
            return;
        }
        try {
            JSONObject root = new JSONObject(readAsset(context, CONFIG_FILE));
            JSONObject grade = root.optJSONObject(GRADE_KEYS[qualityGrade]);
            if (grade != null) {
                QualityConfig qualityConfig = new QualityConfig();
                qualityConfig.parseFromJSONObject(grade);
                config = qualityConfig;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public QualityConfig getConfig() {
        return config;
    }

    public static String readAsset(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
