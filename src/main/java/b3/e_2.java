/*
 * invokeSuspend saves the resumed result in y, sets the top bit of A (0x80000000), and calls c on
 * owner z with five nulls and this object last.
 */
package b3;

import g3.m_2;

public final class e_2 extends y5.c_2 {
    public int A;
    public i_2 e;
    public W2.c_2 f;
    public g3.i_2 t;
    public Object u;
    public m_2 v;
    public W2.f_2 w;
    public int x;
    public Object y;
    public final i_2 z;

    public e_2(i_2 owner, w5.e_2 completion) {
        super(completion);
        z = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.y = result;
        A |= 0x80000000;
        return z.c(null, null, null, null, null, this);
    }
}
