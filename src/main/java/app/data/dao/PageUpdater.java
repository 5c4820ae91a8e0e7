package app.data.dao;

import L2.F_2;
import L2.J_2;

import O2.h_2;

import java.util.List;

import app.camera.tasks.E_2;

import t5.r_2;

import entity.Page2;

import polygon.PolygonFormatter;

/**
 * kind picks the SQL: 0 updates a page, 1 deletes a page by pageId, 2 deletes the pages of a
 * documentId, and any other kind renames a document. bind() fills only the six parameters of the
 * kind 0 update.
 */
public final class PageUpdater extends J_2 {

    public final int kind;
	public Object value;

    /**
     * This constructor always gives kind 0 and leaves value null.
     */
    public PageUpdater(F_2 database) {
        super(database);
		this.kind = 0;
    }


    public PageUpdater(Object value, F_2 database, int kind) {
        super(database);
		this.kind = kind;
		this.value = value;
    }


    @Override
    public String c() {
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
	
	public final void bind(final h_2 statement, final Object obj) {
    final Page2 page = (Page2) obj;
    final String tmpPageId = page.pageId;
    if (tmpPageId == null) {
      statement.A(1);
    } else {
      statement.q(1, tmpPageId);
    }
    final List _tmpPolygon = page.polygon;
    final String _tmp;
    // Same rule as on insert: a null or empty polygon stores NULL, and otherwise exactly four
    // vertices are required.
    if (_tmpPolygon == null || _tmpPolygon.isEmpty()) {
      _tmp = null;
    } else {
      // Check exact number of vertices
      if (_tmpPolygon.size() != 4) {
          throw new IllegalStateException(E_2.d("Polygon should have exactly 4 vertices. Got instead: ", _tmpPolygon.size(), "."));
      }
      _tmp = r_2.B2(_tmpPolygon, ";", null, null, PolygonFormatter.VERTEX_TO_STRING, 30);
    }
    if (_tmp == null) {
      statement.A(2);
    } else {
      statement.q(2, _tmp);
    }
    final int _tmp_1;
    _tmp_1 = page.filter.value;
    statement.U(3, _tmp_1);
    statement.U(4, page.order);
    final String _tmpDocumentId;
    _tmpDocumentId = page.documentId;
    if (_tmpDocumentId == null) {
      statement.A(5);
    } else {
      statement.q(5, _tmpDocumentId);
    }
    // Parameter 6 is the WHERE key and comes from the same pageId as parameter 1, so the row is
    // matched by its pageId and that id is never changed here.
    final String _tmpPageId;
    _tmpPageId = page.pageId;
    if (_tmpPageId == null) {
      statement.A(6);
    } else {
      statement.q(6, _tmpPageId);
    }
  }
}
