/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.callaria.mingtongxue;

public final class App_ComponentTreeDeps {
}
