/*
 * Holds the text and image references for one invitation: id, name, short description, image URL,
 * QR code image, invite rule and an external product detail URL. Every getter turns a null or
 * empty value into an empty string, so readers never see null. It implements Serializable, and all
 * of its fields are Strings, which also serialize.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, any change to the set of fields alters the computed one, so
 * copies serialized before the change can no longer be read.
 */
public class InvitationContentEntity implements Serializable {

    private String id;
    private String name;
    private String shortDescription;
    private String imageUrl;
    private String qrCodeImage;
    private String inviteRule;
    private String productExternalDetailUrl;

    public String getProductExternalDetailUrl() {
        return TextUtils.isEmpty(productExternalDetailUrl) ? "" : productExternalDetailUrl;
    }

    public void setProductExternalDetailUrl(String productExternalDetailUrl) {
        this.productExternalDetailUrl = productExternalDetailUrl;
    }

    /**
     * Returns the stored reference as text; no image is loaded or decoded here.
     */
    public String getQrCodeImage() {
        return TextUtils.isEmpty(qrCodeImage) ? "" : qrCodeImage;
    }

    public void setQrCodeImage(String qrCodeImage) {
        this.qrCodeImage = qrCodeImage;
    }

    public String getInviteRule() {
        return TextUtils.isEmpty(inviteRule) ? "" : inviteRule;
    }

    public void setInviteRule(String inviteRule) {
        this.inviteRule = inviteRule;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDescription() {
        return TextUtils.isEmpty(shortDescription) ? "" : shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getImageUrl() {
        return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
