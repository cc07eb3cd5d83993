// Stands in for com.umeng.socialize.bean.SHARE_MEDIA of the UMeng Share SDK (not served by any registry):
// the platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
