/*
 * Stores the palette as rows keyed by position: getPresets reads them back in position order and
 * savePresets rewrites the whole table. The table is created when the database is first opened.
 */
package storage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import model.ColorItem

/**
 * The colour palette of the overlay and the settings screen, kept in order in SQLite.
 */
class ColorPresetStore(context: Context) : SQLiteOpenHelper(context, "color_presets.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // Using position as the primary key keeps each slot unique.
        db.execSQL("CREATE TABLE presets (position INTEGER PRIMARY KEY, name TEXT NOT NULL, color INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * readableDatabase opens the file on the first call and creates the table then; an empty table
     * gives an empty list, and use closes the cursor.
     */
    fun getPresets(): List<ColorItem> =
        readableDatabase.rawQuery("SELECT name, color FROM presets ORDER BY position", null).use { cursor ->
            List(cursor.count) {
                cursor.moveToNext()
                ColorItem(cursor.getString(0), cursor.getInt(1))
            }
        }

    /**
     * Replaces the whole palette with list, in its order.
     */
    fun savePresets(list: List<ColorItem>) {
        val db = writableDatabase
        // The delete and the inserts share one transaction: if any step throws, endTransaction
        // runs without setTransactionSuccessful, rolls back, and the old palette stays.
        db.beginTransaction()
        try {
            db.delete("presets", null, null)
            list.forEachIndexed { position, item ->
                db.insert("presets", null, ContentValues().apply {
                    put("position", position)
                    put("name", item.name)
                    put("color", item.color)
                })
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
