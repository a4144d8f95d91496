package com.belmedor.charge.urls;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * 把汉字转换为小写拼音（不带声调和空格），用于城市列表按首字母排序和分组。
 * 例如 "锦州市" 得到 "jinzhoushi"；非汉字字符原样保留。
 */
public class TextPinyinUtil {

    public static TextPinyinUtil instance;
    public Transliterator transliterator;

    public static synchronized TextPinyinUtil getInstance() {
        if (instance == null) {
            instance = new TextPinyinUtil();
        }
        return instance;
    }

    public TextPinyinUtil() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    public String getPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
