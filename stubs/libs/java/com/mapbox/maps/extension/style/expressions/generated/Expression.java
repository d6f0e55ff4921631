// Stand-in for the Mapbox Maps SDK v10 style expressions, for local builds and tests: a ["get", key] expression
// that reads a feature property.
package com.mapbox.maps.extension.style.expressions.generated;

public final class Expression {
  private final String operator;
  private final String argument;

  private Expression(String operator, String argument) {
    this.operator = operator;
    this.argument = argument;
  }

  public static Expression get(String key) {
    return new Expression("get", key);
  }

  @Override
  public String toString() {
    return "[\"" + operator + "\", \"" + argument + "\"]";
  }
}
