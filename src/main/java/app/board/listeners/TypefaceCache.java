/*
 * Lookups and first loads both run under a lock on the shared table, so each name loads at most
 * once. A failed load is logged and returns null without being cached, so it is tried again on the
 * next call.
 */
package app.board.listeners;

// Caches typefaces loaded from assets, keyed by asset path.
class TypefaceCache {
	private static final java.util.Hashtable cache = new java.util.Hashtable();

	public static android.graphics.Typeface loadTypeface(android.content.Context context, java.lang.String name) {
		synchronized (cache) {
			if (!cache.containsKey(name)) {
				try {
					android.graphics.Typeface t = android.graphics.Typeface.createFromAsset(context.getAssets(), name);
					cache.put(name, t);
				} catch (java.lang.Exception e) {
					android.util.Log.e("Typefaces", "Could not get typeface '" + name + "' because " + e.getMessage());
					return null;
				}
			}
			return (android.graphics.Typeface) cache.get(name);
		}
	}
}
