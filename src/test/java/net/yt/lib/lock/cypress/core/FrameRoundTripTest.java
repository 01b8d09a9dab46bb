/*
 * Wires a CmdSender and a CmdReceiver to one queue, so each BLE frame the sender writes is exactly
 * what the receiver reads, with encoding on and the same CodecBean on both sides. It sends command
 * 149 with item 35 holding 16 ASCII bytes. It then checks that the decoded command has the same
 * number and value, and that it also carries an item 0x5a whose two bytes equal CRC16 of the plain
 * item. Before that, CRC16Util is checked against a standard check value.
 */
package net.yt.lib.lock.cypress.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import net.yt.lib.lock.cypress.Config;
import net.yt.lib.lock.cypress.core.bean.CodecBean;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.CRC16Util;
import net.yt.lib.lock.cypress.utils.HexUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A BLE frame the protocol's sender builds (L1 header with its CRC, timestamp-encrypted L2 items)
 * is decoded again by the protocol's receiver into the same command and items.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class FrameRoundTripTest {

    @Test
    public void timestampEncryptedFrameIsDecodedByTheReceiver() throws Exception {
        // CRC-16 of the reflected polynomial 0xA001, init 0: the check value of "123456789"
        assertEquals(0xBB3D, CRC16Util.CRC16("123456789".getBytes(StandardCharsets.US_ASCII)));

        BlockingQueue<byte[]> wire = new LinkedBlockingQueue<>();
        BlockingQueue<L1CMD> got = new LinkedBlockingQueue<>();
        // With setEncode(true) the items travel encoded, so the value only matches if the receiver
        // decodes them with the same codec.
        Config config = new Config.Builder().setEncode(true).buildOfBle(new Config.ITransfer() {
            @Override
            public boolean send(byte[] data) {
                // send puts the frame on the queue that recevice reads; recevice's poll returns
                // null after five seconds with nothing queued.
                return wire.add(data);
            }

            @Override
            public byte[] recevice() {
                try {
                    return wire.poll(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    return null;
                }
            }
        }).build();
        // Both ends share this one codec, so the uuid and master key used to encode are the ones
        // used to decode.
        CodecBean codec = new CodecBean();
        codec.uuid = "0123456789ABCDEF";
        codec.masterKey = "FEDCBA9876543210";

        CmdReceiver receiver = new CmdReceiver(config, got::add, codec);
        CmdSender sender = new CmdSender(config, codec);
        byte[] value = HexUtil.ascString2bytes("slave-key-012345");
        try {
            sender.send(L1CMD.buildCmdJust1kv(149, L2CMDKv.build(35, value)));
            // Waits up to five seconds; null means the receiver decoded nothing in that time.
            L1CMD cmd = got.poll(5, TimeUnit.SECONDS);
            assertNotNull("nothing decoded", cmd);
            assertEquals(149, cmd.l2cmd.command);
            assertArrayEquals(value, cmd.l2cmd.findKVByKey(35).value);
            // the CRC item holds the CRC of the plain items
            byte[] plain = L2CMDKv.build(35, value).toBytes();
            byte[] crc = cmd.l2cmd.findKVByKey(0x5a).value;
            // HexUtil.bytes2IntLength joins the two CRC bytes into the number that CRC16 returns.
            assertEquals(CRC16Util.CRC16(plain), HexUtil.bytes2IntLength(crc[0], crc[1]));
        } finally {
            // Both are stopped in finally so they end even when an assertion fails.
            sender.exit();
            receiver.exit();
        }
    }
}
