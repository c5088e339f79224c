/*
 * Integer resource identifiers for the two raw resources bee and ding.
 */
package app.scan;

public final class RawIds {
  public static final int bee = 2131755008;
  
  public static final int ding = 2131755009;
}
