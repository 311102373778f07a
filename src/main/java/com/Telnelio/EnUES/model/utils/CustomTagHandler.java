package com.Telnelio.EnUES.model.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

/**
 * Html tag handler for the messages' renamed span tags ("myspan"): applies the inline style's
 * color, background-color and font-size to the enclosed text.
 */
public class CustomTagHandler implements Html.TagHandler {

    private static final String TAG = "myspan";

    private final Context mContext;
    private final ColorStateList mOriginColors;
    private final Deque<Integer> starts = new ArrayDeque<>();
    private final Deque<String> styles = new ArrayDeque<>();

    public CustomTagHandler(Context context, ColorStateList originColors) {
        this.mContext = context;
        this.mOriginColors = originColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            starts.push(output.length());
            String style = getAttribute(xmlReader, "style");
            styles.push(style == null ? "" : style);
        } else if (!starts.isEmpty()) {
            int start = starts.pop();
            String style = styles.pop();
            int end = output.length();
            if (start < end) {
                applyStyle(output, start, end, style);
            }
        }
    }

    private void applyStyle(Editable output, int start, int end, String style) {
        for (String declaration : style.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = declaration.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = declaration.substring(colon + 1).trim();
            if (name.equals("color")) {
                Integer color = parseColor(value);
                int c = color != null ? color
                        : (mOriginColors != null ? mOriginColors.getDefaultColor() : Color.BLACK);
                output.setSpan(new ForegroundColorSpan(c), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (name.equals("background-color") || name.equals("background")) {
                Integer color = parseColor(value);
                if (color != null) {
                    output.setSpan(new BackgroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (name.equals("font-size")) {
                try {
                    float px = Float.parseFloat(value.toLowerCase(Locale.ROOT).replace("px", "").trim());
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px,
                            mContext.getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (NumberFormatException ignored) {
                    // em, %, keywords: left as is
                }
            }
        }
    }

    /** #RGB, #RRGGBB, #AARRGGBB, colour names and rgb()/rgba(); null when not understood. */
    static Integer parseColor(String value) {
        String v = value.trim();
        try {
            if (v.toLowerCase(Locale.ROOT).startsWith("rgb")) {
                String[] p = v.substring(v.indexOf('(') + 1, v.indexOf(')')).split(",");
                return Color.rgb(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()),
                        Integer.parseInt(p[2].trim()));
            }
            if (v.length() == 4 && v.charAt(0) == '#') {
                v = "#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3);
            }
            return Color.parseColor(v);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Html passes no attributes to a TagHandler, so they are read from the parser's current
     * element; null if that is not possible.
     */
    private static String getAttribute(XMLReader xmlReader, String name) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) {
                return null;
            }
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Attributes atts = (Attributes) attsField.get(element);
            return atts == null ? null : atts.getValue(name);
        } catch (Exception e) {
            return null;
        }
    }
}
