// Stand-in server for tests and the start command: not a real time service; answers SNTP requests (RFC 4330 server mode) with this machine's clock.
package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/** UDP on 127.0.0.1:port (the app's NtpClient asks time.google.com:123, named to 127.0.0.1 by the hosts file). */
public final class SntpStandIn {
    /** Seconds from 1900-01-01 (NTP era 0) to 1970-01-01. */
    private static final long OFFSET_1900 = 2208988800L;

    private final DatagramSocket socket;
    private final AtomicInteger requests = new AtomicInteger();
    /** How far its clock runs ahead of this machine's (negative: behind). */
    public volatile long aheadMillis;

    /** Starts one on 127.0.0.1:port (0 picks a free port; the app needs 123). */
    public static SntpStandIn start(int port) throws IOException {
        return new SntpStandIn(port);
    }

    private SntpStandIn(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(this::serve, "sntp-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** How many requests were answered. */
    public int requests() {
        return requests.get();
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                long received = System.currentTimeMillis() + aheadMillis;
                if (packet.getLength() < 48) {
                    continue;
                }
                ByteBuffer reply = ByteBuffer.allocate(48);
                // LI 0, the client's version, mode 4 (server); stratum 1; the client's poll; precision 2^-20.
                reply.put((byte) (buffer[0] & 0x38 | 4)).put((byte) 1).put(buffer[2]).put((byte) -20);
                reply.putInt(0).putInt(0).put("LOCL".getBytes());
                putTime(reply, received);            // reference
                reply.put(buffer, 40, 8);            // originate = the client's transmit
                putTime(reply, received);            // receive
                putTime(reply, System.currentTimeMillis() + aheadMillis); // transmit
                socket.send(new DatagramPacket(reply.array(), 48, packet.getSocketAddress()));
                requests.incrementAndGet();
            } catch (IOException e) {
                // closed by stop(), or one bad packet: the loop condition decides
            }
        }
    }

    private static void putTime(ByteBuffer out, long millis) {
        out.putInt((int) (millis / 1000 + OFFSET_1900));
        out.putInt((int) ((millis % 1000) * 0x100000000L / 1000));
    }
}
