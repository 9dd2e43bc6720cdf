/*
 * Base for Room entities, giving MasterDao an id plus the key column and table names.
 */
package fr.zalritia.terminal_stock.database.model;

import androidx.room.Entity;

@Entity
public abstract class MasterEntity {

    public abstract Long getId();

    public abstract String getKeyName();

    public abstract String getSqlTable();

}
