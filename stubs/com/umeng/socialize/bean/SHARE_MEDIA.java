// Stand-in for Umeng U-Share (com.umeng.umsdk:share-core / share-wx, not served here): the share targets the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
