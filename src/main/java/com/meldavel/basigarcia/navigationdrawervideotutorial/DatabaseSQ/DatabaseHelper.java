/*
 * Keeps a local SQLite file, tracking.db, with two tables: a vehicle table holding only an
 * auto-numbered id, and a journey table whose values are all text plus a mode column. The read
 * methods open the database on demand and hand back a Cursor over every vehicle row, or over the
 * journey rows whose mode is exactly Idle or Running. The caller owns each returned Cursor and
 * must close it. A single call empties the vehicle table.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.DatabaseSQ;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local copy of the vehicle list and of today's journey segments.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "tracking.db";
    /**
     * Raising this number above the installed one makes Android call onUpgrade on the next open,
     * which drops and rebuilds both tables and loses their rows.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_VEHICLE = "vehiclelist";
    private static final String TABLE_JOURNEY = "journeylist";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The vehicle table has no column besides id, so its rows carry nothing but their number.
        db.execSQL("CREATE TABLE " + TABLE_VEHICLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Distances, times and mode are all stored as TEXT, so comparisons on them are string
        // comparisons.
        db.execSQL("CREATE TABLE " + TABLE_JOURNEY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, totalgroupdis TEXT, totaltimegroup TEXT, startlocation TEXT, fromtimejour TEXT, totimejour TEXT, passedtime TEXT, passedtotime TEXT, totaldisjour TEXT, stoppagetime TEXT, mode TEXT, runingtime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VEHICLE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JOURNEY);
        onCreate(db);
    }

    public Cursor getlist() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_VEHICLE, null);
    }

    public void delteitemifexit() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row; ids keep rising afterwards because AUTOINCREMENT
        // does not reuse numbers.
        db.delete(TABLE_VEHICLE, null, null);
    }

    public Cursor getidlejourneylist() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The mode value is bound through the ? placeholder and compared with SQLite's default
        // case-sensitive text match, so "idle" or "IDLE" rows are not returned.
        return db.rawQuery("SELECT * FROM " + TABLE_JOURNEY + " WHERE mode = ?", new String[]{"Idle"});
    }

    public Cursor getrunnjourneylist() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Same query as the idle list with the literal "Running"; a row whose mode is neither
        // value appears in neither list.
        return db.rawQuery("SELECT * FROM " + TABLE_JOURNEY + " WHERE mode = ?", new String[]{"Running"});
    }
}
