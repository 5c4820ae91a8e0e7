/*
 * Room database implementation over two tables, documents and pages, at schema version 2. Each DAO
 * getter builds its DAO lazily with double-checked locking on this instance, and the volatile
 * fields let the unlocked first read see a fully built DAO. createOpenHelper wires OpenDelegate
 * into a RoomOpenHelper, which creates the tables on a fresh database and validates the schema on
 * open. No auto-migrations, auto-migration specs or type converters are registered, and
 * clearAllTables empties both tables in one transaction.
 */
package io.gallero.demo.documentscanner.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import android.content.Context;

import app.data.dao.DocumentDao;
import app.data.dao.DocumentDao_Impl;
import app.data.dao.PageDao;
import app.data.dao.PageUpdater;
import app.data.dao.RecordInserter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Null until documentDao() first runs; being volatile, a thread that skips the lock still sees
     * a completely constructed instance.
     */
    public volatile DocumentDao_Impl documentDao;
    public volatile PageDao pageDao;

    @Override
    public final DocumentDao documentDao() {
        DocumentDao_Impl dao;
        // This fast path takes no lock once the DAO exists; the second null check inside the lock
        // stops two racing threads from creating two instances.
        if (this.documentDao != null) {
            return this.documentDao;
        }
        synchronized (this) {
            if (this.documentDao == null) {
                this.documentDao = new DocumentDao_Impl(this);
            }
            dao = this.documentDao;
        }
        return dao;
    }

    @Override
    public final PageDao pageDao() {
        PageDao pageDao2;
        if (this.pageDao != null) {
            return this.pageDao;
        }
        synchronized (this) {
            if (this.pageDao == null) {
                // All collaborators are assigned before the DAO is written to the volatile field,
                // so no thread can pick up a half-wired PageDao.
                PageDao dao = new PageDao();
                dao.database = this;
                dao.inserter = new RecordInserter(dao, this, 1);
                dao.updater = new PageUpdater(this);
                dao.pageDeleter = new PageUpdater(dao, this, 1);
                dao.documentPageDeleter = new PageUpdater(dao, this, 2);
                this.pageDao = dao;
            }
            pageDao2 = this.pageDao;
        }
        return pageDao2;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version 2 passed here and IDENTITY_HASH let RoomOpenHelper tell whether an existing
        // file matches this schema or needs migration.
        OpenDelegate delegate = new OpenDelegate(2);
        RoomOpenHelper callback = new RoomOpenHelper(configuration, delegate, OpenDelegate.IDENTITY_HASH);
        Context context = configuration.context;
        // With a null configuration.name, the framework SQLite helper opens an in-memory database.
        return new FrameworkSQLiteOpenHelper(context, configuration.name, callback, false, false);
    }

    @Override
    public final List getAutoMigrations(Map linkedHashMap) {
        // Returns a fresh empty list on every call, since no auto-migrations are defined.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list, so neither requires a type converter supplied at build
        // time.
        HashMap hashMap = new HashMap();
        hashMap.put(DocumentDao.class, Collections.emptyList());
        hashMap.put(PageDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so there are no shadow tables or views and only documents and pages
        // are observed.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "documents", "pages");
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, because the deletes below run synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `documents`");
            db.execSQL("DELETE FROM `pages`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally whether or not the deletes succeeded. The checkpoint flushes
            // the write-ahead log, and VACUUM runs only outside a transaction because SQLite
            // rejects VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Room's schema delegate for version 2: creates, drops and checks the documents and pages tables.
     */
    final class OpenDelegate extends RoomOpenHelper.Delegate {
        /** MD5 of the two CREATE TABLE statements below; Room stores it in room_master_table. */
        static final String IDENTITY_HASH = "4dceba4fac7af4bede4cad509ad77716";

        OpenDelegate(int version) {
            super(version);
        }

        /**
         * Runs only on a fresh database. pages.documentId has no foreign key, so deleting a
         * document row leaves its pages in place.
         */
        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `documents` (`documentId` TEXT NOT NULL, `name` TEXT, `creationDate` INTEGER, PRIMARY KEY(`documentId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `pages` (`pageId` TEXT NOT NULL, `polygon` TEXT, `filter` INTEGER NOT NULL, `order` INTEGER NOT NULL, `documentId` TEXT, PRIMARY KEY(`pageId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Keeps a single master row with id 42; INSERT OR REPLACE overwrites any hash written
            // earlier.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            // Used for destructive migration: both tables are dropped, then every registered
            // callback is told through onDestructiveMigration.
            db.execSQL("DROP TABLE IF EXISTS `documents`");
            db.execSQL("DROP TABLE IF EXISTS `pages`");
            if (mCallbacks != null) {
                for (RoomDatabase.Callback callback : mCallbacks) {
                    callback.onDestructiveMigration(db);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            if (mCallbacks != null) {
                for (RoomDatabase.Callback callback : mCallbacks) {
                    callback.onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // The order is the database reference first, then invalidation tracking, then user
            // callbacks.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
                for (RoomDatabase.Callback callback : mCallbacks) {
                    callback.onOpen(db);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes any FTS sync triggers before migrations run.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Column arguments are name, type, notNull, primary key position (1 for the key, 0
            // otherwise), no default value, and origin.
            HashMap<String, TableInfo.Column> documentColumns = new HashMap<>(3);
            documentColumns.put("documentId", new TableInfo.Column("documentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            documentColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            documentColumns.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            TableInfo documents = new TableInfo("documents", documentColumns, new HashSet<>(0), new HashSet<>(0));
            TableInfo documentsFound = TableInfo.read(db, "documents");
            // Any difference in columns, types or nullability returns a failed result whose
            // message shows the expected and found layouts.
            if (!documents.equals(documentsFound)) {
                return new RoomOpenHelper.ValidationResult(false, "documents(entity.Document2).\n Expected:\n" + documents + "\n Found:\n" + documentsFound);
            }
            HashMap<String, TableInfo.Column> pageColumns = new HashMap<>(5);
            pageColumns.put("pageId", new TableInfo.Column("pageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            pageColumns.put("polygon", new TableInfo.Column("polygon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // filter and order are NOT NULL here as in the CREATE statement; changing one side
            // without the other makes validation fail.
            pageColumns.put("filter", new TableInfo.Column("filter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            pageColumns.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            pageColumns.put("documentId", new TableInfo.Column("documentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            TableInfo pages = new TableInfo("pages", pageColumns, new HashSet<>(0), new HashSet<>(0));
            TableInfo pagesFound = TableInfo.read(db, "pages");
            if (!pages.equals(pagesFound)) {
                return new RoomOpenHelper.ValidationResult(false, "pages(entity.Page2).\n Expected:\n" + pages + "\n Found:\n" + pagesFound);
            }
            // Reached only when both tables match their expected layout.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
