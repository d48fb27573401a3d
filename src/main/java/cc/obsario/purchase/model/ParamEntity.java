/*
 * Holds six options that are set one by one through setters: a title, an array of file types, an
 * int maximum, two booleans and a notFoundFiles string; nothing is checked or derived.
 */
package cc.obsario.purchase.model;

/**
 * File picker parameters.
 */
public class ParamEntity {
    private boolean chooseMode;
    /**
     * The array is stored and returned as the same reference, so editing the returned array
     * changes this object's file types.
     */
    private String[] fileTypes;
    /**
     * Defaults to 0 until setMaxNum is called; no range check is applied.
     */
    private int maxNum;
    private boolean mutilyMode;
    private String notFoundFiles;
    private String title;

    public boolean isChooseMode() {
        return chooseMode;
    }

    public void setChooseMode(boolean chooseMode) {
        this.chooseMode = chooseMode;
    }

    public String[] getFileTypes() {
        return fileTypes;
    }

    public void setFileTypes(String[] fileTypes) {
        this.fileTypes = fileTypes;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public boolean isMutilyMode() {
        return mutilyMode;
    }

    public void setMutilyMode(boolean mutilyMode) {
        this.mutilyMode = mutilyMode;
    }

    public String getNotFoundFiles() {
        return notFoundFiles;
    }

    public void setNotFoundFiles(String notFoundFiles) {
        this.notFoundFiles = notFoundFiles;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
