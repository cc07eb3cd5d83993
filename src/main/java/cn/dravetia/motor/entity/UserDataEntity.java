package cn.dravetia.motor.entity;

import android.text.TextUtils;

/**
 * 个人信息
 */
public class UserDataEntity {

    /**
     * username : string
     * phone : string
     * profileImageUrl : string
     * weight : 0
     * sex : M / F
     * birthDate : yyyy-MM-dd
     * city : 0
     * cityName : string
     * userType : 0
     * invitationCode : string
     */

    private String username; //昵称
    private String phone; //手机号
    private String profileImageUrl; //头像
    private int weight; //体重（kg）
    private String sex; //性别 M：男，F：女
    private String birthDate; //生日
    private int city; //城市编码
    private String cityName; //城市名称
    private int userType; //0：普通用户 1：意向金用户 2：定金用户 3：车主 4：授权车主
    private String invitationCode; //我的推荐码

    public String getUsername() {
        return TextUtils.isEmpty(username) ? "" : username;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public String getProfileImageUrl() {
        return TextUtils.isEmpty(profileImageUrl) ? "" : profileImageUrl;
    }

    /**
     * 体重数值，未填写为 ""
     */
    public String getWeight() {
        return weight <= 0 ? "" : String.valueOf(weight);
    }

    /**
     * 显示用的体重，如 "70kg"
     */
    public String getWeightConvert() {
        return weight <= 0 ? "" : weight + "kg";
    }

    /**
     * 显示用的性别："男" / "女"
     */
    public String getSexConvert() {
        if ("M".equals(sex)) {
            return "男";
        } else if ("F".equals(sex)) {
            return "女";
        }
        return "";
    }

    public String getBirthDate() {
        return TextUtils.isEmpty(birthDate) ? "" : birthDate;
    }

    /**
     * 显示用的城市，即城市名称 cityName（city 字段是城市编码）
     */
    public String getCity() {
        return TextUtils.isEmpty(cityName) ? "" : cityName;
    }

    public int getUserType() {
        return userType;
    }

    public String getInvitationCode() {
        return TextUtils.isEmpty(invitationCode) ? "" : invitationCode;
    }
}
