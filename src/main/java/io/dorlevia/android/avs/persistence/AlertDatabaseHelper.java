package io.dorlevia.android.avs.persistence;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.dorlevia.android.avs.util.StringUtils;
import io.dorlevia.android.avs.persistence.entity.Alert;

import java.util.ArrayList;
import java.util.List;

public class AlertDatabaseHelper extends SQLiteOpenHelper {

    //
    // logcat tag.
    //
    private static final String TAG = AlertDatabaseHelper.class.getSimpleName();

    //
    // database/schema.
    //
    private static final String DATABASE_NAME = "android-avs-database";
    /**
     * Raising this makes onUpgrade drop the alert table, and every stored alert is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_ALERT = "alert";
    private static final String ALERT_COL_ID = "id";
    private static final String ALERT_COL_TOKEN = "token";
    private static final String ALERT_COL_TYPE = "type";
    private static final String ALERT_COL_SCHEDULED_TIME = "scheduledTime";


    /**
     * logTableNames opens the database here, so the first construction already runs onCreate or
     * onUpgrade.
     */
    AlertDatabaseHelper(Application application) {
        super(application, DATABASE_NAME, null, DATABASE_VERSION);
        String.format("Injected %s", TAG);
        logTableNames();
    }

    private void logTableNames() {
        final List<String> names = new ArrayList<>();
        final Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    names.add(cursor.getString(cursor.getColumnIndex("name")));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        String.format("AvsSQLiteHelper found tables: %s", StringUtils.join(names));
    }

    /**
     * Stores a new Alert in the DB. The DB generated primary key is set on the Alert instance.
     * @param alert an instance of Alert to be stored.
     * @return an Alert instance with the database primary key set on it
     */
    public final Alert saveAlert(Alert alert) {
        final SQLiteDatabase db = getWritableDatabase();

        // The transaction is marked successful only after the id is set, so any exception before
        // that is rolled back by endTransaction.
        db.beginTransaction();

        try {
            final ContentValues alertCV = new ContentValues();

            alertCV.put(ALERT_COL_TOKEN, alert.getToken());
            alertCV.put(ALERT_COL_TYPE, alert.getType());
            alertCV.put(ALERT_COL_SCHEDULED_TIME, alert.getScheduledTime());

            final long primaryKey = db.insertOrThrow(TABLE_ALERT, null, alertCV);

            alert.setId(primaryKey);

            db.setTransactionSuccessful();

            return alert;
        } catch (SQLiteConstraintException e) {
            alert.setId(-1L);
            return alert;
        } catch (Exception e) {
            return null;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Finds a specific Alert stored in database given an alert token.
     * @param token the token from the AVS Alerts API of the alert to find.
     * @return a copy of the alert stored in the db with an assigned DB id, or an empty Alert if none stored with the
     * specified token, or null if the query fails.
     */
    public final Alert findAlertByToken(String token) {
        // An empty Alert means no row matched, while null means the query failed.
        final Alert alert = new Alert();

        final String query = String.format("SELECT * FROM %s WHERE %s = ?", TABLE_ALERT, ALERT_COL_TOKEN);
        final Cursor cursor = getReadableDatabase().rawQuery(query, new String[]{token});

        try {
            // Only the first row is read; with a UNIQUE token there is at most one.
            if (cursor.moveToFirst()) {
                alert.setId(cursor.getLong(cursor.getColumnIndex(ALERT_COL_ID)));
                alert.setToken(cursor.getString(cursor.getColumnIndex(ALERT_COL_TOKEN)));
                alert.setType(cursor.getString(cursor.getColumnIndex(ALERT_COL_TYPE)));
                alert.setScheduledTime(cursor.getString(cursor.getColumnIndex(ALERT_COL_SCHEDULED_TIME)));
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return alert;
    }

    /**
     * Gets a list of all stored alerts.
     * @return a list of all stored alerts.
     */
    public final List<Alert> getAllAlerts() {
        final List<Alert> allAlerts = new ArrayList<>();
        final Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM alert", null);

        try {
            // An empty table leaves moveToFirst false and returns an empty list; null is returned
            // only on failure.
            if (cursor.moveToFirst()) {
                do {
                    final Alert alert = new Alert();
                    alert.setId(cursor.getLong(cursor.getColumnIndex(ALERT_COL_ID)));
                    alert.setToken(cursor.getString(cursor.getColumnIndex(ALERT_COL_TOKEN)));
                    alert.setType(cursor.getString(cursor.getColumnIndex(ALERT_COL_TYPE)));
                    alert.setScheduledTime(cursor.getString(cursor.getColumnIndex(ALERT_COL_SCHEDULED_TIME)));

                    allAlerts.add(alert);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return allAlerts;
    }

    /**
     * Deletes all alerts stored in the repository.
     * @return true if alerts list was successfully cleared from db, false otherwise.
     */
    public final boolean deleteAllAlerts() {
        final SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            // This returns true even when no rows were deleted.
            db.delete(TABLE_ALERT, null, null);
            db.setTransactionSuccessful();
            return true;
        } catch (final Exception e) {
        } finally {
            db.endTransaction();
        }
        return false;
    }

    /**
     * Deletes a alert stored in the repository by token.
     * @param token the token of the alert.
     * @return true if alert was successfully deleted from db, false otherwise.
     */
    public final boolean deleteAlertByToken(String token) {
        final SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        try {
            final String query = String.format("%s = ?", ALERT_COL_TOKEN);
            // This returns true even when no alert has this token, because the delete count is not
            // checked.
            db.delete(TABLE_ALERT, query, new String[]{token});
            db.setTransactionSuccessful();

            return true;
        } catch (Exception e) {

        } finally {
            db.endTransaction();
        }

        return false;
    }

    @Override
    public void onConfigure(final SQLiteDatabase db) {
        super.onConfigure(db);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // The UNIQUE token constraint backs the -1 id in saveAlert and the single-row read in
        // findAlertByToken.
        db.execSQL("CREATE TABLE " + TABLE_ALERT +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "token TEXT UNIQUE," +
                "type TEXT," +
                "scheduledTime TEXT)");

    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Any version change drops the alert table and its rows, then rebuilds the table empty.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ALERT);
            onCreate(db);
        }

    }

}
