/*
 * invokeSuspend saves the result in t, sets the top bit of v (0x80000000), then calls b on the l_2
 * owner u with null and itself.
 */
package b3;

public final class k_2 extends y5.c_2 {
    public l_2 e;
    public j_2 f;
    public Object t;
    public int v;
    public final l_2 u;

    public k_2(l_2 owner, w5.e_2 completion) {
        super(completion);
        u = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.t = result;
        v |= 0x80000000;
        return u.b(null, this);
    }
}
