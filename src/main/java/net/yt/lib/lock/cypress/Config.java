/*
 * Holds lock client settings: the transport kind, an encode flag, the byte transfer and an action
 * timeout. The constructor is private, so instances come from Builder, whose buildOfBle and
 * buildOfSerial set the transport kind and the transfer together.
 */
package net.yt.lib.lock.cypress;

public class Config {
    public static final int AGREEMENT_TYPE_SERIAL_PORT = 1;
    public static final int AGREEMENT_TYPE_BLE = 2;
    /**
     * Stays 0, which matches neither constant, until buildOfBle or buildOfSerial runs; if both
     * run, the later call wins.
     */
    private int mAgreementType;
    private boolean mEncode = false;
    private ITransfer mTransfer = null;
    /**
     * Defaults to -1, the same value Call.execute treats as no timeout given.
     */
    private long mActionTimeout = -1;

    private Config(){}

    public int getAgreementType() {
        return mAgreementType;
    }

    public void setAgreementType(int agreementType) {
        this.mAgreementType = agreementType;
    }



    public boolean isSetEncode
            () {
        return mEncode;
    }

    public void setEncode(boolean encode) {
        this.mEncode = encode;
    }

    public ITransfer getTransfer() {
        return mTransfer;
    }

    public void setTransfer(ITransfer transfer) {
        this.mTransfer = transfer;
    }

    public long getActionTimeout() {
        return mActionTimeout;
    }

    public void setActionTimeout(long actionTimeout) {
        this.mActionTimeout = actionTimeout;
    }

    public static class Builder{
        private Config c = new Config();
        public Builder setEncode(boolean encode) {
            c.setEncode(encode);
            return this;
        }

        public Builder buildOfBle(ITransfer transfer){
            c.setAgreementType(AGREEMENT_TYPE_BLE);
            c.setTransfer(transfer);
            return this;
        }

        public Builder buildOfSerial(ITransfer transfer){
            c.setAgreementType(AGREEMENT_TYPE_SERIAL_PORT);
            c.setTransfer(transfer);
            return this;
        }

        public Builder setActionTimeout(long time){
            c.setActionTimeout(time);
            return this;
        }
        /**
         * Returns the builder's single instance, so setters called on the builder after build
         * still change the returned Config.
         */
        public Config build(){
            return c;
        }

    }

    public interface ITransfer{
        boolean send(byte[] data);
        byte[] recevice();
    }
}
