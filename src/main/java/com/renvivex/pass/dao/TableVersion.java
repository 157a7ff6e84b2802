/*
 * Holds a single nullable Long id, which TableVersionDao persists as the row key.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "TABLE_VERSION".
 */
public class TableVersion {

    private Long id;

    public TableVersion() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
