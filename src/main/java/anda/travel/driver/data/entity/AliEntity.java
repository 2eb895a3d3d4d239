package anda.travel.driver.data.entity;

import java.io.Serializable;

/**
 * 支付宝实体类
 */
public class AliEntity implements Serializable {
    public String uuid; //uuid
    /**
     * A long, while lastUpdTime is kept as a String.
     */
    public long createTime;//创建时间
    public String lastUpdTime;//最后更新时间
    public String driverUuid;//司机uuid
    public String nickName ;//昵称
    public String actualName;//用户真实姓名
    public String bankName;//银行卡对应银行名称
    public String bankAccount;//银行卡号
    public String alipayAccount;//支付宝账号
    public String webchatAccount;//微信账号
    public String cardId ;//身份证号
    public String mobile ;//手机号
    public int type ;//账号类型
    public int status ;//账号状态
    public int isDefault;// 是否为默认账号
    public long updateTime;//更新时间
    public String updater;//更新者
}
