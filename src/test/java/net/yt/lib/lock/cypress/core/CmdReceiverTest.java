/*
 * Feeds CmdReceiver a serial config whose receive side hands out two prepared frames, one with its
 * last byte spoiled, and checks that only the intact one comes out, as an L1CMD with sequence 8,
 * command 153 and item 0x40 holding "V1.2". l1Frame builds the inner frame by hand and
 * L0CMD.buildL0AllData wraps it for the serial line. The receiver's callback collects commands
 * under a lock, while a latch signals when the first one arrives.
 */
package net.yt.lib.lock.cypress.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.yt.lib.lock.cypress.core.bean.CodecBean;
import net.yt.lib.lock.cypress.core.bean.L0CMD;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The serial (L0) frame rule: 0xAB 0xAB, fixed bytes, 2-byte length, payload, XOR check byte. A
 * frame whose check byte is wrong is dropped; a good one reaches the dispatcher as an L1/L2
 * command with its key-value items.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class CmdReceiverTest {

    /** An L1 frame (header, CRC not checked on receive) around L2 command 153 with one item. */
    private static byte[] l1Frame(int sequence, L2CMDKv kv) {
        // The L2 body is the command byte 153 and the byte 0x40, followed by the encoded item.
        byte[] l2 = HexUtil.byteMerger(new byte[]{(byte) 153, 0x40}, kv.toBytes());
        byte[] len = HexUtil.intLength2bytes(l2.length);
        // Header layout: 0xAB, 0x40, the sequence in two bytes with the top bit of the high byte
        // cleared by & 0x7f, the 2-byte L2 length, then two zero bytes. For example, sequence 8
        // gives 0x00, 0x08.
        byte[] head = {(byte) 0xAB, 0x40, (byte) ((sequence >> 8) & 0x7f), (byte) sequence, len[0], len[1], 0, 0};
        return HexUtil.byteMerger(head, l2);
    }

    @Test
    public void serialFrameWithBadCheckByteIsDroppedGoodOneIsDispatched() throws Exception {
        byte[] bad = L0CMD.buildL0AllData(l1Frame(7, L2CMDKv.build(0x13, new byte[]{0, 5})));
        // Flipping the lowest bit of the final byte, the XOR check byte, makes it disagree with
        // the rest of the frame, so frame 7 must be dropped.
        bad[bad.length - 1] ^= 0x01;
        byte[] good = L0CMD.buildL0AllData(l1Frame(8, L2CMDKv.build(0x40, HexUtil.ascString2bytes("V1.2"))));

        // Both frames are queued before the receiver starts, so the reader takes them in order,
        // the bad one first.
        BlockingQueue<byte[]> wire = new LinkedBlockingQueue<>();
        wire.add(bad);
        wire.add(good);
        net.yt.lib.lock.cypress.Config config = new net.yt.lib.lock.cypress.Config.Builder()
                .buildOfSerial(new net.yt.lib.lock.cypress.Config.ITransfer() {
                    @Override
                    public boolean send(byte[] data) {
                        // Sends are accepted and ignored; this test only reads.
                        return true;
                    }

                    @Override
                    public byte[] recevice() {
                        try {
                            return wire.poll(2, TimeUnit.SECONDS); // null ends the reader
                        } catch (InterruptedException e) {
                            return null;
                        }
                    }
                }).build();

        List<L1CMD> got = new ArrayList<>();
        CountDownLatch first = new CountDownLatch(1);
        // The callback may run off the test thread, so the list is guarded by its own monitor and
        // read under that same monitor below.
        CmdReceiver receiver = new CmdReceiver(config, cmd -> {
            synchronized (got) {
                got.add(cmd);
            }
            first.countDown();
        }, new CodecBean());
        try {
            // Waits up to five seconds for a first command, then 200 ms more, so a second frame
            // that wrongly got through would have time to appear before the count is checked.
            assertTrue(first.await(5, TimeUnit.SECONDS));
            Thread.sleep(200);
        } finally {
            // exit is in finally so the receiver stops even when the wait fails.
            receiver.exit();
        }

        synchronized (got) {
            assertEquals(1, got.size());
            L1CMD cmd = got.get(0);
            // Sequence 8 shows the dispatched command is the good frame and not frame 7.
            assertEquals(8, cmd.sequence);
            assertEquals(153, cmd.l2cmd.command);
            assertEquals("V1.2", HexUtil.bytes2AscString(cmd.l2cmd.findKVByKey(0x40).value));
        }
    }
}
