/*
 * Maps each conversation's payload id to a notification id in an SQLite table. findNotifyBean
 * reads a pair, saveNotify stores or replaces it, and getMaxNotifyId reports the highest id held.
 * openNotify looks up the stored id and cancels that notification through NotificationManager.
 * Every method is static and opens its own helper from the app context.
 */
package modulebase.db.notify;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import modulebase.common.util.AppConfig;

/**
 * Which notification id each conversation's pushes show under (SQLite), so one conversation keeps
 * one notification. Each call opens and closes the database.
 */
public class NotifyDb extends SQLiteOpenHelper {
    private static final String DB_NAME = "notify.db";
    private static final String TABLE = "notify";
    private static final String PAYLOAD_ID = "payload_id";
    private static final String NOTIFY_ID = "notify_id";

    NotifyDb(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The payload id is the primary key, so a conversation has at most one row.
        db.execSQL("CREATE TABLE " + TABLE + " (" + PAYLOAD_ID + " TEXT PRIMARY KEY, " + NOTIFY_ID
                + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static NotifyDb open() {
        return new NotifyDb(AppConfig.getInstance().getContext());
    }

    /** The record of a conversation, or null (also for an empty id). */
    public static ConsultRecord findNotifyBean(String payloadId) {
        if (TextUtils.isEmpty(payloadId)) {
            return null;
        }
        try (NotifyDb helper = open();
             Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{NOTIFY_ID},
                     PAYLOAD_ID + " = ?", new String[]{payloadId}, null, null, null)) {
            // No row for this id means no record.
            if (!cursor.moveToFirst()) {
                return null;
            }
            ConsultRecord record = new ConsultRecord();
            record.payloadId = payloadId;
            record.notifyId = cursor.getInt(0);
            return record;
        }
    }

    /** The highest notification id given out, 0 when none. */
    public static int getMaxNotifyId() {
        try (NotifyDb helper = open();
             Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT MAX(" + NOTIFY_ID + ") FROM " + TABLE, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public static void saveNotify(ConsultRecord record) {
        ContentValues values = new ContentValues();
        values.put(PAYLOAD_ID, record.payloadId);
        values.put(NOTIFY_ID, record.notifyId);
        try (NotifyDb helper = open()) {
            // CONFLICT_REPLACE means saving a payload id that already exists overwrites its notify
            // id instead of failing.
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** The conversation is being read: its notification goes away (the record stays). */
    public static void openNotify(Context context, String payloadId) {
        ConsultRecord record = findNotifyBean(payloadId);
        // With no stored record (including an empty id) there is no id to cancel, so nothing is
        // done.
        if (record == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels by the stored id. The row stays, so later pushes of this conversation can use
        // the same id again.
        manager.cancel(record.notifyId);
    }
}
