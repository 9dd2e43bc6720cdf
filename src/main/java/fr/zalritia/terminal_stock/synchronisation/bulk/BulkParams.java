/*
 * Holds the batch size and mode flags of one bulk import; setFast switches the batch size between
 * the two PackSize values and marks the change.
 */
package fr.zalritia.terminal_stock.synchronisation.bulk;

public class BulkParams {

    public int packSize;
    public boolean initial;
    /**
     * Set by setFast and never reset here.
     */
    public boolean changeMode = false;


    private BulkParams(boolean isInit, int packSize) {
        this.initial = isInit;
        this.packSize = packSize;
    }

    private BulkParams(boolean isInit, PackSize packSize){
        this(isInit, packSize.packSize);
    }

    public static BulkParams getBackground(Long packSize) {
        return new BulkParams(false, PackSize.ULTRA_FAST.packSize);
    }

    public static BulkParams forSynchro() {
        return new BulkParams(true, PackSize.ULTRA_FAST);
    }

    public void setFast(boolean goFast) {
        this.packSize = (goFast ? PackSize.ULTRA_FAST : PackSize.BACKGROUND).packSize;
        changeMode = true;
    }

    /**
     * Initial params never count as fast: forSynchro uses 4000 yet isFast returns false.
     */
    public boolean isFast(){
        return !initial && packSize == PackSize.ULTRA_FAST.packSize;
    }

    public enum PackSize {
        ULTRA_FAST(4000),
        BACKGROUND(100);

        public int packSize;

        PackSize(int packSize) {
            this.packSize = packSize;
        }
    }
}
