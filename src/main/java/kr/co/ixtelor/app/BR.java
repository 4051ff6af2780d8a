/*
 * Declares class BR holding one int constant, _all, set to zero.
 */
package kr.co.ixtelor.app;

public class BR {
  public static final int _all = 0;

}
