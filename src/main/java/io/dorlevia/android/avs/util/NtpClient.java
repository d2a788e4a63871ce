/*
 * Gets the network time from one SNTP server over UDP. requestTime sends a 48-byte client packet
 * stamped with the local wall clock and waits up to five seconds for the reply. It measures the
 * round trip with SystemClock.elapsedRealtime so that clock changes made while it waits do no
 * harm, then works out the offset from the four timestamps. On success it stores the corrected
 * time and the elapsed-realtime reading it belongs to.
 */
package io.dorlevia.android.avs.util;

import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * SNTP client (RFC 4330). After a successful requestTime, ntpTime is the network time in epoch
 * milliseconds at the moment SystemClock.elapsedRealtime() read ntpTimeReference.
 */
public class NtpClient {

    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int TIMEOUT_MS = 5000;
    // Seconds from 1900-01-01 (NTP era) to 1970-01-01 (Unix epoch).
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    public long ntpTime;
    public long ntpTimeReference;

    /**
     * Returns false when the server cannot be reached or gives no usable answer.
     */
    public boolean requestTime(String host) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            // Leap indicator 0, version 3, mode 3 (client).
            buffer[0] = 3 | (3 << 3);

            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            // The client's transmit timestamp sits at byte 40; the server echoes it back as the
            // originate timestamp at byte 24.
            writeTimeStamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));

            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // The local receive time is the send time plus the elapsed ticks, so a change to the
            // wall clock during the wait does not change it.
            long responseTime = requestTime + (responseTicks - requestTicks);

            int mode = buffer[0] & 0x7;
            // The reply must come from a server (mode 4) or a broadcast (mode 5); anything else is
            // rejected.
            if (mode != 4 && mode != 5) {
                return false;
            }
            long originateTime = readTimeStamp(buffer, 24);
            long receiveTime = readTimeStamp(buffer, 32);
            long transmitTime = readTimeStamp(buffer, 40);

            // Example: originate 1000, server receive 1600, server transmit 1610, local response
            // 1020 gives ((600) + (590)) / 2 = 595, so ntpTime is 1615.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            ntpTime = responseTime + clockOffset;
            ntpTimeReference = responseTicks;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static long read32(byte[] buffer, int offset) {
        // Masking with 0xFFL stops Java's signed bytes from sign-extending; the result is an
        // unsigned big-endian 32-bit value.
        return ((buffer[offset] & 0xFFL) << 24) | ((buffer[offset + 1] & 0xFFL) << 16)
                | ((buffer[offset + 2] & 0xFFL) << 8) | (buffer[offset + 3] & 0xFFL);
    }

    private static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // The fraction counts units of 2^-32 of a second: 0x80000000 gives 0x80000000 * 1000 >> 32
        // = 500 ms, and the product stays under 2^42, so it cannot overflow a long.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) >> 32);
    }

    private static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L + OFFSET_1900_TO_1970;
        // Milliseconds become 2^-32 units: a remainder of 500 gives 500 * 2^32 / 1000 =
        // 0x80000000.
        long fraction = (time % 1000L) * 0x100000000L / 1000L;
        // Writes both words big-endian: the lowest byte goes to the last position, and each value
        // is shifted right by 8 after every byte.
        for (int i = 3; i >= 0; i--) {
            buffer[offset + i] = (byte) (seconds & 0xFF);
            seconds >>= 8;
            buffer[offset + 4 + i] = (byte) (fraction & 0xFF);
            fraction >>= 8;
        }
    }
}
