/*
 * Supplies, as plain string arrays, the fully qualified class names of the lock action classes and
 * the event classes. actions() lists the action classes named after the ActionApi commands,
 * together with Action itself, the type Call receives from the dispatcher. events() lists the
 * event classes, together with Event. Each method builds a new array on every call, so a caller
 * may change its copy without affecting later calls.
 */
package net.yt.lib.lock.cypress;

public class AnnotationList {

    /**
     * Entries are strings rather than class literals, so the compiler does not check that the
     * classes exist; a renamed or moved action class must be updated here by hand.
     */
    public static String[] actions() {
        // The order is mostly alphabetical. The yutismt variants sit beside their base commands,
        // and four entries, from OpenLockMode to AddPalmPrintCancel, are appended after
        // WifiKeepAlive. Nothing in this method depends on the order.
        String[] arr = new String[]{
                "net.yt.lib.lock.cypress.actions.Action",
                "net.yt.lib.lock.cypress.actions.AddFace",
                "net.yt.lib.lock.cypress.actions.AddFaceCancel",
                "net.yt.lib.lock.cypress.actions.AddFinger",
                "net.yt.lib.lock.cypress.actions.AddFingerCancel",
                "net.yt.lib.lock.cypress.actions.AddFingerJustSerial",
                "net.yt.lib.lock.cypress.actions.AddFingerJustSerialYt08",
                "net.yt.lib.lock.cypress.actions.AddNfc",
                "net.yt.lib.lock.cypress.actions.AddNfcCancel",
                "net.yt.lib.lock.cypress.actions.AddTemporaryNfc",
                "net.yt.lib.lock.cypress.actions.AddTemporaryPassword",
                "net.yt.lib.lock.cypress.actions.DelLock",
                "net.yt.lib.lock.cypress.actions.DelLockFingerJustSerial",
                "net.yt.lib.lock.cypress.actions.DelLockList",
                "net.yt.lib.lock.cypress.actions.DelLockPasswordJustSerial",
                "net.yt.lib.lock.cypress.actions.DemoModelJustSerial",
                "net.yt.lib.lock.cypress.actions.FingerLightTest",
                "net.yt.lib.lock.cypress.actions.GetChallenge",
                "net.yt.lib.lock.cypress.actions.GetDeviceInfoJustSerial",
                "net.yt.lib.lock.cypress.actions.GetDeviceState",
                "net.yt.lib.lock.cypress.actions.GetLockList",
                "net.yt.lib.lock.cypress.actions.GetLockListFingersJustSerial",
                "net.yt.lib.lock.cypress.actions.GetLog",
                "net.yt.lib.lock.cypress.actions.GetManagerPassword",
                "net.yt.lib.lock.cypress.actions.GetUserInfo",
                "net.yt.lib.lock.cypress.actions.GetVersion",
                "net.yt.lib.lock.cypress.actions.HeartBeat",
                "net.yt.lib.lock.cypress.actions.OpenDoor",
                "net.yt.lib.lock.cypress.actions.YutismtOpenDoor",
                "net.yt.lib.lock.cypress.actions.OpenDoorJustSerial",
                "net.yt.lib.lock.cypress.actions.OpenDoorJustSerialYt08",
                "net.yt.lib.lock.cypress.actions.OperateCourierBoxJustSerial",
                "net.yt.lib.lock.cypress.actions.OtaCancel",
                "net.yt.lib.lock.cypress.actions.OtaStart",
                "net.yt.lib.lock.cypress.actions.OtaStartJustSerial",
                "net.yt.lib.lock.cypress.actions.PairFinish",
                "net.yt.lib.lock.cypress.actions.ResetJustSerial",
                "net.yt.lib.lock.cypress.actions.SendLockInputPassword",
                "net.yt.lib.lock.cypress.actions.SendSlavekey",
                "net.yt.lib.lock.cypress.actions.SendUuidAndBlekey",
                "net.yt.lib.lock.cypress.actions.YutismtSendUuidAndBlekey",
                "net.yt.lib.lock.cypress.actions.SetDirection",
                "net.yt.lib.lock.cypress.actions.SetMotorCloseTime",
                "net.yt.lib.lock.cypress.actions.SetMotorOpenTime",
                "net.yt.lib.lock.cypress.actions.SetPassword",
                "net.yt.lib.lock.cypress.actions.SetPasswordJustSerial",
                "net.yt.lib.lock.cypress.actions.SetPir",
                "net.yt.lib.lock.cypress.actions.SetVolume",
                "net.yt.lib.lock.cypress.actions.SetWifi",
                "net.yt.lib.lock.cypress.actions.SetWlBleKey",
                "net.yt.lib.lock.cypress.actions.SyncTime",
                "net.yt.lib.lock.cypress.actions.YutismtSyncTime",
                "net.yt.lib.lock.cypress.actions.SyncTimeJustSerial",
                "net.yt.lib.lock.cypress.actions.WifiKeepAlive",
                "net.yt.lib.lock.cypress.actions.OpenLockMode",
                "net.yt.lib.lock.cypress.actions.SetLanguage",
                "net.yt.lib.lock.cypress.actions.AddPalmPrint",
                "net.yt.lib.lock.cypress.actions.AddPalmPrintCancel",
        };
        return arr;
    }

    /**
     * Follows the same string-based pattern as actions(), so event class names must also be kept
     * in step by hand.
     */
    public static String[] events() {
        // The list includes Event itself alongside Error, Unlock, Warn and the others, just as
        // actions() includes Action.
        String[] arr = new String[]{
                "net.yt.lib.lock.cypress.events.Error",
                "net.yt.lib.lock.cypress.events.Event",
                "net.yt.lib.lock.cypress.events.IndoorOpen",
                "net.yt.lib.lock.cypress.events.Pir",
                "net.yt.lib.lock.cypress.events.RestartJustSerial",
                "net.yt.lib.lock.cypress.events.Sound",
                "net.yt.lib.lock.cypress.events.Unlock",
                "net.yt.lib.lock.cypress.events.Warn",
        };
        return arr;
    }
}
