/*
 * Exposes a DatagramSocket and its file descriptor through the java.net.Socket API by building the
 * Socket on a DatagramSocketImplAdapter.
 */
package unnamed;

import java.io.FileDescriptor;
import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketException;

public final class DatagramFileSocket extends Socket {
	public DatagramFileSocket(DatagramSocket socket, FileDescriptor descriptor) throws SocketException {
		super(new DatagramSocketImplAdapter(socket, descriptor));
	}
}
