/*
 * Text message body that adds two plain strings to the inherited picture; price is a string, so no
 * numeric format is enforced here.
 */
package com.cydania.convenientpeople.chats.bean;

/**
 * 文本消息，商品消息时 message 为商品名，另有价格
 */
public class TextMsgBody extends MsgBody {
    private String message;
    private String price;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
