/*
 * Holds five text fields with plain getters and setters that store values as given, with no
 * parsing or checks. Any field absent from the data reads as null.
 */
package com.lorvovo.owner.bean;

/** Reply of queryVersionControl. */
public class VersionBean {
    private String currentVersion;
    private String versionNumber;
    private String updateContent;
    /**
     * This is a String rather than a boolean, so a caller must compare its text; nothing here
     * turns it into a flag.
     */
    private String whetherToForceUpdate;
    private String latestVersionPath;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getWhetherToForceUpdate() {
        return whetherToForceUpdate;
    }

    public void setWhetherToForceUpdate(String whetherToForceUpdate) {
        this.whetherToForceUpdate = whetherToForceUpdate;
    }

    public String getLatestVersionPath() {
        return latestVersionPath;
    }

    public void setLatestVersionPath(String latestVersionPath) {
        this.latestVersionPath = latestVersionPath;
    }
}
