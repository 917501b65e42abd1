// Stand-in for the com.tb.emoji module's EmojiUtil: sets the text and draws each known face[name]
// token as its face glyph through a span, so the text itself keeps the tokens.
package com.tb.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {

    private static final Pattern TOKEN = Pattern.compile("face\\[([^\\[\\]]+)\\]");
    private static final Map<String, String> FACES = new LinkedHashMap<>();

    static {
        String[] names = {"微笑", "大笑", "偷笑", "憨笑", "害羞", "眨眼", "色", "亲亲", "得意", "酷",
                "调皮", "惊讶", "疑问", "思考", "尴尬", "流汗", "难过", "大哭", "生气", "发怒",
                "睡觉", "困", "晕", "生病", "再见", "强", "弱", "握手", "胜利", "OK",
                "鼓掌", "拳头", "爱心", "心碎", "玫瑰", "礼物", "蛋糕", "咖啡", "太阳", "月亮"};
        int[] faces = {0x1F642, 0x1F604, 0x1F92D, 0x1F601, 0x1F633, 0x1F609, 0x1F60D, 0x1F618, 0x1F60F, 0x1F60E,
                0x1F61C, 0x1F632, 0x2753, 0x1F914, 0x1F605, 0x1F613, 0x1F61E, 0x1F62D, 0x1F620, 0x1F621,
                0x1F634, 0x1F62A, 0x1F635, 0x1F637, 0x1F44B, 0x1F44D, 0x1F44E, 0x1F91D, 0x270C, 0x1F44C,
                0x1F44F, 0x1F44A, 0x2764, 0x1F494, 0x1F339, 0x1F381, 0x1F382, 0x2615, 0x2600, 0x1F319};
        for (int i = 0; i < names.length; i++) {
            FACES.put(names[i], new String(Character.toChars(faces[i])));
        }
    }

    /** The faces of the panel, in order. */
    static List<Emoji> getEmojis() {
        List<Emoji> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : FACES.entrySet()) {
            list.add(new Emoji(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    public static void handlerEmojiText(TextView textView, String content, Context context) {
        SpannableString text = new SpannableString(content == null ? "" : content);
        Matcher matcher = TOKEN.matcher(text);
        while (matcher.find()) {
            String face = FACES.get(matcher.group(1));
            if (face != null) {
                text.setSpan(new FaceSpan(face), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
        if (textView instanceof EditText) {
            ((EditText) textView).setSelection(text.length());
        }
    }

    public static void handlerEmojiEdittext(EditText editText, String content, Context context) {
        handlerEmojiText(editText, content, context);
    }

    /** Draws the face glyph in place of the token's characters. */
    private static class FaceSpan extends ReplacementSpan {

        private final String face;

        FaceSpan(String face) {
            this.face = face;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(face));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            canvas.drawText(face, x, y, paint);
        }
    }
}
