/*
 * Keeps a favorites table of movie name and movie id in a local SQLite database named my_db.
 * insert_data_check toggles a movie by id: it inserts a row when the id is absent, deletes every
 * row with that id when it is present, and shows a Toast either way. checkFav reports whether an
 * id is stored, showdata returns a cursor over all rows, and getCount counts them. The table is
 * created on the first open of the database at version 1.
 */
package com.squareup.marathimovies.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class SQLiteAdapter extends SQLiteOpenHelper {
    Context context;
    static String db_name="my_db";

    public SQLiteAdapter(Context context)
    {
        // The version is 1 and the cursor factory is null, so onCreate runs only when the database
        // file does not exist yet.
        super(context,db_name,null, 1);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table marathi_movie_data(" +
                "movie_name TEXT," +
                "movie_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Returns 1 when the movie was added and 0 when it was removed. For example, the first call
     * for an id inserts it and returns 1, and a second call deletes it and returns 0.
     */
    public int insert_data_check(String m_name,String m_id)
    {
        String sql="select * from marathi_movie_data where movie_id=?";
        SQLiteDatabase db=this.getReadableDatabase();
        // String.valueOf on a null id gives the text "null", and that text is what gets matched
        // and stored.
        Cursor cursor=db.rawQuery(sql,new String[]{String.valueOf(m_id)});
        if (cursor.getCount()==0)
        {
            cursor.close();
            // The values are given without column names, so their order must follow the table:
            // name first, then id.
            String insertSql="insert into marathi_movie_data values(?,?)";
            SQLiteDatabase writableDb=this.getWritableDatabase();
            writableDb.execSQL(insertSql,new Object[]{String.valueOf(m_name),String.valueOf(m_id)});
            Toast.makeText(context,"Added in Favorite",Toast.LENGTH_SHORT).show();
            return 1;
        }
        else
        {
            cursor.close();
            String deleteSql="delete from marathi_movie_data where movie_id=?";
            SQLiteDatabase writableDb=this.getWritableDatabase();
            writableDb.execSQL(deleteSql,new Object[]{String.valueOf(m_id)});
            Toast.makeText(context,"Removed From Favorite",Toast.LENGTH_SHORT).show();
            return 0;
        }
    }
    public Boolean checkFav(String m_id)
    {
        String sql="select * from marathi_movie_data where movie_id=?";
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(sql,new String[]{String.valueOf(m_id)});
        // moveToFirst is true only when at least one row matched. The cursor is closed on both
        // paths.
        if (cursor!= null && cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }
    /**
     * The caller owns the returned cursor and has to close it.
     */
    public Cursor showdata()
    {
        SQLiteDatabase db=this.getReadableDatabase();
        String sql="select * from marathi_movie_data";
        return db.rawQuery(sql, null);
    }
    public int getCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The count is taken by loading every row and reading the cursor's size.
        Cursor cursor = db.rawQuery("SELECT  * FROM marathi_movie_data", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
