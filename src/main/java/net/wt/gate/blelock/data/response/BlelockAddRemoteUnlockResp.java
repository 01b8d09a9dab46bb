/*
 * Response carrying only the id of a remote unlock entry.
 */
package net.wt.gate.blelock.data.response;

public class BlelockAddRemoteUnlockResp {
    public long id;
}
