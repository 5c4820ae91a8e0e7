/*
 * invokeSuspend saves the resumed result in z, sets the top bit of B (0x80000000), and calls i_2.b
 * again with owner A, four nulls and this object last.
 */
package b3;

import G5.y_2;

public final class c_2 extends y5.c_2 {
    public int B;
    public i_2 e;
    public g3.i_2 f;
    public Object t;
    public Object u;
    public y_2 v;
    public y_2 w;
    public y_2 x;
    public y_2 y;
    public Object z;
    public final i_2 A;

    public c_2(i_2 owner, w5.e_2 completion) {
        super(completion);
        A = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.z = result;
        B |= 0x80000000;
        return i_2.b(A, null, null, null, null, this);
    }
}
