package com.Telnelio.EnUES.model.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Draws the policy's text watermark over a screen: the given lines, repeated across the whole
 * window at an angle, in the policy's font style, colour, size and transparency.
 */
public class Watermark {

    private static final String TAG_VIEW = "enues_watermark";
    private static Watermark instance;

    public static synchronized Watermark getInstance() {
        if (instance == null) {
            instance = new Watermark();
        }
        return instance;
    }

    /**
     * Lays the watermark over activity's content, replacing one shown before.
     *
     * @param typeface     "bold", "italic", "bold_italic", a font family name, or anything else
     *                     for the normal face
     * @param direction    an angle in degrees, or "horizontal", "vertical", "left", "right";
     *                     anything else tilts by -30 degrees
     * @param transparency percent transparent (0-100), or a fraction (0-1)
     * @param color        "#RRGGBB", "#AARRGGBB", a colour name, or "rgb(r,g,b)"
     * @param size         text size in sp, or "small", "medium", "large"
     */
    public void show(Activity activity, String typeface, String direction, String transparency,
                     String color, String size, List<String> texts) {
        if (activity == null || texts == null || texts.isEmpty()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View old = content.findViewWithTag(TAG_VIEW);
        if (old != null) {
            content.removeView(old);
        }
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, parseSize(size),
                activity.getResources().getDisplayMetrics());
        WatermarkDrawable drawable = new WatermarkDrawable(new ArrayList<>(texts), parseTypeface(typeface),
                parseColor(color), parseAlpha(transparency), textPx, parseAngle(direction));
        View view = new View(activity);
        view.setTag(TAG_VIEW);
        view.setClickable(false);
        view.setFocusable(false);
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        view.setBackground(drawable);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The first non-loopback IPv4 address of this device in InetAddress form ("/10.0.0.5"), or ""
     * when there is none.
     */
    public String getLocalIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    static Typeface parseTypeface(String s) {
        String v = s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
        boolean bold = v.contains("bold");
        boolean italic = v.contains("italic");
        if (bold && italic) {
            return Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        } else if (bold) {
            return Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        } else if (italic) {
            return Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
        } else if (!v.isEmpty() && !v.equals("normal")) {
            return Typeface.create(v, Typeface.NORMAL);
        }
        return Typeface.DEFAULT;
    }

    static float parseAngle(String s) {
        String v = s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
        try {
            return Float.parseFloat(v);
        } catch (NumberFormatException ignored) {
            // a word
        }
        switch (v) {
            case "horizontal":
            case "level":
                return 0;
            case "vertical":
                return -90;
            case "right":
                return 30;
            default:
                return -30;
        }
    }

    static int parseAlpha(String s) {
        float transparent = 0.8f;
        try {
            float t = Float.parseFloat(s.trim().replace("%", ""));
            transparent = t > 1 ? t / 100f : t;
        } catch (Exception ignored) {
            // default
        }
        transparent = Math.max(0f, Math.min(1f, transparent));
        return Math.round(255 * (1 - transparent));
    }

    static int parseColor(String s) {
        String v = s == null ? "" : s.trim();
        try {
            if (v.toLowerCase(Locale.ROOT).startsWith("rgb")) {
                String[] parts = v.substring(v.indexOf('(') + 1, v.indexOf(')')).split(",");
                return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim()));
            }
            return Color.parseColor(v);
        } catch (Exception e) {
            return Color.GRAY;
        }
    }

    static float parseSize(String s) {
        String v = s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
        try {
            return Float.parseFloat(v.replace("px", "").replace("sp", ""));
        } catch (NumberFormatException ignored) {
            // a word
        }
        switch (v) {
            case "small":
                return 12;
            case "large":
            case "big":
                return 20;
            default:
                return 16;
        }
    }

    /** Paints the lines as a rotated, repeating grid over its bounds. */
    static class WatermarkDrawable extends Drawable {
        private final List<String> lines;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float angle;

        WatermarkDrawable(List<String> lines, Typeface typeface, int color, int alpha, float textPx, float angle) {
            this.lines = lines;
            this.angle = angle;
            paint.setTypeface(typeface);
            paint.setColor(color);
            paint.setAlpha(alpha);
            paint.setTextSize(textPx);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            if (b.isEmpty()) {
                return;
            }
            float lineHeight = paint.getFontSpacing();
            float blockWidth = 0;
            for (String line : lines) {
                blockWidth = Math.max(blockWidth, paint.measureText(line));
            }
            float stepX = blockWidth + lineHeight * 3;
            float stepY = lineHeight * (lines.size() + 3);
            float diagonal = (float) Math.hypot(b.width(), b.height());
            canvas.save();
            canvas.rotate(angle, b.exactCenterX(), b.exactCenterY());
            for (float y = b.exactCenterY() - diagonal; y < b.exactCenterY() + diagonal; y += stepY) {
                for (float x = b.exactCenterX() - diagonal; x < b.exactCenterX() + diagonal; x += stepX) {
                    for (int i = 0; i < lines.size(); i++) {
                        canvas.drawText(lines.get(i), x, y + i * lineHeight, paint);
                    }
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
