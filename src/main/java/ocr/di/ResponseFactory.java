/*
 * Singleton function object whose invoke() builds a new f6.w_2 on every call; INSTANCE passes 0 to
 * the superclass.
 */
package ocr.di;

public final class ResponseFactory extends G5.l_2 implements F5.a_2 {
    public static final ResponseFactory INSTANCE = new ResponseFactory(0);

    @Override
    public final Object invoke() {
        return new f6.w_2();
    }

    public ResponseFactory(int i) {
        super(i);
    }
}
