package fr.pcsoft.wdjava.core.charset;

/**
 * Helper utilitaire pour manipuler des flux.
 */
public class StreamUtils {
	private static final String[] MESSAGES = new String[] {
			/* 0 */decode(toXorChars("")),
			/* 1 */decode(toXorChars("")),
			/* 2 */decode(toXorChars("")),
			/* 3 */decode(toXorChars("")),
			/* 4 */decode(toXorChars("")) };

	/**
	 * Ouvre un flux.
	 * 
	 * @param cheminFichier
	 *            Le chemin du fichier à ouvrir.
	 * @param cb_fichier
	 *            Le callback recevant l'entrée du fichier.
	 * @return Le flux sur le fichier.
	 * @throws fr.pcsoft.wdjava.file.FileException
	 *             En cas d'erreur.
	 */
	public final static java.io.InputStream openStream(Object cheminFichier,
			fr.pcsoft.wdjava.core.Callback<fr.pcsoft.wdjava.file.FileEntry> cb_fichier)
			throws fr.pcsoft.wdjava.file.FileException {

		String fileName = null;
		java.io.InputStream input = null;
		try {
			java.io.File file = null;
			if ((cheminFichier instanceof java.io.File)) {
				file = (java.io.File) cheminFichier;
				fileName = file.getPath();
			} else {
				fileName = cheminFichier.toString();
				input = fr.pcsoft.wdjava.core.ressources.ResourceHelper
						.openRawResource(fileName);
				if (input == null) {
					file = fr.pcsoft.wdjava.file.FileUtils.getFile(fileName);
				}
			}
			if (file != null) {
				if (!file.exists()) {
					throw new fr.pcsoft.wdjava.file.FileException(
							fr.pcsoft.wdjava.core.ressources.messages.MessageResources
									.formatMessage(MESSAGES[2], file.toString()),
							fr.pcsoft.wdjava.core.ressources.messages.MessageResources
									.getMessage(MESSAGES[1]));
				}
				long tailleFichier = file.length();
				// La taille dépasse la limite max d'octets.
				if (tailleFichier > java.lang.Integer.MAX_VALUE) {
					throw new fr.pcsoft.wdjava.file.FileException(
							MESSAGES[4]);
				}
				if (tailleFichier <= 0) {
					tailleFichier = 1;
				}
				input = new java.io.BufferedInputStream(
						new java.io.FileInputStream(file), tailleFichier > 8192 ? 8192
								: (int) tailleFichier);
			}
			if (cb_fichier != null) {
				input = new fr.pcsoft.wdjava.file.MarkableStream(input);
				((fr.pcsoft.wdjava.file.MarkableStream) input).init();
				cb_fichier.onResult(((fr.pcsoft.wdjava.file.MarkableStream) input)
						.getEntry());
			}
		} catch (java.io.IOException e) {
			throw new fr.pcsoft.wdjava.file.FileException(
					fr.pcsoft.wdjava.core.ressources.messages.MessageResources
							.formatMessage(MESSAGES[3], fileName), e.getMessage());
		}

		return input;
	}

	/**
	 * <p>
	 * Closes the given {@code Closeable} instance; an {@code IOException} is
	 * reported to the debug log and not rethrown. If the parameter is
	 * {@code null} then it is ignored.
	 * </p>
	 *
	 * @param closeable the {@code Closeable} instance to close, may be
	 * {@code null}.
	 */
	public static final void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (java.io.IOException ioe) {
				fr.pcsoft.wdjava.core.debug.DebugLog.logException(MESSAGES[0], ioe);
			}
		}
	}

	static final int DEFAULT_BUFFER_SIZE = 4092;

	/**
	 * Copie un flux vers un fichier, puis ferme les deux flux.
	 * 
	 * @param in
	 *            Le flux source à copier.
	 * @param dest
	 *            Le fichier destination.
	 * @throws java.io.IOException
	 *             En cas d'erreur.
	 */
	public static final void copyToFile(java.io.InputStream in, java.io.File dest)
			throws java.io.IOException {
		java.io.BufferedOutputStream out = null;
		try {
			out = new java.io.BufferedOutputStream(new java.io.FileOutputStream(dest));

			byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
			int read;
			while ((read = in.read(buf)) >= 0) {
				out.write(buf, 0, read);
			}
			out.flush();
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	/**
	 * Read the content of the given {@code InputStream} as a {@code byte[]},
	 * then close the stream.
	 *
	 * @param input the {@code InputStream} to read from
	 * @return the requested byte array
	 *
	 * @throws NullPointerException if the input is null
	 * @throws java.io.IOException if an I/O error occurs
	 */
	public static final byte[] readAllBytes(java.io.InputStream input) throws java.io.IOException {
		try {
			final java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream(
					input.available());

			final byte[] b = new byte[DEFAULT_BUFFER_SIZE];
			int n;
			while ((n = input.read(b)) >= 0) {
				output.write(b, 0, n);
			}
			return output.toByteArray();
		} finally {
			closeQuietly(input);
		}
	}

	private static String decode(char[] xored) {
		int len = xored.length;
		for (int i = 0; len > i; i++) {
			int xoring;
			switch (i % 5) {
			case 0:
				xoring = 115;
				break;
			case 1:
				xoring = 96;
				break;
			case 2:
				xoring = 122;
				break;
			case 3:
				xoring = 78;
				break;
			default:
				xoring = 53;
				break;
			}
			xored[i] ^= xoring;
		}
		return (new String(xored)).intern();
	}

	private static char[] toXorChars(String str) {
		char[] xored = str.toCharArray();
		if (xored.length == 1)
			xored[0] ^= 53;
		return xored;
	}

}
