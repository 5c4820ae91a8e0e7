/*
 * Turns Document2 and Page2 objects into rows through Room's EntityInsertionAdapter, which takes
 * its SQL from createQuery() and calls bind() to fill it. Both inserts use OR ABORT, so a
 * constraint conflict fails the statement instead of replacing the existing row.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

import entity.Document2;
import entity.Page2;

import polygon.PolygonFormatter;

/**
 * Builds one insert, chosen by kind: 0 writes a row to documents, any other kind writes to pages.
 * createQuery() and bind() must switch on kind the same way, or the bound parameters won't match the SQL.
 */
public final class RecordInserter extends EntityInsertionAdapter {
    public final int kind;
    public final Object value;

    public RecordInserter(Object value, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.value = value;
    }


    @Override
    public String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR ABORT INTO `documents` (`documentId`,`name`,`creationDate`) VALUES (?,?,?)";
            default:
                return "INSERT OR ABORT INTO `pages` (`pageId`,`polygon`,`filter`,`order`,`documentId`) VALUES (?,?,?,?,?)";
        }
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Parameter numbers follow the column order in createQuery(). A null field is bound with
        // bindNull instead of bindString or bindLong.
        switch (this.kind) {
            case 0: {
                Document2 document3 = (Document2) obj;
                String str = document3.documentId;
                // time stays null when creationDate is null, which leads to bindNull(3). Otherwise
                // it holds getTime() in milliseconds, so a Date at the epoch binds 0.
                Long time = null;
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, str);
                }
                String str2 = document3.name;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str2);
                }
                Date date2 = document3.creationDate;
                if (date2 != null) {
                    time = date2.getTime();
                }
                if (time == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, time);
                }
                break;
            }
            default: {
                Page2 page = (Page2) obj;
                String str = page.pageId;
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, str);
                }
                // The polygon column uses the same encoding as PageUpdater: NULL for a null or
                // empty list, otherwise four vertices joined with ';'. A limit of -1 in
                // joinToString means no truncation, so the "..." marker is never added.
                List list = page.polygon;
                String polygon = null;
                if (list != null && !list.isEmpty()) {
                    // A polygon of any size other than four throws here after pageId is already
                    // bound, so bind exits before the caller can execute the insert.
                    if (list.size() != 4) {
                        throw new IllegalStateException("Polygon should have exactly 4 vertices. Got instead: " + list.size() + ".");
                    }
                    polygon = CollectionsKt.joinToString(list, ";", "", "", -1, "...", PolygonFormatter.VERTEX_TO_STRING);
                }
                if (polygon == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, polygon);
                }
                // filter is stored as its integer value, the inverse of the
                // PageProcessingOptions.fromValue call used when reading. page.filter must be
                // non-null or this line throws NullPointerException.
                supportSQLiteStatement.bindLong(3, page.filter.value);
                supportSQLiteStatement.bindLong(4, page.order);
                String str2 = page.documentId;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, str2);
                }
                break;
            }
        }
    }
}
