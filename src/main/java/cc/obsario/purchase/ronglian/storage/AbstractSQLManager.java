/*
 * Opens one SQLite database per logged-in account, named from the MD5 of the username, and hands
 * subclasses in this package a writable handle through db(). The table names are shared constants
 * so queries and the schema stay in step. The helper is cached in a static field and replaced when
 * the account or app instance changes.
 */
package cc.obsario.purchase.ronglian.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cc.obsario.purchase.App;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.ronglian.common.utils.RongLianUtils;

/**
 * Local instant messaging database, one per logged-in account: message and image info tables.
 */
public abstract class AbstractSQLManager {
    static final String TABLE_IM_MESSAGE = "im_message";
    static final String TABLE_IMG_INFO = "imginfo";

    private static DatabaseHelper helper;

    static synchronized SQLiteDatabase db() {
        App app = App.getInstance();
        User user = app.getUser_2();
        // Without a user the name still forms, so all use with no logged-in user shares one
        // database.
        String name = "im_" + RongLianUtils.md5(user == null ? "" : user.getUsername()) + ".db";
        // Switch databases when the account (or app) changes.
        if (helper == null || helper.context != app || !name.equals(helper.getDatabaseName())) {
            // The old helper is closed before the new one is made, so only one database stays
            // open.
            if (helper != null) {
                helper.close();
            }
            helper = new DatabaseHelper(app, name);
        }
        // getWritableDatabase creates the file and runs onCreate on first use.
        return helper.getWritableDatabase();
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        private final Context context;

        DatabaseHelper(Context context, String name) {
            // Version 1 with no upgrade steps, so the schema is created once per database file.
            super(context, name, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // msgid is UNIQUE, so inserting a message id already stored fails unless the insert
            // names a conflict rule; read_time starts at 0.
            db.execSQL("CREATE TABLE " + TABLE_IM_MESSAGE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, msgid TEXT UNIQUE,"
                    + " sid TEXT, sender TEXT, receiver TEXT, nickname TEXT, type INTEGER, direction INTEGER, state INTEGER,"
                    + " text TEXT, localpath TEXT, remotepath TEXT, filename TEXT, duration INTEGER, userdata TEXT,"
                    + " servertime INTEGER, read_time INTEGER DEFAULT 0)");
            // Image info is keyed by the same unique msgid, one row per message.
            db.execSQL("CREATE TABLE " + TABLE_IMG_INFO + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, msgid TEXT UNIQUE,"
                    + " thumbimgpath TEXT, bigimgpath TEXT, isgif INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
