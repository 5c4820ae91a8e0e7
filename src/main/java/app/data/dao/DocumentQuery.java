/*
 * Runs a prepared Room query on holder.database and turns the cursor into documents, with kind
 * choosing the shape of the result. call() sends kinds 0 and 1 to queryDocumentsWithPages(), which
 * groups joined document and page columns into an ordered map from each Document2 to its pages.
 * Kind 2 reads a single Document2 or null, and any other kind reads a list of Document2. Each path
 * opens its own cursor and closes it in a finally block, and the same query object is held for the
 * life of this task.
 */
package app.data.dao;

import androidx.room.AmbiguousColumnResolver;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import entity.Document2;
import entity.Page2;

import app.ocr3.PageProcessingOptions;

import polygon.PolygonFormatter;

public final class DocumentQuery implements Callable {	


    public final RoomSQLiteQuery query;
    public final DocumentDao_Impl holder;
    /**
     * Chooses the read path in call() and in queryDocumentsWithPages(), and decides whether
     * finalize() releases the query.
     */
    public final int kind;

    public DocumentQuery(DocumentDao_Impl self, RoomSQLiteQuery query, int kind) {
		this.kind = kind;
        this.holder = self;
        this.query = query;
    }


    /**
     * Builds the document-to-pages map from one cursor whose rows carry both document and page
     * columns. Each row yields a Document2, and rows whose Document2 equals an existing key add
     * their page to that key's list. LinkedHashMap keeps documents in the order of their first
     * row. From call(), only kinds 0 and 1 reach this method.
     */
    public final LinkedHashMap queryDocumentsWithPages() {
		switch (this.kind) {
			case 0: {
				Cursor cursor = DBUtil.query((RoomDatabase) holder.database, query, false, null);
		
				try {
					// documentId appears in both groups, so a plain column lookup could not tell
					// the two apart. AmbiguousColumnResolver returns an index for each name in
					// each group, so [0][0] is the document's documentId and [1][0] is the page's.
					final String[][] _cursorIndices = new String[][]{
						{"documentId", "name", "creationDate"}, // index 0
						{"documentId", "pageId", "polygon", "filter", "order"} // index 1
					};
					// Convert column names to indices
					final int[][] _columnIndexOfCachedRelationCursor = AmbiguousColumnResolver.resolve(cursor.getColumnNames(), _cursorIndices);
		
					final LinkedHashMap map = new LinkedHashMap();
					while (cursor.moveToNext()) {
						// Create new document
						final Document2 _entity1;
						final String _tmpDocumentId2;
						// Each document column is read null-safe: a SQL NULL becomes a Java null,
						// not an empty string or zero.
						if (cursor.isNull(_columnIndexOfCachedRelationCursor[0][0])) {
							_tmpDocumentId2 = null;
						} else {
							_tmpDocumentId2 = cursor.getString(_columnIndexOfCachedRelationCursor[0][0]);
						}
						final String _tmpName2;
						if (cursor.isNull(_columnIndexOfCachedRelationCursor[0][1])) {
							_tmpName2 = null;
						} else {
							_tmpName2 = cursor.getString(_columnIndexOfCachedRelationCursor[0][1]);
						}
						final Long _tmp2;
						if (cursor.isNull(_columnIndexOfCachedRelationCursor[0][2])) {
							_tmp2 = null;
						} else {
							// creationDate is read as epoch milliseconds, so 86400000 becomes a
							// Date one day after the epoch.
							_tmp2 = cursor.getLong(_columnIndexOfCachedRelationCursor[0][2]);
						}
						final Date date;
						if (_tmp2 != null) {
							date = new Date(_tmp2);
						} else {
							date = null;
						}
						_entity1 = new Document2(_tmpDocumentId2,_tmpName2,date);
		
						// Get or create a list of pages
						List<Page2> _collectionPage = null;
						// The lookup uses Document2's equals and hashCode, so a row merges into an
						// existing entry only when the Document2 built from it compares equal to a
						// key already in the map.
						if (map.containsKey(_entity1)) {
							_collectionPage = (List<Page2>) map.get(_entity1);
						} else {
							// The list is put in the map before the page check below, so a
							// document whose page columns are all null still appears, mapped to an
							// empty list.
							_collectionPage = new ArrayList<Page2>();
							map.put(_entity1, _collectionPage);
						}
		
						// Check if we have an item with a valid join(not all nulls)
						if (!cursor.isNull(_columnIndexOfCachedRelationCursor[1][0])
							|| !cursor.isNull(_columnIndexOfCachedRelationCursor[1][1])
							|| !cursor.isNull(_columnIndexOfCachedRelationCursor[1][2])
							|| !cursor.isNull(_columnIndexOfCachedRelationCursor[1][3])
							|| !cursor.isNull(_columnIndexOfCachedRelationCursor[1][4])) {
							// Create new item
							final Page2 _item;
							// A page is built when any of its five columns is non-null. Its
							// documentId is read from the page group, not reused from the
							// document.
							final String _tmpDocumentId3;
							if (cursor.isNull(_columnIndexOfCachedRelationCursor[1][0])) {
								_tmpDocumentId3 = null;
							} else {
								_tmpDocumentId3 = cursor.getString(_columnIndexOfCachedRelationCursor[1][0]);
							}
							final String _tmpPageId2;
							if (cursor.isNull(_columnIndexOfCachedRelationCursor[1][1])) {
								_tmpPageId2 = null;
							} else {
								_tmpPageId2 = cursor.getString(_columnIndexOfCachedRelationCursor[1][1]);
							}
							final String _tmpPolygon2;
							if (cursor.isNull(_columnIndexOfCachedRelationCursor[1][2])) {
								_tmpPolygon2 = null;
							} else {
								_tmpPolygon2 = cursor.getString(_columnIndexOfCachedRelationCursor[1][2]);
							}
							final List _tmpPolygon3;
							// parsePolygon receives the raw column text, which may be null, and
							// its returned list goes into Page2 as it is.
							_tmpPolygon3 = PolygonFormatter.parsePolygon(_tmpPolygon2);
							final PageProcessingOptions _tmpFilter;
							final int _tmp2_1;
							// filter and order are read with getInt and no null check, unlike the
							// string columns. The integer filter code is mapped back to a
							// PageProcessingOptions by fromValue.
							_tmp2_1 = cursor.getInt(_columnIndexOfCachedRelationCursor[1][3]);
							_tmpFilter = PageProcessingOptions.fromValue(_tmp2_1);
							final int _tmpOrder;
							_tmpOrder = cursor.getInt(_columnIndexOfCachedRelationCursor[1][4]);
							// Page2 takes pageId first and documentId last, which is not the order
							// of the column group above.
							_item = new Page2(_tmpPageId2,_tmpPolygon3,_tmpFilter,_tmpOrder,_tmpDocumentId3);
		
							// Add to the collection
							_collectionPage.add(_item);
						}
					}
					// Kind 0 returns without calling query.release(); for this kind finalize calls it.
					return map;
				} finally {
					// Closing in finally frees the cursor even when a conversion on some row
					// throws partway through the loop.
					cursor.close();
				}
			}
			// Kind 1 gives the same mapping as kind 0, but calls query.release() in the finally after
			// the cursor is closed, even when reading throws.
			default: {
				final LinkedHashMap _result;
				// This branch repeats the kind 0 mapping step by step, so any change to one
				// branch's column lists or conversions has to be copied to the other.
				final Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, query, false, null);
		
				try {
					final String[][] _cursorIndices = new String[][]{
						{"documentId", "name", "creationDate"}, // index 0
						{"documentId", "pageId", "polygon", "filter", "order"} // index 1
					};
					// Convert column names to indices
					final int[][] _columnIndexOfCachedRelationCursor = AmbiguousColumnResolver.resolve(_cursor.getColumnNames(), _cursorIndices);
		
					// Initialize result map
					final LinkedHashMap<Document2, List<Page2>> _resultMap = new LinkedHashMap<Document2, List<Page2>>();
					while (_cursor.moveToNext()) {
						final Document2 _entity1;
						final String _tmpDocumentId2;
						if (_cursor.isNull(_columnIndexOfCachedRelationCursor[0][0])) {
							_tmpDocumentId2 = null;
						} else {
							_tmpDocumentId2 = _cursor.getString(_columnIndexOfCachedRelationCursor[0][0]);
						}
						final String _tmpName2;
						if (_cursor.isNull(_columnIndexOfCachedRelationCursor[0][1])) {
							_tmpName2 = null;
						} else {
							_tmpName2 = _cursor.getString(_columnIndexOfCachedRelationCursor[0][1]);
						}
						final Long _tmp2;
						if (_cursor.isNull(_columnIndexOfCachedRelationCursor[0][2])) {
							_tmp2 = null;
						} else {
							_tmp2 = _cursor.getLong(_columnIndexOfCachedRelationCursor[0][2]);
						}
						final Date _tmpCreationDate2;
						if (_tmp2 != null) {
							_tmpCreationDate2 = new Date(_tmp2);
						} else {
							_tmpCreationDate2 = null;
						}
						_entity1 = new Document2(_tmpDocumentId2,_tmpName2,_tmpCreationDate2);
		
						// Get or create a list of pages for this document
						List<Page2> _collectionPage = null;
						if (!_resultMap.containsKey(_entity1)) {
							_collectionPage = new ArrayList<Page2>();
							_resultMap.put(_entity1,_collectionPage);
						} else {
							_collectionPage = _resultMap.get(_entity1);
						}
		
						// Check if we have an item with a valid join
						if (!_cursor.isNull(_columnIndexOfCachedRelationCursor[1][0])
							|| !_cursor.isNull(_columnIndexOfCachedRelationCursor[1][1])
							|| !_cursor.isNull(_columnIndexOfCachedRelationCursor[1][2])
							|| !_cursor.isNull(_columnIndexOfCachedRelationCursor[1][3])
							|| !_cursor.isNull(_columnIndexOfCachedRelationCursor[1][4])) {
							final Page2 _item;
							final String _tmpDocumentId3;
							if (_cursor.isNull(_columnIndexOfCachedRelationCursor[1][0])) {
								_tmpDocumentId3 = null;
							} else {
								_tmpDocumentId3 = _cursor.getString(_columnIndexOfCachedRelationCursor[1][0]);
							}
							final String _tmpPageId2;
							if (_cursor.isNull(_columnIndexOfCachedRelationCursor[1][1])) {
								_tmpPageId2 = null;
							} else {
								_tmpPageId2 = _cursor.getString(_columnIndexOfCachedRelationCursor[1][1]);
							}
							final String _tmpPolygon2;
							if (_cursor.isNull(_columnIndexOfCachedRelationCursor[1][2])) {
								_tmpPolygon2 = null;
							} else {
								_tmpPolygon2 = _cursor.getString(_columnIndexOfCachedRelationCursor[1][2]);
							}
							final List _tmpPolygon3;
							_tmpPolygon3 = PolygonFormatter.parsePolygon(_tmpPolygon2);
							final PageProcessingOptions _tmpFilter;
							final int _tmp2_1;
							_tmp2_1 = _cursor.getInt(_columnIndexOfCachedRelationCursor[1][3]);
							_tmpFilter = PageProcessingOptions.fromValue(_tmp2_1);
							final int _tmpOrder;
							_tmpOrder = _cursor.getInt(_columnIndexOfCachedRelationCursor[1][4]);
							_item = new Page2(_tmpPageId2,_tmpPolygon3,_tmpFilter,_tmpOrder,_tmpDocumentId3);
		
							// Add to the collection
							_collectionPage.add(_item);
						}
					}
					// _result is assigned only inside try, so an exception skips the return while
					// the finally still closes the cursor and releases the query.
					_result = _resultMap;
				} finally {
					_cursor.close();
					query.release();
				}
				return _result;
			}
		}


    }

    @Override
    public Object call() {
		// Kinds 0 and 1 share one reader. queryDocumentsWithPages() switches on kind again to
		// decide whether the query is released.
		switch (this.kind) {
			case 0:
				return queryDocumentsWithPages();
			case 1:
				return queryDocumentsWithPages();


			// Only the first row is read, and any further rows are ignored. With no row the result
			// is null. query.release() is not called on this path; finalize calls it for kind 2.
			case 2: {
				final Document2 _result;
				final Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, query, false, null);
		
				try {
					// Column indices are looked up once, before the cursor moves, and
					// getColumnIndexOrThrow fails at once if the result lacks any of the three
					// names.
					final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
					if (_cursor.moveToFirst()) {
						final String _tmpDocumentId_1;
						if (_cursor.isNull(_cursorIndexOfDocumentId)) {
							_tmpDocumentId_1 = null;
						} else {
							_tmpDocumentId_1 = _cursor.getString(_cursorIndexOfDocumentId);
						}
						final String _tmpName_1;
						if (_cursor.isNull(_cursorIndexOfName)) {
							_tmpName_1 = null;
						} else {
							_tmpName_1 = _cursor.getString(_cursorIndexOfName);
						}
						final Long _tmp;
						if (_cursor.isNull(_cursorIndexOfCreationDate)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getLong(_cursorIndexOfCreationDate);
						}
						final Date _tmpCreationDate_1;
						if (_tmp != null) {
							_tmpCreationDate_1 = new Date(_tmp);
						} else {
							_tmpCreationDate_1 = null;
						}
						_result = new Document2(_tmpDocumentId_1,_tmpName_1,_tmpCreationDate_1);
					} else {
						_result = null;
					}
				} finally {
					_cursor.close();
				}
				return _result;
			}
			default: {
				// Every kind other than 0, 1 or 2 lands here, negative values included, and gets a
				// list of Document2 in cursor order. An empty cursor gives an empty list, not
				// null.
				final List<Document2> _result;
				final Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, query, false, null);
		
				try {
					final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
					// getCount() presizes the list to the row count, so 12 rows give capacity 12
					// and adding never grows the backing array.
					final List<Document2> _tmpResult = new ArrayList<Document2>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final Document2 _item;
						final String _tmpDocumentId;
						if (_cursor.isNull(_cursorIndexOfDocumentId)) {
							_tmpDocumentId = null;
						} else {
							_tmpDocumentId = _cursor.getString(_cursorIndexOfDocumentId);
						}
						final String _tmpName;
						if (_cursor.isNull(_cursorIndexOfName)) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}
						final Long _tmp;
						if (_cursor.isNull(_cursorIndexOfCreationDate)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getLong(_cursorIndexOfCreationDate);
						}
						final Date _tmpCreationDate;
						if (_tmp != null) {
							_tmpCreationDate = new Date(_tmp);
						} else {
							_tmpCreationDate = null;
						}
						_item = new Document2(_tmpDocumentId,_tmpName,_tmpCreationDate);
						_tmpResult.add(_item);
					}
					_result = _tmpResult;
				} finally {
					_cursor.close();
					query.release();
				}
				return _result;
			}
		}
    }

    // Kinds 0 and 2 leave the query open after reading, so it is released here.
    @Override public final void finalize() throws Throwable {

		// Kinds 0 and 2 release the query and skip super.finalize(). Every other kind only calls
		// super.finalize().
		switch (this.kind) {
			case 0:
				query.release();
				break;
			case 2:
				query.release();
				break;
			default:
				super.finalize();
		}
    }

}
