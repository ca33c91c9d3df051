/*
 * Stand-in for the two ad networks, which can't be had here. A small HTTP server on 127.0.0.1
 * that the JVM reaches as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so
 * the ad addresses in the game stay as written and no request leaves this machine. Each ad
 * request gets a new ad, named by its source and number: its page and its image (a blank PNG)
 * are served here too.
 *
 * Start options: --port N (default 8765), --no-first (the first source has no ad),
 * --no-ads (neither source has one).
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class AdServer {

	private final HttpServer server;
	private int adCount = 0;

	public AdServer(int port, final boolean firstSource, final boolean secondSource)
			throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/vserv_ads/HitAd", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answerAd(exchange, firstSource, "", "first");
			}
		});
		server.createContext("/simpleM2M/clientRequestAd", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answerAd(exchange, secondSource, "tns:", "second");
			}
		});
		server.createContext("/ad/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				if (exchange.getRequestURI().getPath().endsWith(".png")) {
					send(exchange, 200, "image/png", adImage());
				} else {
					send(exchange, 200, "text/html",
							"<html><body>An ad of the stand-in ad network</body></html>"
									.getBytes("UTF-8"));
				}
			}
		});
		server.start();
		System.out.println("Ad stand-in listening on 127.0.0.1:" + getPort());
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private synchronized void answerAd(HttpExchange exchange, boolean hasAd,
			String prefix, String source) throws IOException {
		System.out.println("Ad stand-in: " + exchange.getRequestURI());
		if (!hasAd) {
			send(exchange, 404, "text/plain", "no ad".getBytes("UTF-8"));
			return;
		}
		adCount++;
		String ad = "http://127.0.0.1:" + getPort() + "/ad/" + source + "/"
				+ adCount;
		String body = "<" + prefix + "Ad><" + prefix + "URL>" + ad + "</" + prefix
				+ "URL><" + prefix + "Image>" + ad + ".png</" + prefix + "Image></"
				+ prefix + "Ad>";
		send(exchange, 200, "text/xml", body.getBytes("UTF-8"));
	}

	/** A blank placeholder ad of 300 x 100. */
	private static byte[] adImage() throws IOException {
		BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(250, 230, 120));
		g.fillRect(0, 0, 300, 100);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type,
			byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		int port = 8765;
		boolean first = true, second = true;
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--port")) {
				port = Integer.parseInt(args[++i]);
			} else if (args[i].equals("--no-first")) {
				first = false;
			} else if (args[i].equals("--no-ads")) {
				first = false;
				second = false;
			}
		}
		new AdServer(port, first, second);
	}
}
