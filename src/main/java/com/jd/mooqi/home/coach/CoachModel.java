/*
 * Holds a coach's name, head, body status, motto, education and training text, with getters for
 * the last four.
 */
package com.jd.mooqi.home.coach;

import java.io.Serializable;

/**
 * A coach; passed to the detail screen as a Serializable extra.
 */
public class CoachModel implements Serializable {
    public String userName;
    public String head;
    public String bodyStatus;
    public String motto;
    public String educationalInfo;
    public String trainingInfo;

    /**
     * The fields are public too, so callers can read them either directly or through these
     * getters.
     */
    public String getBodyStatus() {
        return bodyStatus;
    }

    public String getMotto() {
        return motto;
    }

    public String getEducationalInfo() {
        return educationalInfo;
    }

    public String getTrainingInfo() {
        return trainingInfo;
    }
}
