package com.quaronia.finevideo.common.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.Utils
import unnamed.LocalFace

/** The app's database on the device: the face pictures the user has taken ([localFaceDao]). */
class NiceDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "nice.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE local_face (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL, create_time INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun localFaceDao(): LocalFaceDao = LocalFaceDao(this)

    companion object {
        @Volatile
        private var instance: NiceDatabase? = null

        @JvmStatic
        fun getInstance(): NiceDatabase = instance ?: synchronized(this) {
            instance ?: NiceDatabase(Utils.getApp()).also { instance = it }
        }
    }
}

/** The face pictures in [NiceDatabase], oldest first. */
class LocalFaceDao(private val database: NiceDatabase) {

    fun insert(face: LocalFace) {
        val values = ContentValues()
        values.put("path", face.path)
        values.put("create_time", face.createTime)
        database.writableDatabase.insert("local_face", null, values)
    }

    fun count(): Int = database.readableDatabase.rawQuery("SELECT COUNT(*) FROM local_face", null).use {
        it.moveToFirst()
        it.getInt(0)
    }

    fun getAll(): List<LocalFace> = database.readableDatabase
        .rawQuery("SELECT id, path, create_time FROM local_face ORDER BY create_time, id", null).use {
            val faces = ArrayList<LocalFace>()
            while (it.moveToNext()) {
                faces.add(LocalFace(it.getLong(0), it.getString(1), it.getLong(2)))
            }
            faces
        }

    fun delete(faces: List<LocalFace>) {
        faces.forEach { database.writableDatabase.delete("local_face", "id = ?", arrayOf(it.id.toString())) }
    }
}
