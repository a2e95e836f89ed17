/*
 * Keeps one shared TypefaceFactory, built when the class is first initialised.
 */
package graphics;

import typefaces.TypefaceFactory;

public final class Typefaces {
    public static final TypefaceFactory factory = new TypefaceFactory();
}
