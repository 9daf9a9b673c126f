/*
 * Balance response: the user's money and red-envelope balance sit in UserBean, while frozen money
 * and withdrawal details are top-level fields.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 用户余额信息
 */
public class GetUserBalanceInfoBean extends BaseModel {

    public int result;
    public String info;
    public UserBean user;
    public double freezeMoney;
    public String isWithdrawal;
    public int withdrawalCount;

    public static class UserBean {

        public double money;
        public double balanceOfRedEnvelope;
    }
}
