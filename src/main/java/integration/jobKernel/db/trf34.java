/*
 * Declares an enum with no constants, so it has no values to use.
 */
package integration.jobKernel.db;

public enum trf34 {
}
