/*
 * Defines an empty public class with no fields, methods or behavior.
 */
package kr.co.ixtelor.app;

public class DataBindingInfo {

}
