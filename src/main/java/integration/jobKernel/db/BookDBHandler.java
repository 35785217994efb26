/*
 * Stores and reads the content of one named database schema over JDBC: terms with their occurrence
 * counts, concordances tied to a term, changed sentences keyed by fingerprint, and analysed
 * sentences with their analysed tokens plus an index row that links each analysed sentence to a
 * term or a concordance. Most methods first call openConnection from DBHandler, then prepare a
 * statement against a table qualified by the lowercased schema name, and close the result set and
 * statement in a finally block through SilentClose. Every SQLException is rethrown as
 * JobDatabaseException. Writes trigger flag updates: storing concordances marks their term as
 * having concordances, and storing an analysed sentence inserts its tokens, then the index row,
 * then sets hasAnalysis on the term or concordance. Reads rebuild an analysis by walking the same
 * tables in reverse, from analysed_index to analysedSentence to analysedTerm.
 */
package integration.jobKernel.db;

import Utils.FileUtils;
import Utils.SilentClose;
import Utils.StringUtils;

import integration.content.ChangedSentence;
import integration.content.Concordance;
import integration.content.ContentType;
import integration.content.Term;
import integration.content.TermToken;
import integration.content.TermTokenChain;
import integration.content.converter.ContentConverterException;
import integration.content.converter.TermTokenChainFactory;
import integration.jobKernel.ContentIntegrationHandlerInterface;
import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobKernelException;
import integration.jobKernel.JobKernelInputException;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * All readers take columns by position (getInt(1), getString(2) and so on), so each one depends on
 * its table's column order. The term table is read as id, spelling, occurences, hasConcordances,
 * hasAnalysis. The concordances table is read as id, text, term_id, hasAnalysis. The
 * changedSentence table is read as id, originalText, replacedText, fingerprint. Reordering a
 * table's columns changes what every one of these calls returns.
 */
public class BookDBHandler extends DBHandler implements
		ContentIntegrationHandlerInterface {

	/**
	 * Schema name that prefixes every table in the SQL text. It is set once in the constructor,
	 * lowercased, and concatenated into each statement string rather than bound as a parameter.
	 */
	private String databaseName;

	Logger logger = Logger.getLogger(BookDBHandler.class);

	@Override
	public boolean databaseExists() {
		if (this.databaseName == null) {
			return false;
		}
		return true;
	}

	/**
	 * Passes url and driver to DBHandler, which supplies the connection used by every method here.
	 * The name is lowercased, so a schema given as "MyBooks" is addressed as mybooks.term in every
	 * statement.
	 */
	public BookDBHandler(String url, String driver, String databaseName) {
		super(url, driver);
		this.databaseName = databaseName.toLowerCase();
	}

	/**
	 * Inserts one term row with the given spelling and count and with hasConcordances set to
	 * false. hasAnalysis is not in the column list, so it takes the column default. An update
	 * count other than 1, or no generated key, is reported as JobDatabaseException.
	 */
	@Override
	public void insertTerm(String term, int occ) throws JobDatabaseException {

		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {

			statement = connection.prepareStatement("INSERT INTO "
					+ this.databaseName
					+ ".term (spelling, occurences,hasConcordances) VALUES (?,?,?)",
					Statement.RETURN_GENERATED_KEYS);
			statement.setString(1, term);
			statement.setInt(2, occ);
			// A new term starts without concordances; insertConcordanceList sets the flag later
			// through updateTermHasConcordances.
			statement.setBoolean(3, false);
			int count = statement.executeUpdate();

			if (count != 1) {
				throw new JobDatabaseException("Failed to insert data");
			}

			// The generated key confirms that the database assigned an id. If the driver returns
			// no key, the call is treated as an error even though executeUpdate reported one row.
			rs = statement.getGeneratedKeys();
			if (rs == null || !rs.next()) {
				throw new JobDatabaseException("No auto generated keys returned");
			}
			int termId = rs.getInt(1);

		} catch (SQLException e) {
			throw new JobDatabaseException(e.getMessage(), e);

		} finally {
			if (rs != null) {
				SilentClose.silentClose(rs);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}

	}

	/**
	 * Unlike insertTerm, this copies each term's own hasConcordances value instead of forcing
	 * false. Terms go in list order, one prepared statement each. The first failure ends the loop,
	 * and the statements for earlier terms have already been executed.
	 */
	@Override
	public void insertTermList(List<Term> inputlist)
			throws JobDatabaseException {
		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		PreparedStatement statement = null;
		ResultSet rs = null;
		Term currentT = null;
		try {
			for (Term term : inputlist) {
				// Remembered so that the catch block can append the term being processed to the
				// error message.
				currentT = term;
				// the statement and keys of the term before are done with
				SilentClose.silentClose(rs);
				SilentClose.silentClose(statement);
				// An empty spelling is rejected before any statement is prepared. It is raised as
				// SQLException so it goes through the same catch, so the term text appears twice
				// in the final message: once from this message and once appended from currentT.
				if (StringUtils.isStringEmpty(term.getSpelling())) {
					throw new SQLException("term spelling is empty "
							+ term.toString());
				}
				statement = connection.prepareStatement("INSERT INTO "
						+ this.databaseName
						+ ".term (spelling, occurences, hasConcordances) VALUES (?,?, ?)",
						Statement.RETURN_GENERATED_KEYS);
				statement.setString(1, term.getSpelling());
				statement.setInt(2, term.getOccurence());
				statement.setBoolean(3, term.isHasConcordances());

				int count = statement.executeUpdate();
				if (count != 1) {
					throw new SQLException("Failed to insert data");
				}

				rs = statement.getGeneratedKeys();
				if (rs == null || !rs.next()) {
					throw new SQLException("No auto generated keys returned");
				}
				int termId = rs.getInt(1);

			}

		} catch (SQLException e) {
			// currentT is null only when no iteration has started, so messages from inside the
			// loop always end with the offending term.
			String msg = e.getMessage();
			if (currentT != null) {
				msg += " " + currentT.toString();
			}
			throw new JobDatabaseException(msg, e);

		} finally {
			if (rs != null) {
				SilentClose.silentClose(rs);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}
	}

	/**
	 * Checks the whole list against the database before inserting anything. Each entry is looked
	 * up with getChangedSentence, which matches on fingerprint and then on exact original text. If
	 * one or more entries already exist, none are inserted and the exception lists them. The check
	 * compares against stored rows only, so two equal entries inside inputlist both pass it. An
	 * entry with null or empty original text aborts the call from inside getChangedSentence.
	 */
	@Override
	public void insertChangedSentenceList(List<ChangedSentence> inputlist)
			throws JobDatabaseException, JobKernelException,
			JobKernelInputException {
		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		PreparedStatement statement = null;
		ResultSet rs = null;

		List<ChangedSentence> alreadyInDB = new ArrayList<ChangedSentence>();
		// list of entries that are already in the database
		for (ChangedSentence ch : inputlist) {
			if (this.getChangedSentence(ch) != null) {
				alreadyInDB.add(ch);
			}
		}

		// if there are entries that are already in the database we throw an
		// exception
		if (alreadyInDB.size() > 0) {
			throw new JobDatabaseException(
					"the input list contains changed sentences that are already in the database "
							+ alreadyInDB.toString());
		}

		try {
			// Each row stores originalText, replacedText and fingerprint. getChangedSentence later
			// searches by fingerprint equality, so the fingerprint saved here must match the one
			// computed for the lookup.
			for (ChangedSentence chS : inputlist) {
				// the statement and keys of the sentence before are done with
				SilentClose.silentClose(rs);
				SilentClose.silentClose(statement);
				statement = connection
						.prepareStatement(
								"INSERT INTO "
										+ this.databaseName
										+ ".changedSentence (originalText, replacedText, fingerprint) VALUES (?,?,?)",
								Statement.RETURN_GENERATED_KEYS);
				statement.setString(1, chS.getOriginalText());
				statement.setString(2, chS.getReplacedText());
				statement.setString(3, chS.getFingerprint());

				int count = statement.executeUpdate();
				if (count != 1) {
					throw new SQLException("Failed to insert data");
				}

				rs = statement.getGeneratedKeys();
				if (rs == null || !rs.next()) {
					throw new SQLException("No auto generated keys returned");
				}
				int termId = rs.getInt(1);

			}

		} catch (SQLException e) {
			throw new JobDatabaseException(e.getMessage(), e);

		} finally {
			if (rs != null) {
				SilentClose.silentClose(rs);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}
		logger.info(inputlist.size() + " changed Sentences inserted");

	}

	/**
	 * Single-entry form of insertChangedSentenceList. A match found by getChangedSentence stops
	 * the insert with a JobDatabaseException that names the schema and the sentence.
	 */
	@Override
	public void insertChangedSentence(ChangedSentence chS)
			throws JobDatabaseException, JobKernelException,
			JobKernelInputException {
		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		PreparedStatement statement = null;
		ResultSet rs = null;

		// first check if this changed sentence is already in DB
		if (this.getChangedSentence(chS) != null) {
			throw new JobDatabaseException(
					"Changed sentence is already in DB "
							+ this.databaseName + ": " + chS.toString());
		}

		try {

			statement = connection
					.prepareStatement(
							"INSERT INTO "
									+ this.databaseName
									+ ".changedSentence (originalText, replacedText, fingerprint) VALUES (?,?,?)",
							Statement.RETURN_GENERATED_KEYS);
			statement.setString(1, chS.getOriginalText());
			statement.setString(2, chS.getReplacedText());
			statement.setString(3, chS.getFingerprint());

			int count = statement.executeUpdate();

			if (count != 1) {
				throw new SQLException("Failed to insert data");
			}

			rs = statement.getGeneratedKeys();
			if (rs == null || !rs.next()) {
				throw new SQLException("No auto generated keys returned");
			}
			int termId = rs.getInt(1);

		} catch (SQLException e) {
			throw new JobDatabaseException(e.getMessage(), e);

		} finally {
			if (rs != null) {
				SilentClose.silentClose(rs);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}
	}

	/**
	 * Looks up one concordance by id and returns null when no row has that id. If several rows
	 * came back, the loop would keep the last one.
	 */
	@Override
	public Concordance getConcordance(int id) throws JobDatabaseException {
		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		Concordance conc = null;
		try {

			String query = "SELECT * FROM " + this.databaseName
					+ ".concordances WHERE id =?";
			statement = connection.prepareStatement(query);
			statement.setInt(1, id);
			logger.info("executing " + statement.toString());
			resultSet = statement.executeQuery();
			while (resultSet.next()) {
				int id2 = resultSet.getInt(1);
				String text = resultSet.getString(2);
				int termID = resultSet.getInt(3);
				boolean hasAna = resultSet.getBoolean(4);
				conc = new Concordance(id2, text, termID, hasAna);
				logger.info("found concordance: " + conc.toString());
			}

			return conc;
		} catch (SQLException e) {
			throw new JobDatabaseException(e.getMessage(), e);
		} finally {
			if (resultSet != null) {
				SilentClose.silentClose(resultSet);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}
	}

	/**
	 * Returns null when no row matches.
	 */
	@Override
	public Term getTerm(String spelling) throws JobDatabaseException {
		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		Term term = null;
		try {

			String query = "SELECT * FROM " + this.databaseName
					+ ".term WHERE spelling =?";
			String debug = "SELECT * FROM " + this.databaseName
					+ ".term WHERE spelling ='" + spelling + "'";
			statement = connection.prepareStatement(query);
			statement.setString(1, spelling);
			resultSet = statement.executeQuery();
			while (resultSet.next()) {
				int id = resultSet.getInt(1);
				String spelling2 = resultSet.getString(2);
				int occ = resultSet.getInt(3);
				boolean hasConc = resultSet.getBoolean(4);
				boolean hasAna = resultSet.getBoolean(5);
				logger.debug("spelling " + spelling2 + " occ " + occ);
				// The SQL comparison can accept rows whose spelling differs from the argument,
				// depending on how the database collates strings. Only a row that is equal
				// character for character in Java becomes the result, and if several are, the last
				// one read wins. For example, a search for "Haus" ignores a returned row "haus".
				if (spelling2.equals(spelling)) {
					term = new Term(spelling2, occ, id, hasConc, hasAna);
				}
			}
			return term;

		} catch (SQLException e) {
			throw new JobDatabaseException(e.getMessage(), e);
		} finally {
			if (resultSet != null) {
				SilentClose.silentClose(resultSet);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}
	}

	/**
	 * Returns null for an unknown id. Unlike the spelling lookup, every returned row is accepted
	 * without a further check, so the last row read wins.
	 */
	@Override
	public Term getTerm(int id) throws JobDatabaseException {
		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		Term term = null;
		try {

			String query = "SELECT * FROM " + this.databaseName
					+ ".term WHERE id =?";
			String debug = "SELECT * FROM " + this.databaseName
					+ ".term WHERE id ='" + id + "'";
			statement = connection.prepareStatement(query);
			statement.setInt(1, id);
			resultSet = statement.executeQuery();
			while (resultSet.next()) {
				int id2 = resultSet.getInt(1);
				String spelling2 = resultSet.getString(2);
				int occ = resultSet.getInt(3);
				boolean hasConc = resultSet.getBoolean(4);
				boolean hasAna = resultSet.getBoolean(5);
				logger.debug("spelling " + spelling2 + " occ " + occ);
				term = new Term(spelling2, occ, id2, hasConc, hasAna);
			}
			return term;

		} catch (SQLException e) {
			throw new JobDatabaseException(e.getMessage(), e);
		} finally {
			if (resultSet != null) {
				SilentClose.silentClose(resultSet);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}
	}

	@Override
	public List<Term> getAllTerms() throws JobDatabaseException {
		// Default order is by occurrence count, highest first.
		return getAllTerms(BookDBSortOp.Term.OCCURENCE,
				BookDBSortOp.SortDirection.DESCENDING);
	}

	/**
	 * The sort field and direction are written into the ORDER BY clause through their toString
	 * values instead of being bound. Those values must therefore read as a column name and a
	 * direction keyword that the database accepts. Returns a LinkedList, which is empty when the
	 * table has no rows.
	 */
	@Override
	public List<Term> getAllTerms(BookDBSortOp.Term sortby,
			BookDBSortOp.SortDirection sortDirection) throws JobDatabaseException {

		List<Term> wordlist = new LinkedList<Term>();

		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		Statement statement = null;
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {

			statement = connection.createStatement();
			String query = "SELECT * FROM " + this.databaseName
					+ ".term ORDER BY " + sortby.toString() + " "
					+ sortDirection.toString();

			logger.debug(query);
			resultSet = statement.executeQuery(query);
			int count = 0;

			while (resultSet.next()) {
				int id = resultSet.getInt(1);
				String spelling2 = resultSet.getString(2);
				int occ = resultSet.getInt(3);
				boolean hasConc = resultSet.getBoolean(4);
				boolean hasAna = resultSet.getBoolean(5);
				logger.debug("spelling " + spelling2 + " occ " + occ);
				wordlist.add(new Term(spelling2, occ, id, hasConc, hasAna));

			}

		} catch (SQLException e) {
			e.printStackTrace();
			throw new JobDatabaseException(e.getMessage(), e);
		} finally {
			if (resultSet != null) {
				SilentClose.silentClose(resultSet);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}

		logger.info(wordlist.size() + " terms found");

		return wordlist;
	}

	@Override
	public List<Concordance> getAllConcordances4Term(Term term)
			throws JobKernelInputException, JobDatabaseException {
		// Validates in two steps: the term must carry an id, and then termExistsInDB must find a
		// row with both that id and that spelling. This method has no openConnection call of its
		// own; it uses the connection that termExistsInDB has just opened.
		if (!term.isTermIdSet()) {
			throw new JobKernelInputException("Term id is not set!");
		}
		if (!this.termExistsInDB(term)) {
			throw new JobKernelInputException("Term is not in DB!");
		}
		LinkedList<Concordance> list = new LinkedList<Concordance>();

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {

			// Matches on term_id alone, because the spelling was already checked above. Returns an
			// empty list for a term that has no concordances.
			String query = "SELECT * FROM " + this.databaseName
					+ ".concordances where term_id = ?";
			String debug = "SELECT * FROM " + this.databaseName
					+ ".concordances where term_id = " + String.valueOf(term.getId());
			preparedStatement = connection.prepareStatement(query);
			preparedStatement.setInt(1, term.getId());

			logger.debug(preparedStatement.toString());

			resultSet = preparedStatement.executeQuery();

			int count = 0;

			while (resultSet.next()) {
				int id = resultSet.getInt(1);
				String orgtext = resultSet.getString(2);
				int termid = resultSet.getInt(3);
				boolean hasAna = resultSet.getBoolean(4);
				Concordance c = new Concordance(id, orgtext, termid, hasAna);
				logger.debug("found concordance: " + c.toString());

				list.add(c);

			}

		} catch (SQLException e) {
			e.printStackTrace();
			throw new JobDatabaseException(e.getMessage(), e);
		} finally {
			if (resultSet != null) {
				SilentClose.silentClose(resultSet);
			}
			if (preparedStatement != null) {
				SilentClose.silentClose(preparedStatement);
			}
		}

		logger.info(list.size() + " con found");

		return list;

	}

	/**
	 * Checks if an object of type Term (spelling, occurrences, hasConcordance)
	 * exists in the DB
	 * 
	 * @param term
	 *            object of type term to be searched for. the term has to have
	 *            its term id set as it is used for the database query
	 * @return true if term is in database
	 * @throws JobKernelInputException
	 * @throws JobDatabaseException
	 */
	@Override
	public boolean termExistsInDB(Term term) throws JobKernelInputException,
			JobDatabaseException {
		// -1 is the value this class treats as "id not set" (insertConcordanceList applies the
		// same test), so such a term is rejected before any connection is made.
		if (term.getId() == -1) {
			throw new JobKernelInputException("Term id is not set correctly!");
		}
		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {

			String query = "SELECT * FROM " + this.databaseName
					+ ".term WHERE id = ? AND spelling = ?";
			// Copy of the query with the values written inline, used only for the debug log. The
			// statement that actually runs is the parameterised one.
			String queryString = "SELECT * FROM " + this.databaseName
					+ ".term WHERE id = "
							+ String.valueOf(term.getId())
							+ " AND spelling = "
							+ "\""
							+ term.getSpelling()
							+ "\"";
			preparedStatement = connection.prepareStatement(query);
			logger.debug("executing " + queryString);

			preparedStatement.setInt(1, term.getId());
			preparedStatement.setString(2, term.getSpelling());

			resultSet = preparedStatement.executeQuery();

			// One row matching both id and spelling is enough. A term whose id exists in the table
			// under a different spelling counts as absent.
			if (resultSet.next()) {
				return true;
			} else {
				return false;
			}

		} catch (SQLException e) {
			throw new JobDatabaseException(e.getMessage(), e);

		} finally {
			if (resultSet != null) {
				SilentClose.silentClose(resultSet);
			}
			if (preparedStatement != null) {
				SilentClose.silentClose(preparedStatement);
			}
		}
	}

	/**
	 * Inserts the concordances for a term once. If the passed term's hasConcordances flag is
	 * already true, nothing is inserted and only a log entry is written. After a successful loop
	 * the term row is flagged, so the term reports true when it is read again with getTerm. Each
	 * row's term_id comes from the concordance itself, not from the term argument, and an empty
	 * list still flags the term. Example: term id 7, flag false, two concordances gives two
	 * inserts and then hasConcordances=true for id 7.
	 */
	@Override
	public void insertConcordanceList(List<Concordance> inputList, Term term)
			throws JobKernelInputException, JobDatabaseException {
		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		// TODO check if term exists in DB
		PreparedStatement statement = null;
		ResultSet rs = null;
		// A null term or an id of -1 goes to the else branch. String.valueOf lets that message be
		// built even when term is null.
		if (term != null && term.getId() != -1) {
			// The flag is read from the passed Term object; the database is not queried again.
			if (term.isHasConcordances()) {
				logger.info("there where already concordances for term "
						+ term.toString() + " nothing done!");
				return;
			}
			try {
				// updateTermHasConcordances runs after the loop and inside the same try. A failure
				// there is wrapped like an insert failure, after all the concordance rows have
				// already been executed.
				for (Concordance c : inputList) {
					// the statement and keys of the concordance before are done with
					SilentClose.silentClose(rs);
					SilentClose.silentClose(statement);
					statement = connection
							.prepareStatement(
									"INSERT INTO "
											+ this.databaseName
											+ ".concordances (original_text, term_id) VALUES (?,?)",
									Statement.RETURN_GENERATED_KEYS);
					statement.setString(1, c.getOriginalText());
					statement.setInt(2, c.getTermId());

					int count = statement.executeUpdate();
					if (count != 1) {
						throw new SQLException("Failed to insert data "
								+ c.toString());
					}

					rs = statement.getGeneratedKeys();
					if (rs == null || !rs.next()) {
						throw new SQLException("No auto generated keys returned");
					}
					int termId = rs.getInt(1);

				}
				// now we set the term having this concordance list to have
				// concordances
				this.updateTermHasConcordances(term);

			} catch (SQLException e) {
				throw new JobDatabaseException(e.getMessage(), e);

			} finally {
				if (rs != null) {
					SilentClose.silentClose(rs);
				}
				if (statement != null) {
					SilentClose.silentClose(statement);
				}
			}
			logger.info(inputList.size() + " concordances added");

		} else {
			throw new JobKernelInputException(
					"Term id is -1, is it set the right way?? "
							+ String.valueOf(term));
		}

	}

	@Override
	public void updateTermHasConcordances(Term term) throws JobDatabaseException {
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		try {

			statement = connection.prepareStatement("UPDATE "
					+ this.databaseName
					+ ".term set hasConcordances=(?) WHERE id = (?)");
			statement.setBoolean(1, true);
			statement.setInt(2, term.getId());

			int count = statement.executeUpdate();
			if (count != 1) {
				throw new SQLException("Failed to update data");
			}

		} catch (SQLException e) {
			throw new JobDatabaseException(e.getMessage(), e);

		} finally {
			if (rs != null) {
				SilentClose.silentClose(rs);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}

	}

    /**
     * updates term row, hasAnalysis flag to true
     * @param termid term row to be udpated
     */
	public void updateTermHasAnalysis(int termid) throws JobDatabaseException {
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}

		try {
			statement = connection.prepareStatement("UPDATE "
					+ this.databaseName
					+ ".term set hasAnalysis=(?) WHERE id = (?)");
				statement.setBoolean(1, true);
				statement.setInt(2, termid);
			int  count = statement.executeUpdate();
			
			// An id that matches no row gives a count of 0 and is reported as a failure. The
			// method is also called at the end of insertAnalysedSenteceIndexTermId, so such a
			// failure surfaces from insertAnalysedSentece.
			if (count != 1) {
				throw new SQLException("Failed to update data");
			}
		} catch (SQLException e) {
			throw new JobDatabaseException(e.getMessage(), e);
		} finally {
			if (rs != null) {
				SilentClose.silentClose(rs);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}

	}

    /**
     * updates concordance row, hasAnalysis flag to true
     * @param concId conc row to be udpated
     */
	public void updateConcordanceHasAnalysis(int concId) throws JobDatabaseException {
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}

		try {
			// Called at the end of insertAnalysedSenteceIndexConcId. It marks the concordance row
			// and requires exactly one row to change.
			statement = connection.prepareStatement("UPDATE "
					+ this.databaseName
					+ ".concordances set hasAnalysis=(?) WHERE id = (?)");
				statement.setBoolean(1, true);
				statement.setInt(2, concId);

			int	 count = statement.executeUpdate();
			
		if (count != 1) {
		throw new SQLException("Failed to update data");
			}
		} catch (SQLException e) {
			throw new JobDatabaseException(e.getMessage(), e);
		} finally {
			if (rs != null) {
				SilentClose.silentClose(rs);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}
	}

	/**
	 * Looks up a sentence in two stages: the database narrows the candidates by fingerprint, then
	 * Java compares originalText exactly, so sentences that share a fingerprint but differ in text
	 * are told apart. Returns the single match, or null when there is none. Throws
	 * JobKernelException when two stored rows have both the same fingerprint and the same original
	 * text.
	 */
	@Override
	public ChangedSentence getChangedSentence(ChangedSentence inputCh)
			throws JobDatabaseException, JobKernelException,
			JobKernelInputException {
		// The input is rejected before connecting when it is null or when
		// StringUtils.isStringEmpty reports its original text as empty.
		if (inputCh == null
				|| StringUtils.isStringEmpty(inputCh.getOriginalText())) {
			throw new JobKernelInputException(
					"input object is empty, either null or orignial input text is null");
		}

		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		LinkedList<ChangedSentence> list = new LinkedList<ChangedSentence>();

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			String query = "SELECT * FROM " + this.databaseName
					+ ".changedSentence where fingerprint = ?";
			String queryString = "SELECT * FROM " + this.databaseName
					+ ".changedSentence where fingerprint = "
					+ inputCh.getFingerprint();
			preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, inputCh.getFingerprint());
			logger.debug(preparedStatement.toString());

			resultSet = preparedStatement.executeQuery();

			int count = 0;

			while (resultSet.next()) {
				int id = resultSet.getInt(1);
				String orgtext = resultSet.getString(2);
				String replacedText = resultSet.getString(3);
				String fingerPrint = resultSet.getString(4);
				ChangedSentence c = new ChangedSentence(id, orgtext,
						replacedText, fingerPrint);
				logger.debug("found changedSentence: " + c.toString());

				list.add(c);

			}

		} catch (SQLException e) {
			e.printStackTrace();
			throw new JobDatabaseException(e.getMessage(), e);
		} finally {
			if (resultSet != null) {
				SilentClose.silentClose(resultSet);
			}
			if (preparedStatement != null) {
				SilentClose.silentClose(preparedStatement);
			}
		}

		logger.info(list.size() + " changed sentence candidates found");

		// now we have all candidates, we need to compare texts
		if (list != null && list.size() > 0) {
			ChangedSentence returnSentence = null;
			for (ChangedSentence c : list) {
				if (c.getOriginalText().equals(inputCh.getOriginalText())) {
					logger.info("matching sentence found");
					// A second exact match contradicts the duplicate check that both insert
					// methods perform, so it is raised as an error instead of picking one of the
					// rows.
					if (returnSentence != null) {
						throw new JobKernelException(
								"changed sentence seems to be several times in database! "
										+ inputCh.getOriginalText());
					}
					returnSentence = c;
				}
			}
			return returnSentence;

		}

		// nothing found, entry not in db
		return null;
	}

	/**
	 * Writes one analysedTerm row per token, each linked to its parent through analysedSentenceIID
	 * = analysedSentenceId. The twelve parameters follow the column list in order, so adding a
	 * column needs both a name and a setter at the same position. An empty list inserts nothing
	 * and logs 0. A connection failure here is wrapped with only the localized message, without
	 * the schema name.
	 */
	@Override
	public void insertAnalysedTerm(List<TermToken> inputList,
			int analysedSentenceId) throws JobDatabaseException {
		try {
			openConnection();
		} catch (SQLException e) {
			throw new JobDatabaseException(e.getLocalizedMessage(), e);
		}
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			for (TermToken tt : inputList) {
				logger.debug("inserting object " + tt.toString());
				// the statement and keys of the token before are done with
				SilentClose.silentClose(rs);
				SilentClose.silentClose(statement);

				logger.debug("analysed sentence id " + analysedSentenceId);
				statement = connection
						.prepareStatement(
								"INSERT INTO "
										+ this.databaseName
										+ ".analysedTerm (spelling,idInChain,analysedSentenceIID, posInfo, morphInfo,"
										+ "type, expans,  pronounce, language, pause,alphabet, soundFile "
										+ ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
								Statement.RETURN_GENERATED_KEYS);
				// idInChain is stored for each token, and getTermTokensForChain reads it back into
				// the rebuilt TermToken.
				statement.setString(1, tt.getSpelling());
				statement.setInt(2, tt.getIdInChain());
				statement.setInt(3, analysedSentenceId);
				statement.setString(4, tt.getPosInfo());
				statement.setString(5, tt.getMorphInfo());
				statement.setString(6, tt.getType());
				statement.setString(7, tt.getExpans());
				statement.setString(8, tt.getPronounce());
				statement.setString(9, tt.getLanguage());
				statement.setString(10, tt.getPause());
				statement.setString(11, tt.getAlphabet());
				statement.setString(12, tt.getSoundFilePath());
				logger.debug("about to run " + statement.toString());
				int count = statement.executeUpdate();

				if (count != 1) {
					throw new SQLException("Failed to insert data");
				}

				rs = statement.getGeneratedKeys();
				if (rs == null || !rs.next()) {
					throw new SQLException("No auto generated keys returned");
				}
				int insertId = rs.getInt(1);

			}

		} catch (SQLException e) {
			throw new JobDatabaseException(e.getLocalizedMessage(), e);

		} finally {
			if (rs != null) {
				SilentClose.silentClose(rs);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}

		logger.info(inputList.size() + " TermToken added");

	}

	/**
	 * Performs three writes in a fixed order. The analysedSentence row comes first because the
	 * later steps need its generated id. The tokens follow through insertAnalysedTerm, and then
	 * the analysed_index link, which also sets hasAnalysis on the term or concordance. This method
	 * issues no rollback, so a failure in a later step leaves the earlier rows as they were
	 * executed.
	 */
	@Override
	public void insertAnalysedSentece(TermTokenChain analysedSentence,
			int sourceObjId, boolean sourceObjIsTerm)
			throws JobDatabaseException {
		try {
			openConnection();
		} catch (SQLException e) {
			throw new JobDatabaseException(e.getLocalizedMessage(), e);
		}
		PreparedStatement statement = null;
		ResultSet rs = null;

		// The value stays -1 only if the first insert fails, and in that case the catch rethrows,
		// so the later steps never run with -1.
		int analysedSentenceId = -1;
		try {
			statement = connection
					.prepareStatement(
							"INSERT INTO "
									+ this.databaseName
									+ ".analysedSentence (originalText, ssmlFromTTS,fingerprint, "
									+ "pathSoundFileOrg, pathSoundFileGen, isDetailedAnalysis) VALUES (?,?,?,?,?,?)",
							Statement.RETURN_GENERATED_KEYS);
			statement.setString(1, analysedSentence.getOrginialText());
			statement.setString(2, analysedSentence.getOriginalSSML());
			statement.setString(3, analysedSentence.getFingerprint());
			// Sound files are stored as path strings produced by FileUtils.getPathFromFile.
			// getTermTokenChainsForIds reads them back as strings and hands them to
			// TermTokenChainFactory.
			statement.setString(4, FileUtils.getPathFromFile(analysedSentence
					.getSoundFileOriginal()));
			statement.setString(5, FileUtils.getPathFromFile(analysedSentence
					.getSoundFileGenSsml()));
			statement.setBoolean(6, analysedSentence.isDetailedAnalysis());

			int count = statement.executeUpdate();

			if (count != 1) {
				throw new SQLException("Failed to insert data");
			}

			rs = statement.getGeneratedKeys();
			if (rs == null || !rs.next()) {
				throw new SQLException("No auto generated keys returned");
			}
			analysedSentenceId = rs.getInt(1);

		} catch (SQLException e) {
			throw new JobDatabaseException(e.getLocalizedMessage(), e);

		} finally {
			if (rs != null) {
				SilentClose.silentClose(rs);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}

		// we can now set the analysed term
		this.insertAnalysedTerm(analysedSentence, analysedSentenceId);

		// now we create the index entry
		this.insertAnalysedSenteceIndex(analysedSentenceId, sourceObjId,
				sourceObjIsTerm);

	}

	/**
	 * determines if term or concordance id needs to be set and calls insert for
	 * entry analysed_index
	 * 
	 * @param analysedSentenceId
	 *            id of the analysed sentence to put into the analysed_index
	 * @param sourceObjId
	 *            id either of the concordance or the term for which this entry
	 *            was created
	 * @param sourceObjIsTerm
	 *            is source object a term or a concordance
	 * @throws JobDatabaseException
	 */
	private void insertAnalysedSenteceIndex(int analysedSentenceId,
			int sourceObjId, boolean sourceObjIsTerm)
			throws JobDatabaseException {
		// Only one of term_id or concordance_id is filled per index row; the other column is left
		// out of the insert.
		if (sourceObjIsTerm) {
			this.insertAnalysedSenteceIndexTermId(analysedSentenceId,
					sourceObjId);
		} else {
			this.insertAnalysedSenteceIndexConcId(analysedSentenceId,
					sourceObjId);
		}

	}

	/**
	 * only sets term_id
	 * 
	 * @param analysedSentenceId
	 * @param termId
	 * @throws JobDatabaseException
	 */
	private void insertAnalysedSenteceIndexTermId(int analysedSentenceId,
			int termId) throws JobDatabaseException {

		try {
			openConnection();
		} catch (SQLException e) {
			throw new JobDatabaseException(e.getLocalizedMessage(), e);
		}
		PreparedStatement statement = null;
		ResultSet rs = null;

		int analysedSentenceIdDB = -1;
		try {
			// Links the sentence to the term. The key read afterwards is the generated id of the
			// index row itself, not the sentence id passed in.
			statement = connection
					.prepareStatement("INSERT INTO "
							+ this.databaseName
							+ ".analysed_index (analysedSentence_id, term_id) VALUES (?,?)",
							Statement.RETURN_GENERATED_KEYS);
			statement.setInt(1, analysedSentenceId);
			statement.setInt(2, termId);

			int count = statement.executeUpdate();

			if (count != 1) {
				throw new SQLException("Failed to insert data");
			}

			rs = statement.getGeneratedKeys();
			if (rs == null || !rs.next()) {
				throw new SQLException("No auto generated keys returned");
			}
			analysedSentenceIdDB = rs.getInt(1);

		} catch (SQLException e) {
			throw new JobDatabaseException(e.getLocalizedMessage(), e);

		} finally {
			if (rs != null) {
				SilentClose.silentClose(rs);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}
		
		//now we also update that this term has analysis
		this.updateTermHasAnalysis(termId);
	}

	/**
	 * only sets concordance_id
	 * 
	 * @param analysedSentenceId
	 * @param concordanceId
	 * @throws JobDatabaseException
	 */
	private void insertAnalysedSenteceIndexConcId(int analysedSentenceId,
			int concordanceId) throws JobDatabaseException {
		try {
			openConnection();
		} catch (SQLException e) {
			throw new JobDatabaseException(e.getLocalizedMessage(), e);
		}
		PreparedStatement statement = null;
		ResultSet rs = null;

		int analysedSentenceIdDB = -1;
		try {
			// Same as the term variant but fills concordance_id, and it ends with
			// updateConcordanceHasAnalysis instead of updateTermHasAnalysis.
			statement = connection
					.prepareStatement(
							"INSERT INTO "
									+ this.databaseName
									+ ".analysed_index (analysedSentence_id, concordance_id) VALUES (?,?)",
							Statement.RETURN_GENERATED_KEYS);
			statement.setInt(1, analysedSentenceId);
			statement.setInt(2, concordanceId);

			int count = statement.executeUpdate();

			if (count != 1) {
				throw new SQLException("Failed to insert data");
			}

			rs = statement.getGeneratedKeys();
			if (rs == null || !rs.next()) {
				throw new SQLException("No auto generated keys returned");
			}
			analysedSentenceIdDB = rs.getInt(1);

		} catch (SQLException e) {
			throw new JobDatabaseException(e.getLocalizedMessage(), e);

		} finally {
			if (rs != null) {
				SilentClose.silentClose(rs);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}
		
		//now we also update that this concordance has analysis
		this.updateConcordanceHasAnalysis(concordanceId);
	}

	@Override
	public List<TermTokenChain> getAnalysisForSourceObj(ContentType sourceObj)
			throws JobKernelInputException, JobDatabaseException {
		// Rebuilds every analysis stored for a term or concordance. The object's type picks the
		// analysed_index column, the index yields sentence ids, and each id is loaded with its
		// tokens into a TermTokenChain. Each chain then gets sourceObj attached, because the
		// stored rows do not carry it. Other ContentType subclasses are rejected, and an object
		// with no analysis gives an empty list.
		boolean isTerm = false;
		int sourceObjId = -1;
		if (sourceObj instanceof Term) {
			isTerm = true;
			sourceObjId = sourceObj.getId();
		} else if (sourceObj instanceof Concordance) {
			isTerm = false;
			sourceObjId = sourceObj.getId();
		} else {
			throw new JobKernelInputException("unsupported object type "
					+ sourceObj.getClass());
		}

		Vector<Integer> idStore = this.getAnalysedSenteceIdsForTermId(
				sourceObjId, isTerm);

		List<TermTokenChain> tokenChainList = this
				.getTermTokenChainsForIds(idStore);

		// need to set source object
		for (TermTokenChain t : tokenChainList) {
			// The same sourceObj instance is set on every chain, so they all share one reference.
			t.setSourceObj(sourceObj);
		}

		return tokenChainList;
	}

	/**
	 * finds the analysed sentence ids in table analysed_index whose term_id
	 * (or concordance_id, if isTerm is false) equals sourceObjId
	 *
	 * @param sourceObjId
	 *            id of the term or concordance
	 * @param isTerm
	 *            whether sourceObjId is a term id or a concordance id
	 */
	private Vector<Integer> getAnalysedSenteceIdsForTermId(int sourceObjId,
			boolean isTerm) throws JobDatabaseException {
		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		// The column name is one of two fixed strings and is concatenated into the query; the id
		// itself is bound as a parameter.
		String columnname = "term_id";
		if (!isTerm) {
			columnname = "concordance_id";
		}

		// Ids come back in the order the database returns them. If the index has several rows for
		// the same pair, each one adds an entry, so an id can appear more than once.
		Vector<Integer> resIds = new Vector<Integer>();
		try {

			String query = "SELECT analysedSentence_id FROM " + this.databaseName
					+ ".analysed_index WHERE " + columnname + " =?";
			statement = connection.prepareStatement(query);
			statement.setInt(1, sourceObjId);
			logger.info("running " + statement.toString());
			resultSet = statement.executeQuery();

			while (resultSet.next()) {
				int id2 = resultSet.getInt(1);
				resIds.add(id2);

			}

		} catch (SQLException e) {
			throw new JobDatabaseException(e.getMessage(), e);
		} finally {
			if (resultSet != null) {
				SilentClose.silentClose(resultSet);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}

		return resIds;

	}

	/**
	 * loads the analysed sentences with the given ids and builds a
	 * TermTokenChain for each of them
	 * 
	 * @param ids
	 * @return the chains found
	 * @throws JobDatabaseException
	 */
	private List<TermTokenChain> getTermTokenChainsForIds(Vector<Integer> ids)
			throws JobDatabaseException {
		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		List<TermTokenChain> chainList = new LinkedList<TermTokenChain>();

		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			// Runs one query per id. An id with no analysedSentence row contributes nothing, so
			// the result can be shorter than ids.
			for (Integer currentId : ids) {
				// the statement and rows of the id before are done with
				SilentClose.silentClose(resultSet);
				SilentClose.silentClose(statement);
				String query = "SELECT * FROM " + this.databaseName
						+ ".analysedSentence WHERE id =?";

				statement = connection.prepareStatement(query);
				statement.setInt(1, currentId);

				logger.info("running " + statement.toString());
				resultSet = statement.executeQuery();

				int count = 0;

				while (resultSet.next()) {
					// count keeps each id unique: a second row for the same id throws and ends the
					// whole load.
					if (count > 0) {
						throw new JobDatabaseException("for id " + currentId
								+ " more than one entry found");
					}
					@SuppressWarnings("unused")
					int id2 = resultSet.getInt(1);
					// Columns follow the insert order of insertAnalysedSentece: text, SSML,
					// fingerprint, original and generated sound paths, then the detailed flag. The
					// chain's tokens are loaded with a nested query on the same connection while
					// this result set is still open.
					String originalText = resultSet.getString(2);
					String originalSSML = resultSet.getString(3);
					@SuppressWarnings("unused")
					String fingerPrint = resultSet.getString(4);
					String pathToOrgSound = resultSet.getString(5);
					String pathToGenSound = resultSet.getString(6);
					boolean isDetailAnalysis = resultSet.getBoolean(7);

					// now create the TermTokenChain
					// first retrieve the TermTokens for the analysed_sentence
					// with ID == currentId
					List<TermToken> tokens = getTermTokensForChain(currentId);

					// now create the chain and add it to the chain list
					TermTokenChain currentChain = TermTokenChainFactory
							.createChainFromDB(originalText, originalSSML,
									pathToOrgSound, pathToGenSound,
									isDetailAnalysis, tokens);
					chainList.add(currentChain);
					logger.info("found chain " + currentChain.toString());
					count++;

				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
			throw new JobDatabaseException(e.getMessage(), e);
		} catch (ContentConverterException e) {
			throw new JobDatabaseException(e.getMessage(), e);
		} finally {
			if (resultSet != null) {
				SilentClose.silentClose(resultSet);
			}
			if (statement != null) {
				SilentClose.silentClose(statement);
			}
		}

		logger.info(chainList.size() + " termtokenchains found");

		return chainList;
	}

	/**
	 * determines all entries of sql table analysedTerm with analysedSentenceIID ==
	 * analysedSenteceId and returns them
	 * 
	 * @param analysedSenteceId
	 * @return the tokens found
	 * @throws JobDatabaseException
	 */
	private List<TermToken> getTermTokensForChain(int analysedSenteceId)
			throws JobDatabaseException {
		try {
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		List<TermToken> tokenList = new LinkedList<TermToken>();

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {

			String query = "SELECT * FROM " + this.databaseName
					+ ".analysedTerm WHERE analysedSentenceIID =?";

			preparedStatement = connection.prepareStatement(query);
			preparedStatement.setInt(1, analysedSenteceId);

			logger.info("running " + preparedStatement.toString());
			resultSet = preparedStatement.executeQuery();

			int count = 0;

			// Columns are read in the order insertAnalysedTerm writes them, with the row id first.
			// The TermToken constructor takes its arguments in a different order, so the positions
			// here and in that call must be kept in step.
			while (resultSet.next()) {

				int id = resultSet.getInt(1);
				String spelling = resultSet.getString(2);
				int idInChain = resultSet.getInt(3);
				@SuppressWarnings("unused")
				int analysedSentenceIID = resultSet.getInt(4);
				String posInfo = resultSet.getString(5);
				String morphInfo = resultSet.getString(6);
				String type = resultSet.getString(7);
				String expans = resultSet.getString(8);
				String pronounce = resultSet.getString(9);
				String language = resultSet.getString(10);
				String pause = resultSet.getString(11);
				String alphabet = resultSet.getString(12);
				String pathToSoundFile = resultSet.getString(13);

				File soundFile = null;
				// A null path leaves the token without a sound file instead of creating a File
				// from null.
				if (pathToSoundFile != null) {
					soundFile = new File(pathToSoundFile);
				}

				TermToken currentToken = new TermToken(spelling, soundFile,
						alphabet, id, idInChain, posInfo, morphInfo, type,
						expans, pronounce, language, pause);

				logger.info("found token " + currentToken.toString());
				tokenList.add(currentToken);

			}

		} catch (SQLException e) {
			e.printStackTrace();
			throw new JobDatabaseException(e.getMessage(), e);
		} finally {
			if (resultSet != null) {
				SilentClose.silentClose(resultSet);
			}
			if (preparedStatement != null) {
				SilentClose.silentClose(preparedStatement);
			}
		}

		logger.info(tokenList.size() + " termtokens found");

		return tokenList;
	}

	@Override
	public List<ChangedSentence> getAllChangedSentence()
			throws JobDatabaseException {

		try {
			// Reads the whole changedSentence table, in database order, into ChangedSentence
			// objects that keep their ids; those ids are the form deleteFromChangedSentence
			// accepts.
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		LinkedList<ChangedSentence> list = new LinkedList<ChangedSentence>();

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			String query = "SELECT * FROM " + this.databaseName
					+ ".changedSentence";

			preparedStatement = connection.prepareStatement(query);
			logger.debug(preparedStatement.toString());

			resultSet = preparedStatement.executeQuery();

			int count = 0;

			while (resultSet.next()) {
				int id = resultSet.getInt(1);
				String orgtext = resultSet.getString(2);
				String replacedText = resultSet.getString(3);
				String fingerPrint = resultSet.getString(4);
				ChangedSentence c = new ChangedSentence(id, orgtext,
						replacedText, fingerPrint);
				logger.debug("found changedSentence: " + c.toString());

				list.add(c);

			}

		} catch (SQLException e) {
			e.printStackTrace();
			throw new JobDatabaseException(e.getMessage(), e);
		} finally {
			if (resultSet != null) {
				SilentClose.silentClose(resultSet);
			}
			if (preparedStatement != null) {
				SilentClose.silentClose(preparedStatement);
			}
		}

		logger.info(list.size() + " con found");

		return list;

	}

	@Override
	public void deleteFromChangedSentence(Vector<Integer> ids)
			throws JobDatabaseException {

		try {
			// Deletes by id, one statement at a time, and stops at the first id that removes no
			// row. Ids after it are not attempted, and ids before it have already been executed. A
			// duplicate id fails on its second occurrence because the row is already gone.
			// Example: [3, 5] with only row 3 present deletes 3 and then throws "no row deleted"
			// for 5.
			openConnection();
		} catch (SQLException e) {
			String msg = "Error trying to connect to database "
					+ this.databaseName + ": " + e.getMessage();
			throw new JobDatabaseException(msg, e);
		}
		PreparedStatement preparedStatement = null;
		int res = -1;
		try {
			for (int currentId : ids) {
				// the statement of the id before is done with
				SilentClose.silentClose(preparedStatement);
				String query = "DELETE FROM " + this.databaseName
						+ ".changedSentence where id=?";

				preparedStatement = connection.prepareStatement(query);
				preparedStatement.setInt(1, currentId);

				logger.debug(preparedStatement.toString());
				res = preparedStatement.executeUpdate();
				// returns 1 if it worked and 0 if not. also if it didn't work
				// nothing is changed in the table
				if (res == 0)
					throw new JobDatabaseException("no row deleted");
				if (res == 1)
					continue; // everything worked, go on
				throw new JobDatabaseException(
						"something went wrong with delete: query did not return 1");

			}

		} catch (SQLException e) {
			e.printStackTrace();
			throw new JobDatabaseException(e.getMessage(), e);
		} finally {
			if (preparedStatement != null) {
				SilentClose.silentClose(preparedStatement);
			}
		}

		logger.info(ids.size() + " deleted from table changedSentence");
	}

	/**
	 * Returns the lowercased name, not the value as it was passed to the constructor.
	 */
	public String getName() {

		return this.databaseName;
	}

}
