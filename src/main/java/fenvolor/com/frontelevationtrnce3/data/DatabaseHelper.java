/*
 * Creates the urldetails table through ORMLite the first time the database is opened, and rebuilds
 * it empty on any version change. geUrlDao hands callers the table's Dao, made once and reused.
 */
package fenvolor.com.frontelevationtrnce3.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Holds the table of cached categories.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "urldetails.db";
    private static final int DATABASE_VERSION = 1;
    private Dao<UrlDetails, Integer> urlDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, UrlDetails.class);
        } catch (SQLException e) {
            // The override cannot throw SQLException, so it is wrapped and opening the database
            // fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // ignoreErrors is true, so a missing table does not stop the upgrade; every cached row
            // is lost.
            TableUtils.dropTable(connectionSource, UrlDetails.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public Dao<UrlDetails, Integer> geUrlDao() throws SQLException {
        // Made on the first call and kept, so later calls return the same Dao.
        if (urlDao == null) {
            urlDao = getDao(UrlDetails.class);
        }
        return urlDao;
    }
}
