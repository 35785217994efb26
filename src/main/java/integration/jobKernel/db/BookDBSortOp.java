/*
 * Groups enums whose toString gives SQL sort keywords, ASC and DESC, and column names of the
 * concordances and term tables. For example, Term.OCCURENCE prints occurences, matching the term
 * table column.
 */
package integration.jobKernel.db;

public class BookDBSortOp {
	public enum SortDirection{
		ASCENDING("ASC"), DESCENDING("DESC");
		private final String name;
		private SortDirection (String name) {
			this.name = name; }
		public String toString() {
			return name; }
	}
	public enum Concordance{
		ORIGINALTEXT("original_text");
		private final String name;
		private Concordance (String name) {
			this.name = name; }
		public String toString() {
			return name; }
	}
	public enum Term{
		SPELLING("spelling"), OCCURENCE("occurences");
		private final String name;
		private Term (String name) {
			this.name = name; }
		public String toString() {
			return name; }
	}
}
