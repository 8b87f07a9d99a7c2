/*
 * Sends one UDP query per wanted record type to the configured server on port 53, A before AAAA,
 * each with a random id and a five-second wait. A reply is checked for a matching id and an
 * accepted result code. Its answer section is then walked record by record, keeping addresses and
 * CNAME targets and skipping other types. Both queries append to the same list.
 */
package com.belronor.mapsdk.utils.dns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Asks one DNS server over UDP for the A and/or AAAA records of a host, as the NetMode bits
 * allow, and returns the answers with any CNAME records.
 */
public class Resolver {
    private static final int PORT = 53;
    private static final int TIMEOUT_MS = 5000;

    private final InetAddress server;
    private final int netModeBits;

    public Resolver(InetAddress server, int netModeBits) {
        this.server = server;
        this.netModeBits = netModeBits;
    }

    public ArrayList<Record> resolve(String host) throws IOException {
        ArrayList<Record> records = new ArrayList<>();
        // IPAUTO's bit 0 matches neither test, so both queries run; IPV4 skips AAAA and IPV6 skips
        // A.
        if (netModeBits != NetMode.IPV6.bit) {
            query(host, DnsRecordType.A.code, records);
        }
        if (netModeBits != NetMode.IPV4.bit) {
            query(host, DnsRecordType.AAAA.code, records);
        }
        return records;
    }

    private void query(String host, int type, ArrayList<Record> out) throws IOException {
        // A 16-bit id, compared with the reply's first two bytes to reject answers to other
        // queries.
        int id = ThreadLocalRandom.current().nextInt(0x10000);
        ByteArrayOutputStream q = new ByteArrayOutputStream();
        // Header: id, recursion desired, one question.
        q.write(new byte[]{(byte) (id >> 8), (byte) id, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0}, 0, 12);
        for (String label : host.split("\\.")) {
            q.write(label.length());
            q.write(label.getBytes("US-ASCII"), 0, label.length());
        }
        // The type goes in the low byte after a zero byte, so only codes below 256 fit; A (1) and
        // AAAA (28) do.
        q.write(new byte[]{0, 0, (byte) type, 0, 1}, 0, 5);
        byte[] request = q.toByteArray();
        byte[] reply = new byte[512];
        DatagramPacket answer = new DatagramPacket(reply, reply.length);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            // A connected socket only accepts datagrams from the server; receive throws
            // SocketTimeoutException, an IOException, after five seconds.
            socket.connect(server, PORT);
            socket.send(new DatagramPacket(request, request.length));
            socket.receive(answer);
        }
        ByteBuffer buf = ByteBuffer.wrap(reply, 0, answer.getLength());
        if ((buf.getShort(0) & 0xffff) != id) {
            throw new IOException("DNS reply id mismatch for " + host);
        }
        // Code 3 (no such name) is not thrown; the reply then adds only the answers it counts.
        int rcode = buf.get(3) & 0x0f;
        if (rcode != 0 && rcode != 3) {
            throw new IOException("DNS error " + rcode + " for " + host);
        }
        int answers = buf.getShort(6) & 0xffff;
        // Answers start after the question the server echoes, which has the request's length when
        // echoed unchanged.
        buf.position(request.length);
        long now = System.currentTimeMillis();
        for (int i = 0; i < answers; i++) {
            readName(buf);
            int rType = buf.getShort() & 0xffff;
            buf.getShort(); // class
            int ttl = buf.getInt();
            int length = buf.getShort() & 0xffff;
            int end = buf.position() + length;
            String value = null;
            if (rType == DnsRecordType.A.code || rType == DnsRecordType.AAAA.code) {
                byte[] addr = new byte[length];
                buf.get(addr);
                value = InetAddress.getByAddress(addr).getHostAddress();
            } else if (rType == DnsRecordType.CNAME.code) {
                value = readName(buf);
            }
            // Jumping to end skips the data of types not kept and any bytes a name read left,
            // keeping the walk aligned on the next record.
            buf.position(end);
            if (value != null) {
                out.add(new Record(value, rType, ttl, now));
            }
        }
    }

    /**
     * Reads a possibly compressed name and leaves the buffer after it.
     */
    private static String readName(ByteBuffer buf) {
        StringBuilder name = new StringBuilder();
        int pos = buf.position();
        int resume = -1;
        while (true) {
            int len = buf.get(pos) & 0xff;
            // A length byte with its top two bits set is a pointer: the other 14 bits give an
            // offset in the reply, and reading later resumes two bytes past the first pointer met.
            if ((len & 0xc0) == 0xc0) {
                if (resume < 0) {
                    resume = pos + 2;
                }
                pos = ((len & 0x3f) << 8) | (buf.get(pos + 1) & 0xff);
                continue;
            }
            pos++;
            if (len == 0) {
                break;
            }
            if (name.length() > 0) {
                name.append('.');
            }
            for (int i = 0; i < len; i++) {
                name.append((char) buf.get(pos + i));
            }
            pos += len;
        }
        // Without a pointer the name ends after its zero byte. For example, the label "www"
        // followed by a pointer leaves the buffer just past that pointer.
        buf.position(resume >= 0 ? resume : pos);
        return name.toString();
    }
}
