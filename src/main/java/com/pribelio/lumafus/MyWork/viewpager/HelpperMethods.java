/*
 * Tests a file name against a fixed set of image extensions after lower-casing it with the root
 * locale, so the result does not depend on the device language; "A.GIF" passes and "d.jpg.bak"
 * does not.
 */
package com.pribelio.lumafus.MyWork.viewpager;

import java.util.Locale;

public class HelpperMethods {

    /**
     * Whether a file name is an image's, by its extension, in any case.
     */
    public static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }
}
