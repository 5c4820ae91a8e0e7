package app.di2;

public final class ComponentModule implements I3.a_2, L3.a_2, L3.e_2, N3.a_2 {
    public final ComponentModule self = this;

    public final AppComponent application;

    public final O3.c_2 factoryProvider;

    public ComponentModule(AppComponent application) {
        this.application = application;
        HandlerProvider provider = new HandlerProvider();
        // The handler provider is wrapped once, at construction, and kept in factoryProvider.
        this.factoryProvider = O3.a_2.a(provider);
    }
}
