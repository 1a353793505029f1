/*
 * Drives ChatbotChatActivity through Robolectric against a ChatServer made in setUp and stopped in
 * tearDown, then checks both what the screen shows and what the server recorded. Most tests begin
 * with open(), which launches the activity for a fixed customer code and waits until the chat is
 * ready. The helpers send, pick and plusMenu then act through the real views. Asynchronous work is
 * awaited with waitFor, which idles the main looper and sleeps in a loop for up to 30 seconds.
 * shown() reads the message list by laying it out and collecting every TextView text, and server
 * state is looked up by the customer's channel id.
 */
package com.pelnoren.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelnoren.chat.R;
import com.pelnoren.chat.fragment.ChatbotChatFragment;
import com.pelnoren.chat.widget.flowLayout.TagFlowLayout;
import com.pelnoren.customer.ChatBotMsgManager;
import com.pelnoren.customer.model.SessionMessageRespDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.chat.ChatServer;

/** The customer-service chat, opened as the app opens it, against the chat server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatbotChatActivityTest {

    /**
     * Customer code put in every launch intent; customerChannelId finds this customer's channel on
     * the server by it.
     */
    private static final String CUSTOMER = "13800000001";
    /**
     * Text the robot sends when the chat opens; open() and the first test wait for it to appear in
     * the list.
     */
    private static final String WELCOME = "您好，我是智能客服小智，请问有什么可以帮您？";

    private ChatServer server;
    /**
     * Set only by tests that open the chat; tearDown drives it through pause, stop and destroy.
     */
    private ActivityController<ChatbotChatActivity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new ChatServer().applySetting();
    }

    @After
    public void tearDown() {
        // Tests that never open the chat leave controller null, and this check keeps tearDown from
        // throwing on them.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatbotChatActivity.class);
        intent.putExtra(ChatbotChatActivity.EXTRA_CUSTOMER_CODE, CUSTOMER);
        // setup() runs the activity through create, start, resume and visible, so the views exist
        // before waitFor starts polling them.
        controller = Robolectric.buildActivity(ChatbotChatActivity.class, intent).setup();
        activity = controller.get();
        // Accepts either the welcome text, or any shown text together with an enabled send button
        // for a chat that opens without the welcome; && binds tighter than ||, so the second case
        // needs both.
        waitFor(() -> shown().contains(WELCOME) || shown().size() > 0 && activity.findViewById(R.id.chatbot_btn_send).isEnabled());
    }

    private long customerChannelId() {
        // The message, session and queue lookups on the server are all keyed by this channel id.
        return server.customer(CUSTOMER).getLongValue("customerChannelId");
    }

    /**
     * Goes through the same EditText and send button a user would, so the activity's own send path
     * runs; it does not wait for anything.
     */
    private void send(String text) {
        ((EditText) activity.findViewById(R.id.chatbot_et_sendmessage)).setText(text);
        activity.findViewById(R.id.chatbot_btn_send).performClick();
    }

    @Test
    public void openingTheChatShowsTheRobotWelcome() {
        open();
        waitFor(() -> shown().contains(WELCOME));
        assertEquals("小智", ((TextView) activity.findViewById(R.id.chatbot_text_title)).getText().toString());
        // sessionType 1 here is the robot session; the transfer test expects 2 once an agent takes
        // over.
        assertEquals(1, server.sessionsOf(customerChannelId()).get(0).getIntValue("sessionType"));
    }

    @Test
    public void aTextGetsTheRobotsReply() {
        open();
        send("请问多久到账？");
        waitFor(() -> shown().contains("收款一般在交易成功后 T+1 个工作日到账。"));
        assertTrue(shown().contains("请问多久到账？"));
        // Index 0 is the welcome, 1 the sent text and 2 the robot's reply, matching the count of 3
        // that reopeningShowsTheHistory waits for.
        assertEquals("请问多久到账？", server.messagesOf(customerChannelId()).get(1).getString("messageContent"));
    }

    @Test
    public void transferToAnAgentQueues() {
        open();
        // With no other customer waiting, the queue position shown must be 1.
        activity.findViewById(R.id.chatbot_btn_set_mode_rengong).performClick();
        waitFor(() -> shown().contains("您已进入人工客服排队，当前排在第1位，请稍候"));
        // List.of gives a one-element list, so the queue must hold exactly this channel.
        assertEquals(List.of(customerChannelId()), server.queue());
        assertEquals(2, server.onlineSession(customerChannelId()).getIntValue("sessionType"));
        assertEquals("人工客服", ((TextView) activity.findViewById(R.id.chatbot_text_title)).getText().toString());

        // The server side plays the agent: one takes the queued session, then replies on this
        // channel, and the reply must reach the open screen.
        server.agentAccept("小王");
        server.agentReply(customerChannelId(), "您好，请问有什么问题？");
        waitFor(() -> shown().contains("您好，请问有什么问题？"));
    }

    @Test
    public void aPictureAndAFileAreUploadedAndSent() throws Exception {
        open();
        // Each pick goes through the plus menu and a faked picker result: a 300-byte picture, then
        // a 2048-byte file.
        pick("picture", file("shop.png", 300));
        pick("file", file("合同.pdf", 2048));
        waitFor(() -> messagesOfType("I") == 1 && messagesOfType("F") == 1);
        assertEquals(2, server.files().size());
        JSONObject fileMessage = lastOfType("F");
        // Stored uploads are keyed by the mediaUrl of the message, so this checks that the file
        // message points at an upload of the full 2048 bytes.
        assertEquals(2048, server.files().get(fileMessage.getString("mediaUrl")).length);
        waitFor(() -> shown().contains("合同.pdf"));
    }

    @Test
    public void aPictureThatFailsToUploadIsReported() throws Exception {
        open();
        // The property is changed only after the chat has opened, so only the later upload meets
        // port 1 on the loopback address; any toast then counts as the reported failure.
        System.setProperty("chatbot.server", "http://127.0.0.1:1");
        pick("picture", file("shop.png", 300));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aSentFileOpensItsDetailAndDownloads() throws Exception {
        open();
        Intent detail = sendAndOpenFile("账单.pdf", 4096);
        assertEquals(ChatbotFileDetailActivity.class.getName(), detail.getComponent().getClassName());

        // setup() lets the detail screen start its download at once; the start button's label
        // changes to the open-file text when it is done.
        Activity screen = Robolectric.buildActivity(ChatbotFileDetailActivity.class, detail).setup().get();
        TextView start = screen.findViewById(R.id.chatbot_btn_start);
        waitFor(() -> "打开文件".equals(start.getText().toString()));
        // Downloads are written to chatbot_files under the cache dir under the file's own name;
        // 4096 bytes shows the whole file arrived.
        File downloaded = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chatbot_files/账单.pdf");
        assertEquals(4096, downloaded.length());
    }

    @Test
    public void theDownloadShowsTheAmountReceivedSoFar() throws Exception {
        open();
        // One MiB, so the download posts several progress updates.
        Intent detail = sendAndOpenFile("报表.pdf", 1024 * 1024);

        // only created, so the progress the download posts waits to be shown one step at a time
        Activity screen = Robolectric.buildActivity(ChatbotFileDetailActivity.class, detail).create().get();
        File downloaded = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chatbot_files/报表.pdf");
        // Polls the disk without idling the looper, so every progress update posted meanwhile
        // stays queued on the main looper.
        long end = System.currentTimeMillis() + 30000;
        while (downloaded.length() != 1024 * 1024 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        TextView progress = screen.findViewById(R.id.chatbot_tv_progress);
        List<String> texts = new ArrayList<>();
        // runOneTask drains the queue one message at a time, so each intermediate progress text
        // can be read before the next replaces it; repeated texts are kept only once.
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (progress.getVisibility() == View.VISIBLE && !texts.contains(progress.getText().toString())) {
                texts.add(progress.getText().toString());
            }
        }
        // The last distinct text must show the formatted 1048576 bytes as both received and total,
        // and more than one distinct text must have appeared.
        String total = android.text.format.Formatter.formatFileSize(screen, 1024 * 1024);
        assertTrue(texts.toString(), texts.size() > 1);
        assertEquals("正在下载 " + total + "/" + total, texts.get(texts.size() - 1));
    }

    @Test
    public void cancellingTheDownloadStopsIt() throws Exception {
        open();
        Intent detail = sendAndOpenFile("年报.pdf", 1024 * 1024);

        // Downloads are held on the server between these two calls, so the progress row can show
        // and the cancel lands while the transfer is still open.
        server.holdDownloads();
        Activity screen = Robolectric.buildActivity(ChatbotFileDetailActivity.class, detail).setup().get();
        waitFor(() -> screen.findViewById(R.id.chatbot_ll_progress).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.chatbot_btn_cancel).performClick();
        server.releaseDownloads();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chatbot_files");
        // The .part file holds the partial download. Waiting for it to vanish and then idling lets
        // the cancel finish before checking that no complete file exists and the button shows the
        // download label again.
        waitFor(() -> !new File(dir, "年报.pdf.part").exists());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!new File(dir, "年报.pdf").exists());
        assertEquals("下载", ((TextView) screen.findViewById(R.id.chatbot_btn_start)).getText().toString());
    }

    @Test
    public void aFileOfAnUnknownTypeIsRefused() throws Exception {
        open();
        // A .exe is refused before any upload: the toast is read after idling, and no file may
        // reach the server.
        pick("file", file("setup.exe", 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上传失败，不支持的文件格式", ShadowToast.getTextOfLatestToast());
        assertTrue(server.files().isEmpty());
    }

    @Test
    public void reopeningShowsTheHistory() {
        open();
        send("第一次咨询的问题");
        // Three messages means the welcome, the question and the robot's reply; waiting for the
        // reply keeps it from arriving while the chat is reopened.
        waitFor(() -> server.messagesOf(customerChannelId()).size() == 3);
        // open() reassigns controller, so after this explicit destroy tearDown only destroys the
        // second activity.
        controller.pause().stop().destroy();

        open();
        waitFor(() -> shown().contains("第一次咨询的问题"));
    }

    @Test
    public void leavingAMessageRefusesAnEmptyOneAndStoresAFilledOne() {
        open();
        plusMenu("leave");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSubmit).performClick();
        // An empty submit must toast, leave the dialog showing and store nothing.
        waitFor(() -> "留言内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertTrue(server.leaveMessages().isEmpty());

        ((EditText) dialog.findViewById(R.id.contact_et)).setText("张三");
        ((EditText) dialog.findViewById(R.id.phone_et)).setText("13800000001");
        ((EditText) dialog.findViewById(R.id.lmsg_et)).setText("请回电话");
        dialog.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> !dialog.isShowing());
        // With contact, phone and text filled, the dialog closes and the server stores the text
        // under context and the name under contactName.
        JSONObject stored = server.leaveMessages().get(0);
        assertEquals("请回电话", stored.getString("context"));
        assertEquals("张三", stored.getString("contactName"));
    }

    @Test
    public void closingTheSessionAsksForAnEvaluationAndStoresIt() {
        open();
        // The right title button closes the session: the server then has no online session for the
        // channel, send is disabled and the evaluation dialog shows.
        activity.findViewById(R.id.chatbot_tv_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, server.onlineSession(customerChannelId()));
        assertTrue(!activity.findViewById(R.id.chatbot_btn_send).isEnabled());

        Dialog dialog = ShadowDialog.getLatestDialog();
        TagFlowLayout tags = dialog.findViewById(R.id.tag_flowlayout);
        // the dialog first loads the tags of "一般"; picking a grade before they are in races them
        waitFor(() -> tags.getChildCount() == 2);
        dialog.findViewById(R.id.satisfied_ll).performClick();
        waitFor(() -> tags.getChildCount() == 3);
        // Submitting with no tag picked must give the at-least-one-tag toast.
        dialog.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());

        // Picks the second tag of the satisfied grade; the session must then store
        // customerEvaluate 1 and that tag's text.
        tags.getChildAt(1).performClick();
        dialog.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> !dialog.isShowing());
        JSONObject session = server.sessionsOf(customerChannelId()).get(0);
        assertEquals(1, session.getIntValue("customerEvaluate"));
        assertEquals("解答专业", session.getString("customerEvaluateTags"));
    }

    @Test
    public void tagsPickedForOneGradeAreNotSentWithAnother() {
        open();
        activity.findViewById(R.id.chatbot_tv_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TagFlowLayout tags = dialog.findViewById(R.id.tag_flowlayout);
        waitFor(() -> tags.getChildCount() == 2);
        // Picks a tag under the default grade. Switching grade must drop it, so the submit is
        // refused and customerEvaluate stays null on the stored session.
        tags.getChildAt(0).performClick();

        dialog.findViewById(R.id.satisfied_ll).performClick();
        waitFor(() -> tags.getChildCount() == 3);
        dialog.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(null, server.sessionsOf(customerChannelId()).get(0).get("customerEvaluate"));
    }

    @Test
    public void requestQueryFromOfTheBaseReturns() {
        // a subclass that does not override it calls the base's version
        new ChatbotChatFragment() {
            {
                requestQueryFrom("robot", "u1");
            }
        };
    }

    @Test
    public void aResentMessageIsTakenOnce() {
        open();
        send("营业时间是几点？");
        waitFor(() -> shown().contains("人工客服的服务时间为每天 9:00-21:00。"));
        // Makes the server deliver the last message again. After the next exchange, the list
        // ChatBotMsgManager keeps must hold that reply only once.
        server.resendLastQos(customerChannelId());
        send("手续费多少？");
        waitFor(() -> shown().contains("收款手续费以您开通的费率为准，可在“我的-费率”中查看。"));
        List<SessionMessageRespDto> taken = ChatBotMsgManager.getInstance(activity).getConfig().getMessageList();
        assertEquals(1, taken.stream().filter(m -> "人工客服的服务时间为每天 9:00-21:00。".equals(m.getMessageContent())).count());
    }

    @Test
    public void outsideTheRobotHoursTheChatOpensWithAnAgent() {
        // hand mode 2, select 1: the robot answers only in a window twelve hours from now
        String robotHours = String.format("%02d:00:00", (LocalTime.now().getHour() + 12) % 24);
        server.channelSetting("robotKefuHand", 2).channelSetting("robotKefuSelect", 1)
                .channelSetting("robotKefuStart", robotHours).channelSetting("robotKefuEnd", robotHours);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatbotChatActivity.class);
        intent.putExtra(ChatbotChatActivity.EXTRA_CUSTOMER_CODE, CUSTOMER);
        // Opened directly instead of through open(), since no welcome is expected; it waits only
        // for an enabled send button, and the first session must then have sessionType 2.
        controller = Robolectric.buildActivity(ChatbotChatActivity.class, intent).setup();
        activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.chatbot_btn_send).isEnabled());
        assertEquals(2, server.sessionsOf(customerChannelId()).get(0).getIntValue("sessionType"));
    }

    // ---------------- helpers ----------------

    private void plusMenu(String action) {
        // Opens the plus panel, clicks the entry tagged with the given action ("leave", "picture"
        // or "file"), then idles so the click's work runs.
        activity.findViewById(R.id.chatbot_btn_more_view).performClick();
        activity.findViewById(R.id.chatbot_panel_root).findViewWithTag(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(String action, File file) {
        plusMenu(action);
        // The menu entry starts a picker for a result; answering it with RESULT_OK and a file Uri
        // hands the file to the activity as if the user chose it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private File file(String name, int size) throws Exception {
        // Writes size zero bytes to a cache file of that name, replacing any earlier one; only the
        // name and length matter to the tests.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[size]);
        out.close();
        return f;
    }

    /** Sends a file, waits for it in the list and taps it: the detail screen that the tap starts. */
    private Intent sendAndOpenFile(String name, int size) throws Exception {
        pick("file", file(name, size));
        waitFor(() -> shown().contains(name));
        // findViewById returns the first file container in the list; each caller sends only one
        // file, so that is the one just sent.
        activity.findViewById(R.id.chatbot_lv_message).findViewById(R.id.chatbot_ll_file_container).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private long messagesOfType(String type) {
        return server.messagesOf(customerChannelId()).stream().filter(m -> type.equals(m.getString("messageType"))).count();
    }

    private JSONObject lastOfType(String type) {
        // Stays null when the server holds no message of the type; with several, the last in
        // server order wins.
        JSONObject last = null;
        for (JSONObject m : server.messagesOf(customerChannelId())) {
            if (type.equals(m.getString("messageType"))) {
                last = m;
            }
        }
        return last;
    }

    /** the texts the message list shows */
    private List<String> shown() {
        RecyclerView list = activity.findViewById(R.id.chatbot_lv_message);
        // The list is measured and laid out at 1080 by 20000 pixels, so the RecyclerView binds
        // rows for every message and not only those a normal screen height would hold.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Walks depth first in child order and takes every TextView, hidden ones and EditTexts
        // included, since visibility is not checked.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // Checks the condition before the first idle, so one that already holds returns at once.
        // Otherwise it idles the main looper so posted callbacks run, sleeps 20 ms so background
        // threads progress, and fails after 30 seconds.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
