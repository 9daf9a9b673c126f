/*
 * Its data pairs an update-information block of String fields with a user-risk block of Object
 * fields. The classes only carry values; no version comparison or check happens here.
 */
package com.cloud.zuhao.mvp.bean;

public class VersionUpdateBean extends BaseModel{

    public int result;
    public DataBean data;
    public String info;

    public static class DataBean {

        public UpdateInformationBean updateInformation;
        public static class UpdateInformationBean {
            /**
             * Versions are kept as Strings, so any comparison done elsewhere must parse them;
             * compared as text, "10" sorts before "9".
             */
            public String maxVersion;
            public String appDownloadAddress;
            public String pushVersion;
            public String updateContent;
            public String pushUpdateContent;
            public String pushUpdates;
            public String popupBackgroundImage;
        }

        public UserRiskStatusBean userRiskStatus;

        /**
         * Every field is Object and null until set, so readers must check each value's runtime
         * type before use.
         */
        public static class UserRiskStatusBean {
            public Object content;
            public Object downloadUrl;
            public Object popupBackgroundImage;
            public Object pushVersion;
            public Object risk;
        }
    }
}
