package com.talvaro.dev.libs.utils;

public class StringUtils {

    /**
     * A cache key made of the parts joined by "-".
     */
    public static String creatAcacheKey(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (builder.length() > 0) {
                builder.append('-');
            }
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Chapter text as the reader pages it: one paragraph a line, each indented by two ideographic
     * spaces, blank lines dropped.
     */
    public static String formatContent(String content) {
        StringBuilder builder = new StringBuilder();
        for (String line : content.split("\r?\n")) {
            line = line.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (!line.isEmpty()) {
                builder.append("\u3000\u3000").append(line).append('\n');
            }
        }
        return builder.toString();
    }
}
