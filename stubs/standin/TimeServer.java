// Stand-in for the public NTP time server that RewardEngine asks (TIME_SERVER), which cannot be
// reached here. It answers NTP requests on UDP 127.0.0.1:123 (binding port 123 needs root or a
// lowered net.ipv4.ip_unprivileged_port_start) with this machine's clock. RewardEngine asks it
// when the system property rewards.timeServer is "127.0.0.1" before RewardEngine is first loaded.
// Started and stopped by whoever uses it (tests).
package standin;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class TimeServer implements Runnable {

	private final DatagramSocket socket;

	public TimeServer() throws IOException {
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), NtpV3Packet.NTP_PORT));
		Thread thread = new Thread(this, "ntp-stand-in");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() {
		socket.close();
	}

	@Override
	public void run() {
		NtpV3Impl request = new NtpV3Impl();
		while (!socket.isClosed()) {
			try {
				DatagramPacket in = request.getDatagramPacket();
				socket.receive(in);
				TimeStamp now = TimeStamp.getCurrentTime();
				NtpV3Impl reply = new NtpV3Impl();
				reply.setMode(NtpV3Packet.MODE_SERVER);
				reply.setVersion(request.getVersion());
				reply.setStratum(1);
				reply.setReferenceTime(now);
				reply.setOriginateTimeStamp(request.getTransmitTimeStamp());
				reply.setReceiveTimeStamp(now);
				reply.setTransmitTime(now);
				DatagramPacket out = reply.getDatagramPacket();
				out.setSocketAddress(in.getSocketAddress());
				socket.send(out);
			} catch (IOException e) {
				// the socket was closed by stop()
			}
		}
	}
}
