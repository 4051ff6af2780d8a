/*
 * Exposes one permission name string, nested under a permission class, for code to reference.
 */
package kr.co.ixtelor.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "kr.co.ixtelor.app.permission.C2D_MESSAGE";
  }
}
