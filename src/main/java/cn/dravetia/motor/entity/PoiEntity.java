/*
 * Mutable holder for a charging station's name, address, distance and phone, with a setter for
 * every field. Unlike the response entities, its getters return null when a field was never set.
 */
package cn.dravetia.motor.entity;

/**
 * 充电站（虚拟体验模式的演示数据）
 */
public class PoiEntity {

    private String adName; //名称
    private String direction; //地址
    /**
     * Whole metres; for example 1500 means 1.5 km, so a caller showing kilometres divides by 1000.
     */
    private int distance; //距离（米）
    private String tel; //电话

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
