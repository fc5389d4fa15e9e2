/*
 * Stand-in for the ID-verification SDK's settings repository (vendor's
 * core.data.source.settings, renamed com.ixrevan.sns; the SDK is not served by any registry):
 * holds the applicant id it was given, and the default id used when none is asked for.
 */
package com.ixrevan.sns.core.data.source.settings;

public class SettingsRepository {

    private volatile String applicantId = "";
    private volatile String defaultId = "";

    public String getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId == null ? "" : applicantId;
    }

    /** The id to use when none is given: the default id, or else the applicant id. */
    public String getDefaultId() {
        return defaultId.isEmpty() ? applicantId : defaultId;
    }

    public void setDefaultId(String defaultId) {
        this.defaultId = defaultId == null ? "" : defaultId;
    }
}
