/*
 * Keeps a user's favourite font names in a one-table SQLite database at a fixed app path. The
 * constructor opens that file, creating the folder and the table first when the file is absent.
 * Each later method works on that one open handle: insert and delete add and remove names,
 * allFavourite lists them, and isFavourite tests one name.
 */
package com.welbetor.fontselector;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;

public class Favourite {
    String DB_PATH = "/data/data/" + "com.welbetor.fontselector" + "/databases/";
    String DB_NAME = "favourite.sqlite";
    private SQLiteDatabase db;

    public Favourite(Context context){

        // DATABASE PREP
        File folder = new File(DB_PATH+DB_NAME);
        boolean exists = folder.exists();
        // The table is created only when the database file does not exist yet; an existing file is
        // opened as it is.
        if(!exists){
            folder = new File(DB_PATH);
            exists = folder.exists();
            if(!exists) folder.mkdir();
            db = SQLiteDatabase.openOrCreateDatabase(DB_PATH+DB_NAME, null);
            db.execSQL("CREATE TABLE favourite (ID integer PRIMARY KEY AUTOINCREMENT, font varchar(50) DEFAULT NULL);");
        }else db = SQLiteDatabase.openOrCreateDatabase(DB_PATH+DB_NAME, null);
    }
    public void insert(String name){
        // Deleting first keeps at most one row per name, and a re-added name gets a new, higher
        // ID, so it moves to the end of the list.
        this.delete(name);
        ContentValues cv = new ContentValues();
        cv.put("font", name);
        db.insert("favourite", null, cv);
    }

    public void delete(String name){
        String[] args = {name};
        db.delete("favourite", "font=?", args);
    }

    public ArrayList<String> allFavourite(){
        ArrayList<String> names = new ArrayList<>();
        // Ordering by the autoincrement ID returns names oldest-added first.
        Cursor cs = db.rawQuery("SELECT * FROM favourite ORDER BY ID", null);
        while(cs.moveToNext()){
            names.add(cs.getString(cs.getColumnIndex("font")));
        }
        cs.close();
        return names;
    }

    public boolean isFavourite(String name){
        boolean is = false;
        Cursor cs = db.rawQuery("SELECT * FROM favourite WHERE font = ? ORDER BY ID", new String[]{name});
        // One matching row is enough, so the loop stops after the first.
        while(cs.moveToNext()){ is = true; break; }
        cs.close();

        return is;
    }
}
