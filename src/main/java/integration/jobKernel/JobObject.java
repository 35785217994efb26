/*
 * Holds one job's state: its working directory, the book, OOV-list, analyse-doc and zip files
 * found there, a generated-speech subdirectory and a database handler that is attached later
 * through setBookDB. Files are recognised by name fragments in registerFilesForJob, both when a
 * job is rebuilt from an existing folder and when a TTS analyser result arrives.
 * treatTTSREsultInJob parses such a result and, depending on the analyser profile, stores terms or
 * concordances in the database or keeps analyse-doc tokens in memory. Most queries and edits
 * delegate to the database handler or the content handler, so setBookDB has to be called before
 * them; sorting puts newer jobs first.
 */
package integration.jobKernel;

import Utils.FileUtils;
import Utils.SilentClose;

import integration.JobObjInterfaceClient;
import integration.JobObjServerInterface;
import integration.content.AnalyseDocToken;
import integration.content.ChangedSentence;
import integration.content.Concordance;
import integration.content.Conflict;
import integration.content.ContentType;
import integration.content.Term;
import integration.content.TermTokenChain;
import integration.content.converter.SourceObj;
import integration.jobKernel.db.BookDBHandler;
import integration.jobKernel.db.BookDBSortOp;
import integration.jobKernel.jobOperations.BookCleanUp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

import quadeLor.components.TTSOutputNotCorrectException;
import quadeLor.components.analyser.TTSAnalyserOutputException;
import quadeLor.components.analyser.TTSAnalyserOutputFactory;
import quadeLor.components.analyser.TTSAnalyserResultFile;
import quadeLor.components.analyser.outputObjects.TTSOutputAnalyseDoc;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;
import quadeLor.components.analyser.runConfiguration.profiles.TTSAnalyserProfileException;

/**
 * basic container object for the job. saves job's information in DB and offers information as contentobjects like a
 * {@link Term} or a {@link Concordance}. Handles the creation of new jobs.
 * 
 */
public class JobObject implements JobObjServerInterface, JobObjInterfaceClient, Comparable<JobObject> {

    // Logger
    Logger logger = Logger.getLogger(JobObject.class);

    /**
     * Name of the subdirectory that createAndSetGeneratedSpeechDir creates inside the working
     * directory.
     */
    private static final String GENERATED_SPEECH_DIR_NAME = "genSpeech";
    File tempWorkingDir;
    File tempBookFile;

    /**
     * Set at construction; for a job rebuilt from a folder it is the folder's last-modified time.
     * compareTo and toString use it.
     */
    Calendar creationDate;

    File zipFile;

    File generatedSpeechDir;

    /**
     * path of the book file on the remote machine
     */
    String remoteBookFilePath;

    TTSAnalyserResultFile inspectObjParser;
    TTSAnalyserResultFile concordanceObjParser;

    /**
     * Stays null until setBookDB is called; every database-backed method dereferences it, so
     * calling them earlier throws a NullPointerException.
     */
    ContentIntegrationHandlerInterface bookDB;

    /**
     * Built by setBookDB from the same handler; both saveChangesInDB overloads go through it.
     */
    JobObjContentHandler contentHandler;

    String id;
    File oovListFile;

    /**
     * Filled either by scanContentList for an ANALYSEDOC result or lazily by getAnalyseDocResult
     * from analyseDocFile.
     */
    List<AnalyseDocToken> analyseDocResult;
    File analyseDocFile;

    public String getRemoteBookFilePath() {
        return remoteBookFilePath;
    }

    public void setRemoteBookFilePath(String remoteBookFile) {
        this.remoteBookFilePath = remoteBookFile;
    }

    /**
     * Constructor for a new job: the id and book file are given and the folder is not scanned, so
     * the OOV, analyse-doc and zip files stay null until they are registered; an IOException from
     * creating the speech directory becomes a JobKernelException.
     */
    public JobObject(String id, File tempWorkingDir, File tempBookFile) throws JobKernelException {
        this.id = id;
        this.tempWorkingDir = tempWorkingDir;
        creationDate = Calendar.getInstance();
        this.tempBookFile = tempBookFile;
        oovListFile = null;
        analyseDocResult = null;
        contentHandler = null;
        try {
            createAndSetGeneratedSpeechDir();
        } catch (IOException e) {
            throw new JobKernelException(e.getMessage(), e);
        }
    }

    /**
     * constructor for previously created job objects. this is relatvely unsafe!
     * 
     * @param tempWorkingDir
     * @throws JobKernelException
     */
    public JobObject(File tempWorkingDir) throws JobKernelException {

        this.tempWorkingDir = tempWorkingDir;

        creationDate = Calendar.getInstance();
        // The date comes from the folder's last-modified timestamp, so rebuilt jobs are ordered by
        // when their folder last changed, not by when this object was made.
        creationDate.setTimeInMillis(tempWorkingDir.lastModified());

        // The folder name becomes the job id.
        id = tempWorkingDir.getName();

        // Needs tempWorkingDir set first; it fills the book, OOV, analyse-doc and zip fields from
        // the folder's contents.
        findFilesinJobFolder();
        contentHandler = null;
        try {
            createAndSetGeneratedSpeechDir();
        } catch (IOException e) {
            throw new JobKernelException(e.getMessage(), e);
        }
    }

    /**
     * will go through all files, which are in the job folder and try to identify it. important: only one file of each
     * type is allowed to use this value
     */
    private void findFilesinJobFolder() {
        // File.listFiles returns null if the path is not a directory or cannot be read, and the
        // loop in registerFilesForJob would then throw a NullPointerException.
        File[] files = tempWorkingDir.listFiles();

        registerFilesForJob(files);
    }

    public Term getTerm(String spelling) throws JobDatabaseException {
        return bookDB.getTerm(spelling);
    }

    /**
     * Will parse the inputfiles and identify all files, only one file can be used for each type, the entered file will
     * be used
     * 
     * @param files
     */
    public void registerFilesForJob(File[] files) {
        // Each name is tested against every ending with contains rather than endsWith, so one file
        // can match several types. When several files match one type, each match overwrites the
        // field and the last one in array order wins; listFiles gives no guaranteed order.
        for (File currentFile : files) {
            if (currentFile.getName().contains(JobFileUtils.FileNameEndings.BOOK_FILE.toString())) {
                tempBookFile = currentFile;
                logger.info("found bookfile " + currentFile.getAbsolutePath());
            }
            if (currentFile.getName().contains(JobFileUtils.FileNameEndings.OOV_LIST.toString())) {
                setOovListFile(currentFile);
                logger.info("found oovfile " + currentFile.getAbsolutePath());
            }
            if (currentFile.getName().contains(JobFileUtils.FileNameEndings.ANALYSE_DOC_FILE.toString())) {
                setAnalyseDocFile(currentFile);
                logger.info("found analyse doc file " + currentFile.getAbsolutePath());
            }
            if (currentFile.getName().contains(JobFileUtils.FileNameEndings.ZIP_FILE.toString())) {
                setZipFile(currentFile);
                logger.info("found zipfile " + currentFile.getAbsolutePath());
            }

        }
    }

    /**
     * Replacing the handler also replaces contentHandler, so the two always work on the same
     * database.
     */
    public void setBookDB(BookDBHandler bookDB) {
        this.bookDB = bookDB;
        contentHandler = new ContentHandler(this.bookDB);
    }

    public File getTempWorkingDir() {
        return tempWorkingDir;
    }

    public File getTempBookFile() {
        return tempBookFile;
    }

    public File getOovListFile() {
        return oovListFile;
    }

    public List<Term> getAllTerms() throws SQLException, JobDatabaseException {
        List<Term> terms = bookDB.getAllTerms();
        logger.info("found terms: " + terms.toString());
        return terms;

    }

    public List<ChangedSentence> getAllChangedSentence() throws JobDatabaseException {
        List<ChangedSentence> changedSentences = bookDB.getAllChangedSentence();
        return changedSentences;

    }

    /**
     * The direction is fixed to descending; callers choose only the sort column.
     */
    public List<Term> getAllTerms(BookDBSortOp.Term sortOption) throws SQLException, JobDatabaseException {
        List<Term> terms = bookDB.getAllTerms(sortOption, BookDBSortOp.SortDirection.DESCENDING);
        logger.info("found terms: " + terms.toString());
        return terms;

    }

    public void setOovListFile(File oovListFile) {
        this.oovListFile = oovListFile;
    }

    /**
     * Returns true only when a handler is attached and its database exists.
     */
    private boolean bookhandlerExists() {
        if (bookDB == null) {
            return false;
        }
        if (!bookDB.databaseExists()) {
            return false;
        }
        return true;
    }

    /**
     * will enter an the given oovList into the database or update existing entries
     * 
     * @param _oovListFile
     * @throws JobKernelInputException
     * @throws JobKernelException
     */
    @Deprecated
    public void scanOOVList(File _oovListFile) throws JobKernelException, JobKernelInputException {
        // The file is stored before the checks, so it stays set even if the scan then fails.
        setOovListFile(_oovListFile);

        // ckeck if everything is ok
        if (!bookhandlerExists()) {
            throw new JobKernelException("bookhandler does not exist. is job object initiated correctly?");
        }
        if (!oovListFile.exists()) {
            throw new JobKernelException("oovFile does not exist at " + oovListFile.getAbsolutePath()
                    + ". is job object initiated correctly?");
        }

        BufferedReader reader = null;
        int count = 0;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(oovListFile), "utf-8"));
            String line = "";
            while ((line = reader.readLine()) != null) {
                logger.debug("row " + line);

                // Each line must be exactly term, tab, count. For example "house\t12" gives term
                // "house" with occurrence 12. A missing or extra column, or a blank field, stops
                // the whole scan.
                String[] cols = line.split("\\\t");
                if (cols.length != 2) {
                    throw new JobKernelInputException("scanning oov-list: line is not correct " + line);
                }
                String term = cols[0];
                if (term == null || term.trim().length() == 0 || cols[1] == null || cols[1].trim().length() == 0) {
                    throw new JobKernelInputException("scanning oov-list: line is not correct " + line);
                }

                // A non-numeric count throws NumberFormatException, which is not caught here and
                // leaves the method unwrapped.
                int occ = Integer.parseInt(cols[1]);
                logger.debug("found term " + term + " with occ " + occ);
                // Rows are inserted one at a time, so when a later line fails, the rows already
                // inserted stay in the database.
                bookDB.insertTerm(term, occ);
                count++;

            }
        } catch (FileNotFoundException e) {
            logger.error(e);
            throw new JobKernelInputException(e.getMessage(), e);
        } catch (IOException e) {
            logger.error(e);
            throw new JobKernelInputException(e.getMessage(), e);
        } catch (JobDatabaseException e) {
            logger.error(e);
            throw new JobKernelException(e.getMessage(), e);
        } finally {
            // The reader is closed on every path, including the input errors thrown above.
            SilentClose.silentClose(reader);
        }
        logger.info(count + " new oov-terms inserted into database!");

    }

    public List<Concordance> getAllConcordancesForTerm(String word) throws JobKernelInputException,
            JobDatabaseException {
        // Resolves the spelling to a stored term first, then loads the concordances attached to
        // that term.
        Term term = bookDB.getTerm(word);
        return bookDB.getAllConcordances4Term(term);

    }

    /**
     * will enter the given concordance list into the database.
     * 
     * @param inputFile
     * @param term
     *            the term for this concordances
     * @throws JobKernelInputException
     * @throws JobDatabaseException
     */
    @Deprecated
    public void scanConcList(File inputFile, Term term) throws JobKernelInputException, JobDatabaseException {
        // The concordances are attached to the term's id, so the term must already be stored.
        if (!bookDB.termExistsInDB(term)) {
            throw new JobKernelInputException("Term is not in db! " + term.toString());
        }
        List<Concordance> conList = scanConcordanceList(inputFile, term.getId());
        bookDB.insertConcordanceList(conList, term);
    }

    @Deprecated
    private List<Concordance> scanConcordanceList(File inputFile, int termid) throws JobKernelInputException {
        BufferedReader reader = null;
        InputStreamReader inputStream = null;
        LinkedList<Concordance> list = new LinkedList<Concordance>();
        int count = 0;
        try {
            inputStream = new InputStreamReader(new FileInputStream(inputFile), "utf-8");
            reader = new BufferedReader(inputStream);
            String line = "";
            while ((line = reader.readLine()) != null) {
                logger.debug("row " + line);
                // Each line becomes one concordance tied to termid; there is no check beyond what
                // the Concordance constructor does.
                Concordance c = new Concordance(line, termid);
                list.add(c);
            }
            return list;

        } catch (FileNotFoundException e) {
            logger.error(e);
            throw new JobKernelInputException(e.getMessage(), e);
        } catch (IOException e) {
            logger.error(e);
            throw new JobKernelInputException(e.getMessage(), e);
        } finally {
            // The stream is closed on its own so that it is released even if the reader around it
            // was never built.
            SilentClose.silentClose(inputStream);
            SilentClose.silentClose(reader);
        }
    }

    public void deleteJob() throws IOException {
        // Only the working directory's files are removed; the database is not touched here.
        FileUtils.deleteAllFilesFromDirectory(tempWorkingDir);

    }

    public String getId() {
        return id;
    }

    public File getZipFile() {
        return zipFile;
    }

    public void setZipFile(File zipFile) {
        this.zipFile = zipFile;
    }

    /**
     * Handing the result of a tts output.
     */
    private void scanContentList(List<ContentType> inputList, TTSAnalyserProfileNames analysetype)
            throws JobKernelInputException, JobDatabaseException {
        // Picks how to store the result according to the profile. Each element is cast to the type
        // the profile implies, so an element of another type throws ClassCastException.
        if (analysetype.equals(TTSAnalyserProfileNames.INSPECT)) {
            ArrayList<Term> list = new ArrayList<Term>();
            for (ContentType ct : inputList) {
                list.add((Term) ct);
            }
            bookDB.insertTermList(list);
        }
        if (analysetype.equals(TTSAnalyserProfileNames.CONCORDANCES)) {
            ArrayList<Concordance> list = new ArrayList<Concordance>();
            // The term id is taken from the last concordance, so all concordances in one result
            // are treated as belonging to one term. With an empty list the id stays -1, and that
            // id is looked up.
            int tId = -1;
            for (ContentType ct : inputList) {
                Concordance c = (Concordance) ct;
                list.add(c);

                tId = c.getTermId();
            }
            Term term = bookDB.getTerm(tId);
            logger.info("list size " + list.size());
            bookDB.insertConcordanceList(list, term);
        }
        if (analysetype.equals(TTSAnalyserProfileNames.ANALYSEDOC)) {
            ArrayList<AnalyseDocToken> list = new ArrayList<AnalyseDocToken>();
            for (ContentType ct : inputList) {
                list.add((AnalyseDocToken) ct);
            }
            // Analyse-doc tokens replace the in-memory cache and are not written to the database.
            setAnalyseDocResult(list);

        }
        if (analysetype.equals(TTSAnalyserProfileNames.ANALYSESTRING)) {
            throw new JobKernelInputException("not implemented yet!");
        }
    }

    public void treatTTSREsultInJob(TTSAnalyserResultFile ttsoutput) throws JobKernelInputException, JobKernelException,
            JobDatabaseException {
        // The output files are registered before parsing, so the file fields are updated even if
        // parsing later fails.
        registerFilesForJob(ttsoutput.getOutputFilesLocal());
        File inputfile = ttsoutput.getCurrentWorkingFileLocal();
        try {
            // Called for its exception: a TTSOutputNotCorrectException stops the method before
            // anything is scanned or stored.
            ttsoutput.isCorrect();
            List<ContentType> contentList = ttsoutput.scanResultFile(inputfile);
            logger.info("list size " + contentList.size());
            scanContentList(contentList, ttsoutput.getAnalyseType());

        } catch (TTSAnalyserOutputException e) {
            throw new JobKernelInputException(e.getMessage(), e);
        } catch (IOException e) {
            throw new JobKernelException(e.getMessage(), e);
        } catch (TTSOutputNotCorrectException e) {
            throw new JobKernelInputException(e.getMessage(), e);
        }

    }

    /**
     * Builds new Term copies whose spelling has passed through replaceUChars, keeping the id and
     * occurrence; the input list is left unchanged.
     */
    private List<Term> cleanList(List<Term> uncleanedList, BookCleanUp cleaner) {
        List<Term> cleaned = new ArrayList<Term>();
        for (Term t : uncleanedList) {
            String sp = cleaner.replaceUChars(t.getSpelling());
            Term newT = new Term(t.getId(), sp, t.getOccurence());
            cleaned.add(newT);
        }
        return cleaned;
    }

    @Override
    public String toString() {
        String ret = getId();
        ret += "created : " + getCreationDate();
        return ret;
    }

    public List<AnalyseDocToken> getAnalyseDocResult() throws JobKernelException {
        // Loaded lazily on the first call. If analyseDocFile is null or does not exist, the method
        // returns null.
        if (analyseDocResult == null) {
            logger.info("analyse result null");
            // try initiation of result

            if (analyseDocFile != null) {
                if (analyseDocFile.exists()) {
                    logger.info("analyse result file found");
                    try {
                        // The cast relies on the factory returning the analyse-doc parser for the
                        // ANALYSEDOC profile.
                        TTSOutputAnalyseDoc ttsoutputParser = (TTSOutputAnalyseDoc) TTSAnalyserOutputFactory
                                .getRightOutputParser(TTSAnalyserProfileNames.ANALYSEDOC);
                        File[] f = new File[1];
                        f[0] = getAnalyseDocFile();
                        ttsoutputParser.setOutputFilesLocal(f);
                        // Goes through treatTTSREsultInJob, whose ANALYSEDOC branch calls
                        // setAnalyseDocResult; that is how the field gets filled before the return
                        // below.
                        treatTTSREsultInJob(ttsoutputParser);
                    } catch (TTSAnalyserProfileException e) {
                        // Every checked failure from the lazy load reaches the caller as a
                        // JobKernelException.
                        throw new JobKernelException(e.getMessage(), e);
                    } catch (JobKernelInputException e) {
                        throw new JobKernelException(e.getMessage(), e);
                    } catch (JobKernelException e) {
                        throw new JobKernelException(e.getMessage(), e);
                    } catch (JobDatabaseException e) {
                        throw new JobKernelException(e.getMessage(), e);
                    }

                }
            }

        }
        return analyseDocResult;
    }

    public void setAnalyseDocResult(List<AnalyseDocToken> analyseDocResult) {
        this.analyseDocResult = analyseDocResult;
    }

    public File getAnalyseDocFile() {
        return analyseDocFile;
    }

    public void setAnalyseDocFile(File analyseDocFile) {
        this.analyseDocFile = analyseDocFile;
    }

    public Conflict saveChangesInDB(Concordance originalConc, String originalTerm, String replaceTerm,
            boolean forceOverride) throws JobDatabaseException, JobKernelException, JobKernelInputException,
            SQLException {
        // Needs setBookDB to have been called. Hands the replacement of one term inside the
        // concordance to the content handler and returns its Conflict.
        return contentHandler.registerChangedConcordanceTerm(originalConc, originalTerm, replaceTerm, forceOverride);
    }

    public Conflict saveChangesInDB(Concordance originalConc, String replacement, boolean forceOverride)
            throws JobDatabaseException, JobKernelException, JobKernelInputException {
        // Unlike the other overload, this one checks that the concordance exists by id before
        // delegating.
        if (bookDB.getConcordance(originalConc.getId()) == null) {
            throw new JobKernelInputException("The given concordance was not found in database "
                    + originalConc.toString());
        }
        return contentHandler.registerChangedConcordanceWholeSentence(originalConc, replacement, forceOverride);

    }

    public void saveAnalysis(TermTokenChain analysedSentence, ContentType sourceObj) throws JobKernelInputException,
            JobDatabaseException {
        if (analysedSentence == null) {
            throw new JobKernelInputException("analysedSentence is null");
        }
        if (sourceObj == null) {
            throw new JobKernelInputException("sourceObj is null");
        }

        if (sourceObj instanceof Term) {
            logger.info("register analysed sentence for term " + sourceObj.toString());
            // The boolean tells the handler whether the id is a term id (true) or a concordance id
            // (false).
            bookDB.insertAnalysedSentece(analysedSentence, ((Term) sourceObj).getId(), true);
        } else if (sourceObj instanceof Concordance) {
            logger.info("register analysed sentence for concordance " + sourceObj.toString());
            bookDB.insertAnalysedSentece(analysedSentence, ((Concordance) sourceObj).getId(), false);
        } else {
            throw new JobKernelInputException("unsupported object type " + sourceObj.getClass());
        }

    }

    public List<TermTokenChain> getAnalysisForSourceObj(ContentType sourceObj) throws JobKernelInputException,
            SQLException, JobDatabaseException {
        if (sourceObj == null) {
            throw new JobKernelInputException("sourceObj is null");
        }

        boolean isInDB = false;

        // The existence check differs by type: terms go through termExistsInDB, concordances are
        // fetched by id and compared with null.
        if (sourceObj instanceof Term) {
            Term term = (Term) sourceObj;
            logger.info("get analysed sentence for term " + sourceObj.toString());
            isInDB = bookDB.termExistsInDB(term);
        } else if (sourceObj instanceof Concordance) {
            Concordance conc = (Concordance) sourceObj;
            logger.info("get analysed sentence for concordance " + sourceObj.toString());
            isInDB = bookDB.getConcordance(conc.getId()) != null;
        } else {
            throw new JobKernelInputException("unsupported object type " + sourceObj.getClass());
        }
        if (!isInDB) {
            throw new JobKernelInputException("Source object is not in database! " + sourceObj.toString());
        }
        return bookDB.getAnalysisForSourceObj(sourceObj);

    }

    public TermTokenChain getLatestAnalysisForSourceObj(ContentType sourceObj) throws JobKernelInputException,
            SQLException, JobDatabaseException {
        // "Latest" means the last element of the list the handler returns, so it depends on the
        // handler's ordering.
        List<TermTokenChain> list = getAnalysisForSourceObj(sourceObj);
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    public File getGeneratedSpeechDir() {
        return generatedSpeechDir;
    }

    private void createAndSetGeneratedSpeechDir() throws IOException {
        File dir = new File(tempWorkingDir, GENERATED_SPEECH_DIR_NAME);
        // An existing directory is reused, so building two objects for the same folder works.
        // mkdir creates only one level, so the working directory must already exist.
        if (!dir.exists()) {
            boolean res = dir.mkdir();
            if (!res) {
                throw new IOException("could not create dir " + dir.getAbsolutePath());
            }
        }
        generatedSpeechDir = dir;

    }

    public ContentType getSourceObj(SourceObj objType, int id) throws JobKernelInputException, JobDatabaseException {
        ContentType ret = null;
        // Any SourceObj value other than TERM or CONCORDANCE is rejected.
        switch (objType) {
            case TERM:
                ret = bookDB.getTerm(id);
                break;
            case CONCORDANCE:
                ret = bookDB.getConcordance(id);
                break;
            default:
                throw new JobKernelInputException("unknown object type " + objType);
        }

        // A missing id never returns null here.
        if (ret == null) {
            throw new JobKernelInputException("no " + objType.name() + " found for id " + id);
        }
        logger.info("for id " + id + "and obj type " + objType.name() + "found source obj " + ret.toString());
        return ret;
    }

    @Override
    public void deleteFromChangedSentence(Vector<Integer> idStore) throws JobKernelInputException, JobDatabaseException {
        // Null or empty input is rejected before the database is called.
        if (idStore == null || idStore.isEmpty()) {
            throw new JobKernelInputException("no ids to delete given, input vector is null or empty!");
        }
        bookDB.deleteFromChangedSentence(idStore);

    }

    public Calendar getCreationDate() {
        return creationDate;
    }

    @Override
    public int compareTo(JobObject job) {
        // Negated so that newer jobs sort first. A job created at 10:00 compared with one created
        // at 9:00 gives Calendar's 1, which becomes -1, so the 10:00 job comes first; equal dates
        // give 0.
        int creationDateCmp = getCreationDate().compareTo(job.getCreationDate());
        return -creationDateCmp;
    }

}
