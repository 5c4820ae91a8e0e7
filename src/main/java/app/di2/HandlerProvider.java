package app.di2;

public final class HandlerProvider implements O3.c_2 {
    public HandlerProvider() {
    }

    @Override
    public final Object get() {
        return new K3.h_2();
    }
}
