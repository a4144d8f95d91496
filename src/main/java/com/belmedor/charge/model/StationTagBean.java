/*
 * Ties a tag name and a tag type to a station id, all strings, in a Serializable bean with public
 * fields and plain accessors; nothing checks that stationId is set.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

/**
 * <dl>
 * <dt><b>Description:</b></dt>
 * <dd>站点服务标签bean</dd>
 * <p>
 * <p>
 * </dl>
 */

public class StationTagBean implements Serializable {
    /**
     * 站点ID
     */
    public String stationId;
    /**
     * 标签名称
     */
    public String tagName;
    /**
     * 类型
     */
    public String tagType;

    public String getStationId() {
        return stationId;
    }

    public String getTagName() {
        return tagName;
    }

    /**
     * tagType is free text; no set of allowed values is enforced on read or write.
     */
    public String getTagType() {
        return tagType;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }
}
