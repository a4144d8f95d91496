package com.belmedor.netcar.model;

import java.io.Serializable;

/**
 * 最新版本信息：ifCompel 为1表示强制更新，url 为安装包下载地址
 */
public class AppVersionBean implements Serializable {

    public String version;
    public String describe;
    public String url;
    public int ifCompel;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIfCompel() {
        return ifCompel;
    }

    public void setIfCompel(int ifCompel) {
        this.ifCompel = ifCompel;
    }
}
