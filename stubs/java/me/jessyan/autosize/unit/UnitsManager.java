// Stand-in for AndroidAutoSize, me.jessyan.autosize; members the app calls only.
package me.jessyan.autosize.unit;

/** Which units (dp, sp) the screen adaptation applies to. */
public class UnitsManager {
    private boolean supportDP = true;
    private boolean supportSP = true;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }
}
