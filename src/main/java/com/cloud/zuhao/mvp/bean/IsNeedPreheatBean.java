/*
 * Response deciding whether logging a game account on or off needs a warm-up step. thirdPartyGame
 * gives a status code and a game id, and account gives the account id with its username and
 * password.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 上号、下号是否需要预热
 */
public class IsNeedPreheatBean extends BaseModel {

    private int result;
    private String info;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ThirdPartyGameBean thirdPartyGame;
        /**
         * Either object is null when its key is missing, so read both through null checks.
         */
        private AccountBean account;

        public ThirdPartyGameBean getThirdPartyGame() {
            return thirdPartyGame;
        }

        public AccountBean getAccount() {
            return account;
        }

        public static class ThirdPartyGameBean {

            private int status;
            private int thirdPartyGameId;

            public int getStatus() {
                return status;
            }

            public int getThirdPartyGameId() {
                return thirdPartyGameId;
            }
        }

        public static class AccountBean {

            private int id;
            private String username;
            /**
             * The password is held as a plain String in memory for as long as the bean lives.
             */
            private String password;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getPassword() {
                return password;
            }
        }
    }
}
