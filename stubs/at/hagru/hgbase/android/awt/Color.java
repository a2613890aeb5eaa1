// Stand-in for HGBase (at.hagru.hgbase), an outside library that no registry serves: only the members this app calls.
package at.hagru.hgbase.android.awt;

/**
 * A colour as an ARGB value.
 */
public class Color {

	public static final Color WHITE = new Color(0xFFFFFFFF);

	private final int argb;

	public Color(int argb) {
		this.argb = argb;
	}

	public int getRGB() {
		return argb;
	}

}
