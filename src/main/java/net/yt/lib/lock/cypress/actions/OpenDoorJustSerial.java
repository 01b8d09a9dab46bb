/*
 * Sends an unlock frame: command 0x91, key 0x12 with value 0x05, and key 0x13 holding the
 * converted 1. Success is posted as soon as an ACK with the same sequence arrives, and the reply
 * content is never checked.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.ArrayList;

import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 赛普拉斯 开锁，不判返回，纯粹看序列号
 */
@ACTION(name = "openDoorJustSerial")
public class OpenDoorJustSerial extends Action {


    /**
     * Holds the sequence of the last frame sent. It is -1 until onStart runs and is rewritten on
     * each start.
     */
    private long mLastSequenceId=-1;


    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION OpenDoorJustSerial 发起 >>>>>>>>>> ");
        ArrayList<L2CMDKv> l2list = new ArrayList<>();

        l2list.add(L2CMDKv.build(0x12,new byte[]{0x05}));

        byte[] bytes31=HexUtil.intLength2bytes(1);
        l2list.add(L2CMDKv.build(0x13,bytes31));

        L1CMD l1cmd = L1CMD.buildCmd(0x91, l2list);
        mLastSequenceId=l1cmd.sequence;
        send(l1cmd);
    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (!cmd.isAck) return false;

        if(mLastSequenceId!=cmd.sequence)return false; //sequence确认

        L.d("赛普拉斯 ACTION OpenDoorJustSerial 收到有效数据 <<<<<<<<<< ");
        postSucess(true);
        return true;
    }


    @Override
    public void onStop() {
    }


}
