/*
 * Stores string settings as Sugar ORM rows of a unique key and a value, and reads them back
 * through getDataValue.
 */
package com.ixvilin.phonebooster.model;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;
import com.orm.query.Select;

public class DB extends SugarRecord {
    @Unique
    public String configKey;
    public String configValue;

    public DB() {
    }

    public static String getDataValue(String key, String defaultValue) {
        DB db = Select.from(DB.class).where("config_key=?", new String[]{key}).first();
        // The default is returned both when no row matches and when the row's value is null. For
        // example, getDataValue("db.notification.toggle", "on") gives "on" on a fresh database.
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
