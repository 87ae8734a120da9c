/*
 * Assembles a string piece by piece, recording the start and end offsets of each bold, link and
 * colored piece as it is appended. get then applies those spans to a fresh SpannableStringBuilder.
 * Offsets are taken before each piece is appended, so pieces must be added in display order.
 */
package com.alnolin.android.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Builds styled text from bold, link, colored and regular parts
 * */
public class StringStyleBuilder {

    String string = "";
    Context context;
    List<Integer[]> boldPositions = new ArrayList<>();
    List<String[]> linkPositions = new ArrayList<>();
    /**
     * Each entry holds the start, the end and the color; the color is boxed here and cast back in
     * get.
     */
    List<Object[]> colorPositions = new ArrayList<>();

    public StringStyleBuilder addBold(String text){
        // After addRegular("Hi "), a call to addBold("Bob") records [3, 6], with the end offset
        // exclusive.
        boldPositions.add(new Integer[]{string.length(), string.length() + text.length()});
        string += text;
        return this;
    }

    public StringStyleBuilder addLink(String text){
      // The visible text doubles as the link target.
      return addLink(text, text);
    }

    public StringStyleBuilder addLink(String text, String url){
        // The offsets are kept as strings beside the url and parsed back in get.
        linkPositions.add(new String[]{String.valueOf(string.length()), String.valueOf(string.length() + text.length()), url});
        string += text;
        return this;
    }

    public StringStyleBuilder addColored(String text, int color){
        colorPositions.add(new Object[]{string.length(), string.length() + text.length(), color});
        string += text;
        return this;
    }
    public StringStyleBuilder addRegular(String text){
        string += text;
        return this;
    }

    public SpannableStringBuilder get(){
        // Each call builds new spans, so get can be called repeatedly and later additions show up
        // in the next result.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        for(Integer[] bolds : boldPositions){
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), bolds[0], bolds[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for(String[] link : linkPositions){
            // Link and color spans have inclusive edges, so text inserted at their borders in the
            // returned builder joins the span; bold spans do not.
            spannableStringBuilder.setSpan(new LinkedSpannable(link[2]), Integer.valueOf(link[0]), Integer.valueOf(link[1]), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        for(Object[] color : colorPositions){
            spannableStringBuilder.setSpan(new ForegroundColorSpan((int) color[2]), (int) color[0], (int) color[1], Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    private class LinkedSpannable extends ClickableSpan {
        String url;
        public LinkedSpannable(String url){
            this.url = url;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A click starts an ACTION_VIEW intent only when context has been set; otherwise it
            // does nothing.
            if(context != null){
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }
}
