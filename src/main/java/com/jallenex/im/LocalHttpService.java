/*
 * IntentService that runs a small HTTP server on the loopback address, port 5656. beginMonitor
 * accepts connections in a non-blocking selector loop. readData answers each readable connection
 * with a 200 header plus the contents of files/dump.js, then closes it. The GET request line is
 * parsed by checkParams, which keeps only the gi and sui query values in mapParams, and goShop
 * opens ShopActivity with them as extras. The loop has no exit, so this service's worker thread
 * stays inside onHandleIntent.
 */
package com.jallenex.im;

import android.app.IntentService;
import android.content.Intent;

import com.jallenex.activity.ShopActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class LocalHttpService extends IntentService {

	private int port = 5656;

	/**
	 * One 1024-byte buffer reused for every read; only the first 1024 bytes of a request are read,
	 * which is enough while the request line fits in them.
	 */
	private ByteBuffer buffer = ByteBuffer.allocate(1024);

	/**
	 * Cleared and refilled by each checkParams call and read by goShop right after it.
	 */
	private Map<String, String> mapParams = new HashMap<String, String>();
	
	private Charset charset = Charset.forName("UTF-8");

	public LocalHttpService() {
		super("LocalHttpService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		try {
			beginMonitor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void beginMonitor() throws Exception {
		int num;
		Selector selector = Selector.open();
		ServerSocketChannel ssc = ServerSocketChannel.open();
		ssc.configureBlocking(false);
		ServerSocket ss = ssc.socket();

		InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
		try {
			// A bind failure, such as the port being in use, closes the channel and selector and
			// rethrows, ending onHandleIntent with a logged exception.
			ss.bind(address);
		} catch (IOException e) {
			ssc.close();
			selector.close();
			throw e;
		}

		ssc.register(selector, SelectionKey.OP_ACCEPT);
		System.out.println("Going to listen on " + port);
		while (true) {
			try {
				// select blocks until a key is ready. Each key is removed as it is taken, because
				// the selector keeps selected keys and would report handled ones again.
				num = selector.select();
				if (num > 0) {
					Set<SelectionKey> selectedKeys = selector.selectedKeys();
					Iterator<SelectionKey> it = selectedKeys.iterator();
					while (it.hasNext()) {
						SelectionKey key = (SelectionKey) it.next();
						it.remove();

						if (key.isAcceptable()) {
							acceptConnection(selector, key);
						} else if (key.isReadable()) {
							readData(key);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Pauses 300 ms between rounds, even after an exception in the round.
			Thread.sleep(300);
		}

	}

	private void readData(SelectionKey key) throws IOException {
		SocketChannel sc = (SocketChannel) key.channel();
		// clear, read, then flip leaves the buffer holding exactly the bytes of this read, so
		// decode sees only this request.
		buffer.clear();
		sc.read(buffer);
		buffer.flip();

		FileInputStream in = null;
		try {
		{
		StringBuffer sb = new StringBuffer("HTTP/1.1 200 OK\r\n");
		sb.append("Content-Type:text/html\r\n\r\n");
		sc.write(encode(sb.toString()));
		}

		//返回JS脚本
		//文件指定位置：/data/data/包名/files/dump.js
		String fileName = getFilesDir().toString() + File.separatorChar + "dump.js";
		File f = new File(fileName);
		// A missing dump.js is created empty, so the response is then just the header.
		if(!f.exists()){
			boolean res = f.createNewFile();
			System.out.println("文件创建是否成功：" + res);
		}
		
	    in = new FileInputStream(fileName); 
	    FileChannel fileChannel = in.getChannel(); 
	    long position = 0;
	    long size = fileChannel.size();
	    // transferTo may send fewer bytes than asked, so it repeats from the new position until
	    // the whole file is written.
	    while (position < size) {
	    	position += fileChannel.transferTo(position, size - position, sc);
	    }
	    fileChannel.close(); 

		} finally {
			// The socket is closed even if writing fails, so each connection gets one response.
			sc.close();
			if (in != null) {
				in.close();
			}
		}

		// Parsing happens after the socket is closed. For example, 'GET /?gi=5&sui=7 HTTP/1.1'
		// yields gi=5 and sui=7 and opens the shop.
		String request = decode(buffer);
		if (request != null) {
			int endIndex = request.indexOf("\r\n");
			if (endIndex >= 0) {
				String params = request.substring(0, endIndex);
				if (checkParams(params)) {
					goShop();
				}
			}
		}

	}

	private void acceptConnection(Selector selector, SelectionKey key)
			throws IOException {
		ServerSocketChannel ssc = (ServerSocketChannel) key.channel();
		SocketChannel sc = ssc.accept();
		if (sc != null) {
			sc.configureBlocking(false);
			sc.register(selector, SelectionKey.OP_READ);
			System.out.println("Got connection from "
					+ sc.socket().getRemoteSocketAddress());
		}
	}

	private boolean checkParams(String data) {
		mapParams.clear();
		boolean b = false;
		if (data.startsWith("GET")) {
			b = true;
			// With no '?', indexOf gives -1 and start becomes 0, so a GET without a query still
			// returns true, with no params. Pairs lacking a value and keys other than gi and sui
			// are dropped.
			int start = data.indexOf("?") + 1;
			if (start > 0) {
				int end = data.indexOf(" ", start);
				String params = data.substring(start, end).trim();
				String[] temp = params.split("&");
				for (String param : temp) {
					String[] items = param.split("=");
					if (items.length > 1) {
						String k = items[0];
						String v = items[1];
						if (k.equals("gi") || k.equals("sui")) {
							mapParams.put(k, v);
						}
					}
				}
			}
		}
		return b;
	}

	private void goShop() {
		Intent intent = new Intent(this, ShopActivity.class);
		// NEW_TASK is required because the activity is started from a service context, not from an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Set<String> sets = mapParams.keySet();
		for (String key : sets) {
			intent.putExtra(key, mapParams.get(key));
		}
		startActivity(intent);
	}

	public String decode(ByteBuffer buffer) {

		CharBuffer charBuffer = charset.decode(buffer);
		return charBuffer.toString();
	}

	public ByteBuffer encode(String str) {

		return charset.encode(str);
	}

}
