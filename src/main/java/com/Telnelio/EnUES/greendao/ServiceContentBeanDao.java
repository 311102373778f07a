package com.Telnelio.EnUES.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.Telnelio.EnUES.model.bean.ServiceContentBean;

/**
 * DAO for table "SERVICE_CONTENT_BEAN".
 */
public class ServiceContentBeanDao extends AbstractDao<ServiceContentBean, Long> {

    public static final String TABLENAME = "SERVICE_CONTENT_BEAN";

    /**
     * Properties of entity ServiceContentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Server_area = new Property(1, String.class, "server_area", false, "SERVER_AREA");
        public final static Property Server_address = new Property(2, String.class, "server_address", false, "SERVER_ADDRESS");
        public final static Property Server_port = new Property(3, String.class, "server_port", false, "SERVER_PORT");
        public final static Property Server_Knock_on_port = new Property(4, String.class, "server_Knock_on_port", false, "SERVER__KNOCK_ON_PORT");
        public final static Property Server_Listening_port = new Property(5, String.class, "server_Listening_port", false, "SERVER__LISTENING_PORT");
        public final static Property Server_Pre_shared_key = new Property(6, String.class, "server_Pre_shared_key", false, "SERVER__PRE_SHARED_KEY");
        public final static Property Select = new Property(7, boolean.class, "select", false, "SELECT");
    }


    public ServiceContentBeanDao(DaoConfig config) {
        super(config);
    }

    public ServiceContentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_CONTENT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVER_AREA\" TEXT," + // 1: server_area
                "\"SERVER_ADDRESS\" TEXT," + // 2: server_address
                "\"SERVER_PORT\" TEXT," + // 3: server_port
                "\"SERVER__KNOCK_ON_PORT\" TEXT," + // 4: server_Knock_on_port
                "\"SERVER__LISTENING_PORT\" TEXT," + // 5: server_Listening_port
                "\"SERVER__PRE_SHARED_KEY\" TEXT," + // 6: server_Pre_shared_key
                "\"SELECT\" INTEGER NOT NULL );"); // 7: select
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_CONTENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceContentBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String server_area = entity.getServer_area();
        if (server_area != null) {
            stmt.bindString(2, server_area);
        }

        String server_address = entity.getServer_address();
        if (server_address != null) {
            stmt.bindString(3, server_address);
        }

        String server_port = entity.getServer_port();
        if (server_port != null) {
            stmt.bindString(4, server_port);
        }

        String server_Knock_on_port = entity.getServer_Knock_on_port();
        if (server_Knock_on_port != null) {
            stmt.bindString(5, server_Knock_on_port);
        }

        String server_Listening_port = entity.getServer_Listening_port();
        if (server_Listening_port != null) {
            stmt.bindString(6, server_Listening_port);
        }

        String server_Pre_shared_key = entity.getServer_Pre_shared_key();
        if (server_Pre_shared_key != null) {
            stmt.bindString(7, server_Pre_shared_key);
        }
        stmt.bindLong(8, entity.getSelect() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceContentBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String server_area = entity.getServer_area();
        if (server_area != null) {
            stmt.bindString(2, server_area);
        }

        String server_address = entity.getServer_address();
        if (server_address != null) {
            stmt.bindString(3, server_address);
        }

        String server_port = entity.getServer_port();
        if (server_port != null) {
            stmt.bindString(4, server_port);
        }

        String server_Knock_on_port = entity.getServer_Knock_on_port();
        if (server_Knock_on_port != null) {
            stmt.bindString(5, server_Knock_on_port);
        }

        String server_Listening_port = entity.getServer_Listening_port();
        if (server_Listening_port != null) {
            stmt.bindString(6, server_Listening_port);
        }

        String server_Pre_shared_key = entity.getServer_Pre_shared_key();
        if (server_Pre_shared_key != null) {
            stmt.bindString(7, server_Pre_shared_key);
        }
        stmt.bindLong(8, entity.getSelect() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ServiceContentBean readEntity(Cursor cursor, int offset) {
        ServiceContentBean entity = new ServiceContentBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // server_area
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // server_address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // server_port
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // server_Knock_on_port
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // server_Listening_port
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // server_Pre_shared_key
            cursor.getShort(offset + 7) != 0 // select
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ServiceContentBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServer_area(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServer_address(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServer_port(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServer_Knock_on_port(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setServer_Listening_port(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServer_Pre_shared_key(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSelect(cursor.getShort(offset + 7) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(ServiceContentBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ServiceContentBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServiceContentBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
