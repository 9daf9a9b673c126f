/*
 * Holds a home-page game listing as a tree of plain objects whose private fields are read and
 * written only through getter and setter pairs. The top level carries an int result, an info
 * string and one DataBean. DataBean holds a PageBean plus two lists, one of GameListBean and one
 * of LikeAccountListBean. No method does more than read or write its own field, so there is no
 * shared state and no required call order. Any object or list field stays null until its setter
 * runs.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * The three top-level fields are independent: setting result does not clear or guard data, so a
 * caller reading getData() must still check it for null.
 */
public class ChildHomeFragmentGameListBean extends BaseModel {

    /**
     * As a primitive int this reads 0 until set, so a 0 from getResult() cannot be told apart from
     * a value that was never assigned.
     */
    private int result;
    private String info;
    private DataBean data;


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
     * Groups paging details with the two lists. Setters store the reference they are given and
     * getters hand the same reference back, so a list changed after setGameList() shows the change
     * through getGameList().
     */
    public static class DataBean {
        private PageBean page;
        private List<GameListBean> gameList;
        private List<LikeAccountListBean> likeAccountList;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }


        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes items
         * changes this bean.
         */
        public List<GameListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
        }

        public List<LikeAccountListBean> getLikeAccountList() {
            return likeAccountList;
        }

        public void setLikeAccountList(List<LikeAccountListBean> likeAccountList) {
            this.likeAccountList = likeAccountList;
        }


        /**
         * One account entry. Its numeric fields are primitives and read 0 or 0.0 when unset, while
         * gameName, area, gameImg, regional, title, leaseSendList and the two Object time fields
         * read null.
         */
        public static class LikeAccountListBean {

            private int id;
            private int gameId;
            /**
             * Holds a single LeaseSendListBean object, not a list, so it has one name at most.
             */
            private LeaseSendListBean leaseSendList;
            private String gameName;
            private int isTop;
            private double changePrice;
            /**
             * The field name starts with a capital I, unlike the lowercase is-prefixed flags
             * around it; the getter and setter still use the usual getIsAccountVip and
             * setIsAccountVip forms.
             */
            private int IsAccountVip;
            private double accountSource;
            /**
             * Kept as a double even though the neighbouring is-prefixed flags are ints, so a test
             * on it compares against 0.0 rather than 0.
             */
            private double allowOvernight;
            private String area;
            private int buyMonthSales;
            /**
             * Typed Object, so it can hold a value of any type; read it with an instanceof check
             * before casting.
             */
            private Object endTime;
            private String gameImg;
            private int hourMin;
            private int isDeposit;
            private int isFreeTrial;
            private int isGrid;
            private int loginType;
            private int monthSales;
            private double oneHour;
            private double overnight;
            private String regional;
            private Object startTime;
            private int system;
            private String title;
            private int topTime;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public LeaseSendListBean getLeaseSendList() {
                return leaseSendList;
            }

            public void setLeaseSendList(LeaseSendListBean leaseSendList) {
                this.leaseSendList = leaseSendList;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public double getChangePrice() {
                return changePrice;
            }

            public void setChangePrice(double changePrice) {
                this.changePrice = changePrice;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public int getLoginType() {
                return loginType;
            }

            public void setLoginType(int loginType) {
                this.loginType = loginType;
            }

            public String getRegional() {
                return regional;
            }

            public void setRegional(String regional) {
                this.regional = regional;
            }

            public int getIsFreeTrial() {
                return isFreeTrial;
            }

            public void setIsFreeTrial(int isFreeTrial) {
                this.isFreeTrial = isFreeTrial;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getIsDeposit() {
                return isDeposit;
            }

            public void setIsDeposit(int isDeposit) {
                this.isDeposit = isDeposit;
            }

            public int getTopTime() {
                return topTime;
            }

            public void setTopTime(int topTime) {
                this.topTime = topTime;
            }

            public int getIsAccountVip() {
                return IsAccountVip;
            }

            /**
             * The assignment can omit "this." only because the parameter isAccountVip differs from
             * the field IsAccountVip by case. Renaming the parameter to IsAccountVip would make
             * this line assign the parameter to itself and leave the field unchanged.
             */
            public void setIsAccountVip(int isAccountVip) {
                IsAccountVip = isAccountVip;
            }

            public int getMonthSales() {
                return monthSales;
            }

            public void setMonthSales(int monthSales) {
                this.monthSales = monthSales;
            }

            public double getOneHour() {
                return oneHour;
            }

            public void setOneHour(double oneHour) {
                this.oneHour = oneHour;
            }

            public double getOvernight() {
                return overnight;
            }

            public void setOvernight(double overnight) {
                this.overnight = overnight;
            }

            public int getBuyMonthSales() {
                return buyMonthSales;
            }

            public void setBuyMonthSales(int buyMonthSales) {
                this.buyMonthSales = buyMonthSales;
            }

            public int getHourMin() {
                return hourMin;
            }

            public void setHourMin(int hourMin) {
                this.hourMin = hourMin;
            }

            public double getAccountSource() {
                return accountSource;
            }

            public void setAccountSource(double accountSource) {
                this.accountSource = accountSource;
            }

            /**
             * Returns whatever object was stored, or null; callers must test its runtime type
             * before using it as a number or a string.
             */
            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getGameImg() {
                return gameImg;
            }

            public void setGameImg(String gameImg) {
                this.gameImg = gameImg;
            }

            public double getAllowOvernight() {
                return allowOvernight;
            }

            public void setAllowOvernight(double allowOvernight) {
                this.allowOvernight = allowOvernight;
            }

            public int getSystem() {
                return system;
            }

            public void setSystem(int system) {
                this.system = system;
            }

            public int getIsGrid() {
                return isGrid;
            }

            public void setIsGrid(int isGrid) {
                this.isGrid = isGrid;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            /**
             * Carries only a name string; it stays null until setName() runs.
             */
            public static class LeaseSendListBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * One game entry. Most flags and counters are ints, while showInLikeList and likeListSort
         * are doubles, so ordering by likeListSort compares doubles and ordering by sort compares
         * ints.
         */
        public static class GameListBean {
            private int id;
            private String name;
            private int type;
            private int isHot;
            private String img;
            private int isDelete;
            private int createTime;
            /**
             * A double used like a flag; test it against 0.0, since a check such as == 1 fails for
             * a value like 1.5.
             */
            private double showInLikeList;
            private double likeListSort;
            private int sort;
            private String backgroundImg;
            private int minLeaseCount;
            private String icon;
            private double changePrice;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getIsHot() {
                return isHot;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getCreateTime() {
                return createTime;
            }

            public void setCreateTime(int createTime) {
                this.createTime = createTime;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            public int getMinLeaseCount() {
                return minLeaseCount;
            }

            public void setMinLeaseCount(int minLeaseCount) {
                this.minLeaseCount = minLeaseCount;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public double getChangePrice() {
                return changePrice;
            }

            public void setChangePrice(double changePrice) {
                this.changePrice = changePrice;
            }

            public double getShowInLikeList() {
                return showInLikeList;
            }

            public void setShowInLikeList(double showInLikeList) {
                this.showInLikeList = showInLikeList;
            }

            public double getLikeListSort() {
                return likeListSort;
            }

            public void setLikeListSort(double likeListSort) {
                this.likeListSort = likeListSort;
            }
        }

        /**
         * Paging data in which the counts limitStart, currentPageNumber, everyNumber,
         * allRecordNumber and lastPageNumber are doubles. Cast them before using one as an index
         * or loop bound: (int) 3.0 gives 3, but the cast truncates, so 2.9 becomes 2.
         */
        public static class PageBean {

            private double limitStart;
            private double currentPageNumber;
            private double everyNumber;
            private double allRecordNumber;
            private String nextPage;
            private String upPage;
            private String lastPage;
            private String firstPage;
            private boolean haveNextPage;
            private boolean haveUpPage;
            private boolean currentLastPage;
            private boolean currentFirstPage;
            /**
             * These two are ints while lastPageNumber is a double, so comparing nextPageNumber
             * with lastPageNumber promotes the int: 5 compared with 5.0 is equal.
             */
            private int nextPageNumber;
            private int upPageNumber;
            private double lastPageNumber;
            /**
             * The wildcard element type means elements come out as Object, and nothing but null
             * can be added through this reference.
             */
            private List<?> upList;
            private List<NextListBean> nextList;

            public double getLimitStart() {
                return limitStart;
            }

            public void setLimitStart(double limitStart) {
                this.limitStart = limitStart;
            }

            public double getAllRecordNumber() {
                return allRecordNumber;
            }

            public void setAllRecordNumber(double allRecordNumber) {
                this.allRecordNumber = allRecordNumber;
            }

            public double getCurrentPageNumber() {
                return currentPageNumber;
            }

            public void setCurrentPageNumber(double currentPageNumber) {
                this.currentPageNumber = currentPageNumber;
            }

            public double getEveryNumber() {
                return everyNumber;
            }

            public void setEveryNumber(double everyNumber) {
                this.everyNumber = everyNumber;
            }

            public double getLastPageNumber() {
                return lastPageNumber;
            }

            public void setLastPageNumber(double lastPageNumber) {
                this.lastPageNumber = lastPageNumber;
            }

            public String getNextPage() {
                return nextPage;
            }

            public void setNextPage(String nextPage) {
                this.nextPage = nextPage;
            }

            public String getUpPage() {
                return upPage;
            }

            public void setUpPage(String upPage) {
                this.upPage = upPage;
            }

            public String getLastPage() {
                return lastPage;
            }

            public void setLastPage(String lastPage) {
                this.lastPage = lastPage;
            }

            public String getFirstPage() {
                return firstPage;
            }

            public void setFirstPage(String firstPage) {
                this.firstPage = firstPage;
            }

            /**
             * Boolean getters use the "is" prefix, so the property reads as isHaveNextPage()
             * rather than getHaveNextPage().
             */
            public boolean isHaveNextPage() {
                return haveNextPage;
            }

            public void setHaveNextPage(boolean haveNextPage) {
                this.haveNextPage = haveNextPage;
            }

            public boolean isHaveUpPage() {
                return haveUpPage;
            }

            public void setHaveUpPage(boolean haveUpPage) {
                this.haveUpPage = haveUpPage;
            }

            public boolean isCurrentLastPage() {
                return currentLastPage;
            }

            public void setCurrentLastPage(boolean currentLastPage) {
                this.currentLastPage = currentLastPage;
            }

            public boolean isCurrentFirstPage() {
                return currentFirstPage;
            }

            public void setCurrentFirstPage(boolean currentFirstPage) {
                this.currentFirstPage = currentFirstPage;
            }

            public int getUpPageNumber() {
                return upPageNumber;
            }

            public void setUpPageNumber(int upPageNumber) {
                this.upPageNumber = upPageNumber;
            }

            public int getNextPageNumber() {
                return nextPageNumber;
            }

            public void setNextPageNumber(int nextPageNumber) {
                this.nextPageNumber = nextPageNumber;
            }

            public List<?> getUpList() {
                return upList;
            }

            public void setUpList(List<?> upList) {
                this.upList = upList;
            }

            public List<NextListBean> getNextList() {
                return nextList;
            }

            public void setNextList(List<NextListBean> nextList) {
                this.nextList = nextList;
            }

            /**
             * One page link holding an href, a title and a page number. The page number is a
             * double, so it needs a cast before being compared with the int nextPageNumber as an
             * index.
             */
            public static class NextListBean {

                private String href;
                private double pageNumber;
                private String title;

                public String getHref() {
                    return href;
                }

                public void setHref(String href) {
                    this.href = href;
                }

                public double getPageNumber() {
                    return pageNumber;
                }

                public void setPageNumber(double pageNumber) {
                    this.pageNumber = pageNumber;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
