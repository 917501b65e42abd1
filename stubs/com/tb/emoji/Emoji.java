// Stand-in for the com.tb.emoji module's Emoji: one face of the emoji panel. Its content is the
// text token "face[name]" put into the message; EmojiUtil draws the token as the face.
package com.tb.emoji;

public class Emoji {

    private final String name;
    private final String face;

    public Emoji(String name, String face) {
        this.name = name;
        this.face = face;
    }

    public String getContent() {
        return "face[" + name + "]";
    }

    public String getFace() {
        return face;
    }
}
