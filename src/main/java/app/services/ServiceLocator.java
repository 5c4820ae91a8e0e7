/*
 * When the class loads, a ConfigProvider is built over a new ConfigFactory and registered in the
 * global Registry's providers under the shared scope. The static initializer runs once per class
 * loader.
 */
package app.services;

import config.ConfigFactory;

import context.Scope;

import core.ConfigProvider;
import core.Registry;

import scopes.Scopes;

public abstract class ServiceLocator {
    public static volatile ConfigProvider sharedInstance;

    static {
        Registry registry = Registry.instance;
        Scope sharedScope = Scopes.sharedScope();
        ConfigFactory configFactory = new ConfigFactory(2);
        ConfigProvider provider = new ConfigProvider(configFactory);
        registry.providers.register(sharedScope, provider);
    }


}
