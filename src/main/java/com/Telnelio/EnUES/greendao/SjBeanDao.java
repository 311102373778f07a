package com.Telnelio.EnUES.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.Telnelio.EnUES.model.bean.SjBean;

/**
 * DAO for table "SJ_BEAN". The entity has no key: each insert adds a row, deleteAll empties it.
 */
public class SjBeanDao extends AbstractDao<SjBean, Void> {

    public static final String TABLENAME = "SJ_BEAN";

    /**
     * Properties of entity SjBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Check = new Property(0, boolean.class, "check", false, "CHECK");
    }


    public SjBeanDao(DaoConfig config) {
        super(config);
    }

    public SjBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SJ_BEAN\" (" + //
                "\"CHECK\" INTEGER NOT NULL );"); // 0: check
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SJ_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SjBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCheck() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SjBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCheck() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SjBean readEntity(Cursor cursor, int offset) {
        SjBean entity = new SjBean( //
            cursor.getShort(offset + 0) != 0 // check
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SjBean entity, int offset) {
        entity.setCheck(cursor.getShort(offset + 0) != 0);
    }

    @Override
    protected final Void updateKeyAfterInsert(SjBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(SjBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(SjBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
