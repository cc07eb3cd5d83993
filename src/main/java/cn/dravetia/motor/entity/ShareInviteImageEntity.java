/*
 * Holds the list of invitation posters returned for sharing, with each element an
 * InvitationContentEntity, as in the sample.
 */
package cn.dravetia.motor.entity;

import java.util.ArrayList;
import java.util.List;

public class ShareInviteImageEntity {

    /**
     * invitationPosterList : [{"qrCodeBase64":"data:image/png;base64,awwwWxhdGFi","width":1000,"height":1200,"backgroundImage":"/Poster.png","isDefault":true,"id":2},{"qrCodeBase64":"data:image/png;base64,awwwWxhdGFi","width":1000,"height":1200,"backgroundImage":"/Poster.png","isDefault":false,"id":1},{"qrCodeBase64":"data:image/png;base64,awwwWxhdGFi","width":1000,"height":1200,"backgroundImage":"/Poster.png","isDefault":false,"id":3}]
     */

    private List<InvitationContentEntity> invitationPosterList;

    public List<InvitationContentEntity> getInvitationPosterList() {
        // When the field is null, each call returns a fresh empty ArrayList that is not stored, so
        // items added to it are lost. When a list is set, the stored list itself is returned, and
        // edits to it reach this object.
        return invitationPosterList == null ? new ArrayList<>() : invitationPosterList;
    }

    public void setInvitationPosterList(List<InvitationContentEntity> invitationPosterList) {
        this.invitationPosterList = invitationPosterList;
    }


}
