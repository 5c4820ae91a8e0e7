package io.gallero.demo.documentscanner.data.database;

import I.j_2;

import L2.n_2;
import L2.x_2;
import L2.G_2;

import O2.e_2;

import P2.f_2;

import android.content.Context;

import androidx.appcompat.widget.i1_2;

import app.data.dao.DocumentDao;
import app.data.dao.PageDao;
import app.data.dao.PageUpdater;
import app.data.dao.RecordInserter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile i1_2 documentDao;
    public volatile PageDao pageDao;

    /**
     * This is double-checked locking. Because the field is volatile, the unlocked read sees a
     * fully built DAO. The recheck under the lock keeps two threads from each creating one.
     */
    @Override
    public final DocumentDao documentDao() {
        i1_2 dao;
        if (this.documentDao != null) {
            return this.documentDao;
        }
        synchronized (this) {
            if (this.documentDao == null) {
                this.documentDao = new i1_2(this);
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
                // All inserters and updaters are attached before the volatile write. Because of
                // that, a thread reading pageDao without the lock never sees it half wired.
                PageDao dao = new PageDao();
                dao.database = this;
                dao.inserter = new RecordInserter(dao, this, 1);
                dao.updater = new PageUpdater(this);
                dao.secondUpdater = new PageUpdater(dao, this, 1);
                dao.thirdUpdater = new PageUpdater(dao, this, 2);
                this.pageDao = dao;
            }
            pageDao2 = this.pageDao;
        }
        return pageDao2;
    }

    @Override
    public final e_2 d(n_2 configuration) {
        j_2 delegate = new j_2();
        delegate.b = this;
        delegate.a = 2;
        G_2 callback = new G_2(configuration, delegate);
        Context context = configuration.a;
        return new f_2(context, configuration.b, callback, false, false);
    }

    @Override
    public final List e(LinkedHashMap linkedHashMap) {
        // A new empty list is returned on every call, whatever map is passed in.
        return new ArrayList();
    }

    @Override
    public final Set g() {
        return new HashSet();
    }

    /**
     * Both DAO types map to empty lists.
     */
    @Override
    public final Map h() {
        HashMap hashMap = new HashMap();
        hashMap.put(DocumentDao.class, Collections.emptyList());
        hashMap.put(PageDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final x_2 c() {
        // Both maps start empty and the tables are given as documents and pages.
        return new x_2(this, new HashMap(0), new HashMap(0), "documents", "pages");
    }
}
