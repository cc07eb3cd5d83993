/*
 * Mutable event payload with an int type and a String id, both set by the sender; until set, id is
 * null and type is 0.
 */
package cn.dravetia.motor.entity.event;

/**
 * 首页切换页面的事件
 * id 为 "my" 时：type 0 切换到预订页，1 切换到资讯页
 */
public class EventEntity {

    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
