/*
 * Stores search history in a greenDAO table, one row per distinct search term. The most recent
 * terms come first.
 */
package com.cloud.zuhao.utils;

import com.cloud.zuhao.application.MainApplication;
import com.cloud.zuhao.greendao.SearchHistoryBeanDao;
import com.cloud.zuhao.mvp.database.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录数据库（greenDAO）
 */
public class DatabaseUtils {

    private static SearchHistoryBeanDao getDao() {
        return MainApplication.getInstance().getDaoSession().getSearchHistoryBeanDao();
    }

    //去重插入：已有的先删掉，再插到最新
    public static void unrepeatedInsertSearch(String searchName) {
        // A null or empty term is ignored, so blank searches never enter the history.
        if (searchName == null || searchName.isEmpty()) {
            return;
        }
        getDao().queryBuilder().where(SearchHistoryBeanDao.Properties.Search_name.eq(searchName))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Inserting with a null id lets the database give the row a new, larger id. That moves a
        // repeated term to the top when `getSearchHistory` sorts by id in descending order.
        getDao().insert(new SearchHistoryBean(null, searchName));
    }

    //清空搜索记录
    public static void deleteAllSearchHistory() {
        getDao().deleteAll();
    }

    //搜索记录，最新的在前
    public static List<String> getSearchHistory() {
        List<String> list = new ArrayList<>();
        // The order comes from the id, not from any time field, so it reflects insertion order
        // only.
        for (SearchHistoryBean bean : getDao().queryBuilder().orderDesc(SearchHistoryBeanDao.Properties.Id).list()) {
            list.add(bean.getSearch_name());
        }
        return list;
    }
}
