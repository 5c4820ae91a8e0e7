/*
 * Runs the documents table's queries through Room. Writes go through CoroutinesRoom.execute with a
 * transaction. One-shot reads carry a cancellation signal, so a cancelled coroutine can stop the
 * query. The single-document read and the all-documents read return Flows that re-run when their
 * tables change. Reading rows is handed to DocumentQuery objects, told apart by their last
 * argument.
 */
package app.data.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Map;

import entity.Document2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's generated implementation of DocumentDao over AppDatabase.
 */
public final class DocumentDao_Impl implements DocumentDao {
    public final RoomDatabase database;
    public final RecordInserter inserter;
    public final PageUpdater renameStatement;

    public DocumentDao_Impl(RoomDatabase database) {
        this.database = database;
        this.inserter = new RecordInserter(this, database, 0);
        this.renameStatement = new PageUpdater(this, database, 3);
    }

    @Override
    public Object insert(Document2 document, Continuation<? super Unit> completion) {
        // The explicit transaction makes the insert all or nothing: if inserter.insert throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the write back.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                inserter.insert(document);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, completion);
    }

    @Override
    public Object renameDocument(String documentId, String name, Continuation<? super Unit> completion) {
        // Mind the argument order: DocumentRenamer takes the new name before the id.
        return CoroutinesRoom.execute(database, true, new DocumentRenamer(this, name, documentId), completion);
    }

    @Override
    public Object deletePagesForDocuments(List<String> documentIds, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(database, true, () -> {
            // The IN list gets one ? per id, so three ids give "DELETE FROM documents WHERE
            // documentId IN (?,?,?)". The ids are bound to 1 to 3 in list order, since SQLite
            // parameters start at 1.
            StringBuilder sql = StringUtil.newStringBuilder();
            sql.append("DELETE FROM documents WHERE documentId IN (");
            StringUtil.appendPlaceholders(sql, documentIds.size());
            sql.append(")");
            SupportSQLiteStatement statement = database.compileStatement(sql.toString());
            int index = 1;
            for (String id : documentIds) {
                statement.bindString(index, id);
                index++;
            }
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, completion);
    }

    @Override
    public Flow<Document2> getDocumentById(String documentId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE documentId = ?", 1);
        query.bindString(1, documentId);
        // Kind 2 of DocumentQuery reads this query. Only documents is named, so a change to pages
        // alone does not re-emit this Flow.
        return CoroutinesRoom.createFlow(database, false, new String[]{"documents"}, new DocumentQuery(this, query, 2));
    }

    @Override
    public Object searchDocumentsByName(String name, Continuation completion) {
        // The bound name is a prefix: "Inv" matches "Invoice" (SQLite's LIKE ignores ASCII case by
        // default), and % or _ inside the name act as wildcards. A null name makes NULL || '%'
        // NULL, so no row matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE name LIKE ? || '%'", 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new DocumentQuery(this, query, 3), completion);
    }

    @Override
    public Object getDocumentWithPages(String documentId, Continuation completion) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM documents LEFT JOIN pages ON pages.documentId = documents.documentId WHERE documents.documentId = ?", 1);
        query.bindString(1, documentId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new DocumentQuery(this, query, 1), completion);
    }

    @Override
    public Flow<Map<Document2, List<entity.Page2>>> getDocumentsWithPages() {
        // The list screen's query: an inner join, so a document without pages is left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "\n        SELECT * FROM documents\n        JOIN pages ON pages.documentId = documents.documentId\n        ORDER BY documents.creationDate DESC\n        ", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"documents", "pages"}, new DocumentQuery(this, query, 0));
    }
}
