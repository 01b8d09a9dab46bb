/*
 * Transport-layer command that carries an L2CMD and builds the 8-byte header placed before the
 * encoded body. buildCmd stamps version 4, no ack, error 0 and a fresh sequence id. It also wraps
 * the command and key-value list into an L2CMD, using version 4 and direction 0. buildHead packs
 * these fields into bytes, taking the length and CRC from the body it is given. The event classes
 * read isAck and l2cmd from received commands of this type.
 */
package net.yt.lib.lock.cypress.core.bean;

import java.util.ArrayList;

import net.yt.lib.lock.cypress.utils.CRC16Util;

/**
 * 传输层
 */
public class L1CMD {

    public static final byte MAGIC = (byte) 0xAB;

    private static volatile int sSequenceId = 1;

    /**
     * Hands out ids 1 through 0x7ffe, which fit the 15 bits buildHead has for the sequence. For
     * example, after 0x7ffe has been returned, the counter is 0x7fff. The next call resets it,
     * returns 1 and leaves it at 2, so 0x7fff itself is never returned.
     */
    public static synchronized int generateSequenceId() {
        if (sSequenceId >= 0x7fff) {
            sSequenceId = 1;
            return sSequenceId++;
        }
        return sSequenceId++;
    }

    public int version;  // 协议版本
    public boolean isAck; // 是否为应答
    public int errCode; // 错误代码
    public int transport;
    public long sequence;
    /**
     * buildHead does not read crc16 or dataLen. It derives both from its data argument.
     */
    public int crc16;
    public long dataLen; // 数据长度
    public L2CMD l2cmd;

    /**
     * If kvs is null, l2cmd stays null and the command has no layer-2 part.
     */
    public static L1CMD buildCmd(int command, ArrayList<L2CMDKv> kvs) {
        L1CMD l1CMD = new L1CMD();
        l1CMD.version = 4;
        l1CMD.isAck = false;
        l1CMD.errCode = 0;
        l1CMD.transport = 0;
        l1CMD.sequence = generateSequenceId();
        if (kvs != null) {
            l1CMD.l2cmd = new L2CMD();
            l1CMD.l2cmd.command = command;
            l1CMD.l2cmd.direction = 0;
            l1CMD.l2cmd.version = 4;
            l1CMD.l2cmd.kvs = kvs;
        }
        return l1CMD;
    }

    /**
     * Always builds a list and passes it on, so the result always has an l2cmd. A null kv gives an
     * empty list.
     */
    public static L1CMD buildCmdJust1kv(int command, L2CMDKv kv) {
        if (kv != null) {
            ArrayList<L2CMDKv> kvs = new ArrayList<>();
            kvs.add(kv);
            return buildCmd(command, kvs);
        } else {
            return buildCmd(command, new ArrayList<L2CMDKv>());
        }
    }

    /**
     * For version 4, no ack, error 0, transport 0 and sequence 0x0123 over a 5-byte body, the
     * header is AB 40 01 23 00 05 followed by the CRC16 high byte and then its low byte.
     */
    public byte[] buildHead(byte[] data) {
        // Version takes the top nibble, ack takes bit 3 and the error takes bits 2-0. The fields
        // do not overlap, so adding them acts like OR-ing them.
        byte head = (byte) (((this.version & 0x0f) << 4) + ((this.isAck ? 1 : 0) << 3) + ((this.errCode & 0x07)));
        // Bit 7 is the transport flag. The low 7 bits hold sequence bits 14-8.
        byte transport = (byte) (((this.transport & 0x01) << 7) + ((this.sequence >> 8) & 0x7f));
        byte sequence = (byte) (this.sequence & 0xff);
        byte dataLen0 = (byte) ((data.length >> 8) & 0xff);
        byte dataLen1 = (byte) (data.length & 0xff);
        int crc = CRC16Util.CRC16(data);
        byte crc0 = (byte) ((crc >> 8) & 0xff);
        byte crc1 = (byte) (crc & 0xff);
        return new byte[]{MAGIC, head, transport, sequence, dataLen0, dataLen1, crc0, crc1};
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{ ");
        sb.append("version : ");
        sb.append(this.version);
        sb.append(" isAck : ");
        sb.append(this.isAck);
        sb.append(" errCode : ");
        sb.append(this.errCode);
        sb.append(" transport : ");
        sb.append(this.transport);
        sb.append(" sequence : ");
        sb.append(this.sequence);
        sb.append(" l2cmd : ");
        sb.append(this.l2cmd != null ? this.l2cmd.toString() : "null");
        sb.append(" ");
        sb.append("}");
        return sb.toString();
    }

}
