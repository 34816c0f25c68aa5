/*
 * Stores and reads drama viewing records in the drama table of the shared DramaDbHelper database.
 * Rows belong to a user through id_number. hasDrama, saveDrama, queryDrama and deleteByDramaIds
 * take it from UserManager, queryDramaList takes it as an argument, and deleteHistoryBefore
 * ignores it. Each public method opens the database, works synchronously and reports through the
 * optional DbCallback on the calling thread. It then usually calls releaseContext, which nulls
 * this object's Context and closes and drops the helper singleton. After that, a later call on the
 * same DramaDao passes a null Context to DramaDbHelper.getInstance when that builds the next
 * helper.
 */
package d.g.a.g.dramadb;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.altatia.video.entity.DramaBean;

import app.store.UserManager;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DramaDao {

    /**
     * Used only when getInstance has to build a new helper; releaseContext sets it to null.
     */
    private Context context;

    public DramaDao(Context context) {
        this.context = context;
    }

    @SuppressLint("Range")
    private boolean hasDrama(SQLiteDatabase db, int dramaId) {
        try {
            Cursor cursor = db.rawQuery("select * from drama where id_number=? and drama_id=" + dramaId,
                    new String[]{String.valueOf(UserManager.getInstance().getIdNumber())});
            if (null == cursor) return false;
            boolean has = false;
            while (cursor.moveToNext()) {
                if (dramaId == cursor.getInt(cursor.getColumnIndex("drama_id"))) {
                    has = true;
                    break;
                }
            }
            cursor.close();
            return has;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes rows of every user whose history_time is below DateUtils.nowSeconds() minus
     * secOfDay. Example: now 100000 and secOfDay 86400 give the cutoff 13600. The helper is
     * released after the delete on an open database, or after any failure.
     */
    public void deleteHistoryBefore(int secOfDay) {
        try {
            SQLiteDatabase db = DramaDbHelper.getInstance(context).getReadableDatabase();
            if (db.isOpen()) {
                String sql = "DELETE FROM drama WHERE history_time < " + (DateUtils.nowSeconds() - secOfDay);
                db.execSQL(sql);
                releaseContext();
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            releaseContext();
        }
    }

    /**
     * 功能：根据 dramaId 删除记录
     */
    public void deleteByDramaIds(String[] dramaIds, DbCallback<Object> dbCallback) {
        try {
            SQLiteDatabase db = DramaDbHelper.getInstance(context).getReadableDatabase();
            if (db.isOpen()) {
                // One ? per id. Example: three ids give "IN (?, ?, ?)". Only the current user's
                // rows are removed. A null array throws and is caught.
                String[] placeholders = new String[dramaIds.length];
                Arrays.fill(placeholders, "?");
                String sql = "DELETE FROM " + "drama" + " WHERE id_number=? AND " + "drama_id" + " IN (" + TextUtils.join(", ", placeholders) + ")";
                // args[0] binds the id_number placeholder, and the ids follow in the same order as
                // their placeholders.
                String[] args = new String[dramaIds.length + 1];
                args[0] = String.valueOf(UserManager.getInstance().getIdNumber());
                System.arraycopy(dramaIds, 0, args, 1, dramaIds.length);
                db.execSQL(sql, args);
                // With a null callback releaseContext is not called here, so the helper singleton
                // stays cached.
                if (null != dbCallback) {
                    dbCallback.onSuccess(0);
                    releaseContext();
                }
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != dbCallback) {
                dbCallback.onError("");
            }
            releaseContext();
        }
    }

    /**
     * Closing the helper also closes any database it opened, so no database from an earlier call
     * may be used after this. The next getInstance builds a new helper from whatever Context this
     * object holds then.
     */
    public void releaseContext() {
        this.context = null;
        DramaDbHelper.releaseInstance();
    }

    /**
     * 功能：插入或更新数据
     */
    public void saveDrama(DramaBean drama, DbCallback<Object> dbCallback) {
        try {
            // Every column except _id is filled, with id_number taken from UserManager, so update
            // and insert write the same values for the current user.
            ContentValues cv = new ContentValues();
            cv.put("drama_id", drama.getId());
            cv.put("sn", drama.getSn());
            cv.put("name", drama.getName());
            cv.put("description", drama.getDescription());
            cv.put("cover", drama.getCover());
            cv.put("banner", drama.getBanner());
            cv.put("is_binge_watch", drama.getIsBingeWatch());
            cv.put("ep_num", drama.getEpNum());
            cv.put("history_time", drama.getHistoryTime());
            cv.put("viewing_time", drama.getVTime());
            cv.put("id_number", UserManager.getInstance().getIdNumber());
            SQLiteDatabase db = DramaDbHelper.getInstance(context).getReadableDatabase();
            if (db.isOpen()) {
                // Updates when the id is not negative and the user already has that drama, and
                // inserts otherwise. update returns the number of changed rows and insert returns
                // the new rowid or -1, so id > 0 accepts both. An update that matches no row
                // returns 0 and is reported as an error. If several rows exist for one user and
                // drama, all of them are updated.
                long id = drama.getId() > -1 && hasDrama(db, drama.getId()) ?
                        db.update("drama", cv, "id_number=? and drama_id=" + drama.getId(),
                                new String[]{String.valueOf(UserManager.getInstance().getIdNumber())})
                        : db.insert("drama", null, cv);
                if (id > 0) {
                    if (null != dbCallback) {
                        dbCallback.onSuccess(0);
                        releaseContext();
                    }
                } else {
                    if (null != dbCallback) {
                        dbCallback.onError("");
                        releaseContext();
                    }
                }
            } else {
                // A closed database is reported as an error here, while queryDrama and
                // queryDramaList report success in that case.
                if (null != dbCallback) {
                    dbCallback.onError("");
                    releaseContext();
                }
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != dbCallback) {
                dbCallback.onError("");
                releaseContext();
            }
        }
    }

    /**
     * Fills only id, viewing time and episode number, taken from the newest matching row because
     * order by _id desc puts the latest insert first. If the database is not open, success is
     * still reported, with null.
     */
    @SuppressLint("Range")
    public void queryDrama(int dramaId, DbCallback<DramaBean> dbCallback) {
        DramaBean entity = null;
        try {
            SQLiteDatabase db = DramaDbHelper.getInstance(context).getReadableDatabase();
            if (db.isOpen()) {
                Cursor cursor = db.rawQuery("select * from drama where id_number=? and drama_id=" + dramaId + " order by _id desc",
                        new String[]{String.valueOf(UserManager.getInstance().getIdNumber())});
                if (cursor.moveToNext()) {
                    // null when no row is stored, so callers keep their defaults
                    entity = new DramaBean();
                    entity.setId(cursor.getInt(cursor.getColumnIndex("drama_id")));
                    entity.setVTime(cursor.getInt(cursor.getColumnIndex("viewing_time")));
                    entity.setEpNum(cursor.getInt(cursor.getColumnIndex("ep_num")));
                }
                cursor.close();
                db.close();
            }
            if (null != dbCallback) {
                dbCallback.onSuccess(entity);
                releaseContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != dbCallback) {
                dbCallback.onError("");
                releaseContext();
            }
        }
    }

    /**
     * 功能：查询数据
     */
    @SuppressLint("Range")
    public void queryDramaList(String userId, DbCallback<List<DramaBean>> dbCallback) {
        // Unlike the other queries, this filters by the given userId rather than UserManager. Rows
        // come newest first, each copied into a new bean with every column except _id and
        // id_number. When nothing matches or the database is not open, the callback gets an empty
        // list, not null.
        List<DramaBean> dramaList = new ArrayList<>();
        try {
            SQLiteDatabase db = DramaDbHelper.getInstance(context).getReadableDatabase();
            if (db.isOpen()) {
                Cursor cursor = db.rawQuery("select * from drama where id_number=? order by _id desc",
                        new String[]{String.valueOf(userId)});
                while (cursor.moveToNext()) {
                    DramaBean entity = new DramaBean();
                    entity.setId(cursor.getInt(cursor.getColumnIndex("drama_id")));
                    entity.setSn(cursor.getString(cursor.getColumnIndex("sn")));
                    entity.setName(cursor.getString(cursor.getColumnIndex("name")));
                    entity.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    entity.setCover(cursor.getString(cursor.getColumnIndex("cover")));
                    entity.setBanner(cursor.getString(cursor.getColumnIndex("banner")));
                    entity.setIsBingeWatch(cursor.getInt(cursor.getColumnIndex("is_binge_watch")));
                    entity.setHistoryTime(cursor.getInt(cursor.getColumnIndex("history_time")));
                    entity.setVTime(cursor.getInt(cursor.getColumnIndex("viewing_time")));
                    entity.setEpNum(cursor.getInt(cursor.getColumnIndex("ep_num")));
                    dramaList.add(entity);
                }
                cursor.close();
                db.close();
            }
            if (null != dbCallback) {
                dbCallback.onSuccess(dramaList);
                releaseContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != dbCallback) {
                dbCallback.onError("");
                releaseContext();
            }
        }
    }
}
