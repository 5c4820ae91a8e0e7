/*
 * A shared SQLite statement whose SQL is chosen by kind: a page update, a delete by pageId, a
 * delete by documentId, or a document rename. bind() fills the six placeholders of the kind 0
 * update from a Page2, so its parameter layout matches only that statement.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import kotlin.collections.CollectionsKt;

import entity.Page2;

import polygon.PolygonFormatter;

public final class PageUpdater extends SharedSQLiteStatement {

    public final int kind;
	public Object value;

    /**
     * The one-argument form fixes kind at 0, the page update.
     */
    public PageUpdater(RoomDatabase database) {
        super(database);
		this.kind = 0;
    }


    public PageUpdater(Object value, RoomDatabase database, int kind) {
        super(database);
		this.kind = kind;
		this.value = value;
    }


    @Override
    public String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE OR ABORT `pages` SET `pageId` = ?,`polygon` = ?,`filter` = ?,`order` = ?,`documentId` = ? WHERE `pageId` = ?";
			case 1: 
				return "DELETE FROM pages WHERE pageId = ?";
			case 2:
				return "DELETE FROM pages WHERE documentId = ?";
			default:
				return "UPDATE documents SET name = ? WHERE documents.documentId = ?";
        }
    }
	
	/**
	 * Parameters 1 and 6 both take page.pageId. Parameter 1 is the new pageId value and parameter
	 * 6 selects the row in WHERE, so the update writes back the same id it matches on.
	 */
	public final void bind(final SupportSQLiteStatement statement, final Object obj) {
    final Page2 page = (Page2) obj;
    final String tmpPageId = page.pageId;
    if (tmpPageId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, tmpPageId);
    }
    final List _tmpPolygon = page.polygon;
    final String _tmp;
    // A null or empty polygon is stored as NULL. Otherwise exactly four vertices are needed,
    // joined with ';' and each formatted by VERTEX_TO_STRING. A three-vertex list throws
    // IllegalStateException before parameter 2 is bound.
    if (_tmpPolygon == null || _tmpPolygon.isEmpty()) {
      _tmp = null;
    } else {
      // Check exact number of vertices
      if (_tmpPolygon.size() != 4) {
          throw new IllegalStateException("Polygon should have exactly 4 vertices. Got instead: " + _tmpPolygon.size() + ".");
      }
      _tmp = CollectionsKt.joinToString(_tmpPolygon, ";", "", "", -1, "...", PolygonFormatter.VERTEX_TO_STRING);
    }
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp);
    }
    final int _tmp_1;
    _tmp_1 = page.filter.value;
    statement.bindLong(3, _tmp_1);
    statement.bindLong(4, page.order);
    final String _tmpDocumentId;
    _tmpDocumentId = page.documentId;
    if (_tmpDocumentId == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, _tmpDocumentId);
    }
    final String _tmpPageId;
    _tmpPageId = page.pageId;
    if (_tmpPageId == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, _tmpPageId);
    }
  }
}
