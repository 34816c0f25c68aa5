/*
 * Keeps one lazily built SQLiteOpenHelper for DramaBase.db at schema version 1 and creates the
 * drama table on first open.
 */
package d.g.a.g.dramadb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DramaDbHelper extends SQLiteOpenHelper {

    private static SQLiteOpenHelper instance;

    private DramaDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Synchronized so concurrent first calls build only one helper. The context matters only when
     * no helper exists, as after releaseInstance.
     */
    public static synchronized SQLiteOpenHelper getInstance(Context context) {
        if (null == instance)
            instance = new DramaDbHelper(context, "DramaBase.db", null, 1);
        return instance;
    }

    /**
     * Closes the helper's database and drops the reference; the next getInstance builds a new
     * helper.
     */
    public static void releaseInstance() {
        if (null != instance) {
            instance.close();
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id grows with each insert, which the DAO's newest-first ordering relies on.
        db.execSQL("create table if not exists drama(_id INTEGER PRIMARY KEY AUTOINCREMENT, id_number TEXT ,drama_id INTEGER , sn TEXT ,name TEXT ,description TEXT ,cover TEXT ,banner TEXT ,is_binge_watch INTEGER ,history_time INTEGER ,ep_num INTEGER , viewing_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // An upgrade reruns the create-if-not-exists statement, so an existing table and its rows
        // stay unchanged.
        onCreate(sqLiteDatabase);
    }
}
