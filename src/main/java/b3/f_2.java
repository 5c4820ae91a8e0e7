/*
 * invokeSuspend saves the result in t, sets the top bit of v (0x80000000), then calls d on owner u
 * with null and itself.
 */
package b3;

public final class f_2 extends y5.c_2 {
    public i_2 e;
    public l_2 f;
    public Object t;
    public int v;
    public final i_2 u;

    public f_2(i_2 owner, w5.e_2 completion) {
        super(completion);
        u = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.t = result;
        v |= 0x80000000;
        return u.d(null, this);
    }
}
