/*
 * Holds a signed-in user's data. result and info sit on the outer object, while data carries a
 * token, a cookie string and a nested UserBean with the account's profile, balances and counters.
 * Every field is private and reached through getters and setters that store and return values
 * unchanged. DataBean and UserBean implement Serializable, so Java object serialization can write
 * them, provided each Object-typed field holds null or a Serializable value.
 */
package com.cloud.zuhao.mvp.bean;

import java.io.Serializable;

/**
 * Only result, info and data live on this level. getData returns null until data is set, so code
 * reaching into getData().getUser() must check each level for null first.
 */
public class UserInfoBean extends BaseModel{

    private int result;
    private String info;
    private DataBean data;

    /**
     * Returns 0 when the value was never set, the int default.
     */
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable. Its user field is a UserBean, which is Serializable too, and its
     * token and cookie are Strings, so a fully filled DataBean can be written whole.
     */
    public static class DataBean implements Serializable {

        /**
         * token and cookie are plain Strings with no format check; their getters return null until
         * set.
         */
        private String token;
        private UserBean user;
        private String cookie;

        public String getCookie() {
            return cookie;
        }

        public void setCookie(String cookie) {
            this.cookie = cookie;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Many fields are typed Object rather than a concrete type. They accept any value and
         * return it unchanged, so callers must test the runtime type before casting. Serializing a
         * UserBean throws NotSerializableException if any of them holds an object whose class is
         * not Serializable.
         */
        public static class UserBean implements Serializable {

            /**
             * startMemberTime, endMemberTime and isMember are independent ints; nothing here
             * checks that the start comes before the end or that isMember agrees with the two
             * times.
             */
            private int startMemberTime;
            private int endMemberTime;
            private int isMember;
            private int id;
            private String username;
            private Object email;
            private String password;
            private String head;
            private String nickname;
            private int regtime;
            private int lasttime;
            private String regip;
            private String lastip;
            private String salt;
            private String phone;
            /**
             * currency, topUp, withdrawal and leaseCount are ints; nothing here checks their range
             * or updates one from another.
             */
            private int currency;
            private int referrerid;
            /**
             * money is a double, while nonWithdrawableAmount, coinBalance, balanceOfRedEnvelope
             * and awardMoney are ints. Only money can hold a fractional amount, and the class
             * computes no total across them.
             */
            private double money;
            private int nonWithdrawableAmount;
            private Object freezemoney;
            /**
             * An int rather than a boolean; the class gives its values no meaning and does not
             * stop money from changing when it is set.
             */
            private int isfreeze;
            private String authority;
            private Object idcardauth;
            private Object sign;
            private Object sex;
            private Object loginQqId;
            private Object loginWxId;
            private int topUp;
            private int withdrawal;
            private int accountNum;
            private int collectionNum;
            private int beCollectionNum;
            private int isPush;
            private int leaseCount;
            private Object withdrawalOpenId;
            private Object wxTopUpOpenId;
            private int version;
            private Object serviceId;
            private Object wxUnionid;
            private int isCancellation;
            /**
             * regChannel, regip and lastip are Strings stored as given, with no parsing or
             * validation.
             */
            private String regChannel;
            private int isRealName;
            private Object criminalInfo;
            private int coinBalance;
            private int balanceOfRedEnvelope;
            private Object inviteCode;
            private Object beInviteCode;
            private int awardMoney;
            private Object qqnumber;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUsername() {
                return username;
            }

            /**
             * Replaces the stored name with no trimming or checks; passing null stores null.
             */
            public void setUsername(String username) {
                this.username = username;
            }

            /**
             * Returns Object, possibly null; a caller expecting text must check with instanceof
             * before casting to String.
             */
            public Object getEmail() {
                return email;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * authority is kept as a String and never parsed or split here, so any structure in it
             * is read elsewhere.
             */
            public String getAuthority() {
                return authority;
            }

            public void setAuthority(String authority) {
                this.authority = authority;
            }

            /**
             * regtime and lasttime are plain ints; nothing in the class converts them to dates or
             * compares them.
             */
            public int getRegtime() {
                return regtime;
            }

            public void setRegtime(int regtime) {
                this.regtime = regtime;
            }

            public int getLasttime() {
                return lasttime;
            }

            public void setLasttime(int lasttime) {
                this.lasttime = lasttime;
            }

            public String getRegip() {
                return regip;
            }

            public void setRegip(String regip) {
                this.regip = regip;
            }

            public String getLastip() {
                return lastip;
            }

            public void setLastip(String lastip) {
                this.lastip = lastip;
            }

            public String getSalt() {
                return salt;
            }

            public void setSalt(String salt) {
                this.salt = salt;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getCurrency() {
                return currency;
            }

            public void setCurrency(int currency) {
                this.currency = currency;
            }

            public int getReferrerid() {
                return referrerid;
            }

            public void setReferrerid(int referrerid) {
                this.referrerid = referrerid;
            }

            /**
             * Returns the stored double with no rounding, so amounts summed from it elsewhere keep
             * binary rounding error: 0.1 + 0.2 gives 0.30000000000000004.
             */
            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            /**
             * freezemoney is Object while money is a double, so the two cannot be compared or
             * added without a type check and a cast.
             */
            public Object getFreezemoney() {
                return freezemoney;
            }

            public void setFreezemoney(Object freezemoney) {
                this.freezemoney = freezemoney;
            }

            public int getIsfreeze() {
                return isfreeze;
            }

            public void setIsfreeze(int isfreeze) {
                this.isfreeze = isfreeze;
            }

            public Object getIdcardauth() {
                return idcardauth;
            }

            public void setIdcardauth(Object idcardauth) {
                this.idcardauth = idcardauth;
            }

            public Object getSign() {
                return sign;
            }

            public void setSign(Object sign) {
                this.sign = sign;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            /**
             * Returns the int as set; it is 0 when never assigned, and no other field is
             * consulted.
             */
            public int getIsMember() {
                return isMember;
            }

            public void setIsMember(int isMember) {
                this.isMember = isMember;
            }

            public int getStartMemberTime() {
                return startMemberTime;
            }

            public void setStartMemberTime(int startMemberTime) {
                this.startMemberTime = startMemberTime;
            }

            public int getEndMemberTime() {
                return endMemberTime;
            }

            public void setEndMemberTime(int endMemberTime) {
                this.endMemberTime = endMemberTime;
            }

            public Object getLoginQqId() {
                return loginQqId;
            }

            public void setLoginQqId(Object loginQqId) {
                this.loginQqId = loginQqId;
            }

            public Object getLoginWxId() {
                return loginWxId;
            }

            public void setLoginWxId(Object loginWxId) {
                this.loginWxId = loginWxId;
            }

            public int getTopUp() {
                return topUp;
            }

            public void setTopUp(int topUp) {
                this.topUp = topUp;
            }

            public int getWithdrawal() {
                return withdrawal;
            }

            public void setWithdrawal(int withdrawal) {
                this.withdrawal = withdrawal;
            }

            public int getAccountNum() {
                return accountNum;
            }

            public void setAccountNum(int accountNum) {
                this.accountNum = accountNum;
            }

            /**
             * collectionNum and beCollectionNum are separate counters, neither updated when the
             * other changes.
             */
            public int getCollectionNum() {
                return collectionNum;
            }

            public void setCollectionNum(int collectionNum) {
                this.collectionNum = collectionNum;
            }

            public int getBeCollectionNum() {
                return beCollectionNum;
            }

            public void setBeCollectionNum(int beCollectionNum) {
                this.beCollectionNum = beCollectionNum;
            }

            public int getIsPush() {
                return isPush;
            }

            public void setIsPush(int isPush) {
                this.isPush = isPush;
            }

            public int getLeaseCount() {
                return leaseCount;
            }

            public void setLeaseCount(int leaseCount) {
                this.leaseCount = leaseCount;
            }

            public Object getWithdrawalOpenId() {
                return withdrawalOpenId;
            }

            public void setWithdrawalOpenId(Object withdrawalOpenId) {
                this.withdrawalOpenId = withdrawalOpenId;
            }

            public Object getWxTopUpOpenId() {
                return wxTopUpOpenId;
            }

            public void setWxTopUpOpenId(Object wxTopUpOpenId) {
                this.wxTopUpOpenId = wxTopUpOpenId;
            }

            /**
             * Stored and returned unchanged; nothing here compares or increments it.
             */
            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public Object getServiceId() {
                return serviceId;
            }

            public void setServiceId(Object serviceId) {
                this.serviceId = serviceId;
            }

            public Object getWxUnionid() {
                return wxUnionid;
            }

            public void setWxUnionid(Object wxUnionid) {
                this.wxUnionid = wxUnionid;
            }

            /**
             * An int flag; no method here reacts to its value or blocks other setters when it is
             * set.
             */
            public int getIsCancellation() {
                return isCancellation;
            }

            public void setIsCancellation(int isCancellation) {
                this.isCancellation = isCancellation;
            }

            public int getIsRealName() {
                return isRealName;
            }

            public void setIsRealName(int isRealName) {
                this.isRealName = isRealName;
            }

            public String getRegChannel() {
                return regChannel;
            }

            public void setRegChannel(String regChannel) {
                this.regChannel = regChannel;
            }

            /**
             * Typed Object here, while ViolationRecordBean.ListBean holds a field of the same name
             * as a String, so a value cannot pass between them without a type check.
             */
            public Object getCriminalInfo() {
                return criminalInfo;
            }

            public void setCriminalInfo(Object criminalInfo) {
                this.criminalInfo = criminalInfo;
            }

            /**
             * An int, so only whole coin counts fit, and it is 0 when unset.
             */
            public int getCoinBalance() {
                return coinBalance;
            }

            public void setCoinBalance(int coinBalance) {
                this.coinBalance = coinBalance;
            }

            public int getBalanceOfRedEnvelope() {
                return balanceOfRedEnvelope;
            }

            public void setBalanceOfRedEnvelope(int balanceOfRedEnvelope) {
                this.balanceOfRedEnvelope = balanceOfRedEnvelope;
            }

            public Object getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(Object inviteCode) {
                this.inviteCode = inviteCode;
            }

            public Object getBeInviteCode() {
                return beInviteCode;
            }

            public void setBeInviteCode(Object beInviteCode) {
                this.beInviteCode = beInviteCode;
            }

            public int getAwardMoney() {
                return awardMoney;
            }

            public void setAwardMoney(int awardMoney) {
                this.awardMoney = awardMoney;
            }

            /**
             * Returns 0 when unset; no rule here keeps it at or below money.
             */
            public int getNonWithdrawableAmount() {
                return nonWithdrawableAmount;
            }

            public void setNonWithdrawableAmount(int nonWithdrawableAmount) {
                this.nonWithdrawableAmount = nonWithdrawableAmount;
            }

            /**
             * Typed Object like the other contact identifiers here (loginQqId, loginWxId,
             * wxUnionid), so a caller must check for null and for the runtime type before using it
             * as text or a number.
             */
            public Object getQqnumber() {
                return qqnumber;
            }

            public void setQqnumber(Object qqnumber) {
                this.qqnumber = qqnumber;
            }
        }
    }
}
