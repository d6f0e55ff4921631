/*
 * Declares an empty final marker class that has no members.
 */
package com.rallenix.client;

public final class App_ComponentTreeDeps {
}
