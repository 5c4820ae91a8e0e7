package app.data.dao;

import L2.F_2;
import L2.J_2;

import O2.h_2;

import java.util.concurrent.Callable;

import s5.w_2;

/**
 * Binds key as the only parameter. Kind 0 runs holder.pageDeleter and any other kind runs
 * holder.documentPageDeleter. A null key is bound with A(1).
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


	    public final w_2 executeDelete() {
				switch (this.kind) {
					case 0: {
						w_2 result = w_2.a;
						h_2 statement = ((J_2) holder.pageDeleter).a();
						if (key == null) {
							statement.A(1);
						} else {
							statement.q(1, key);
						}
						// The statement is taken and bound before b(). The outer finally passes it
						// to d() only after i() has run.
						try {
							((F_2) holder.database).b();
							try {
								statement.x();
								((F_2) holder.database).l();
							} finally {
								((F_2) holder.database).i();
							}
						} finally {
							((J_2) holder.pageDeleter).d(statement);
						}
						return result;
					}
					default: {
						w_2 result = w_2.a;
						h_2 statement = ((J_2) holder.documentPageDeleter).a();
						if (key == null) {
							statement.A(1);
						} else {
							statement.q(1, key);
						}
						try {
							((F_2) holder.database).b();
							try {
								statement.x();
								((F_2) holder.database).l();
							} finally {
								((F_2) holder.database).i();
							}
						} finally {
							((J_2) holder.documentPageDeleter).d(statement);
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
				return executeDelete();
			default:
				return executeDelete();
						
		}
	}

}
