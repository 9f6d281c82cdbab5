/*
 * Keeps three badge counts in one fixed row (id 1) of an SQLite table, which onCreate makes and
 * fills with zeros. Every public method is static and builds a helper from the app context.
 * Whole-value writes (the server's counts, one count, or all zeros) go through update with
 * ContentValues. Increments go through add, which does the sum inside one SQL statement, so no
 * separate read is needed.
 */
package modulebase.db.newmsg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import modulebase.common.util.AppConfig;
import modulebase.data.MsgNew;

/**
 * The new-message counts behind the badges, in one row of an SQLite table: unread doctor
 * messages, unread consult messages, extra-slot notices. Each call opens and closes the database.
 */
public class NewMsgDb extends SQLiteOpenHelper {
    private static final String DB_NAME = "newmsg.db";
    private static final String TABLE = "new_msg";
    private static final String UNREAD = "unread_count";
    private static final String CONSULT = "consult_count";
    private static final String PLUS = "plus_count";
    /**
     * Every query and update targets this row, so no method ever inserts or deletes.
     */
    private static final String ROW = "id = 1";

    NewMsgDb(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, " + UNREAD + " INTEGER NOT NULL, "
                + CONSULT + " INTEGER NOT NULL, " + PLUS + " INTEGER NOT NULL)");
        // Without this starting row, queryCount's moveToFirst would find nothing and every update
        // would change zero rows.
        db.execSQL("INSERT INTO " + TABLE + " VALUES (1, 0, 0, 0)");
    }

    /**
     * Only version 1 exists, so there are no upgrade steps.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static NewMsgDb open() {
        return new NewMsgDb(AppConfig.getInstance().getContext());
    }

    public static CountRecord queryCount() {
        try (NewMsgDb helper = open();
             Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{UNREAD, CONSULT, PLUS},
                     ROW, null, null, null, null)) {
            cursor.moveToFirst();
            // Indexes follow the projection order: 0 unread, 1 consult, 2 plus.
            return new CountRecord(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2));
        }
    }

    /** The three counts the server reported. */
    public static void saveMsgNew(MsgNew msg) {
        // All three columns are overwritten in one update, so the counts are replaced rather than
        // added to.
        ContentValues values = new ContentValues();
        values.put(UNREAD, msg.countUnReadMessage);
        values.put(CONSULT, msg.noReadCConsultMessage);
        values.put(PLUS, msg.noReadOutpatientMessage);
        update(values);
    }

    public static void saveUnReadCount(int count) {
        save(UNREAD, count);
    }

    public static void saveConsultCount(int count) {
        save(CONSULT, count);
    }

    public static void addUnReadCount(int count) {
        add(UNREAD, count);
    }

    /**
     * Extra-slot notices are stored in the plus column.
     */
    public static void addOutpatientCount(int count) {
        add(PLUS, count);
    }

    /** All counts back to 0. */
    public static void clearNewMsg() {
        ContentValues values = new ContentValues();
        values.put(UNREAD, 0);
        values.put(CONSULT, 0);
        values.put(PLUS, 0);
        update(values);
    }

    /**
     * Replaces one column and leaves the other two as they are.
     */
    private static void save(String column, int count) {
        ContentValues values = new ContentValues();
        values.put(column, count);
        update(values);
    }

    private static void update(ContentValues values) {
        try (NewMsgDb helper = open()) {
            helper.getWritableDatabase().update(TABLE, values, ROW, null);
        }
    }

    private static void add(String column, int count) {
        try (NewMsgDb helper = open()) {
            // Only the column constants above are joined into the SQL, and the amount is bound as
            // "?". For example, unread 4 with count 2 becomes 6, and a negative count lowers the
            // value.
            helper.getWritableDatabase().execSQL("UPDATE " + TABLE + " SET " + column + " = " + column + " + ? WHERE "
                    + ROW, new Object[]{count});
        }
    }
}
