package cn.dravetia.motor.entity;

/**
 * 重置密码返回的数据（客户端不读取其中的字段）
 */
public class ResetPasswordEntity {
}
