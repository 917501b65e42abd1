/*
 * Tests the chat list, one-to-one chats and system messages with two accounts: the logged-in app
 * user, read from LitePal by me, and a peer created by peer. The peer acts only through form posts
 * from as, which put userNid and token first and require resultCode 0 via data. Results are read
 * from the ChatAdapter's Message list, from the visible texts, and from the peer's view through
 * MsgApi/GetMsgList. New messages reach an open chat by its poll, which wait drives by advancing
 * the main looper's clock. approvedPost publishes a post and has a reviewer account approve it,
 * which produces a system message for the author.
 */
package com.cydania.convenientpeople.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.bean.chat.ChatRoot;
import com.cydania.convenientpeople.chats.adapter.ChatAdapter;
import com.cydania.convenientpeople.chats.bean.AudioMsgBody;
import com.cydania.convenientpeople.chats.bean.ImageMsgBody;
import com.cydania.convenientpeople.chats.bean.Message;
import com.cydania.convenientpeople.chats.bean.MsgSendStatus;
import com.cydania.convenientpeople.chats.bean.MsgType;
import com.cydania.convenientpeople.chats.bean.TextMsgBody;
import com.cydania.convenientpeople.ui.activity.ChatActivity;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** A second account, logged in straight at the backend: its data (nid, token, name). */
    private static JsonObject peer() {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, "secret1");
        return data(AppDriver.post("LoginApi/Login", "phone", phone, "pwd", "secret1")).getAsJsonObject();
    }

    /**
     * me reads the first UserBean row, so it only works after AppDriver.loggedIn.
     */
    private static JsonObject me() {
        UserBean user = LitePal.findFirst(UserBean.class);
        JsonObject me = new JsonObject();
        me.addProperty("nid", user.getNid());
        me.addProperty("token", user.getToken());
        return me;
    }

    /** A form POST as the given user. */
    private static com.google.gson.JsonElement as(JsonObject user, String route, String... fields) {
        // form holds alternating names and values. userNid and token come first, then the caller's
        // pairs in order.
        List<String> form = new ArrayList<>();
        form.add("userNid");
        form.add(user.get("nid").getAsString());
        form.add("token");
        form.add(user.get("token").getAsString());
        for (String f : fields) form.add(f);
        return data(AppDriver.post(route, form.toArray(new String[0])));
    }

    private static com.google.gson.JsonElement data(String answer) {
        JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
        // The raw answer is the assertion message, so a refused request shows the server's reply.
        assertEquals(answer, 0, json.get("resultCode").getAsInt());
        return json.get("data");
    }

    private static void say(JsonObject from, JsonObject to, String text) {
        // In these tests msgType 0 is text, 1 a product link, 2 a picture and 3 a voice note.
        as(from, "MsgApi/SendMsg", "custId", to.get("nid").getAsString(), "context", text, "msgType", "0");
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown, non-empty TextViews are collected, depth first. On the title this gives
        // "[我的, 2]": the title, then the unread badge.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Lets the poll's clock run on by the given time and the answers come in. */
    private static void wait(AppDriver app, int seconds) {
        // idleMainLooper moves the main looper's clock forward by the given seconds and runs the
        // tasks that become due, such as the next poll. settle then lets the answers land.
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
        app.settle();
    }

    private static RecyclerView list(AppDriver app) {
        return app.byId(R.id.rv_chat_list);
    }

    private static ChatAdapter chat(AppDriver app) {
        return (ChatAdapter) list(app).getAdapter();
    }

    private static Message last(AppDriver app) {
        // The newest message is the adapter's last item, because the chat lists oldest at the top.
        return chat(app).getItem(chat(app).getItemCount() - 1);
    }

    /** The row of the chat list that shows the text, its bubble's side: true if on the right. */
    private static boolean onRight(AppDriver app, String text) {
        View bubble = app.byText(text);
        int[] at = new int[2];
        bubble.getLocationOnScreen(at);
        // The bubble's horizontal center is compared with half the list's width. For example, a
        // bubble at x=500 and 100 wide has its center at 550, which is past 360 on a 720-wide
        // list, so it counts as right.
        return at[0] + bubble.getWidth() / 2 > list(app).getWidth() / 2;
    }

    private static AppDriver openChatList(AppDriver app) {
        app.tap(R.id.rb_mine);
        MyTitleView title = app.byId(R.id.my_title);
        // The right image of the 我的 title opens the message list.
        return app.click(title.getRightImg());
    }

    @Test
    public void chatListShowsConversationsUnreadCountsAndBadge() {
        JsonObject peer = peer();
        AppDriver app = AppDriver.loggedIn();
        JsonObject me = me();
        say(peer, me, "你好");
        say(peer, me, "在吗");
        app.tap(R.id.rb_mine);
        MyTitleView title = app.byId(R.id.my_title);
        // The two unread messages show as the badge "2" beside the title.
        assertEquals("[我的, 2]", texts(title).toString());

        app.click(title.getRightImg());
        assertEquals("MessageActivity", app.current().getClass().getSimpleName());
        List<String> rows = app.texts();
        assertTrue(rows.toString(), rows.contains("系统消息"));
        assertTrue(rows.toString(), rows.contains(peer.get("name").getAsString()));
        assertTrue(rows.toString(), rows.contains("在吗"));
        assertTrue(rows.toString(), rows.contains("2"));

        app.tap(peer.get("name").getAsString());
        assertEquals("ChatActivity", app.current().getClass().getSimpleName());
        assertTrue(app.texts().contains(peer.get("name").getAsString()));
        app.back();
        // Opening the conversation marks it read, so its count is gone after returning.
        assertFalse(app.texts().toString(), app.texts().contains("2"));
        app.back();
        assertEquals("[我的]", texts(app.byId(R.id.my_title)).toString());

        // a newer conversation whose last message has no text: its row shows none of 在吗
        openChatList(app);
        // A third account sends an empty text. Its row must not reuse the older row's "在吗", so
        // exactly one "在吗" remains.
        as(peer(), "MsgApi/SendMsg", "custId", me.get("nid").getAsString(), "context", "", "msgType", "0");
        app.pullDown();
        assertEquals(app.texts().toString(), 1, java.util.Collections.frequency(app.texts(), "在吗"));
    }

    @Test
    public void chatShowsBothSidesPollsSendsAndLoadsOlder() throws Exception {
        JsonObject peer = peer();
        // nanoTime makes the post text unique, so tapping it finds this post only.
        String post = "私信我" + System.nanoTime();
        approvedPost(peer, post);
        AppDriver app = AppDriver.loggedIn();
        JsonObject me = me();
        // Twenty-two old messages plus "我先说" make 23 in all. The chat opens with the newest 20.
        for (int i = 1; i <= 22; i++) say(peer, me, "旧消息" + i);
        say(me, peer, "我先说");
        // 私信 on the other user's post
        app.tap(post);
        app.tap(R.id.comment_layout);
        assertEquals("ChatActivity", app.current().getClass().getSimpleName());
        // "张三" is the contacts name that approvedPost gives the post.
        assertTrue(app.texts().contains("张三"));

        // newest at the bottom, each side on its own side
        assertEquals("我先说", ((TextMsgBody) last(app).getBody()).getMessage());
        assertTrue(onRight(app, "我先说"));
        assertFalse(onRight(app, "旧消息22"));
        assertEquals(20, chat(app).getItemCount());

        // the other user's new message arrives by the 5 s poll
        say(peer, me, "新消息");
        // After 5 s the poll brings "新消息", and the count rises from 20 to 21.
        wait(app, 5);
        assertEquals(21, chat(app).getItemCount());
        assertFalse(onRight(app, "新消息"));

        // text with an emoji: appears at once and reaches the other user
        app.tap(R.id.ivEmo);
        GridView faces = AppDriver.first(app.byId(R.id.Container), GridView.class);
        app.type(R.id.et_content, "好的");
        ((android.widget.EditText) app.byId(R.id.et_content)).setSelection(2);
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        app.settle().tap("发送");
        assertEquals("好的face[微笑]", ((TextMsgBody) last(app).getBody()).getMessage());
        assertEquals("", ((TextView) app.byId(R.id.et_content)).getText().toString());
        // With id 0 the peer receives the whole conversation, oldest first, so its last entry is
        // the newest message.
        JsonArray seen = as(peer, "MsgApi/GetMsgList", "custId", me.get("nid").getAsString(), "id", "0").getAsJsonArray();
        assertEquals("好的face[微笑]", seen.get(seen.size() - 1).getAsJsonObject().get("context").getAsString());

        // an empty box sends nothing (the send button shows with the emoji panel)
        app.tap(R.id.ivEmo).tap(R.id.ivEmo).tap("发送");
        // The count stays 22: the 21 rows plus the emoji message.
        assertEquals(22, chat(app).getItemCount());

        // pull down for older ones
        list(app).scrollToPosition(0);
        app.settle();
        app.pullDown();
        // Messages total 25: 22 old ones, "我先说", "新消息" and the emoji text. Pulling down adds the
        // remaining three, so "旧消息1" becomes the first item.
        assertEquals(25, chat(app).getItemCount());
        assertEquals("旧消息1", ((TextMsgBody) chat(app).getItem(0).getBody()).getMessage());
        assertTrue(app.texts().toString(), app.texts().contains("旧消息1"));
    }

    @Test
    public void sendsPictureAndVoiceNoteThatPlays() throws Exception {
        // what OkHttp's log writes on this host (java.util.logging)
        List<String> httpLog = new ArrayList<>();
        // The handler records every message written to OkHttpClient's java.util.logging logger,
        // for the password check further down.
        java.util.logging.Logger.getLogger(okhttp3.OkHttpClient.class.getName()).addHandler(new java.util.logging.Handler() {
            public void publish(java.util.logging.LogRecord record) { httpLog.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        JsonObject peer = peer();
        AppDriver app = AppDriver.loggedIn();
        JsonObject me = me();
        // the peer writes from my post: its product link (msgType 1) goes out first, for which this side builds no row
        String post = approvedPost(me, "出租" + System.nanoTime());
        // A product link is sent before each text. The chat builds no row for links, so only "在吗"
        // is counted.
        as(peer, "MsgApi/SendMsg", "custId", me.get("nid").getAsString(), "context", "", "commodityNid", post, "msgType", "1");
        say(peer, me, "在吗");
        openChatList(app).tap(peer.get("name").getAsString());
        assertEquals(1, chat(app).getItemCount());
        as(peer, "MsgApi/SendMsg", "custId", me.get("nid").getAsString(), "context", "", "commodityNid", post, "msgType", "1");
        say(peer, me, "发张图");
        wait(app, 5);
        assertEquals(2, chat(app).getItemCount());
        assertTrue(app.texts().toString(), app.texts().contains("发张图"));

        // 图片 first asks for the permissions; only the user's grant opens the picker, for two pictures,
        // each uploaded and sent as its own msgType 2
        app.tap(R.id.ivAdd).tap("图片").grant(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).pick(2);
        assertEquals(MsgType.IMAGE, last(app).getMsgType());
        wait(app, 2);
        assertFalse(app.texts().toString(), app.texts().contains("发送中"));
        JsonArray seen = as(peer, "MsgApi/GetMsgList", "custId", me.get("nid").getAsString(), "id", "0").getAsJsonArray();
        // The six entries are link, "在吗", link, "发张图" and the two pictures, so indices 4 and 5 are
        // the pictures. Each picture carries a single URL under /uploads/, and the two URLs
        // differ.
        assertEquals(6, seen.size());
        for (int i = 4; i <= 5; i++) {
            JsonObject picture = seen.get(i).getAsJsonObject();
            assertEquals(2, picture.get("msgType").getAsInt());
            String url = picture.get("files").getAsString();
            assertTrue(url, url.contains("/uploads/") && !url.contains(","));
        }
        assertFalse(seen.get(4).getAsJsonObject().get("files").equals(seen.get(5).getAsJsonObject().get("files")));
        // the app's shared HTTP client hands a picture back byte for byte, and its log holds no password
        okhttp3.Request get = new okhttp3.Request.Builder().url(seen.get(4).getAsJsonObject().get("files").getAsString()).build();
        // The same URL is fetched with the app's shared client and with a plain OkHttpClient.
        // Equal bytes show that the shared client does not alter the body.
        try (okhttp3.Response got = com.cydania.convenientpeople.http.RetrofitHelper.getOkhttpClient().newCall(get).execute();
             okhttp3.Response stored = new okhttp3.OkHttpClient().newCall(get).execute()) {
            org.junit.Assert.assertArrayEquals(stored.body().bytes(), got.body().bytes());
        }
        assertFalse(httpLog.isEmpty());
        // The log must have recorded something, and no recorded line may contain "secret1".
        for (String line : httpLog) assertFalse(line, line.contains("secret1"));
        app.back().tap(peer.get("name").getAsString());
        // Reopening the chat rebuilds it from the server: "在吗", "发张图" and the two pictures, with
        // the links skipped. Item i matches seen entry i+2.
        assertEquals(4, chat(app).getItemCount());
        for (int i = 2; i <= 3; i++) {
            assertEquals(MsgType.IMAGE, chat(app).getItem(i).getMsgType());
            assertEquals(seen.get(i + 2).getAsJsonObject().get("files").getAsString(), ((ImageMsgBody) chat(app).getItem(i).getBody()).getThumbUrl());
        }

        // voice note: the voice icon, hold the record button for 2 s (the shadowed recorder writes nothing:
        // the test writes the file it was told to record into), release
        app.tap(R.id.ivAudio);
        View record = app.byId(R.id.btnAudio);
        // ACTION_DOWN starts recording. The button's mRecorder field is read to learn the file
        // path the recorder was given.
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        Object recorder = field(record, "mRecorder");
        String path = shadowOf((android.media.MediaRecorder) recorder).getOutputPath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The written bytes are the AMR file header, so the file exists and starts like a
            // voice clip.
            out.write("#!AMR\n".getBytes("US-ASCII"));
        }
        // A real pause of just over 2 s between press and release makes the recorded duration at
        // least 2 seconds.
        Thread.sleep(2100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        app.settle();
        wait(app, 3);
        Message voice = last(app);
        assertEquals(MsgType.AUDIO, voice.getMsgType());
        long seconds = ((AudioMsgBody) voice.getBody()).getDuration();
        assertTrue(seconds >= 2);
        // The bubble's label is the duration followed by a double quote, for example 2".
        assertTrue(app.texts().toString(), app.texts().contains(seconds + "\""));
        assertFalse(app.texts().toString(), app.texts().contains("发送中"));
        seen = as(peer, "MsgApi/GetMsgList", "custId", me.get("nid").getAsString(), "id", "0").getAsJsonArray();
        JsonObject note = seen.get(seen.size() - 1).getAsJsonObject();
        // The peer sees the note as msgType 3 with the same duration.
        assertEquals(3, note.get("msgType").getAsInt());
        assertEquals(seconds, note.get("duration").getAsInt());

        // play on tap: the bubble animates until the clip ends
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View bubble = app.byText(seconds + "\"");
        app.click(bubble);
        View icon = ((View) bubble.getParent()).findViewById(R.id.ivAudio);
        assertTrue(icon.getBackground() instanceof AnimationDrawable);
        wait(app, 2);
        // Once the 1 s clip has ended, the icon's animation is replaced. A second tap starts it
        // again.
        assertFalse(icon.getBackground() instanceof AnimationDrawable);
        app.click(bubble);
        assertTrue(icon.getBackground() instanceof AnimationDrawable);
    }

    @Test
    public void otherSidesPictureAndVoiceNoteShowOnItsSide() {
        JsonObject peer = peer();
        AppDriver app = AppDriver.loggedIn();
        JsonObject me = me();
        say(peer, me, "你好");
        openChatList(app).tap(peer.get("name").getAsString());
        // The peer sends a picture (msgType 2) and a voice note (msgType 3), each carrying a file
        // URL.
        as(peer, "MsgApi/SendMsg", "custId", me.get("nid").getAsString(), "msgType", "2", "context", "", "files", AppDriver.backend() + "uploads/x.jpg");
        as(peer, "MsgApi/SendMsg", "custId", me.get("nid").getAsString(), "msgType", "3", "context", "", "files", AppDriver.backend() + "uploads/x.amr", "duration", "4");
        // sending before the next poll brings them in the send's answer
        app.type(R.id.et_content, "收到").tap("发送");
        // The four rows are "你好", picture, voice note and "收到". Senders are ChatActivity.mTargetId
        // for the peer and mSenderId for this user.
        List<Message> rows = chat(app).getData();
        assertEquals(4, rows.size());
        assertEquals(MsgType.IMAGE, rows.get(1).getMsgType());
        assertEquals(ChatActivity.mTargetId, rows.get(1).getSenderId());
        assertEquals(MsgType.AUDIO, rows.get(2).getMsgType());
        assertEquals(ChatActivity.mTargetId, rows.get(2).getSenderId());
        assertEquals(ChatActivity.mSenderId, rows.get(3).getSenderId());
        assertTrue(onRight(app, "收到"));

        // the same rows on an older page, pulled down after reopening: no blank rows
        for (int i = 1; i <= 20; i++) say(peer, me, "后来" + i);
        app.back().tap(peer.get("name").getAsString());
        assertEquals(20, chat(app).getItemCount());
        list(app).scrollToPosition(0);
        app.settle();
        app.pullDown();
        rows = chat(app).getData();
        assertEquals(24, rows.size());
        assertEquals("你好", ((TextMsgBody) rows.get(0).getBody()).getMessage());
        assertEquals(MsgType.IMAGE, rows.get(1).getMsgType());
        assertEquals(ChatActivity.mTargetId, rows.get(1).getSenderId());
        assertEquals(AppDriver.backend() + "uploads/x.jpg", ((ImageMsgBody) rows.get(1).getBody()).getThumbUrl());
        assertEquals(MsgType.AUDIO, rows.get(2).getMsgType());
        assertEquals(ChatActivity.mTargetId, rows.get(2).getSenderId());
        assertEquals("收到", ((TextMsgBody) rows.get(3).getBody()).getMessage());
    }

    @Test
    public void sendAnswersThatComeBackInReverseOrderShowEachRowOnce() {
        JsonObject peer = peer();
        AppDriver app = AppDriver.loggedIn();
        JsonObject me = me();
        say(peer, me, "你好");
        openChatList(app).tap(peer.get("name").getAsString());
        // two pictures, each sent on its own request, and the later one's answer is handed over first
        List<List<ChatRoot>> answers = new ArrayList<>();
        List<Message> sent = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            // Each picture is sent directly to the server. The answer is parsed as the ChatRoot
            // list that ChatActivity receives, and a local Message with its own uuid stands for
            // the row on screen.
            answers.add(new Gson().fromJson(as(me, "MsgApi/SendMsg", "custId", peer.get("nid").getAsString(), "context", "",
                    "msgType", "2", "files", AppDriver.backend() + "uploads/" + i + ".jpg"), new TypeToken<List<ChatRoot>>() { }.getType()));
            Message message = new Message();
            message.setUuid("picture" + i);
            message.setSenderId(ChatActivity.mSenderId);
            message.setMsgType(MsgType.IMAGE);
            message.setBody(new ImageMsgBody());
            sent.add(message);
        }
        ChatActivity chat = (ChatActivity) app.current();
        // The second send's answer is handed over before the first's.
        chat.getMsgListData(answers.get(1), 0, sent.get(1));
        chat.getMsgListData(answers.get(0), 0, sent.get(0));
        // the next poll brings neither again
        wait(app, 5);
        // The three rows are "你好" and the two pictures. Each local Message stays in the list
        // marked SENT, and the next poll adds no copy.
        assertEquals(3, chat(app).getItemCount());
        for (Message message : sent) {
            assertTrue(chat(app).getData().contains(message));
            assertEquals(MsgSendStatus.SENT, message.getSentStatus());
        }
    }

    /** Publishes a post as the user and has the reviewer approve it: a system message for the user. Answers its nid. */
    private static String approvedPost(JsonObject user, String remarks) {
        // The reviewer logs in with phone 13800000000 and password 123456.
        JsonObject reviewer = data(AppDriver.post("LoginApi/Login", "phone", "13800000000", "pwd", "123456")).getAsJsonObject();
        as(user, "MessageApi/SaveMessage", "typeNid", "2001", "remarks", remarks, "phone", "13912345678", "contacts", "张三");
        // The first entry of MyMessage's page 1 is taken as the new post's nid.
        String nid = as(user, "MessageApi/MyMessage", "itype", "1", "page", "1").getAsJsonArray().get(0).getAsJsonObject().get("nid").getAsString();
        // SaveAudit with itype 1 approves the post, which creates the author's system message.
        as(reviewer, "MessageApi/SaveAudit", "nid", nid, "itype", "1");
        return nid;
    }

    private static int dots(AppDriver app) {
        RecyclerView list = app.byId(R.id.recycler_view);
        int dots = 0;
        // Only the list's current child views are counted, that is rows laid out on screen, not
        // every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.rtv_msg_tip).getVisibility() == View.VISIBLE) dots++;
        }
        return dots;
    }

    @Test
    public void systemMessagesListPageOpenAndReload() {
        AppDriver app = AppDriver.loggedIn();
        JsonObject me = me();
        // Eleven approvals give eleven system messages, so the title badge shows 11.
        for (int i = 1; i <= 11; i++) approvedPost(me, "第" + i + "条");
        app.tap(R.id.rb_mine);
        MyTitleView title = app.byId(R.id.my_title);
        assertEquals("[我的, 11]", texts(title).toString());
        app.click(title.getRightImg());
        assertTrue(app.texts().toString(), app.texts().contains("11"));

        app.tap("系统消息");
        assertEquals("SystemMsgActivity", app.current().getClass().getSimpleName());
        RecyclerView list = app.byId(R.id.recycler_view);
        // The first page holds 10 of the 11 messages.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(dots(app) > 0);
        // paging: drag up at the end of the list
        list.scrollToPosition(9);
        app.settle();
        // Dragging up at the end loads page 2, which brings the 11th message.
        app.dragUp();
        assertEquals(11, list.getAdapter().getItemCount());
        // refresh goes back to page 1; everything is read now
        list.scrollToPosition(0);
        app.settle();
        app.pullDown();
        // Refreshing goes back to page 1 (10 items), and with everything now read no row shows the
        // unread dot.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(0, dots(app));

        // a message opens its page; coming back reloads the list
        app.click(list.getChildAt(0));
        assertEquals("WebviewActivity", app.current().getClass().getSimpleName());
        assertTrue(app.texts().contains("消息详情"));
        String url = shadowOf((android.webkit.WebView) AppDriver.first(app.current().getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppDriver.backend() + "Share/"));
        app.back();
        // Returning from the detail page reloads the list with its first page of 10.
        assertEquals(10, ((RecyclerView) app.byId(R.id.recycler_view)).getAdapter().getItemCount());
        app.back();
        assertEquals("MessageActivity", app.current().getClass().getSimpleName());
        // After the messages have been read, the message list and the title no longer show the
        // count 11.
        assertFalse(app.texts().toString(), app.texts().contains("11"));
        app.back();
        assertEquals("[我的]", texts(app.byId(R.id.my_title)).toString());
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
