package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Binds the new name as parameter 1 and documentId as parameter 2, so the statement from holder.renameStatement
 * must take them in that order.
 */
public final class DocumentRenamer implements Callable {

	public final String documentId;
    public final String name;
    public final DocumentDao_Impl holder;

    public DocumentRenamer(DocumentDao_Impl self, String str, String str2) {
        this.holder = self;
        this.name = str;
        this.documentId = str2;
    }

    @Override
    public Object call() {
        Unit unit = Unit.INSTANCE;
        DocumentDao_Impl obj = this.holder;
        SupportSQLiteStatement acquire = ((SharedSQLiteStatement) obj.renameStatement).acquire();
        String str = this.name;
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        String str2 = this.documentId;
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // setTransactionSuccessful() is reached only when the update returns normally.
        // endTransaction() and release(acquire) run even when it throws.
        try {
            ((RoomDatabase) obj.database).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                ((RoomDatabase) obj.database).setTransactionSuccessful();
                return unit;
            } finally {
                ((RoomDatabase) obj.database).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) obj.renameStatement).release(acquire);
        }
    }
}
