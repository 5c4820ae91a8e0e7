/*
 * invokeSuspend saves the resumed result in z, sets the top bit of B (0x80000000), and calls the
 * static i_2.a again with the stored owner A, six nulls and this object last.
 */
package b3;

import app.async.n_2;

import g3.m_2;

public final class b_2 extends y5.c_2 {
    public int B;
    public i_2 e;
    public n_2 f;
    public W2.c_2 t;
    public g3.i_2 u;
    public Object v;
    public m_2 w;
    public W2.f_2 x;
    public int y;
    public Object z;
    public final i_2 A;

    public b_2(i_2 owner, w5.e_2 completion) {
        super(completion);
        A = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.z = result;
        B |= 0x80000000;
        return i_2.a(A, null, null, null, null, null, null, this);
    }
}
