package app.data.dao;

import L2.F_2;
import L2.p_2;

import O2.h_2;

import java.util.concurrent.Callable;

import s5.w_2;

import entity.Page2;

/**
 * Kind 0 inserts the page through holder.inserter, and any other kind updates it through
 * holder.updater. Both run between b() and i() on holder.database.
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


	    public final w_2 executeInTransaction() {
				switch (this.kind) {
					case 0: {
						w_2 result = w_2.a;
						((F_2) holder.database).b();
						try {
							p_2 inserter = (p_2) holder.inserter;
							h_2 statement = inserter.a();
							// The statement is handed back through d() even if binding throws, for
							// example on a polygon without four vertices. l() is then skipped
							// while i() still runs.
							try {
								inserter.f(statement, page);
								statement.f0();
							} finally {
								inserter.d(statement);
							}
							((F_2) holder.database).l();
						} finally {
							((F_2) holder.database).i();
						}
						return result;
					}
					default: {
						w_2 result = w_2.a;
						((F_2) holder.database).b();
						try {
							PageUpdater updater = (PageUpdater) holder.updater;
							h_2 statement = updater.a();
							try {
								updater.bind(statement, page);
								statement.x();
							} finally {
								updater.d(statement);
							}
							((F_2) holder.database).l();
						} finally {
							((F_2) holder.database).i();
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
