/*
 * Predicts how many lines a TextView's text would take at a given width. It builds a StaticLayout
 * from the view's own paint, padding, spacing and wrapping settings, then caps the count at the
 * view's max lines. The view is only read, never changed.
 */
package com.torbedor.iReader.bookdetails.util;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.widget.TextView;

public final class TextViewLayoutUtil {


    public static int getTextViewLines(TextView textView, int dstWidth) {
        // Compound padding includes space taken by drawables, so a 300 px width with 16 px on each
        // side leaves 268 px for text. The same width also serves as the ellipsized width.
        int availableTextWidth = dstWidth
                - textView.getCompoundPaddingLeft()
                - textView.getCompoundPaddingRight();
        StaticLayout staticLayout;
        // On API 23 and above the builder also copies break strategy, hyphenation and max lines.
        // The older constructor in the else branch has no parameters for these.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
            TextDirectionHeuristic textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
            final float lineSpacingMultiplier = textView.getLineSpacingMultiplier();
            final float lineAdditionalVerticalPadding = textView.getLineSpacingExtra();
            final boolean includePad = textView.getIncludeFontPadding();
            final int breakStrategy = textView.getBreakStrategy();
            final int hyphenationFrequency = textView.getHyphenationFrequency();
            // The code treats -1 as no line limit and maps it to Integer.MAX_VALUE, so the builder
            // never clips lines in that case.
            final int maxLines = textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines();
            final TextUtils.TruncateAt ellipsize = textView.getEllipsize();

            StaticLayout.Builder builder = StaticLayout.Builder.obtain(textView.getText(), 0, textView.getText().length(),
                    textView.getPaint(), availableTextWidth)
                    .setAlignment(alignment)
                    .setTextDirection(textDir)
                    .setLineSpacing(lineAdditionalVerticalPadding, lineSpacingMultiplier)
                    .setIncludePad(includePad)
                    .setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .setMaxLines(maxLines);
            // Justification mode is only read and applied on API 26 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setJustificationMode(textView.getJustificationMode());
            }
            if (ellipsize != null) {
                // Ellipsizing is applied only when the view has no key listener.
                if (textView.getKeyListener() == null) {
                    builder.setEllipsize(ellipsize)
                            .setEllipsizedWidth(availableTextWidth);
                }
            }
            staticLayout = builder.build();
        } else {
            staticLayout = new StaticLayout(textView.getText(),
                    0,
                    textView.getText().length(),
                    textView.getPaint(),
                    availableTextWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    textView.getLineSpacingMultiplier(),
                    textView.getLineSpacingExtra(),
                    textView.getIncludeFontPadding(),
                    textView.getEllipsize(),
                    availableTextWidth);
        }
        final int reallyLines = staticLayout.getLineCount();
        final int maxLines = textView.getMaxLines();
        // Caps the measured count at the view's max lines; e.g. 5 laid-out lines with max 3
        // returns 3. -1 means no line limit, so the measured count is returned.
        if (maxLines == -1 || maxLines > reallyLines) {
            return reallyLines;
        }

        return maxLines;
    }

}
