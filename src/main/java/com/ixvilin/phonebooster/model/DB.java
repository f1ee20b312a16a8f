package com.ixvilin.phonebooster.model;

import annotations.UniqueColumn;

import orm.Record;

/**
 * Each row is one key-value setting, and configKey is unique, so a key has at most one row.
 */
public class DB extends Record {
    @UniqueColumn
    public String configKey;
    public String configValue;

    public DB() {
    }

    public static String getDataValue(String key, String defaultValue) {
        DB db = Record.getOne(DB.class, "config_key=?", key);
        // A missing row and a null value both yield defaultValue.
        if (db != null && db.configValue != null) {
            return db.configValue;
        }
        return defaultValue;
    }

    public DB(String key, String value) {
        this.configKey = key;
        this.configValue = value;
    }
}
