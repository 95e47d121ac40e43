/*
 * Holds the package-scoped C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.raldera.offshore.diwalipotraitphotoframes;

public final class Manifest {
  public final static class permission {
    public final static String C2D_MESSAGE = "com.raldera.offshore.diwalipotraitphotoframes.permission.C2D_MESSAGE";
  }
}
