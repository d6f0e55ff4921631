package com.rallenix.client;

/**
 * SingletonC implements this interface, so the application is injected from the root component.
 */
public interface App_GeneratedInjector {
	void injectApp(App app);
}
