package net.wt.gate.common.constant;

/**
 * Keys of the lock_function strings a lock reports.
 */
public enum LockFunction {
    DP("DP"),
    FP("FP"),
    NFC("NFC"),
    FACEID("FACEID"),
    PP("PP"),
    CATEYE("CATEYE"),
    ASR("ASR"),
    PIR("PIR"),
    DS("DS"),
    DN("DN");

    private final String key;

    LockFunction(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
