/*
 * Four hooks an object implements so that a uuid_lm can be looked up in two places and persisted,
 * with ID_TYPE choosing the kind generated.
 */
package fr.zalritia.terminal_stock.app_utils;

/**
 * An object that carries a uuid_lm; LMBUUID.generateUUID reads it from the object, then from the
 * database, and otherwise generates one of getTypeObjectIdForLmUuid's type and saves it.
 */
public interface WithLmUuid {
    String getLmUuidFromData();

    String getLmUuidFromDB();

    LMBUUID.ID_TYPE getTypeObjectIdForLmUuid();

    void saveLmUuidToDB(String lmUuid);
}
