package cn.dravetia.motor.entity;

/**
 * 注册返回的数据（客户端不读取其中的字段，注册成功后重新登录）
 */
public class SignUpEntity {
}
