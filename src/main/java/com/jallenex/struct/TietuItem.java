/*
 * Holds a plain record of ID, IDREAL, LOGOURL, FPATH, FID, LEVELS and NAME, plus bkid and srcid;
 * it is not Parcelable and not a ResponseObject.
 */
package com.jallenex.struct;

public class TietuItem {
    /**
     * ID, IDREAL, FID and LEVELS start at 0 and LOGOURL, FPATH and NAME at the empty string, so an
     * unset field reads 0 or "" rather than null.
     */
    private int ID = 0;
    private int IDREAL = 0;
    private String LOGOURL = "";
    private String FPATH = "";
    private int FID = 0;
    private int LEVELS = 0;
    private String NAME = "";

    private int bkid;
    private int srcid;

    public int getBkid() {
        return bkid;
    }

    public void setBkid(int bkid) {
        this.bkid = bkid;
    }

    public int getSrcid() {
        return srcid;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }

    /**
     * Sets only bkid and srcid; every other field keeps its default. The no-argument constructor
     * leaves bkid and srcid at 0 too.
     */
    public TietuItem(int bkresID, int bksrcid) {
        this.bkid = bkresID;
        this.srcid = bksrcid;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getIDREAL() {
        return IDREAL;
    }

    public void setIDREAL(int IDREAL) {
        this.IDREAL = IDREAL;
    }

    public String getLOGOURL() {
        return LOGOURL;
    }

    public void setLOGOURL(String LOGOURL) {
        this.LOGOURL = LOGOURL;
    }

    public String getFPATH() {
        return FPATH;
    }

    public void setFPATH(String FPATH) {
        this.FPATH = FPATH;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public int getLEVELS() {
        return LEVELS;
    }

    public void setLEVELS(int LEVELS) {
        this.LEVELS = LEVELS;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public TietuItem() {
    }
}
