package hello;

/**
 * The glyph bitmaps, one row-major string of '0' and '1' pixels per glyph code 0..244, filled by
 * the loader thread (StartupRunnable).
 */
public final class EncodedData {

	static String[] encodedChunks = new String[245];

}
