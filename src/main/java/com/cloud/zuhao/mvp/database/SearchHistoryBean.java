/*
 * Persists one search term per row through greenDAO, keyed by a Long that the database generates.
 */
package com.cloud.zuhao.mvp.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * 搜索历史, mapped by greendao/SearchHistoryBeanDao.
 */
@Entity
public class SearchHistoryBean {

    /**
     * Leave id null on insert so SQLite assigns the next key; greenDAO then writes that key back
     * into this field.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * The column is NOT NULL but not unique, so inserting a null name fails while the same name
     * can be stored twice.
     */
    @NotNull
    private String search_name;

    public SearchHistoryBean(Long id, String search_name) {
        this.id = id;
        this.search_name = search_name;
    }

    public SearchHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearch_name() {
        return search_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }
}
