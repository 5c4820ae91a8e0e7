/*
 * Runs one single-parameter delete statement owned by a PageDao inside a transaction and returns
 * Unit. Both kinds follow the same order: acquire, bind, begin, execute, mark successful, end,
 * then release. If executeUpdateDelete throws, setTransactionSuccessful is skipped, so
 * endTransaction rolls the delete back, and the statement is still released.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Binds key as the only parameter. Kind 0 runs holder.pageDeleter and any other kind runs
 * holder.documentPageDeleter. A null key is bound with bindNull(1).
 */
public final class StringKeyDeleteTask implements Callable {
		public final String key;
	public final int kind;
	public final PageDao holder;


    public StringKeyDeleteTask(PageDao self, String str, int kind) {
        this.holder = self;
        this.key = str;
		this.kind = kind;
    }


	    /**
	     * The two branches differ only in the statement they use. Each releases to the same
	     * SharedSQLiteStatement it acquired from, so that statement can be handed out again.
	     */
	    public final Unit executeDelete() {
				switch (this.kind) {
					case 0: {
						Unit result = Unit.INSTANCE;
						SupportSQLiteStatement statement = ((SharedSQLiteStatement) holder.pageDeleter).acquire();
						if (key == null) {
							statement.bindNull(1);
						} else {
							statement.bindString(1, key);
						}
						// The statement is taken and bound before beginTransaction(). The outer finally
						// passes it to release() only after endTransaction() has run.
						try {
							((RoomDatabase) holder.database).beginTransaction();
							try {
								statement.executeUpdateDelete();
								((RoomDatabase) holder.database).setTransactionSuccessful();
							} finally {
								((RoomDatabase) holder.database).endTransaction();
							}
						} finally {
							((SharedSQLiteStatement) holder.pageDeleter).release(statement);
						}
						// The result is Unit whether zero or many rows were deleted, because the
						// row count returned by executeUpdateDelete is discarded.
						return result;
					}
					default: {
						Unit result = Unit.INSTANCE;
						SupportSQLiteStatement statement = ((SharedSQLiteStatement) holder.documentPageDeleter).acquire();
						if (key == null) {
							statement.bindNull(1);
						} else {
							statement.bindString(1, key);
						}
						try {
							((RoomDatabase) holder.database).beginTransaction();
							try {
								statement.executeUpdateDelete();
								((RoomDatabase) holder.database).setTransactionSuccessful();
							} finally {
								((RoomDatabase) holder.database).endTransaction();
							}
						} finally {
							((SharedSQLiteStatement) holder.documentPageDeleter).release(statement);
						}
						return result;
					}
				}
		
    }

	@Override
	public Object call() {
		// Both cases call the same method, which checks kind itself.
		switch (this.kind) {
			case 0:
				return executeDelete();
			default:
				return executeDelete();
						
		}
	}

}
