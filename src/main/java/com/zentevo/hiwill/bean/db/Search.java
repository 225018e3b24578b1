/*
 * Entity for one SEARCH row: id stays null until SearchDao inserts the row and fills in the row
 * id, and a null history is stored as NULL.
 */
package com.zentevo.hiwill.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search history entry (table SEARCH, see SearchDao).
 */
@Entity
public class Search {

    @Id(autoincrement = true)
    private Long id;
    private String history;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }
}
