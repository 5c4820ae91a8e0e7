package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import entity.Page2;

/**
 * Kind 0 inserts the page through holder.inserter, and any other kind updates it through
 * holder.updater. Both run between beginTransaction() and endTransaction() on holder.database.
 */
public final class EntityWriteTask implements Callable {
	public final int kind;
	public final Page2 page;
	public final PageDao holder;


    public EntityWriteTask(PageDao self, Page2 listing, int kind) {
		this.kind = kind;
        this.holder = self;
        this.page = listing;
    }


	    public final Unit executeInTransaction() {
				switch (this.kind) {
					case 0: {
						Unit result = Unit.INSTANCE;
						((RoomDatabase) holder.database).beginTransaction();
						try {
							RecordInserter inserter = (RecordInserter) holder.inserter;
							SupportSQLiteStatement statement = inserter.acquire();
							// The statement is handed back through release() even if binding throws,
							// for example on a polygon without four vertices.
							// setTransactionSuccessful() is then skipped while endTransaction() still runs.
							try {
								inserter.bind(statement, page);
								statement.executeInsert();
							} finally {
								inserter.release(statement);
							}
							((RoomDatabase) holder.database).setTransactionSuccessful();
						} finally {
							((RoomDatabase) holder.database).endTransaction();
						}
						return result;
					}
					default: {
						Unit result = Unit.INSTANCE;
						((RoomDatabase) holder.database).beginTransaction();
						try {
							PageUpdater updater = (PageUpdater) holder.updater;
							SupportSQLiteStatement statement = updater.acquire();
							try {
								updater.bind(statement, page);
								statement.executeUpdateDelete();
							} finally {
								updater.release(statement);
							}
							((RoomDatabase) holder.database).setTransactionSuccessful();
						} finally {
							((RoomDatabase) holder.database).endTransaction();
						}
						return result;
					}
				}
		
    }

	@Override
	public Object call() {
		// Both branches call the same method, which checks kind itself.
		switch (this.kind) {
			case 0:
				return executeInTransaction();
			default:
				return executeInTransaction();
						
		}
	}

}
