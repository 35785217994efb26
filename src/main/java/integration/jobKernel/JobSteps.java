package integration.jobKernel;

/**
 * Stages of a job, from creation through OOV list creation to saved changes.
 */
public enum JobSteps {
    CREATED, // job is created
    OOV_CREATED, // oov file created
    CHANGES_SAVED // changes are saved
}
