/* Stand-in for the unserved Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): written from the app's calls.
   The looks of the authorisation page. */
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {

    private final String navText;
    private final String logBtnText;

    private ShanYanUIConfig(Builder builder) {
        navText = builder.navText;
        logBtnText = builder.logBtnText;
    }

    public static class Builder {
        private String navText;
        private String logBtnText;

        public Builder setNavText(String navText) {
            this.navText = navText;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            this.logBtnText = logBtnText;
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
