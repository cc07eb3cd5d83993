/*
 * Pairs an image Uri with an isAdd flag. The three constructors set nothing, the flag only, or
 * both. Any field they leave unset stays null or false.
 */
package cn.dravetia.motor.entity;

import android.net.Uri;

public class FeedbackImageEntity {

    private Uri uri;
    private boolean isAdd;
    private String path;

    /**
     * Leaves uri null and isAdd false.
     */
    public FeedbackImageEntity() {
    }

    public FeedbackImageEntity(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public FeedbackImageEntity(Uri uri, boolean isAdd) {
        this.uri = uri;
        this.isAdd = isAdd;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

}
