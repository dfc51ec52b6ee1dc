/*
 * Reads classpath resources fully into byte arrays and exposes folder prefixes for building
 * resource paths. Both readers return an empty array rather than null when a resource is absent,
 * and they print read errors to standard error.
 */
package elritix.infrastructure.resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/***************************************************************************
 * Resource extractor for convenience *
 ***************************************************************************/
public final class ResourceHelper {
	/**
	 * The leading slash makes these absolute classpath paths, resolved from the classpath root
	 * rather than this class's package. The fields are mutable.
	 */
	public static String icons = "/elritix/web/resources/";
	public static String clientside = "/elritix/web/clientside/";
	public static String styles = "/elritix/web/style/";
	public static String fonts = "/elritix/infrastructure/drawing/resources/fonts/";
	public static String sounds = "/elritix/resources/sounds/";

	private ResourceHelper() {
	}

	public static byte[] getResource(String resourcePath) {
		InputStream stream = ResourceHelper.class.getResourceAsStream(resourcePath);
		var result = new ByteArrayOutputStream();

		var chunkSize = 4096;
		var buffer = new byte[chunkSize];
		int read;

		if (stream != null) {
			try (stream) {
				// Copies 4 KB chunks until read returns -1. On an exception, the bytes copied so
				// far are still returned.
				while ((read = stream.read(buffer, 0, chunkSize)) != -1) {
					result.write(buffer, 0, read);
				}
			} catch (Exception e) {
				System.err.println("ResourceHelper.getResource:" + e);
			}
		}

		return result.toByteArray();
	}

	public static byte[] getSoundResource(String resourcePath) {
		InputStream stream = ResourceHelper.class.getResourceAsStream(resourcePath);
		var byteStream = new ByteArrayOutputStream();
		if (stream == null)
			return byteStream.toByteArray();

		// Try-with-resources on the already opened stream closes it on every path.
		try (stream) {
			int bytesRead;
			byte[] buffer = new byte[16384];

			while ((bytesRead = stream.read(buffer, 0, buffer.length)) != -1) {
				byteStream.write(buffer, 0, bytesRead);
			}

			byteStream.flush();
		} catch (IOException e) {
			System.err.println("ResourceHelper.getSoundResource:" + e);
		}

		return byteStream.toByteArray();
	}
}
