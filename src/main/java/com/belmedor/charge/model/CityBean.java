/*
 * Models a city entry and derives an index section from its pinyin, which setPinyin recomputes
 * from the current name.
 */
package com.belmedor.charge.model;

import android.text.TextUtils;

import com.belmedor.charge.urls.TextPinyinUtil;

import java.io.Serializable;
import java.util.regex.Pattern;

public class CityBean implements  Serializable{

    public String id;
    public String isValid;
    public String level;
    public String name;
    public String pid;
    public String pinyin;

    public String getId() {
        return id;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Returns the uppercased first letter when the pinyin starts with a Latin letter, so "beijing"
     * gives "B". Null or empty pinyin gives "#".
     */
    public String getSection() {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String c = pinyin.substring(0, 1);
        // The pattern is compiled again on each call.
        Pattern p = Pattern.compile("[a-zA-Z]");

        if (p.matcher(c).matches()) {
            return c.toUpperCase();
        }
        // For these two leading characters the whole pinyin string is returned, not just its first
        // character. Any other non-letter start falls through to "#".
        if (TextUtils.equals(c, "定") || TextUtils.equals(c, "热")) {
            return pinyin;
        }
        return "#";
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    // the pinyin is always derived from the city name; the argument is ignored
    public void setPinyin(String pinyin) {
        // Reads name at call time, so setName must run first; if the name changes later, pinyin
        // and getSection still reflect the old name.
        this.pinyin = TextPinyinUtil.getInstance().getPinyin(name);
    }
}
