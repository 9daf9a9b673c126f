/*
 * Home-screen response in public fields: DataBean groups the index pictures and icons with the
 * game list, the slideshow entries and the update information.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 首页数据
 */
public class HomeDataBean extends BaseModel {

    public int result;
    public DataBean data;

    public static class DataBean {

        public PicAndIconForIndexVOBean picAndIconForIndexVO;
        public List<SlideShowListVOBean> slideShowListVO;
        public UpdateInformationVOBean updateInformationVO;

        public static class PicAndIconForIndexVOBean {

            public String qidongye;
            /**
             * isUseQidongye holds a String, not a boolean or an int.
             */
            public String isUseQidongye;
            public String qiandaoIcon;
            public String kefuIcon;
            public String jiaonangPic;
            public String yiyuanPic;
            public String gaoduanPic;
            public String allGameIcon;
            public int random;
            public List<GameListBean> gameList;

            public static class GameListBean {

                public int id;
                public String name;
                public String icon;
            }
        }

        public static class SlideShowListVOBean {

            public String img;
            public String url;
            /**
             * jumplink and jumplinkType are raw int codes stored next to the img and url strings.
             */
            public int jumplink;
            public int jumplinkType;
        }

        public static class UpdateInformationVOBean {

            /**
             * maxVersion and pushVersion are Strings, so plain string ordering would put "1.10"
             * before "1.9".
             */
            public String maxVersion;
            public String pushVersion;
            public String updateContent;
            public String pushUpdateContent;
            public String appDownloadAddress;
        }
    }
}
