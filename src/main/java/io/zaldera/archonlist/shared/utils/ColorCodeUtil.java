/*
 * Turns & colour and format codes into § codes, for one string or for every line of a list.
 */
package io.zaldera.archonlist.shared.utils;

import java.util.LinkedList;
import java.util.List;

public class ColorCodeUtil {

    public static String translate(final String text) {
        // Only & followed by 0-9, a-f, k-o or r, in either case, is replaced, so "&6Hi &z" becomes
        // "§6Hi &z".
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }

    public static List<String> translate(final List<String> lines) {
        final List<String> translated = new LinkedList<>();
        lines.forEach(line -> translated.add(translate(line)));
        return translated;
    }

}
