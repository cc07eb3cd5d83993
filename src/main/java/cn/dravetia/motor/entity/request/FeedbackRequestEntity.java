/*
 * Request body for submitting feedback text and images. It can be built empty and filled through
 * setters, or built in one step with both values. The getters return "" or a new empty list when a
 * field is null.
 */
package cn.dravetia.motor.entity.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交反馈的请求体（POST /order/api/Case/Feedback）
 */
public class FeedbackRequestEntity {

    /**
     * content : string
     * imageList : ["Base64"]
     */

    private String content; //反馈内容
    /**
     * Each entry is one image already encoded as Base64 text; the list is stored by reference as
     * passed.
     */
    private List<String> imageList; //图片（Base64）

    /**
     * Leaves both fields null until the setters are called.
     */
    public FeedbackRequestEntity() {
    }

    public FeedbackRequestEntity(String content, List<String> imageList) {
        this.content = content;
        this.imageList = imageList;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageList() {
        return imageList == null ? new ArrayList<>() : imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
