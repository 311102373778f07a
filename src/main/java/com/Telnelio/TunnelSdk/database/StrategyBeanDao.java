/*
 * Maps StrategyBean objects to the STRATEGY_BEAN table for greenDAO: static methods create and
 * drop the table, the bindValues pair fills insert and update statements, and readKey and
 * readEntity rebuild objects from cursor rows. Column order is fixed by the Properties ordinals 0
 * to 3, which bind indexes 1 to 4 and cursor offsets +0 to +3 follow, so moving a column means
 * changing all of them together.
 */
package com.Telnelio.TunnelSdk.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StrategyBeanDao extends AbstractDao<StrategyBean, String> {

    public static final String TABLENAME = "STRATEGY_BEAN";

    /**
     * Properties of entity StrategyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set marks strategyType as the table's primary key
         * column.
         */
        public final static Property StrategyType = new Property(0, String.class, "strategyType", true, "STRATEGY_TYPE");
        public final static Property StrategyId = new Property(1, String.class, "strategyId", false, "STRATEGY_ID");
        public final static Property StrategyVersion = new Property(2, String.class, "strategyVersion", false, "STRATEGY_VERSION");
        public final static Property StrategyDetail = new Property(3, String.class, "strategyDetail", false, "STRATEGY_DETAIL");
    }


    public StrategyBeanDao(DaoConfig config) {
        super(config);
    }

    public StrategyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, leaving an
        // existing table alone.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STRATEGY_BEAN\" (" +
                "\"STRATEGY_TYPE\" TEXT PRIMARY KEY NOT NULL ," + // 0: strategyType
                "\"STRATEGY_ID\" TEXT," + // 1: strategyId
                "\"STRATEGY_VERSION\" TEXT," + // 2: strategyVersion
                "\"STRATEGY_DETAIL\" TEXT);"); // 3: strategyDetail
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STRATEGY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StrategyBean entity) {
        // Clearing first matters because the statement is reused: a null field is skipped, so it
        // would otherwise keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        // Bind indexes are 1-based, so property ordinal n goes to index n+1.
        String strategyType = entity.getStrategyType();
        if (strategyType != null) {
            stmt.bindString(1, strategyType);
        }

        String strategyId = entity.getStrategyId();
        if (strategyId != null) {
            stmt.bindString(2, strategyId);
        }

        String strategyVersion = entity.getStrategyVersion();
        if (strategyVersion != null) {
            stmt.bindString(3, strategyVersion);
        }

        String strategyDetail = entity.getStrategyDetail();
        if (strategyDetail != null) {
            stmt.bindString(4, strategyDetail);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StrategyBean entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's database-agnostic
        // statement type.
        stmt.clearBindings();

        String strategyType = entity.getStrategyType();
        if (strategyType != null) {
            stmt.bindString(1, strategyType);
        }

        String strategyId = entity.getStrategyId();
        if (strategyId != null) {
            stmt.bindString(2, strategyId);
        }

        String strategyVersion = entity.getStrategyVersion();
        if (strategyVersion != null) {
            stmt.bindString(3, strategyVersion);
        }

        String strategyDetail = entity.getStrategyDetail();
        if (strategyDetail != null) {
            stmt.bindString(4, strategyDetail);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from the given offset; a NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public StrategyBean readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column in the row; for example with offset 2, strategyType
        // comes from column 2 and strategyDetail from column 5.
        StrategyBean entity = new StrategyBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // strategyType
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // strategyId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // strategyVersion
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // strategyDetail
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, StrategyBean entity, int offset) {
        // Fills an existing object in place, overwriting every field, including with null for NULL
        // columns.
        entity.setStrategyType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStrategyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStrategyVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStrategyDetail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(StrategyBean entity, long rowId) {
        // The SQLite rowId is ignored because the key is the text strategyType, which the entity
        // already holds.
        return entity.getStrategyType();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(StrategyBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getStrategyType();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StrategyBean entity) {
        // Unlike getKey this dereferences the entity, so it expects a non-null argument.
        return entity.getStrategyType() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls to write existing rows by key.
        return true;
    }

}
