/*
 * Maps MessageAptitudeExpires objects to rows of the MESSAGE_APTITUDE_EXPIRES SQLite table for
 * greenDAO, keyed by the Long id in column _id. createTable and dropTable manage the schema.
 * bindValues writes an entity into an insert or update statement by column position, and readKey
 * and readEntity read a cursor row back. The column order in Properties, the CREATE TABLE text,
 * the bind indexes and the cursor offsets must all agree, so adding or moving a column means
 * changing all four together.
 */
package cc.obsario.purchase.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_APTITUDE_EXPIRES".
 */
public class MessageAptitudeExpiresDao extends AbstractDao<MessageAptitudeExpires, Long> {

    public static final String TABLENAME = "MESSAGE_APTITUDE_EXPIRES";

    /**
     * Properties of entity MessageAptitudeExpires.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: it equals the column's position in the table and in
         * cursor rows, and each bind index is this ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property QualificationId = new Property(2, int.class, "qualificationId", false, "QUALIFICATION_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property QualificationPictureUrl = new Property(4, String.class, "qualificationPictureUrl", false, "QUALIFICATION_PICTURE_URL");
        public final static Property ExpireDay = new Property(5, int.class, "expireDay", false, "EXPIRE_DAY");
        public final static Property Date = new Property(6, java.util.Date.class, "date", false, "DATE");
        public final static Property IsRead = new Property(7, boolean.class, "isRead", false, "IS_READ");
    }


    public MessageAptitudeExpiresDao(DaoConfig config) {
        super(config);
    }

    public MessageAptitudeExpiresDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, so this call does not apply
        // column changes to it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The int and boolean fields map to NOT NULL columns because their Java types cannot be
        // null; the date is kept as INTEGER milliseconds and isRead as 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_APTITUDE_EXPIRES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"QUALIFICATION_ID\" INTEGER NOT NULL ," + // 2: qualificationId
                "\"NAME\" TEXT," + // 3: name
                "\"QUALIFICATION_PICTURE_URL\" TEXT," + // 4: qualificationPictureUrl
                "\"EXPIRE_DAY\" INTEGER NOT NULL ," + // 5: expireDay
                "\"DATE\" INTEGER," + // 6: date
                "\"IS_READ\" INTEGER NOT NULL);"); // 7: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_APTITUDE_EXPIRES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageAptitudeExpires entity) {
        // Clearing first matters because the statement is reused: a field left unbound because it
        // is null would otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so the column gets NULL and AUTOINCREMENT assigns the next
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getQualificationId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String qualificationPictureUrl = entity.getQualificationPictureUrl();
        if (qualificationPictureUrl != null) {
            stmt.bindString(5, qualificationPictureUrl);
        }
        stmt.bindLong(6, entity.getExpireDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as epoch milliseconds from getTime; readEntity rebuilds the Date from the
            // same number.
            stmt.bindLong(7, date.getTime());
        }
        stmt.bindLong(8, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageAptitudeExpires entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getQualificationId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String qualificationPictureUrl = entity.getQualificationPictureUrl();
        if (qualificationPictureUrl != null) {
            stmt.bindString(5, qualificationPictureUrl);
        }
        stmt.bindLong(6, entity.getExpireDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(7, date.getTime());
        }
        stmt.bindLong(8, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, at offset + 0; a NULL there yields null instead of
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageAptitudeExpires readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. With offset 0, column 6 holds
        // the date, so a stored 1000 becomes new Date(1000), and a 1 in column 7 gives isRead
        // true.
        MessageAptitudeExpires entity = new MessageAptitudeExpires( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // qualificationId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // qualificationPictureUrl
            cursor.getInt(offset + 5), // expireDay
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // date
            cursor.getShort(offset + 7) != 0 // isRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageAptitudeExpires entity, int offset) {
        // Refills an existing instance in place using the same column mapping, which refreshes an
        // object already in memory.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setQualificationId(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQualificationPictureUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpireDay(cursor.getInt(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setIsRead(cursor.getShort(offset + 7) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(MessageAptitudeExpires entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so the object in memory carries its
        // key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageAptitudeExpires entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageAptitudeExpires entity) {
        // True once the entity has an id, whether set by hand or filled in after insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh calls on entities of this type.
        return true;
    }

}
