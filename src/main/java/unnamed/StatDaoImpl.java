package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatDaoImpl implements StatDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Stat> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement clearAllStatement;

    public StatDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                bindStat(supportSQLiteStatement, (Stat) obj);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1736923524111L) {
                    System.out.println(currentTimeMillis3 + "");
                }
            }

            @Override
            public String createQuery() {
                long currentTimeMillis2 = System.currentTimeMillis();
                String s = StringDecoder.decode("");
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1736923524111L) {
                    System.out.println(currentTimeMillis3 + "");
                }
                return s;
            }

            public void bindStat(SupportSQLiteStatement supportSQLiteStatement, Stat stat) {
                long currentTimeMillis = System.currentTimeMillis();
                supportSQLiteStatement.bindLong(1, stat.id);
                String str = stat.sessionId;
                if (str == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str);
                }
                String str2 = stat.eventName;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str2);
                }
                String str3 = stat.content;
                if (str3 == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, str3);
                }
                supportSQLiteStatement.bindLong(5, stat.statCacheTime);
                supportSQLiteStatement.bindLong(6, stat.uploadEnable ? 1 : 0);
                supportSQLiteStatement.bindLong(7, stat.uploadSuccess ? 1 : 0);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1736923524111L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                long currentTimeMillis2 = System.currentTimeMillis();
                StringDecoder.decode("");
                String s1 = StringDecoder.decode("");
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1736923524111L) {
                    System.out.println(currentTimeMillis3 + "");
                }
                return s1;
            }
        };
        this.clearAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                long currentTimeMillis2 = System.currentTimeMillis();
                StringDecoder.decode("");
                String s1 = StringDecoder.decode("");
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1736923524112L) {
                    System.out.println(currentTimeMillis3 + "");
                }
                return s1;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        long currentTimeMillis = System.currentTimeMillis();
        List emptyList = Collections.emptyList();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1736923524114L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return emptyList;
    }

    @Override
    public void insert(Stat stat) {
        long currentTimeMillis = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(stat);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923524112L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    @Override
    public void insertAll(List<Stat> list) {
        long currentTimeMillis = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923524112L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    @Override
    public void deleteAll() {
        long currentTimeMillis = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923524113L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    @Override
    public void deleteByIdList(List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(StringDecoder.decode(""));
        SupportSQLiteStatement compileStatement = this.database.compileStatement(newStringBuilder.toString());
        int i = 1;
        for (String str : list) {
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923524114L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    @Override
    public void deleteByIds(List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(StringDecoder.decode(""));
        SupportSQLiteStatement compileStatement = this.database.compileStatement(newStringBuilder.toString());
        int i = 1;
        for (String str : list) {
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923524114L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    @Override
    public void clearAll() {
        long currentTimeMillis = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.clearAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearAllStatement.release(acquire);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923524113L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    @Override
    public List<Stat> getAll() {
        long currentTimeMillis = System.currentTimeMillis();
        StringDecoder.decode("");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            List<Stat> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Stat stat = new Stat();
                stat.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    stat.sessionId = null;
                } else {
                    stat.sessionId = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    stat.eventName = null;
                } else {
                    stat.eventName = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    stat.content = null;
                } else {
                    stat.content = query.getString(columnIndexOrThrow4);
                }
                stat.statCacheTime = query.getLong(columnIndexOrThrow5);
                stat.uploadEnable = query.getInt(columnIndexOrThrow6) != 0;
                stat.uploadSuccess = query.getInt(columnIndexOrThrow7) == 0 ? false : true;
                arrayList.add(stat);
            }
            query.close();
            acquire.release();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923524113L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return arrayList;
        } catch (Throwable th) {
            query.close();
            acquire.release();
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1736923524113L) {
                System.out.println(currentTimeMillis3 + "");
            }
            throw th;
        }
    }

    @Override
    public int count() {
        long currentTimeMillis = System.currentTimeMillis();
        StringDecoder.decode("");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int i = query.moveToFirst() ? query.getInt(0) : 0;
            query.close();
            acquire.release();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923524113L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return i;
        } catch (Throwable th) {
            query.close();
            acquire.release();
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1736923524114L) {
                System.out.println(currentTimeMillis3 + "");
            }
            throw th;
        }
    }
}
